package ic2.core.item.misc;

import ic2.core.item.base.ItemBatteryBase;

/**
 * The single-use battery; machines burn it for its energy value.
 */
public class ItemBatterySU extends ItemBatteryBase {
}
