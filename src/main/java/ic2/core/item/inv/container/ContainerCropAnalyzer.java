/*
 * Lays out the hand-held analyzer screen: two item slots for seeds and one battery slot on the
 * analyzer's inventory, followed by the player inventory at no offset.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotItemLayer;
import ic2.core.item.inv.inventories.CropAnalyzerInventory;

import net.minecraft.entity.player.InventoryPlayer;

/** The hand-held seed analyzer: the seed to scan, the scanned seed (taken out only) and the battery. */
public class ContainerCropAnalyzer extends ContainerComponent<CropAnalyzerInventory> {
    public ContainerCropAnalyzer(CropAnalyzerInventory analyzer, int guiId, InventoryPlayer player) {
        super(analyzer);
        // Only seeds pass the filter into slot 0.
        func_75146_a(new SlotItemLayer(analyzer, 0, 8, 7).setFilter(CommonFilters.SeedFilter));
        func_75146_a(new SlotItemLayer(analyzer, 1, 41, 7).setFilter(CommonFilters.Nothing));
        // Added after the seed slots, so it is the third container slot.
        func_75146_a(new SlotDischarge(analyzer, 1, 2, 152, 7));
        addPlayerInventory(player, 0, 0);
    }
}
