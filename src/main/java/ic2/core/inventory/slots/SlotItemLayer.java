/*
 * Slot with an optional layer item and an optional filter. The filter decides what may be
 * inserted, and the layer item fills the view of an empty slot.
 */
package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

public class SlotItemLayer extends SlotBase {

	public ItemStack layerItem;
	public IFilter filter;
	public boolean showItems = true;

	public SlotItemLayer(IHasInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
	}

	public boolean hasLayer() {
		return layerItem != null;
	}

	private boolean drawItems = false;

	// An empty slot shows a copy of the layer item while drawing is enabled
	@Override
	public ItemStack func_75211_c() {
		ItemStack stack = super.func_75211_c();
		// showItems starts true and drawItems starts false, so setDrawing(true) is needed before a
		// layer appears.
		if (stack == null && showItems && drawItems && hasLayer()) {
			stack = layerItem.func_77946_l();
		}
		return stack;
	}

	public void setLayer(ItemStack stack) {
		// The layer is kept as the result of ItemStack.func_77944_b, not the argument itself.
		this.layerItem = ItemStack.func_77944_b(stack);
	}

	public ItemStack getLayerStack() {
		return layerItem;
	}

	public SlotItemLayer setFilter(IFilter filter) {
		this.filter = filter;
		return this;
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		if (stack == null) {
			return false;
		}
		// With no filter set, any non-null stack is accepted.
		return filter == null || filter.matches(stack);
	}

	public void setDrawing(boolean draw) {
		drawItems = draw;
	}

}
