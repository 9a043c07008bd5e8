// Stand-in for Minecraft 1.10.2 with Forge: EntityPlayer (inventory, containers, capabilities, food; chat kept for tests).
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.Achievement;
import net.minecraft.stats.StatBase;
import net.minecraft.stats.StatisticsManager;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.FoodStats;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.AchievementEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public abstract class EntityPlayer extends EntityLivingBase {
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public Container field_71069_bz;
    public Container field_71070_bA;
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    protected FoodStats field_71100_bB = new FoodStats();
    /** Every chat message sent to this player, oldest first. */
    public final List<ITextComponent> chatMessages = new ArrayList<ITextComponent>();
    protected final StatisticsManager stats = new StatisticsManager();
    private final String name;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
        // The id always comes from the name in its offline form; no game profile is kept.
        this.field_96093_i = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        this.field_71069_bz = new ContainerPlayer(field_71071_by, this);
        this.field_71070_bA = field_71069_bz;
    }

    public String func_70005_c_() { return name; }

    /**
     * Food stats are never updated on a tick here, unlike Minecraft's player.
     */
    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.func_70071_h_();
        for (ItemStack armor : field_71071_by.field_70460_b) {
            if (armor != null) armor.func_77973_b().onArmorTick(field_70170_p, this, armor);
        }
        field_71070_bA.func_75142_b();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        switch (slot) {
            case MAINHAND: return field_71071_by.func_70448_g();
            case OFFHAND: return field_71071_by.field_184439_c[0];
            default: return field_71071_by.field_70460_b[slot.func_188454_b()];
        }
    }

    @Override
    public void func_184201_a(EntityEquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND: field_71071_by.field_70462_a[field_71071_by.field_70461_c] = stack; break;
            case OFFHAND: field_71071_by.field_184439_c[0] = stack; break;
            default: field_71071_by.field_70460_b[slot.func_188454_b()] = stack;
        }
    }

    /**
     * traceItem is ignored and the item gets no motion; Minecraft throws it along the player's
     * look.
     */
    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack == null || stack.field_77994_a == 0) return null;
        EntityItem item = new EntityItem(field_70170_p, field_70165_t, field_70163_u + func_70047_e() - 0.3, field_70161_v, stack);
        item.func_174867_a(40);
        field_70170_p.func_72838_d(item);
        return item;
    }

    /**
     * Position, side and stack are ignored; Minecraft also checks the stack when editing is not
     * allowed.
     */
    public boolean func_175151_a(BlockPos pos, EnumFacing side, ItemStack stack) { return field_71075_bZ.field_75099_e; }

    public FoodStats func_71024_bL() { return field_71100_bB; }

    public boolean func_71043_e(boolean ignoreHunger) { return (ignoreHunger || field_71100_bB.func_75121_c()) && !field_71075_bZ.field_75098_d; }

    public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        field_71070_bA = field_71069_bz;
    }

    /**
     * Messages are only stored in chatMessages; nothing is sent to a client.
     */
    @Override
    public void func_145747_a(ITextComponent message) { chatMessages.add(message); }

    /** addStat: an achievement is granted unless a listener cancels its AchievementEvent. */
    public void func_71064_a(StatBase stat, int amount) {
        if (stat instanceof Achievement && MinecraftForge.EVENT_BUS.post(new AchievementEvent(this, (Achievement) stat))) return;
        stats.func_150871_b(this, stat, amount);
    }

    public void func_71029_a(StatBase stat) { func_71064_a(stat, 1); }

    public boolean func_189102_a(Achievement achievement) { return stats.func_77444_a(achievement) > 0; }
}
