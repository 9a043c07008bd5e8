package ic2.core.platform.textures.obj;

/**
 * Marks a block or item whose quads are tinted (tint index 0) by its colour handler.
 */
public interface IColorEffectedTexture {
}
