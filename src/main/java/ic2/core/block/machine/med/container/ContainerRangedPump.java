/*
 * Lays out the ranged pump's container: a battery slot at the pump's tier, a slot for items
 * passing NoneNullBlock and a scanner slot, then the player's inventory. It reuses the plain
 * pump's texture.
 */
package ic2.core.block.machine.med.container;

import ic2.core.block.machine.med.TileEntityRangedPump;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The ranged pump's screen: discharge, pipe and scanner slot.
 */
public class ContainerRangedPump extends ContainerTileComponent<TileEntityRangedPump> {
    /**
     * Unlike the other containers here, this constructor takes the tile before the player
     * inventory.
     */
    public ContainerRangedPump(TileEntityRangedPump tile, InventoryPlayer player) {
        super(tile);
        this.func_75146_a(new SlotDischarge(tile, tile.getTier(), 0, 62, 53));
        this.func_75146_a(new SlotCustom(tile, 1, 62, 17, CommonFilters.NoneNullBlock));
        // Index 2 sits to the right of the other two slots, at x 98 and y 35, and accepts only
        // items the scanner filter passes.
        this.func_75146_a(new SlotCustom(tile, 2, 98, 35, CommonFilters.Scanners));
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.pump;
    }
}
