package ic2.core.platform.textures.obj;

import net.minecraft.util.ResourceLocation;

/**
 * An item whose model takes the camera transforms of another (vanilla) item model.
 */
public interface ICustomItemCameraTransform {
    /**
     * Per meta. The location is handed to Ic2Models.getMap.
     */
    boolean hasCustomTransform(int meta);

    ResourceLocation getCustomTransform(int meta);
}
