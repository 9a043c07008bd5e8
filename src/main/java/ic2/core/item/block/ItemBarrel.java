package ic2.core.item.block;

import ic2.core.block.misc.tile.TileEntityBarrel;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * The barrel: used on a wooden scaffold, it turns the scaffold into a barrel holding what the stack carries
 * (the "amount" a barrel taken apart keeps in its stack).
 */
public class ItemBarrel extends ItemIC2 {
    public ItemBarrel() {
        setUnlocalizedName(Ic2BlockLang.barrel);
    }

    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (world.func_180495_p(pos).func_177230_c() != Ic2States.woodenScaffold.func_177230_c()) return EnumActionResult.PASS;
        world.func_175656_a(pos, Ic2States.barrel);
        ((TileEntityBarrel) world.func_175625_s(pos)).amount = StackUtil.getNbtData(stack).func_74762_e("amount");
        stack.field_77994_a--;
        return EnumActionResult.SUCCESS;
    }
}
