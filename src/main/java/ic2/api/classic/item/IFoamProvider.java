package ic2.api.classic.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/**
 * An item that carries construction foam.
 */
public interface IFoamProvider {
    /**
     * How much more foam the stack takes.
     */
    int getFreeRoom(ItemStack stack);

    /**
     * Adds foam to the stack; getFreeRoom tells how much it still takes.
     */
    void fillFoam(ItemStack stack, int amount);

    /** Whether the stack, worn or held in that slot, can give the whole amount to a sprayer. */
    boolean canProvideFoam(EntityPlayer player, ItemStack stack, int amount, ProviderSlot slot);

    void useFoam(EntityPlayer player, ItemStack stack, int amount);

    /**
     * Where the stack sits when canProvideFoam is asked.
     */
    enum ProviderSlot {
        Armor, Baubles, Hotbar, OffHand
    }
}
