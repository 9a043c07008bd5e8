// Stand-in for Minecraft 1.10.2 with Forge: ItemDoor, the item that sets a door's lower and upper halves.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemDoor extends Item {
    private final Block block;

    public ItemDoor(Block block) {
        this.block = block;
    }

    /** Used on the top of a block: the door stands on it (in its place when it is replaceable), taking one item. */
    @Override
    public EnumActionResult func_180614_a(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        if (facing != EnumFacing.UP) return EnumActionResult.FAIL;
        if (!world.func_180495_p(pos).func_177230_c().func_176200_f(world, pos)) pos = pos.func_177984_a();
        BlockPos top = pos.func_177984_a();
        if (!world.isSideSolid(pos.func_177977_b(), EnumFacing.UP, false) || !block.func_176196_c(world, pos) || !block.func_176196_c(world, top)) return EnumActionResult.FAIL;
        // Vanilla turns the door to the player's facing and picks the hinge; here both stay at the
        // default.
        world.func_180501_a(pos, block.func_176223_P().func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.LOWER), 2);
        world.func_180501_a(top, block.func_176223_P().func_177226_a(BlockDoor.field_176523_O, BlockDoor.EnumDoorHalf.UPPER), 2);
        world.func_175685_c(pos, block);
        world.func_175685_c(top, block);
        stack.field_77994_a--;
        return EnumActionResult.SUCCESS;
    }
}
