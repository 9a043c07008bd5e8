package ic2.core.block.crop;

import ic2.core.platform.registry.Ic2States;
import ic2.core.util.obj.IBootable;

import net.minecraft.block.Block;
import net.minecraft.block.ITileEntityProvider;
import net.minecraft.block.material.Material;
import net.minecraft.init.Blocks;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The crop sticks block, which stands on farmland and holds a TileEntityCrop. */
public class BlockCrop extends Block implements ITileEntityProvider, IBootable {
    public BlockCrop() {
        super(Material.field_151585_k);
        func_149713_g(0);
        func_149663_c("blockCrop");
    }

    @Override
    public void onLoad() {
        Ic2States.cropStick = func_176223_P();
    }

    @Override
    public boolean func_176196_c(World world, BlockPos pos) {
        return super.func_176196_c(world, pos) && world.func_180495_p(pos.func_177977_b()).func_177230_c() == Blocks.field_150458_ak;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        return new TileEntityCrop();
    }
}
