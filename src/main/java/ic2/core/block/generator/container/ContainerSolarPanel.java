/*
 * Container for the solar panel's screen: one EU charge slot, tile slot 0, plus the player
 * inventory, using the texture from the tile's GUI holder.
 */
package ic2.core.block.generator.container;

import ic2.core.block.generator.tile.TileEntitySolarPanel;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.slots.SlotCustom;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The solar panel's screen: the charge slot.
 */
public class ContainerSolarPanel extends ContainerTileComponent<TileEntitySolarPanel> {
    public ContainerSolarPanel(InventoryPlayer player, TileEntitySolarPanel tile) {
        super(tile);
        // Only items passing the ChargeEU filter fit, at 80,26 on the screen.
        this.func_75146_a(new SlotCustom(tile, 0, 80, 26, CommonFilters.ChargeEU));
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        return getGuiHolder().getTexture();
    }
}
