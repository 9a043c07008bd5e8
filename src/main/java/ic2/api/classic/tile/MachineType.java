package ic2.api.classic.tile;

import ic2.api.classic.event.MachineRecipeEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * The kinds of recipe machine.
 */
public enum MachineType {
    furnace, sawMill;

    /** The event telling that the player got this machine's output. */
    public MachineRecipeEvent createEvent(EntityPlayer player, ItemStack output, boolean automated) {
        // The constant itself becomes the event's machine type, so handlers can tell furnace and
        // sawmill outputs apart.
        return new MachineRecipeEvent(this, player, output, automated);
    }
}
