/*
 * Builds a charge-powered tool on the vanilla tool base with no durability: dig speed, block
 * breaking and the durability bar all read the stack's charge through ElectricItem.manager. Speed
 * is the tool's mining speed only when the charge covers one operation and the block suits it;
 * each break of a block with hardness then spends that cost. The fields set capacity, tier,
 * transfer limit and cost per break for every stack alike. Static helpers for enchanting and the
 * creative list are shared with BasicElectricItem.
 */
package ic2.core.item.base;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.classic.item.IElectricTool;
import ic2.api.item.ElectricItem;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.textures.obj.IStaticTexturedItem;
import ic2.core.util.obj.ToolTipType;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.ItemTool;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A tool that runs on charge instead of durability: it digs at its mining speed what it is made for while its charge
 * pays for one block (else as a bare hand), and each block broken that has any hardness costs the energy of a block.
 */
public abstract class ItemElectricTool extends ItemTool implements IDamagelessElectricItem, IElectricTool, IStaticTexturedItem {
    /**
     * Read by the getters whatever the stack; operationEnergyCost is the charge spent per block
     * broken unless getEnergyCost is overridden.
     */
    public int maxCharge, transferLimit, tier, operationEnergyCost;
    LocaleComp langComp;

    public ItemElectricTool(float damage, float speed, Item.ToolMaterial material) {
        // An empty effective-block set, so which blocks the tool suits is decided by isEffective,
        // not by a fixed list.
        super(damage, speed, material, new HashSet<Block>());
        // Max damage 0 keeps the item from wearing out; the bar shows charge instead.
        func_77656_e(0);
        setNoRepair();
    }

    public ItemElectricTool setUnlocalizedName(LocaleComp name) {
        langComp = name;
        return this;
    }

    public LocaleComp getLangComponent(ItemStack stack) {
        return langComp;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return getLangComponent(stack).getUnlocalized();
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return getLangComponent(stack).getLocalized();
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    public int getEnergyCost(ItemStack stack) {
        return operationEnergyCost;
    }

    public float getMiningSpeed(ItemStack stack) {
        return field_77864_a;
    }

    /** Made for the block: one of its tool classes harvests it, or it is one of its materials. */
    public boolean isEffective(ItemStack stack, IBlockState state) {
        return getToolClasses(stack).contains(state.func_177230_c().getHarvestTool(state)) || func_150897_b(state);
    }

    @Override
    public float func_150893_a(ItemStack stack, IBlockState state) {
        // A tool short of one operation digs at speed 1, e.g. cost 50 with charge 40 gives 1.0
        // even on the right block.
        return ElectricItem.manager.canUse(stack, getEnergyCost(stack)) && isEffective(stack, state) ? getMiningSpeed(stack) : 1.0F;
    }

    @Override
    public boolean func_179218_a(ItemStack stack, World world, IBlockState state, BlockPos pos, EntityLivingBase entity) {
        // Blocks of zero hardness break for free.
        if (state.func_185887_b(world, pos) != 0.0F) {
            // A player breaking the block first charges the tool from armor, then spends the cost
            // under any tier; other entities only discharge under the tool's own tier. Both ignore
            // the transfer limit.
            if (entity instanceof EntityPlayer) ElectricItem.manager.use(stack, getEnergyCost(stack), entity);
            else ElectricItem.manager.discharge(stack, getEnergyCost(stack), tier, true, false, false);
        }
        // With too little charge use spends nothing; the return value does not depend on it.
        return true;
    }

    @Override
    public boolean func_77644_a(ItemStack stack, EntityLivingBase target, EntityLivingBase attacker) {
        // Hitting an entity costs no charge and does no damage to the item.
        return true;
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        return maxCharge;
    }

    @Override
    public int getTier(ItemStack stack) {
        return tier;
    }

    @Override
    public double getTransferLimit(ItemStack stack) {
        return transferLimit;
    }

    @Override
    public EnumEnchantmentType getType(ItemStack item) {
        return EnumEnchantmentType.DIGGER;
    }

    @Override
    public boolean isSpecialSupported(ItemStack item, Enchantment ench) {
        return false;
    }

    @Override
    public boolean isExcluded(ItemStack item, Enchantment ench) {
        return false;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment ench) {
        return canEnchant(this, stack, ench);
    }

    /** An electric tool takes the enchantments of its type and its special ones, but not the excluded. */
    public static boolean canEnchant(IElectricTool tool, ItemStack stack, Enchantment ench) {
        // Example: an enchantment of type DIGGER passes for this class, since isExcluded and
        // isSpecialSupported return false here; subclasses can widen or narrow that.
        return !tool.isExcluded(stack, ench) && (ench.field_77351_y == tool.getType(stack) || tool.isSpecialSupported(stack, ench));
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        return true;
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        // Full charge gives 0 and a full bar; empty gives 1. E.g. 2500 of 10000 gives 0.75.
        return 1.0D - ElectricItem.manager.getCharge(stack) / getMaxCharge(stack);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer player, List<String> tooltip, boolean advanced) {
        ItemIC2.addSortedToolTip(tooltip, sorted -> onSortedItemToolTip(stack, player, advanced, tooltip, sorted));
    }

    @SideOnly(Side.CLIENT)
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
    }

    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List<ItemStack> list) {
        addEmptyAndFull(this, getValidVariants(), list);
    }

    /** Each variant of the electric item, empty and fully charged (the creative list of the electric items). */
    public static void addEmptyAndFull(Item item, List<Integer> variants, List<ItemStack> list) {
        for (int meta : variants) {
            ItemStack full = new ItemStack(item, 1, meta);
            // Charges the stack to its capacity: the amount is huge, any tier is accepted and the
            // transfer limit is ignored; e.g. capacity 10000 gives 10000 stored.
            ElectricItem.manager.charge(full, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false);
            // The empty stack goes first, then the full one, per variant.
            list.add(new ItemStack(item, 1, meta));
            list.add(full);
        }
    }
}
