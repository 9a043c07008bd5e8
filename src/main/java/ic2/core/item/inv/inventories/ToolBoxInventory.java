/*
 * Handheld toolbox inventories in three sizes, eight, fifteen and forty-five slots, chosen by
 * subclass. Each subclass overrides getType, and onClose writes type*2 into the held stack's
 * damage value when every slot is empty, or type*2+1 when any slot holds an item.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerToolBox;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ToolBoxInventory extends IC2ItemInventory {

    public ToolBoxInventory(EntityPlayer player, IHandHeldInventory inventory, ItemStack stack) {
        super(player, inventory, stack);
    }

    /**
     * Base box is type 0; the subclasses return 1 and 2, and onClose turns each type into a pair
     * of values, 0/1, 2/3 and 4/5.
     */
    public int getType() {
        return 0;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerToolBox(this, this.getID(), player.field_71071_by);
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
        return 8;
    }

    @Override
    public void onClose(ItemStack stack) {
        // Stops at the first occupied slot: an iridium box (type 2) holding any item gets 5, an
        // empty one gets 4.
        for (int i = 0; i < this.inventory.length; i++) {
            if (this.inventory[i] != null) {
                stack.func_77964_b(getType() * 2 + 1);
                return;
            }
        }
        stack.func_77964_b(getType() * 2);
        super.onClose(stack);
    }

    /**
     * Type 1 box with fifteen slots, giving values 2 and 3 on close.
     */
    public static class CarbonBoxInventory extends ToolBoxInventory {

        public CarbonBoxInventory(EntityPlayer player, IHandHeldInventory inventory, ItemStack stack) {
            super(player, inventory, stack);
        }

        @Override
        public int getType() {
            return 1;
        }

        @Override
        public int getInventorySize() {
            return 15;
        }
    }

    /**
     * Type 2 box with forty-five slots, giving values 4 and 5 on close.
     */
    public static class IridiumBoxInventory extends ToolBoxInventory {

        public IridiumBoxInventory(EntityPlayer player, IHandHeldInventory inventory, ItemStack stack) {
            super(player, inventory, stack);
        }

        @Override
        public int getType() {
            return 2;
        }

        @Override
        public int getInventorySize() {
            return 45;
        }
    }
}
