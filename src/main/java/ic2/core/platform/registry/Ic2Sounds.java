package ic2.core.platform.registry;

import net.minecraft.util.ResourceLocation;

/**
 * The mod's sounds.
 */
public class Ic2Sounds {
    public static final ResourceLocation electrolyzerOp = new ResourceLocation("ic2", "sounds/machines/electrolyzer.ogg");
    public static final ResourceLocation generatorLoop = new ResourceLocation("ic2", "sounds/generators/generator.ogg");
}
