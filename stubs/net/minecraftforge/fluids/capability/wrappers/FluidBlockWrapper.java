// Stand-in for Minecraft 1.10.2 with Forge: FluidBlockWrapper, drains a fluid block in the world.
package net.minecraftforge.fluids.capability.wrappers;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidBlockWrapper implements IFluidHandler {
    protected final IFluidBlock fluidBlock;
    protected final World world;
    protected final BlockPos blockPos;

    public FluidBlockWrapper(IFluidBlock fluidBlock, World world, BlockPos blockPos) {
        this.fluidBlock = fluidBlock;
        this.world = world;
        this.blockPos = blockPos;
    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        // Forge's wrapper reports the block's filled percentage of 1000 mB, with capacity 1000 mB.
        // This stub instead reports a simulated drain as contents and that drain's amount (0 when
        // it cannot drain) as capacity.
        FluidStack contents = fluidBlock.canDrain(world, blockPos) ? fluidBlock.drain(world, blockPos, false) : null;
        return new IFluidTankProperties[] {new FluidTankProperties(contents, contents == null ? 0 : contents.amount, false, true)};
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) { return 0; }

    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        FluidStack simulated = resource == null ? null : drain(resource.amount, false);
        return simulated != null && resource.isFluidEqual(simulated) ? drain(resource.amount, doDrain) : null;
    }

    /** The whole block, or nothing when maxDrain is smaller. */
    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        if (!fluidBlock.canDrain(world, blockPos)) return null;
        FluidStack simulated = fluidBlock.drain(world, blockPos, false);
        if (simulated == null || simulated.amount > maxDrain) return null;
        return doDrain ? fluidBlock.drain(world, blockPos, true) : simulated;
    }
}
