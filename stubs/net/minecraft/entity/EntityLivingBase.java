// Stand-in for Minecraft 1.10.2 with Forge: EntityLivingBase (health, held and worn items, item use).
package net.minecraft.entity;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.ISpecialArmor;

public abstract class EntityLivingBase extends Entity {
    private final ItemStack[] hands = new ItemStack[2], armor = new ItemStack[4];
    private float health = 20.0F;
    protected ItemStack field_184627_bm;
    protected int field_184628_bn;
    private EnumHand activeHand;

    public EntityLivingBase(World world) {
        super(world);
    }

    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return slot.ordinal() < 2 ? hands[slot.func_188454_b()] : armor[slot.func_188454_b()];
    }

    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        if (slot.ordinal() < 2) hands[slot.func_188454_b()] = stack;
        else armor[slot.func_188454_b()] = stack;
    }

    public ItemStack func_184586_b(EnumHand hand) { return func_184582_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND); }

    public void func_184611_a(EnumHand hand, ItemStack stack) { func_184201_a(hand == EnumHand.MAIN_HAND ? EntityEquipmentSlot.MAINHAND : EntityEquipmentSlot.OFFHAND, stack); }

    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }

    public ItemStack func_184592_cb() { return func_184586_b(EnumHand.OFF_HAND); }

    public void func_184598_c(EnumHand hand) {
        ItemStack stack = func_184586_b(hand);
        if (stack != null && field_184627_bm == null) {
            field_184627_bm = stack;
            field_184628_bn = stack.func_77973_b().func_77626_a(stack);
            activeHand = hand;
        }
    }

    public boolean func_184587_cr() { return field_184627_bm != null; }

    public EnumHand func_184600_cs() { return activeHand == null ? EnumHand.MAIN_HAND : activeHand; }

    public ItemStack func_184607_cu() { return field_184627_bm; }

    public void func_184602_cy() {
        field_184627_bm = null;
        field_184628_bn = 0;
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (field_184627_bm != null && --field_184628_bn <= 0) {
            func_184611_a(activeHand, field_184627_bm.func_77973_b().func_77654_b(field_184627_bm, field_70170_p, this));
            func_184602_cy();
        }
    }

    public float func_110143_aJ() { return health; }

    /**
     * Fixed at 20 here; the game reads the max-health attribute.
     */
    public float func_110138_aP() { return 20.0F; }

    public void func_70606_j(float health) { this.health = Math.max(0, Math.min(health, func_110138_aP())); }

    public void func_70691_i(float amount) {
        if (health > 0) func_70606_j(health + amount);
    }

    @Override
    public boolean func_70067_L() { return !field_70128_L; }

    /** Worn ISpecialArmor takes its share of the hit (and its own wear); the rest comes off the health. */
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        // Every hit lands here, with no hurt-resistance ticks, armour points or potion reduction,
        // all of which the game applies.
        if (health <= 0) return false;
        for (int slot = 0; slot < 4; slot++) {
            ItemStack stack = func_184582_a(EntityEquipmentSlot.values()[slot + 2]);
            if (stack == null || !(stack.func_77973_b() instanceof ISpecialArmor)) continue;
            ISpecialArmor piece = (ISpecialArmor) stack.func_77973_b();
            ISpecialArmor.ArmorProperties props = piece.getProperties(this, stack, source, amount, slot);
            double absorbed = Math.min(amount * props.AbsorbRatio, props.AbsorbMax);
            if (absorbed <= 0) continue;
            amount -= absorbed;
            piece.damageArmor(this, stack, source, (int) Math.max(1, absorbed), slot);
        }
        func_70606_j(health - Math.max(0, amount));
        // The entity is set dead at once here; the game removes it only after a 20-tick death
        // animation.
        if (health <= 0) func_70106_y();
        return true;
    }

    public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }
}
