package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.gui.components.special.CraftingUpgradeComp;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.inventory.slots.SlotGhoest;
import ic2.core.item.inv.inventories.InventoryCraftingUpgrade;

import net.minecraft.entity.player.InventoryPlayer;

/** The crafting upgrade's recipe: a 3x3 grid of ghost slots and the result it shows, with the editor's buttons. */
public class ContainerCraftingUpgrade extends ContainerComponent<InventoryCraftingUpgrade> {
    public ContainerCraftingUpgrade(InventoryCraftingUpgrade upgrade, int guiId, InventoryPlayer player) {
        super(upgrade);
        for (int i = 0; i < 9; i++) {
            // Slots 0 to 8 form the 3x3 grid row by row: i % 3 is the column and i / 3 the row, 18
            // pixels apart, so slot 4 sits at (48, 35).
            func_75146_a(new SlotGhoest(upgrade, i, 30 + i % 3 * 18, 17 + i / 3 * 18));
        }
        // Index 9 comes right after the grid, so the upgrade's inventory needs at least ten slots.
        func_75146_a(new SlotDisplay(upgrade, 9, 124, 35));
        addPlayerInventory(player, 0, 0);
        addComponent(new CraftingUpgradeComp(upgrade));
    }
}
