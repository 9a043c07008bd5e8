package ic2.core.block.misc;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

/**
 * The iron fence: its meta (0 to 15) is how far the magnetizer has magnetized it.
 */
public class BlockIronFence extends Block {
    public static final PropertyInteger METADATA = PropertyInteger.func_177719_a("metadata", 0, 15);

    public BlockIronFence() {
        super(Material.field_151573_f);
        this.func_149711_c(1.5F);
        this.func_149672_a(SoundType.field_185852_e);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, METADATA);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(METADATA, meta & 15);
    }

    @Override
    public int func_176201_c(IBlockState state) {
        return state.func_177229_b(METADATA);
    }
}
