package ic2.api.classic.network;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * An item that handles custom payload events sent for one of its stacks.
 */
public interface ICustomNetworkItemEventListener {
    /**
     * data is the payload sent for this stack.
     */
    void onNetworkEvent(ItemStack stack, EntityPlayer player, INetworkFieldData data);
}
