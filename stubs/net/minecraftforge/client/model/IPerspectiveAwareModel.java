// Stand-in for Minecraft 1.10.2 with Forge: IPerspectiveAwareModel.
package net.minecraftforge.client.model;

import java.util.Map;

import javax.vecmath.Matrix4f;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms.TransformType;
import net.minecraftforge.common.model.TRSRTransformation;

import org.apache.commons.lang3.tuple.Pair;

public interface IPerspectiveAwareModel extends IBakedModel {

    Pair<? extends IBakedModel, Matrix4f> handlePerspective(TransformType cameraTransformType);

    class MapWrapper {
        /** The model with the matrix of the perspective's transform; null matrix when it has none or the identity. */
        public static Pair<? extends IBakedModel, Matrix4f> handlePerspective(IBakedModel model, Map<TransformType, TRSRTransformation> transforms, TransformType type) {
            TRSRTransformation transform = transforms.get(type);
            return Pair.of(model, transform == null || transform.equals(TRSRTransformation.identity()) ? null : transform.getMatrix());
        }
    }
}
