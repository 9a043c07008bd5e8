/*
 * Builds the stack limiter's screen: twelve ghost slots in two rows of six, with the player
 * inventory below at no offset.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.slots.SlotGhoest;
import ic2.core.item.inv.inventories.StackLimiterInv;

import net.minecraft.entity.player.InventoryPlayer;

/** The stack limiter's twelve ghost slots, each naming an item to limit. */
public class ContainerStackLimiter extends ContainerComponent<StackLimiterInv> {
    public ContainerStackLimiter(StackLimiterInv limiter, int guiId, InventoryPlayer player) {
        super(limiter);
        for (int i = 0; i < 12; i++) {
            // Slot i goes to column i % 6 and row i / 6, so slot 7 is at x 26, y 36.
            func_75146_a(new SlotGhoest(limiter, i, 8 + i % 6 * 18, 18 + i / 6 * 18));
        }
        addPlayerInventory(player, 0, 0);
    }
}
