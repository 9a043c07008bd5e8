package ic2.core.inventory.container;

import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.inventory.slots.SlotGhoest;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A container over one holder (a machine or a hand-held inventory): the holder's slots come first, then the
 * player's. Closing it tells the holder before the cursor stack is dropped, so an item inventory still finds
 * its item there. A click on a ghost slot sets a copy of the cursor stack and moves nothing. Its screen
 * (GuiComponentContainer) is made of the components added here.
 */
public abstract class ContainerComponent<T extends IHasGui> extends ContainerIC2 {
    protected final T holder;
    /**
     * Index of the first player slot; -1 until addPlayerInventory is called.
     */
    int playerSlotsStart = -1;
    final List<GuiComponent> components = new ArrayList<GuiComponent>();

    public ContainerComponent(T holder) {
        this.holder = holder;
    }

    public void addComponent(GuiComponent component) {
        components.add(component);
    }

    public List<GuiComponent> getComponents() {
        return components;
    }

    @SideOnly(Side.CLIENT)
    public void onGuiLoaded(GuiIC2 gui) {
    }

    public T getGuiHolder() {
        return holder;
    }

    /**
     * The 27 storage slots and the hotbar of the player, moved by the offsets; every slot added before
     * belongs to the screen.
     */
    public void addPlayerInventory(InventoryPlayer playerInventory, int offsetX, int offsetY) {
        // Slots added after this count as the player's, so the holder's slots must be added first.
        playerSlotsStart = field_75151_b.size();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indexes 9 to 35 are storage. Slots sit 18 pixels apart, with rows at
                // 84, 102 and 120, and the hotbar below at 142.
                func_75146_a(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18 + offsetX, 84 + row * 18 + offsetY));
            }
        }
        for (int col = 0; col < 9; col++) {
            func_75146_a(new Slot(playerInventory, col, 8 + col * 18 + offsetX, 142 + offsetY));
        }
    }

    @Override
    public int guiInventorySize() {
        // Without a player inventory, every slot belongs to the screen.
        return playerSlotsStart < 0 ? field_75151_b.size() : playerSlotsStart;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return holder.canInteractWith(player);
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, EntityPlayer player) {
        // The bounds check passes through clicks outside the window, whose id is -999.
        if (slotId >= 0 && slotId < field_75151_b.size() && field_75151_b.get(slotId) instanceof SlotGhoest) {
            SlotGhoest slot = (SlotGhoest) field_75151_b.get(slotId);
            slot.onClick(dragType, type == ClickType.QUICK_MOVE, player.field_71071_by.func_70445_o());
            // Returning here skips the normal click handling, so no stack moves.
            return null;
        }
        return super.func_184996_a(slotId, dragType, type, player);
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        // The holder is told first, while the cursor stack is still held.
        holder.onGuiClosed(player);
        super.func_75134_a(player);
    }
}
