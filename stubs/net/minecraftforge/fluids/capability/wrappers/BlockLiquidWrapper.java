// Stand-in for Minecraft 1.10.2 with Forge: BlockLiquidWrapper, drains a vanilla water or lava source block (1000 mB; the block turns to air).
package net.minecraftforge.fluids.capability.wrappers;

import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class BlockLiquidWrapper implements IFluidHandler {
    protected final BlockLiquid blockLiquid;
    protected final World world;
    protected final BlockPos blockPos;

    public BlockLiquidWrapper(BlockLiquid blockLiquid, World world, BlockPos blockPos) {
        this.blockLiquid = blockLiquid;
        this.world = world;
        this.blockPos = blockPos;
    }

    /** A full bucket of the source block's fluid; null for flowing liquid. */
    private FluidStack contents() {
        IBlockState state = world.func_180495_p(blockPos);
        if (state.func_177230_c() != blockLiquid || state.func_177229_b(BlockLiquid.field_176367_b) != 0) return null;
        Material material = state.func_185904_a();
        Fluid fluid = material == Material.field_151586_h ? FluidRegistry.WATER : material == Material.field_151587_i ? FluidRegistry.LAVA : null;
        return fluid == null ? null : new FluidStack(fluid, Fluid.BUCKET_VOLUME);
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        FluidStack contents = contents();
        return new IFluidTankProperties[] {new FluidTankProperties(contents, Fluid.BUCKET_VOLUME, false, true)};
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) { return 0; }

    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        return resource != null && resource.isFluidEqual(contents()) ? drain(resource.amount, doDrain) : null;
    }

    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        FluidStack contents = contents();
        if (contents == null || maxDrain < contents.amount) return null;
        if (doDrain) world.func_175698_g(blockPos);
        return contents;
    }
}
