package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.gui.components.special.CropBreederComp;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.item.inv.inventories.InventoryCropBreeder;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;

/**
 * The breeding calculator: four breeding slots, the window over the known crops and the window over the results.
 * Clicking a known crop adds it to the breeding slots; clicking a breeding slot clears it. The screen's buttons
 * scroll, calculate and clear.
 */
public class ContainerCropBreeder extends ContainerComponent<InventoryCropBreeder> {
    public ContainerCropBreeder(InventoryCropBreeder breeder, int guiId) {
        super(breeder);
        // Container indices 0 to 3 are the breeding slots, 4 to 12 the known-crop window and 13 to
        // 21 the results; the click handler relies on this order.
        for (int i = 0; i < 4; i++) {
            func_75146_a(new SlotDisplay(breeder, i, 8 + i * 18, 8));
        }
        for (int i = 0; i < 9; i++) {
            func_75146_a(new SlotDisplay(breeder.provided, i, 8 + i * 18, 30));
        }
        for (int i = 0; i < 9; i++) {
            func_75146_a(new SlotDisplay(breeder.results, i, 8 + i * 18, 52));
        }
        addComponent(new CropBreederComp(breeder));
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, EntityPlayer player) {
        // Any click on a breeding slot clears it, whatever the button or click type.
        if (slotId >= 0 && slotId < 4) {
            holder.setStackInSlot(slotId, null);
        } else if (slotId >= 4 && slotId < 13) {
            // slotId - 4 maps container slots 4 to 12 onto the window's 0 to 8.
            holder.addBreed(holder.provided.getStackInSlot(slotId - 4));
        }
        // No call to super, so no click, results included, ever moves an item.
        return null;
    }
}
