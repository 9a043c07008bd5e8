/*
 * Each armour tick works out a use mode from the wearer's keys, checks it against the fuel a
 * subclass reports, spends fuel through useEnergy and changes the player's motion, then stores the
 * resulting mode under JetpackUse for getJetpackUse and the sound. Subclasses supply the fuel
 * store; this class gives no protection and takes no wear.
 */
package ic2.core.item.armor.base;

import ic2.api.classic.audio.PositionSpec;
import ic2.api.classic.item.IElectricTool;
import ic2.core.IC2;
import ic2.core.audio.AudioSource;
import ic2.core.item.base.ItemElectricTool;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IStaticTexturedItem;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.world.World;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A jetpack worn on the body: while its wearer holds jump and it has fuel for the tick it lifts him (it hovers, holding
 * him where he is, when he also sneaks) and spends fuel; a fall then does no harm. The mode of the last tick is kept on
 * the stack for the sound.
 */
public abstract class ItemArmorJetpackBase extends ItemArmor implements ISpecialArmor, IStaticTexturedItem {
    public static final ArmorMaterial JETPACK = new ArmorMaterial(0, new int[4]);
    /**
     * Picks the sprite from the i2 sheet in getTexture.
     */
    protected int index;
    LocaleComp langComp;

    public ItemArmorJetpackBase(int index, EntityEquipmentSlot slot) {
        super(JETPACK, 0, slot);
        this.index = index;
    }

    public enum JetpackUseMode {
        Flying, Hovering, Idle
    }

    /** An item that is worn as another jetpack. */
    public interface IIndirectJetpack {
        ItemArmorJetpackBase getJetpack();
    }

    public abstract int getMaxFuel(ItemStack stack);

    public abstract int getFuel(ItemStack stack);

    public abstract void useEnergy(EntityPlayer player, ItemStack stack, int amount);

    /** The fuel a tick of flight costs. */
    public int getFuelCost(ItemStack stack, JetpackUseMode mode) {
        // Flying costs 8 a tick and hovering 4; Idle is never charged.
        return mode == JetpackUseMode.Flying ? 8 : 4;
    }

    @Override
    public void onArmorTick(World world, EntityPlayer player, ItemStack stack) {
        // No jump key gives Idle; jump while sneaking gives Hovering; jump alone gives Flying.
        JetpackUseMode mode = !IC2.keyboard.isJumpKeyDown(player) ? JetpackUseMode.Idle : player.func_70093_af() ? JetpackUseMode.Hovering : JetpackUseMode.Flying;
        // Fuel must cover the whole tick: with 5 left, hovering (4) goes on but flying (8) falls
        // back to Idle and spends nothing.
        if (mode != JetpackUseMode.Idle && getFuel(stack) >= getFuelCost(stack, mode)) {
            useEnergy(player, stack, getFuelCost(stack, mode));
            // Flying adds 0.15 to the upward speed, capped at 0.5, so -0.3 becomes -0.15 and 0.4
            // becomes 0.5; hovering sets it to 0 so the player holds height.
            player.field_70181_x = mode == JetpackUseMode.Flying ? Math.min(player.field_70181_x + 0.15D, 0.5D) : 0.0D;
            // Clearing the fall distance on every powered tick is what keeps a landing harmless.
            player.field_70143_R = 0.0F;
        } else {
            // A mode that could not be paid for is stored as Idle, so the stored mode and the
            // sound follow what really happened.
            mode = JetpackUseMode.Idle;
        }
        // Written every tick, Idle included, so a stopped jetpack does not keep its old mode.
        StackUtil.getOrCreateNbtData(stack).func_74768_a("JetpackUse", mode.ordinal());
    }

    /** The mode of the last tick (JetpackUseMode ordinal). */
    public int getJetpackUse(ItemStack stack) {
        // A stack that has never ticked reads as Idle.
        return StackUtil.getNbtData(stack).func_74764_b("JetpackUse") ? StackUtil.getNbtData(stack).func_74762_e("JetpackUse") : JetpackUseMode.Idle.ordinal();
    }

    @SideOnly(Side.CLIENT)
    public AudioSource createAudioSource(ItemStack stack, EntityPlayer player, JetpackUseMode mode) {
        // Flying gets the fly sound; any other mode gets the hover sound.
        return IC2.audioManager.createSource(player, PositionSpec.Center, mode == JetpackUseMode.Flying ? Ic2Sounds.jetpackFly : Ic2Sounds.jetpackHover, true, false, IC2.audioManager.getDefaultVolume());
    }

    /**
     * Must be called before the two name methods below, which read langComp without a check.
     */
    public ItemArmorJetpackBase setUnlocalizedName(LocaleComp name) {
        langComp = name;
        return this;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return langComp.getUnlocalized();
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return langComp.getLocalized();
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        return Ic2Icons.getTextures("i2")[index];
    }

    @Override
    public ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot) {
        // No protection against any damage.
        return new ArmorProperties(0, 0.0D, 0);
    }

    @Override
    public int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot) {
        return 0;
    }

    /**
     * Left empty, so damage never wears the jetpack down.
     */
    @Override
    public void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot) {
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
        // Sorted tooltip lines come from onSortedItemToolTip, which adds nothing here; subclasses
        // fill it in.
        ItemIC2.addSortedToolTip(tooltip, sorted -> onSortedItemToolTip(stack, player, advanced, tooltip, sorted));
    }

    @SideOnly(Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment ench) {
        // Only subclasses that are electric tools can be enchanted, and then under
        // ItemElectricTool's rules.
        return this instanceof IElectricTool && ItemElectricTool.canEnchant((IElectricTool) this, stack, ench);
    }
}
