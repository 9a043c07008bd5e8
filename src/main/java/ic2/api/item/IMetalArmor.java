package ic2.api.item;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** Tells whether an armour piece counts as metal. */
public interface IMetalArmor {
    /**
     * An item's own IMetalArmor wins over one registered in ItemWrapper.
     */
    boolean isMetalArmor(ItemStack stack, EntityPlayer player);
}
