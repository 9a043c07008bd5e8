/*
 * Lays out the pump's container with a fluid-container slot above a battery slot, both at x 62,
 * followed by the player's inventory.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityPump;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The pump's screen: the container slot and the discharge slot.
 */
public class ContainerPump extends ContainerTileComponent<TileEntityPump> {
    public ContainerPump(InventoryPlayer player, TileEntityPump tile) {
        super(tile);
        this.func_75146_a(new SlotCustom(tile, 0, 62, 17, CommonFilters.FluidFilter));
        // The discharge slot takes the pump's tier, read once here, and covers inventory index 1.
        // Index 0, above it, accepts only items that the fluid filter passes.
        this.func_75146_a(new SlotDischarge(tile, tile.tier, 1, 62, 53));
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.pump;
    }
}
