/*
 * Opens the filter of an item upgrade held in hand: the inventory's size fixes its nine slots, its
 * GUI uses the generic component screen, and its container is built here as an anonymous class
 * whose initializer lays out the slots. The screen stays usable as long as the player is alive.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.slots.SlotGhoest;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * Handheld inventory of a filtered item upgrade: nine ghost slots holding copies of the items it may move,
 * saved as the upgrade's "Items" list (BaseFilteredUpgrade reads it).
 */
public class FilteredUpgradeInv extends IC2ItemInventory {
    public FilteredUpgradeInv(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        super(player, inv, item);
    }

    @Override
    public ContainerIC2 getGuiContainer(final EntityPlayer player) {
        // Built per opening, around the given player's inventory.
        return new ContainerComponent<FilteredUpgradeInv>(this) {
            {
                // Slot i at x = 8 + 18i in one row, so the last is at x 152.
                for (int i = 0; i < 9; i++) {
                    func_75146_a(new SlotGhoest(holder, i, 8 + i * 18, 18));
                }
                addPlayerInventory(player.field_71071_by, 0, 0);
            }
        };
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !player.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public int getInventorySize() {
        // Must match the nine ghost slots the container adds.
        return 9;
    }
}
