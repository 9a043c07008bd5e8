/*
 * Builds the filter screen of a fluid-moving upgrade: nine display slots in a row over the player
 * inventory, whose clicks are turned into fluid choices stored in the upgrade's inventory instead
 * of moving items.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.item.inv.inventories.BaseFluidMoveUpgradeInv;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidUtil;

/** The fluid filter of a fluid-moving upgrade: nine fluid icons; clicking one stores the fluid of the held container, or clears it. */
public class ContainerBaseFluidMoveUpgrade extends ContainerComponent<BaseFluidMoveUpgradeInv> {
    public ContainerBaseFluidMoveUpgrade(BaseFluidMoveUpgradeInv upgrade, int guiId, InventoryPlayer player) {
        super(upgrade);
        for (int i = 0; i < 9; i++) {
            // Slot i sits at x = 8 + 18i in one row, so slot 8 is at x 152.
            func_75146_a(new SlotDisplay(upgrade, i, 8 + i * 18, 18));
        }
        addPlayerInventory(player, 0, 0);
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType type, EntityPlayer player) {
        if (slotId >= 0 && slotId < 9) {
            // The held item is never consumed or moved; only its fluid is recorded.
            holder.setFluid(slotId, FluidUtil.getFluidContained(player.field_71071_by.func_70445_o()));
            return null;
        }
        // Clicks on slot 9 and above are the player's inventory and behave as usual.
        return super.func_184996_a(slotId, dragType, type, player);
    }
}
