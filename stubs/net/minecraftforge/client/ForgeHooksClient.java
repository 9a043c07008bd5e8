// Stand-in for Minecraft 1.10.2 with Forge: ForgeHooksClient.
package net.minecraftforge.client;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraftforge.client.model.IPerspectiveAwareModel;

public class ForgeHooksClient {
    /** The model to draw for a perspective; its matrix would go to the renderer, which draws nothing. */
    public static IBakedModel handleCameraTransforms(IBakedModel model, TransformType cameraTransformType, boolean leftHandHackery) {
        return model instanceof IPerspectiveAwareModel ? ((IPerspectiveAwareModel) model).handlePerspective(cameraTransformType).getLeft() : model;
    }
}
