// Stand-in for Minecraft 1.10.2 with Forge: BlockLiquid (meta is the level; 0 is a source block).
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public abstract class BlockLiquid extends Block {
    public static final PropertyInteger field_176367_b = PropertyInteger.func_177719_a("level", 0, 15);

    protected BlockLiquid(Material material) {
        super(material);
    }

    @Override
    protected BlockStateContainer func_180661_e() { return new BlockStateContainer(this, field_176367_b); }

    @Override
    public IBlockState func_176203_a(int meta) { return func_176223_P().func_177226_a(field_176367_b, meta); }

    @Override
    public int func_176201_c(IBlockState state) { return state.func_177229_b(field_176367_b); }
}
