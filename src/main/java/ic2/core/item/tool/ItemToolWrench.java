package ic2.core.item.tool;

import ic2.api.classic.item.IElectricTool;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.base.util.info.misc.IWrench;
import ic2.core.item.base.ItemElectricTool;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2ItemLang;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The wrench: a click on a machine turns it to face the clicked side (the opposite one when sneaking); when it cannot
 * turn that way, or already faces it, the machine is taken off. It drops as an item with its drop rate times the wrench's
 * modifier, unless the wrench prevents the loss. Each use costs one point of wear.
 */
public class ItemToolWrench extends ItemIC2 implements IWrench {

    public ItemToolWrench() {
        func_77625_d(1);
        // 120 points of wear, one per turn or removal.
        func_77656_e(120);
        setUnlocalizedName(Ic2ItemLang.wrench);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 34;
    }

    @Override
    public boolean isWrench(ItemStack stack) {
        return true;
    }

    @Override
    public EnumActionResult onItemUseFirst(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, EnumHand hand) {
        TileEntity tile = world.func_175625_s(pos);
        // Nothing changes on the client, on blocks that are not machines, or when the wrench
        // cannot take a point of wear; the click passes on to other handlers.
        if (!(tile instanceof TileEntityMachine) || !IC2.platform.isSimulating() || !canTakeDamage(stack, 1)) return EnumActionResult.PASS;
        TileEntityMachine machine = (TileEntityMachine) tile;
        // Sneaking points the machine away from the clicked side instead of toward it.
        EnumFacing facing = player.func_70093_af() ? side.func_176734_d() : side;
        // Turning comes first; removal is tried only when the machine already faces that way or
        // refuses the new facing.
        if (facing != machine.getFacing() && machine.canSetFacing(player, facing)) {
            machine.setFacing(facing);
        } else if (machine.canRemoveBlock(player)) {
            IBlockState state = world.func_180495_p(pos);
            // The drop is taken while the block is still there, since the state is gone once it is
            // removed.
            ItemStack drop = state.func_177230_c().func_185473_a(world, pos, state);
            // The machine is kept when the roll is below rate times modifier: rate 0.8 with
            // modifier 1.0 keeps it 80% of the time, and a product of 1 or more always keeps it.
            if (world.field_73012_v.nextDouble() >= machine.getWrenchDropRate() * getModifier(stack)) {
                // A wrench that prevents the loss keeps the drop and is told so; otherwise the
                // machine is lost.
                if (canOverrideLossChance(stack)) onLossPrevented(player, stack);
                else drop = null;
            }
            // The block goes in either case; only the item drop depends on the roll.
            world.func_175698_g(pos);
            if (drop != null) Block.func_180635_a(world, pos, drop);
        } else {
            // Neither turned nor removable: no wear.
            return EnumActionResult.PASS;
        }
        // Wear is taken only after a turn or a removal.
        damageItem(stack, 1, player);
        return EnumActionResult.SUCCESS;
    }

    /**
     * The base wrench can always take wear; subclasses may refuse, which makes every click pass.
     */
    public boolean canTakeDamage(ItemStack stack, int damage) {
        return true;
    }

    public void damageItem(ItemStack stack, int damage, EntityPlayer player) {
        stack.func_77972_a(damage, player);
    }

    /** Whether a removal that would lose the machine keeps it instead. */
    public boolean canOverrideLossChance(ItemStack stack) {
        // The base wrench never keeps a machine the roll would lose.
        return false;
    }

    public void onLossPrevented(EntityPlayer player, ItemStack stack) {
    }

    /** The factor on a machine's drop rate. */
    public double getModifier(ItemStack stack) {
        // 1.0 leaves the machine's drop rate as it is.
        return 1.0D;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack, Enchantment ench) {
        // Only wrenches that are also electric tools can be enchanted, by the electric tools'
        // rule.
        return this instanceof IElectricTool && ItemElectricTool.canEnchant((IElectricTool) this, stack, ench);
    }
}
