/*
 * Slot that admits items which can give energy. Items.field_151137_ax and ItemBatterySU always
 * pass, and any other stack passes if ElectricItem.manager.discharge reports more than zero for
 * 1.0 at this slot's tier.
 */
package ic2.core.inventory.slots;

import ic2.api.item.ElectricItem;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.item.misc.ItemBatterySU;

import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class SlotDischarge extends SlotBase {

	public int tier;

	public SlotDischarge(IHasInventory inv, int tier, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
		this.tier = tier;
	}

	public SlotDischarge(IHasInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
		// Integer.MAX_VALUE, the largest tier an int can hold, is passed to the discharge check.
		this.tier = Integer.MAX_VALUE;
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		if (stack == null) {
			return false;
		}
		if (stack.func_77973_b() == Items.field_151137_ax || stack.func_77973_b() instanceof ItemBatterySU) {
			return true;
		}
		if (ElectricItem.manager.discharge(stack, 1.0, tier, false, true, true) > 0) {
			return true;
		}
		return false;
	}

}
