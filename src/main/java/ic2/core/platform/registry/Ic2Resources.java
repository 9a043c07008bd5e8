/*
 * Holds one shared ResourceLocation per screen background, each in the ic2 domain under
 * textures/gui, so screen code can refer to a texture by field instead of rebuilding its path. The
 * fields are built once when the class loads and are never reassigned.
 */
package ic2.core.platform.registry;

import net.minecraft.util.ResourceLocation;

/**
 * The textures of the mod's screens.
 */
public class Ic2Resources {
    /**
     * A ResourceLocation with domain ic2 and this path points at
     * assets/ic2/textures/gui/canner.png in the loaded resource packs. The .png extension is part
     * of the path, so the value names the file itself.
     */
    public static final ResourceLocation canner = new ResourceLocation("ic2", "textures/gui/canner.png");
    public static final ResourceLocation cropAnalyzer = new ResourceLocation("ic2", "textures/gui/crop_analyzer.png");
    public static final ResourceLocation cropHarvester = new ResourceLocation("ic2", "textures/gui/crop_harvester.png");
    public static final ResourceLocation electricWoodGasser = new ResourceLocation("ic2", "textures/gui/electric_wood_gasser.png");
    public static final ResourceLocation electrolyzer = new ResourceLocation("ic2", "textures/gui/electrolyzer.png");
    public static final ResourceLocation inductionFurnace = new ResourceLocation("ic2", "textures/gui/induction_furnace.png");
    public static final ResourceLocation industrialWorktable = new ResourceLocation("ic2", "textures/gui/industrial_worktable.png");
    public static final ResourceLocation machineTank = new ResourceLocation("ic2", "textures/gui/machine_tank.png");
    public static final ResourceLocation pump = new ResourceLocation("ic2", "textures/gui/pump.png");
    public static final ResourceLocation rareEarthExtactor = new ResourceLocation("ic2", "textures/gui/rare_earth_extractor.png");
    public static final ResourceLocation sawmill = new ResourceLocation("ic2", "textures/gui/sawmill.png");
    public static final ResourceLocation seedManager = new ResourceLocation("ic2", "textures/gui/seed_manager.png");
    public static final ResourceLocation slagGenerator = new ResourceLocation("ic2", "textures/gui/slag_generator.png");
    public static final ResourceLocation solarPanel = new ResourceLocation("ic2", "textures/gui/solar_panel.png");
    /**
     * The Energy-O-Mat has two backgrounds, closed and open, as separate locations. Which one a
     * screen draws is decided outside this class, and the Fluid-O-Mat has only the closed one
     * here.
     */
    public static final ResourceLocation energyOMatClosed = new ResourceLocation("ic2", "textures/gui/energy_o_mat_closed.png");
    public static final ResourceLocation energyOMatOpen = new ResourceLocation("ic2", "textures/gui/energy_o_mat_open.png");
    public static final ResourceLocation fluidOMatClosed = new ResourceLocation("ic2", "textures/gui/fluid_o_mat_closed.png");
    /**
     * The four basic processing machines each have their own background. They follow the same
     * ic2:textures/gui/<name>.png pattern as the fields above.
     */
    public static final ResourceLocation macerator = new ResourceLocation("ic2", "textures/gui/macerator.png");
    public static final ResourceLocation extractor = new ResourceLocation("ic2", "textures/gui/extractor.png");
    public static final ResourceLocation compressor = new ResourceLocation("ic2", "textures/gui/compressor.png");
    public static final ResourceLocation recycler = new ResourceLocation("ic2", "textures/gui/recycler.png");
    public static final ResourceLocation liquidFuelGenerator = new ResourceLocation("ic2", "textures/gui/liquid_fuel_generator.png");
    public static final ResourceLocation nuclearReactor = new ResourceLocation("ic2", "textures/gui/nuclear_reactor.png");
}
