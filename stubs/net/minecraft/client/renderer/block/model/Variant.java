// Stand-in for Minecraft 1.10.2 with Forge: Variant, one blockstate variant (model location, rotation, uv lock, weight).
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.ResourceLocation;

public class Variant {
    private final ResourceLocation modelLocation;

    /**
     * Rotation, uv lock and weight are dropped in this stub, while Minecraft keeps them.
     */
    public Variant(ResourceLocation model, ModelRotation rotation, boolean uvLock, int weight) {
        this.modelLocation = model;
    }

    public ResourceLocation func_188046_a() {
        return this.modelLocation;
    }
}
