// Stand-in for Minecraft 1.10.2 with Forge: BlockDoor (only the half is kept: meta 8 and up is the upper half).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockDoor extends Block {
    public static final PropertyEnum<EnumDoorHalf> field_176523_O = PropertyEnum.func_177709_a("half", EnumDoorHalf.class);

    protected BlockDoor(Material material) {
        super(material);
        func_180632_j(func_176223_P().func_177226_a(field_176523_O, EnumDoorHalf.LOWER));
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176523_O); }

    @Override
    public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176523_O, meta >= 8 ? EnumDoorHalf.UPPER : EnumDoorHalf.LOWER); }

    @Override
    public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176523_O) == EnumDoorHalf.UPPER ? 8 : 0; }

    @Override
    public boolean func_149662_c(IBlockState state) { return false; }

    public enum EnumDoorHalf {
        UPPER, LOWER
    }
}
