/*
 * Sets up the rare earth extractor's container with a battery slot, an input slot for rare-earth
 * items and an output slot, then the player's inventory. Container slot numbers match inventory
 * indices 0 to 2.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityRareEarthExtractor;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The rare earth extractor's screen: discharge, input and dust slots.
 */
public class ContainerRareEarthExtractor extends ContainerTileComponent<TileEntityRareEarthExtractor> {
    public ContainerRareEarthExtractor(InventoryPlayer player, TileEntityRareEarthExtractor tile) {
        super(tile);
        // Index 0 is added first but sits at the bottom left (y 53). The input, index 1, is drawn
        // above it at y 17.
        this.func_75146_a(new SlotDischarge(tile, tile.tier, 0, 56, 53));
        this.func_75146_a(new SlotCustom(tile, 1, 56, 17, CommonFilters.rareEarth));
        // The output slot receives the player entity from the inventory as well as the tile.
        this.func_75146_a(new SlotOutput(player.field_70458_d, tile, 2, 116, 35));
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.rareEarthExtactor;
    }
}
