package ic2.core.platform.registry;

import net.minecraft.util.ResourceLocation;

/**
 * The mod's sounds.
 */
public class Ic2Sounds {
    public static final ResourceLocation electrolyzerOp = new ResourceLocation("ic2", "sounds/machines/electrolyzer.ogg");
    public static final ResourceLocation generatorLoop = new ResourceLocation("ic2", "sounds/generators/generator.ogg");
    public static final ResourceLocation inductionFurnaceLoop = new ResourceLocation("ic2", "sounds/machines/induction_loop.ogg");
    public static final ResourceLocation inductionFurnaceStart = new ResourceLocation("ic2", "sounds/machines/induction_start.ogg");
    public static final ResourceLocation inductionFurnaceStop = new ResourceLocation("ic2", "sounds/machines/induction_stop.ogg");
}
