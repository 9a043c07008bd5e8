/*
 * Binds the gasser's five slots to screen positions, then appends the player's inventory; there
 * are no upgrade slots.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityElectricWoodGasser;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.OreFilter;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The electric wood gasser's screen: discharge, log, charcoal, empty cell and filled cell slots.
 */
public class ContainerElectricWoodGasser extends ContainerTileComponent<TileEntityElectricWoodGasser> {
    public ContainerElectricWoodGasser(InventoryPlayer player, TileEntityElectricWoodGasser tile) {
        super(tile);
        this.func_75146_a(new SlotDischarge(tile, tile.tier, 0, 56, 53));
        // Logs are matched by the Forge ore dictionary name logWood, so any log registered under
        // it fits.
        this.func_75146_a(new SlotCustom(tile, 1, 56, 17, new OreFilter("logWood")));
        // Both products land in output slots: slot 2 here, and slot 4 under the empty cell slot at
        // x 143.
        this.func_75146_a(new SlotOutput(player.field_70458_d, tile, 2, 116, 35));
        // Only empty cells pass slot 3; the filled ones come out of slot 4, directly below it at y
        // 53.
        this.func_75146_a(new SlotCustom(tile, 3, 143, 17, CommonFilters.EmptyCell));
        this.func_75146_a(new SlotOutput(player.field_70458_d, tile, 4, 143, 53));
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.electricWoodGasser;
    }
}
