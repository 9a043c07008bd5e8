package ic2.core.platform.textures;

/**
 * The mod's sprites, handed to each module on texture load.
 */
public class Ic2Icons {
}
