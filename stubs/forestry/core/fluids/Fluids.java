// Stand-in for Forestry (forestry): Fluids, registered with the FluidRegistry under their lower-case dotted names.
package forestry.core.fluids;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

public enum Fluids {
    BIOMASS, SEED_OIL, JUICE, FOR_HONEY, BIO_ETHANOL;

    private final Fluid fluid = new Fluid(name().replace('_', '.'), new ResourceLocation("missingno"), new ResourceLocation("missingno"));

    Fluids() {
        FluidRegistry.registerFluid(fluid);
    }

    public Fluid getFluid() {
        return fluid;
    }

    public FluidStack getFluid(int amount) {
        return new FluidStack(fluid, amount);
    }
}
