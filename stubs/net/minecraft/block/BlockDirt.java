// Stand-in for Minecraft 1.10.2 with Forge: BlockDirt (meta is the variant).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockDirt extends Block {
    public static final PropertyEnum<DirtType> field_176386_a = PropertyEnum.func_177709_a("variant", DirtType.class);

    protected BlockDirt() {
        super(Material.field_151578_c);
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176386_a); }

    /**
     * Wraps meta 3 and up modulo 3, so 4 gives COARSE_DIRT, unlike Minecraft, which maps
     * out-of-range meta to DIRT.
     */
    @Override
    public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176386_a, DirtType.values()[meta % 3]); }

    @Override
    public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176386_a).ordinal(); }

    public enum DirtType {
        DIRT, COARSE_DIRT, PODZOL
    }
}
