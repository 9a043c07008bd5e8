package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.custom.ILiquidFuelGeneratorRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fluids.Fluid;

/** The liquid fuel generator's fuels, one entry a fluid; a later entry replaces an earlier one. */
public class LiquidFuelRegistry implements ILiquidFuelGeneratorRegistry {
    /**
     * The LinkedHashMap keeps fuels in first-registration order. Replacing a fluid's entry keeps
     * its place.
     */
    Map<Fluid, BurnEntry> burnMap = new LinkedHashMap<Fluid, BurnEntry>();

    @Override
    public void addEntry(Fluid fluid, int ticks, float production) {
        // A null fluid is dropped without notice.
        if (fluid != null) burnMap.put(fluid, new BurnEntry(fluid, ticks, production));
    }

    @Override
    public Map<Fluid, BurnEntry> getBurnMap() {
        return burnMap;
    }
}
