/*
 * Read-only slot that shows what the inventory holds. Nothing can be put in or taken out, a take
 * has no effect, and func_75209_a hands back the current stack without removing any of it.
 */
package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class SlotDisplay extends SlotBase {

	public SlotDisplay(IHasInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		return false;
	}

	@Override
	public boolean func_82869_a(final EntityPlayer playerIn) {
		return false;
	}

	@Override
	public void func_82870_a(final EntityPlayer playerIn,final ItemStack stack) {}

	@Override
	public ItemStack func_75209_a(final int amount) {
		return func_75211_c();
	}

}
