/*
 * Container for the scrap generator's screen. It maps tile slots 0 to 2 to a charge slot, a fuel
 * slot and an output-only slot, and adds the player inventory with no offset.
 */
package ic2.core.block.generator.container;

import ic2.core.block.generator.tile.TileEntitySlagGenerator;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotOutput;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The scrap generator's screen: charge, fuel and scrap slot.
 */
public class ContainerSlagGenerator extends ContainerTileComponent<TileEntitySlagGenerator> {
    public ContainerSlagGenerator(InventoryPlayer player, TileEntitySlagGenerator tile) {
        super(tile);
        // Slot 0 accepts only items matching the EU charge filter.
        this.func_75146_a(new SlotCustom(tile, 0, 56, 17, CommonFilters.ChargeEU));
        // Slot 1 accepts iron furnace fuel, including lava.
        this.func_75146_a(new SlotCustom(tile, 1, 56, 53, CommonFilters.IronFurnaceFuelWithLava));
        // SlotOutput takes the player's entity so it knows who takes the output; slot 2 cannot be
        // filled by hand.
        this.func_75146_a(new SlotOutput(player.field_70458_d, tile, 2, 116, 35));
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        // The texture comes from the tile's GUI holder rather than a fixed resource.
        return getGuiHolder().getTexture();
    }
}
