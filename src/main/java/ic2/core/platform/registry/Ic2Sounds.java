/*
 * Holds one shared ResourceLocation per sound clip in the ic2 domain, grouped by folder into
 * machines, generators and tools, so code that plays a clip can refer to it by field. Each is
 * built once at class load and never reassigned.
 */
package ic2.core.platform.registry;

import net.minecraft.util.ResourceLocation;

/**
 * The mod's sounds.
 */
public class Ic2Sounds {
    /**
     * Unlike a short sound event name, each path carries the sounds/ folder and the .ogg
     * extension, so it points straight at assets/ic2/sounds/machines/electrolyzer.ogg.
     */
    public static final ResourceLocation electrolyzerOp = new ResourceLocation("ic2", "sounds/machines/electrolyzer.ogg");
    public static final ResourceLocation generatorLoop = new ResourceLocation("ic2", "sounds/generators/generator.ogg");
    /**
     * The induction furnace has three clips: a loop plus separate start and stop clips, so code
     * playing it can open and close the loop with its own sounds.
     */
    public static final ResourceLocation inductionFurnaceLoop = new ResourceLocation("ic2", "sounds/machines/induction_loop.ogg");
    public static final ResourceLocation inductionFurnaceStart = new ResourceLocation("ic2", "sounds/machines/induction_start.ogg");
    public static final ResourceLocation inductionFurnaceStop = new ResourceLocation("ic2", "sounds/machines/induction_stop.ogg");
    public static final ResourceLocation dynamiteSend = new ResourceLocation("ic2", "sounds/tools/dynamiteSend.ogg");
    public static final ResourceLocation treeTapUse = new ResourceLocation("ic2", "sounds/tools/treetap.ogg");
    /**
     * The five mining laser clips share the tools/laser folder, one per field. Paths are used
     * exactly as written, mixed case included.
     */
    public static final ResourceLocation miningLaser = new ResourceLocation("ic2", "sounds/tools/laser/laserShoot.ogg");
    public static final ResourceLocation miningLaserLowFocus = new ResourceLocation("ic2", "sounds/tools/laser/laserLowFocus.ogg");
    public static final ResourceLocation miningLaserLongRange = new ResourceLocation("ic2", "sounds/tools/laser/laserLongRange.ogg");
    public static final ResourceLocation miningLaserScatter = new ResourceLocation("ic2", "sounds/tools/laser/laserScatter.ogg");
    public static final ResourceLocation miningLaserExplosive = new ResourceLocation("ic2", "sounds/tools/laser/laserExplosive.ogg");
    public static final ResourceLocation jetpackFly = new ResourceLocation("ic2", "sounds/tools/jetpackLoop.ogg");
    public static final ResourceLocation batteryUse = new ResourceLocation("ic2", "sounds/tools/batteryUse.ogg");
    public static final ResourceLocation jetpackHover = new ResourceLocation("ic2", "sounds/tools/jetpackHover.ogg");
}
