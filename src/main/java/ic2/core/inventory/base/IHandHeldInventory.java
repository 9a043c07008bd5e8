package ic2.core.inventory.base;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

/**
 * An item that opens an inventory when held; the GUI id marks the stack while it is open (-1 clears it).
 */
public interface IHandHeldInventory {
    IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack);

    int getGuiId(ItemStack stack);

    /**
     * Passing -1 clears the mark once the screen is gone.
     */
    void setGuiID(ItemStack stack, int id);
}
