package ic2.api.classic.item;

import ic2.api.item.IElectricItem;

/** An electric item that shows its charge in a bar of its own and never through damage. */
public interface IDamagelessElectricItem extends IElectricItem {
}
