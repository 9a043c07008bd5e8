/*
 * Holds what a comparator screen opened from a held tool shows: the hand and stack it was opened
 * with, and a compound of data that readFromNBT replaces. The screen is built as a
 * ContainerComparatorTool over this object, drawn with GuiComponentContainer, and stays open only
 * while that same stack stays in that hand.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerComparatorTool;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumHand;

/** The machine tool's comparator screen: the comparator data of the machine, as the server sent it. */
public class InventoryComparatorTool implements IHasGui {
    public final EnumHand hand;
    public final ItemStack stack;
    public NBTTagCompound data = new NBTTagCompound();

    public InventoryComparatorTool(EntityPlayer player, EnumHand hand, ItemStack stack) {
        this.hand = hand;
        this.stack = stack;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        // A copy is stored, so later changes to the caller's compound do not reach the screen.
        data = nbt.func_74737_b();
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerComparatorTool(this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    /** While the tool is still in the hand. */
    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // Compared by identity, so moving the stack or swapping in an equal one ends the screen.
        return player.func_184586_b(hand) == stack;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
