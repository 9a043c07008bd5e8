/*
 * Keeps twelve handheld slots, each paired with an amount in maxStacksize, and saves them as one
 * Data list in which each entry is the stack's own tag plus Index and Amount. readFromNBT runs the
 * parent's read first and then overlays every valid entry, so maxStacksize exists only after a
 * read has happened.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerStackLimiter;

import java.util.Arrays;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class StackLimiterInv extends IC2ItemInventory {

    /**
     * One amount per slot, indexed like inventory; slots without a saved entry keep the default of
     * 64.
     */
    public int[] maxStacksize;

    public StackLimiterInv(EntityPlayer player, IHandHeldInventory inventory, ItemStack stack) {
        super(player, inventory, stack);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerStackLimiter(this, this.getID(), player.field_71071_by);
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
        return 12;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        this.maxStacksize = new int[12];
        // Defaults are filled before the list is read so any slot missing from Data still has a
        // limit.
        Arrays.fill(this.maxStacksize, 64);
        NBTTagList list = nbt.func_150295_c("Data", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound tag = list.func_150305_b(i);
            int index = tag.func_74762_e("Index");
            int amount = tag.func_74762_e("Amount");
            ItemStack stack = ItemStack.func_77949_a(tag);
            // Entries with an index outside 0..11 are skipped instead of throwing.
            if (index >= 0 && index < 12) {
                inventory[index] = stack;
                maxStacksize[index] = amount;
            }
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < 12; i++) {
            // Empty slots are not written, so on reload their amount falls back to 64.
            if (inventory[i] != null) {
                NBTTagCompound tag = this.inventory[i].func_77955_b(new NBTTagCompound());
                tag.func_74768_a("Amount", maxStacksize[i]);
                tag.func_74768_a("Index", i);
                list.func_74742_a(tag);
            }
        }
        nbt.func_74782_a("Data", list);
    }
}
