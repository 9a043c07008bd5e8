package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * A machine's output slot of the player's screen: items only come out.
 */
public class SlotOutput extends SlotBase {
    /**
     * The player argument is not kept.
     */
    public SlotOutput(EntityPlayer player, IHasInventory inv, int index, int xPosition, int yPosition) {
        super(inv, index, xPosition, yPosition);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Refuses every stack, so nothing can be placed here. Taking items out is left to
        // SlotBase.
        return false;
    }
}
