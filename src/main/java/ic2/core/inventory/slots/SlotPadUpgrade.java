/*
 * Single-item upgrade slot of a charge pad. It admits an ItemChargePadUpgrade whose upgrade fits
 * the pad's tier and matches the force-field flag, and it recomputes the pad's upgrade stats when
 * its contents change.
 */
package ic2.core.inventory.slots;

import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityChargePadBase;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.item.upgrades.ItemChargePadUpgrade;

import javax.annotation.Nullable;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class SlotPadUpgrade extends SlotBase {

	public SlotPadUpgrade(IHasInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
	}

	TileEntityChargePadBase base;
	boolean forceFieldMods;
	int tier;

	/**
	 * Must be called before the slot is used; until then base is null and tier is 0.
	 */
	public SlotPadUpgrade setInfo(TileEntityChargePadBase pad, boolean force) {
		base = pad;
		tier = pad.type.getTier();
		forceFieldMods = force;
		return this;
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		if (stack == null) {
			return false;
		}
		Item item = stack.func_77973_b();
		if (item instanceof ItemChargePadUpgrade) {
			TileEntityChargePadBase.PadUpgrade upgrade = ((ItemChargePadUpgrade) item).getUpgrade(stack);
			if (upgrade != null) {
				// A pad of tier 2 refuses an upgrade with requiredTier 3 but takes one of 2 or
				// lower.
				if (upgrade.requiredTier > tier) {
					return false;
				}
				if (upgrade.isProject != forceFieldMods) {
					return false;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	public int func_75219_a() {
		return 1;
	}

	@Override
	public void func_75218_e() {
		// Stats are recomputed only on the simulating side, before the base handling runs.
		if (IC2.platform.isSimulating()) {
			base.setUpgradeStats();
		}
		super.func_75218_e();
	}

}
