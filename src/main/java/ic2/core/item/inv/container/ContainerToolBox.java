package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.slots.SlotItemLayer;
import ic2.core.item.inv.inventories.ToolBoxInventory;

import net.minecraft.entity.player.InventoryPlayer;

/** The tool box's slots, nine a row, taking only what a tool box may hold. */
public class ContainerToolBox extends ContainerComponent<ToolBoxInventory> {
    public ContainerToolBox(ToolBoxInventory box, int guiId, InventoryPlayer player) {
        super(box);
        for (int i = 0; i < box.getSlotCount(); i++) {
            // Rows of nine, however many slots the box has.
            func_75146_a(new SlotItemLayer(box, i, 8 + i % 9 * 18, 18 + i / 9 * 18).setFilter(CommonFilters.toolBoxFilter));
        }
        // The player inventory moves down 18 pixels per full row of nine; a partial last row is
        // not counted. For example, 27 slots shift it 54.
        addPlayerInventory(player, 0, box.getSlotCount() / 9 * 18);
    }
}
