// Stand-in for Minecraft 1.10.2 with Forge: FluidRegistry, fluids by name and id; water and lava are registered.
package net.minecraftforge.fluids;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.util.ResourceLocation;

public abstract class FluidRegistry {
    private static final Map<String, Fluid> FLUIDS = new LinkedHashMap<String, Fluid>();
    private static final Map<Fluid, Integer> IDS = new LinkedHashMap<Fluid, Integer>();
    public static final Fluid WATER = new Fluid("water", new ResourceLocation("blocks/water_still"), new ResourceLocation("blocks/water_flow"));
    public static final Fluid LAVA = new Fluid("lava", new ResourceLocation("blocks/lava_still"), new ResourceLocation("blocks/lava_flow"));

    static {
        registerFluid(WATER);
        registerFluid(LAVA);
    }

    /** False when a fluid of that name is already registered. */
    public static boolean registerFluid(Fluid fluid) {
        if (FLUIDS.containsKey(fluid.getName())) return false;
        FLUIDS.put(fluid.getName(), fluid);
        IDS.put(fluid, IDS.size());
        return true;
    }

    public static Fluid getFluid(String name) { return FLUIDS.get(name); }

    public static int getFluidID(Fluid fluid) {
        Integer id = IDS.get(fluid);
        return id == null ? -1 : id;
    }

    public static int getMaxID() { return IDS.size() - 1; }

    public static Map<Fluid, Integer> getRegisteredFluidIDs() { return new LinkedHashMap<Fluid, Integer>(IDS); }
}
