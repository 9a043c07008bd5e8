/*
 * Container for the setup view of an energy trade block. It places eight ghost slots over the
 * tile's display inventory in a two-by-four grid, followed by the player inventory and a GUI
 * component. Clicks on ghost slots never move real items. Instead they reach the slot's onClick
 * together with the stack on the player's cursor, and they are ignored while the slot is locked.
 * The slots start locked when the tile's state is 0 or 2. unlockAndUpdate reopens them and resends
 * the container's recorded slot contents to each listener.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.base.TileEntityPersonalTrade;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.personalBlocks.EnergyOMatOpenComp;
import ic2.core.inventory.slots.SlotGhoest;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerEnergyOMatOpen extends ContainerTileComponent {

    public ContainerEnergyOMatOpen(InventoryPlayer player, TileEntityPersonalTrade trade) {
        super(trade);
        for (int y = 0; y < 4; y++) {
            for (int x = 0; x < 2; x++) {
                // Grid index x + y * 2 covers display slots 0-7, drawn at the same positions as
                // the closed view's input half.
                this.func_75146_a(new SlotGhoest(trade.display, x + y * 2, 26 + x * 18, 28 + y * 18));
            }
        }
        this.addPlayerInventory(player, 0, 25);
        this.addComponent(new EnergyOMatOpenComp(trade));
        if(trade.state == 0 || trade.state == 2)
            this.lock();
    }

    @SideOnly(Side.CLIENT)
    public void onGuiLoaded(GuiIC2 gui) {
        gui.setMaxGuiY(191);
        gui.setMCOffset(Ic2GuiComp.tradeOMatMCPos);
    }

    public int guiInventorySize() {
        return 8;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.energyOMatOpen;
    }

    @Nullable
    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player) {
        // Ids outside the slot list, including negative ones, go to the default click handling.
        if (slotId >= 0 && slotId < this.field_75151_b.size()) {
            Slot slot = this.field_75151_b.get(slotId);
            if (slot instanceof SlotGhoest) {
                SlotGhoest ghoestSlot = (SlotGhoest) slot;
                if (!ghoestSlot.isLocked())
                    ghoestSlot.onClick(dragType, clickTypeIn == ClickType.QUICK_MOVE, player.field_71071_by.func_70445_o());
                // Returning null here skips the default handling, so no real stack changes hands
                // for a ghost slot, locked or not.
                return null;
            }
        }
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }

    /**
     * Walks every slot in the list. Only the eight display slots are ghost slots, so this matches
     * what lockInput does.
     */
    public void lock() {
        for (Slot slot : this.field_75151_b) {
            if (slot instanceof SlotGhoest) {
                ((SlotGhoest) slot).lock();
            }
        }
    }

    public void unlock() {
        for (Slot slot : this.field_75151_b) {
            if (slot instanceof SlotGhoest) {
                ((SlotGhoest) slot).unlock();
            }
        }
    }

    /**
     * After unlocking, each of the eight slots has a copy of the container's recorded stack sent
     * to every listener, whether or not it changed.
     */
    public void unlockAndUpdate() {
        this.unlock();
        for (int i = 0; i < guiInventorySize(); i++) {
            this.field_75151_b.get(i).func_75211_c();
            ItemStack realStack = ItemStack.func_77944_b(this.field_75153_a.get(i));
            for (int j = 0; j < this.field_75149_d.size(); j++) {
                IContainerListener listener = this.field_75149_d.get(j);
                listener.func_71111_a(this, i, realStack);
            }
        }
    }

    /**
     * Client side only. Empties the eight display slots.
     */
    @SideOnly(Side.CLIENT)
    public void clear() {
        for (int i = 0; i < guiInventorySize(); i++)
            this.func_75139_a(i).func_75215_d(null);
    }

    /**
     * Checks only the first guiInventorySize slots, which here are the eight ghost slots.
     */
    public void unlockInput() {
        int max = guiInventorySize();
        for (int i = 0; i < max; i++) {
            Slot slot = this.field_75151_b.get(i);
            if (slot instanceof SlotGhoest) {
                ((SlotGhoest) slot).unlock();
            }
        }
    }

    public void lockInput() {
        int max = guiInventorySize();
        for (int i = 0; i < max; i++) {
            Slot slot = this.field_75151_b.get(i);
            if (slot instanceof SlotGhoest) {
                ((SlotGhoest) slot).lock();
            }
        }
    }
}
