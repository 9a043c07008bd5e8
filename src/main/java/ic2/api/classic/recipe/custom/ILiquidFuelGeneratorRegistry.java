package ic2.api.classic.recipe.custom;

import java.util.Map;

import net.minecraftforge.fluids.Fluid;

/** The fluids the liquid fuel generator burns: how long a load lasts and the energy it makes per tick. */
public interface ILiquidFuelGeneratorRegistry {
    /**
     * ticks is how long one load burns and production is the energy per tick, so 10 ticks at 2.0
     * make 20 in all.
     */
    void addEntry(Fluid fluid, int ticks, float production);

    /**
     * Keyed by fluid, so there is one entry per fluid.
     */
    Map<Fluid, BurnEntry> getBurnMap();

    class BurnEntry {
        final Fluid fluid;
        final int ticks;
        final float production;

        public BurnEntry(Fluid fluid, int ticks, float production) {
            this.fluid = fluid;
            this.ticks = ticks;
            this.production = production;
        }

        public Fluid getFluid() {
            return fluid;
        }

        public int getTicksLast() {
            return ticks;
        }

        public float getProduction() {
            return production;
        }
    }
}
