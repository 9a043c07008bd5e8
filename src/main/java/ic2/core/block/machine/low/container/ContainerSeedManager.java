/*
 * Builds the seed manager's container from four parts: one input slot that takes only scanned
 * seeds, a grid of display slots backed by the tile's display inventory, the player's inventory
 * shifted 56 pixels down, and a GUI component for the tile. Clicks on display slots skip normal
 * slot handling and ask the tile to hand out those seeds.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntitySeedManager;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.components.special.SeedManagerComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

/**
 * The seed manager's screen: the input slot for scanned seeds, the display slots of the chosen crop's
 * seeds beside the seed stats, and the player's inventory below. Clicking a display slot takes those
 * seeds out.
 */
public class ContainerSeedManager extends ContainerTileComponent<TileEntitySeedManager> {
    public ContainerSeedManager(InventoryPlayer player, TileEntitySeedManager tile) {
        super(tile);
        this.func_75146_a(new SlotCustom(tile, 0, 30, 94, CommonFilters.SeedFilterScanned));
        for (int i = 0; i < tile.display.getSlotCount(); i++) {
            // Display index i goes to column i % COLUMNS and row i / COLUMNS, 18 pixels apart,
            // starting at (80, 8). For example, index COLUMNS is the first slot of the second row,
            // at y 26.
            this.func_75146_a(new SlotDisplay(tile.display, i, 80 + i % TileEntitySeedManager.COLUMNS * 18, 8 + i / TileEntitySeedManager.COLUMNS * 18));
        }
        this.addPlayerInventory(player, 0, 56);
        this.addComponent(new SeedManagerComp(tile));
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, EntityPlayer player) {
        // Container slot 0 is the input, so display slots are numbers 1 to getSlotCount(); slot 3,
        // for example, becomes display index 2. These clicks return null and never reach the
        // default click handling. Every other slot, including the player's, goes through the
        // default handling.
        if (slotId >= 1 && slotId <= holder.display.getSlotCount()) {
            holder.takeSeeds(slotId - 1, player);
            return null;
        }
        return super.func_184996_a(slotId, dragType, type, player);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.seedManager;
    }
}
