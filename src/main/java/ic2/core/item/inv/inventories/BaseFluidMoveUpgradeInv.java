/*
 * Holds up to nine fluid filter entries for a fluid-moving upgrade item, each kept as a
 * display-icon item stack wrapping a FluidStack, plus an inversion flag. setFluid places entries,
 * and readFromNBT/writeToNBT convert between those icons and a "FluidData" list of fluid compounds
 * tagged with their slot index. The GUI is a ContainerBaseFluidMoveUpgrade drawn by
 * GuiComponentContainer.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerBaseFluidMoveUpgrade;
import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.util.misc.FluidHelper;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fluids.FluidStack;

public class BaseFluidMoveUpgradeInv extends IC2ItemInventory
{
    /**
     * Saved under "isInverted" by writeToNBT and restored by readFromNBT; nothing else in this
     * class reads it.
     */
    public boolean inverted;

    public BaseFluidMoveUpgradeInv(EntityPlayer player, IHandHeldInventory inv, ItemStack item)
    {
        super(player, inv, item);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player)
    {
        return new ContainerBaseFluidMoveUpgrade(this, getID(), player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player)
    {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player)
    {
        return !player.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player)
    {
        return true;
    }

    @Override
    public int getInventorySize()
    {
        return 9;
    }

    /**
     * Out-of-range slots are ignored and a null fluid clears the slot; otherwise the fluid is
     * copied with its amount set to 1, so the slot records which fluid, not how much.
     */
    public void setFluid(int slot, FluidStack fluid)
    {
        if (slot < 0 || slot >= this.inventory.length) return;
        if (fluid == null)
        {
            this.inventory[slot] = null;
            return;
        }
        this.inventory[slot] = ItemDisplayIcon.createWithFluidStack(FluidHelper.copyWithSize(fluid, 1));
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt)
    {
        // Starting from a fresh nine-slot array means any slot missing from the saved list ends up
        // empty.
        super.inventory = new ItemStack[this.getInventorySize()];
        this.inverted = nbt.func_74767_n("isInverted");
        NBTTagList list = nbt.func_150295_c("FluidData", 10);
        for (int i = 0; i < list.func_74745_c(); i++)
        {
            NBTTagCompound data = list.func_150305_b(i);
            byte slot = data.func_74771_c("SlotID");
            FluidStack fluid = FluidStack.loadFluidStackFromNBT(data);
            // Entries whose fluid cannot be loaded or whose SlotID falls outside 0..8 are dropped
            // rather than failing the whole read.
            if (fluid == null || slot < 0 || slot >= this.inventory.length) continue;
            this.inventory[slot] = ItemDisplayIcon.createWithFluidStack(fluid);
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt)
    {
        nbt.func_74757_a("isInverted", inverted);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < 9; i++)
        {
            ItemStack stack = this.inventory[i];
            if (stack == null) continue;
            FluidStack fluid = ItemDisplayIcon.getFluidStack(stack);
            if (fluid == null) continue;
            NBTTagCompound data = fluid.writeToNBT(new NBTTagCompound());
            // Each entry is the fluid's own compound plus a SlotID byte, e.g. a fluid in slot 4
            // gives SlotID 4, which readFromNBT uses to put it back.
            data.func_74774_a("SlotID", (byte)i);
            list.func_74742_a(data);
        }
        nbt.func_74782_a("FluidData", list);
    }
}
