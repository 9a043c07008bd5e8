package ic2.core.util.obj.plugins;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

/** The Baubles module (IC2.loader.getPlugin("baubles", ...); null when Baubles is absent). */
public interface IBaublesPlugin {
    /** The first worn bauble that can give the amount of foam, or null. */
    ItemStack getFoamProvider(EntityPlayer player, int amount);

    /**
     * Gives the worn baubles as an IHasInventory, so inventory code reaches them like any other.
     */
    IHasInventory getBaublesInventory(EntityPlayer player);

    /** The baubles slot that holds body armour such as a jetpack. */
    int getArmorSlot();
}
