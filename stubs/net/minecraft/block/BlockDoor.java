// Stand-in for Minecraft 1.10.2 with Forge: BlockDoor (half and open only: meta 8 and up is the upper half, bit 4 opens the lower one; the door is open while either half is powered).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockDoor extends Block {
    public static final PropertyBool field_176519_b = PropertyBool.func_177716_a("open");
    public static final PropertyEnum<EnumDoorHalf> field_176523_O = PropertyEnum.func_177709_a("half", EnumDoorHalf.class);

    protected BlockDoor(Material material) {
        super(material);
        func_180632_j(func_176223_P().func_177226_a(field_176523_O, EnumDoorHalf.LOWER).func_177226_a(field_176519_b, false));
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176523_O, field_176519_b); }

    @Override
    public IBlockState func_176203_a(int meta) {
        if (meta >= 8) return func_176223_P().func_177226_a(field_176523_O, EnumDoorHalf.UPPER);
        return func_176223_P().func_177226_a(field_176519_b, (meta & 4) != 0);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER ? 8 : state.func_177229_b(field_176519_b) ? 4 : 0;
    }

    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    /** The lower half opens while it or the upper half is powered and shuts when neither is; the upper half asks the lower one. */
    @Override
    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block neighbor) {
        if (state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER) {
            IBlockState lower = world.func_180495_p(pos.func_177977_b());
            if (lower.func_177230_c() == this) func_189540_a(lower, world, pos.func_177977_b(), neighbor);
            return;
        }
        boolean powered = world.func_175640_z(pos) || world.func_175640_z(pos.func_177984_a());
        if (state.func_177229_b(field_176519_b) != powered) world.func_180501_a(pos, state.func_177226_a(field_176519_b, powered), 2);
    }

    public enum EnumDoorHalf {
        UPPER, LOWER
    }
}
