// Stand-in for Minecraft 1.10.2 with Forge: Variant, one blockstate variant (model location, rotation, uv lock, weight).
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class Variant {
    private final ResourceLocation modelLocation;
    private final ModelRotation rotation;

    public Variant(ResourceLocation model, ModelRotation rotation, boolean uvLock, int weight) {
        this.modelLocation = model;
        this.rotation = rotation;
    }

    public ResourceLocation func_188046_a() {
        return this.modelLocation;
    }

    public ModelRotation func_188048_b() {
        return this.rotation;
    }
}
