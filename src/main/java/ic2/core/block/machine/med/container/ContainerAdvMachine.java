/*
 * Builds an advanced machine's container from the slots the machine itself supplies, then two
 * upgrade slots and the player's inventory. The upgrade slots are wired so that the machine
 * recomputes its overclock rates whenever their contents change.
 */
package ic2.core.block.machine.med.container;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.core.block.base.tile.TileEntityAdvancedMachine;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.ClassFilter;
import ic2.core.inventory.slots.SlotCustom;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;

/**
 * The screen of an advanced machine: the machine's own slots and its two upgrade slots; a changed
 * upgrade slot makes the machine recompute its rates.
 */
public class ContainerAdvMachine extends ContainerTileComponent<TileEntityAdvancedMachine> {
    public ContainerAdvMachine(InventoryPlayer player, final TileEntityAdvancedMachine tile) {
        super(tile);
        for (Slot slot : tile.getInventorySlots(player)) {
            this.func_75146_a(slot);
        }
        for (int i = 0; i < 2; i++) {
            // The upgrades take the last two inventory indices. With a getSlotCount() of 5, for
            // example, i gives indices 3 and 4 at y 8 and 26.
            this.func_75146_a(new SlotCustom(tile, tile.getSlotCount() - 2 + i, 152, 8 + i * 18, new ClassFilter(IMachineUpgradeItem.class)) {
                @Override
                public void func_75218_e() {
                    // Runs from the slot-change hook, so any change to an upgrade stack refreshes
                    // the rates right away.
                    tile.setOverclockRates();
                }
            });
        }
        this.addPlayerInventory(player, 0, 0);
    }

    @Override
    public ResourceLocation getTexture() {
        // The texture comes from the GUI holder instead of a fixed resource, because this
        // container is written for any advanced machine.
        return getGuiHolder().getTexture();
    }
}
