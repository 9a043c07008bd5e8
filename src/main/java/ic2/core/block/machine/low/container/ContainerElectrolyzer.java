/*
 * Binds the electrolyzer's two item slots, then appends the player's inventory; there is no
 * separate discharge or output slot.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityElectrolyzer;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

/**
 * The electrolyzer's screen: the charge-side and the discharge-side slot.
 */
public class ContainerElectrolyzer extends ContainerTileComponent<TileEntityElectrolyzer> {
    public ContainerElectrolyzer(InventoryPlayer player, TileEntityElectrolyzer tile) {
        super(tile);
        // Each side has its own filter, so an item that fits one slot need not fit the other; both
        // slots sit on the row at y 35.
        this.func_75146_a(new SlotCustom(tile, 0, 53, 35, CommonFilters.ElectrolyzerInput));
        this.func_75146_a(new SlotCustom(tile, 1, 112, 35, CommonFilters.ElectrolyzerOutput));
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.electrolyzer;
    }
}
