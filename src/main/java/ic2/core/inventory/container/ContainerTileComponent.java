package ic2.core.inventory.container;

import ic2.core.inventory.base.IHasGui;

import net.minecraft.util.ResourceLocation;

/**
 * The container of a screen opened on a holder (a machine): its slots come first, then the player's
 * inventory; the screen draws the components added to it.
 */
public abstract class ContainerTileComponent<T extends IHasGui> extends ContainerComponent<T> {
    public ContainerTileComponent(T tile) {
        super(tile);
    }

    /**
     * The background texture of its screen.
     */
    public abstract ResourceLocation getTexture();
}
