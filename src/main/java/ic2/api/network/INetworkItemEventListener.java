package ic2.api.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * An item that handles numbered events sent for one of its stacks.
 */
public interface INetworkItemEventListener {
    /**
     * The meaning of the event number is up to the item.
     */
    void onNetworkEvent(ItemStack stack, EntityPlayer player, int event);
}
