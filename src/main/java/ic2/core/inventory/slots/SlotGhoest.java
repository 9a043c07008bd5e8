/*
 * Ghost slot whose contents are set by clicks rather than by moving items. Normal taking returns
 * nothing, and onClick stores copies of the held stack or changes the stored size. Insertion
 * through func_75214_a is allowed only when allowDrag was called, the client is rendering, and the
 * open screen is a GuiIC2 that reports slot dragging. lock stops onClick from changing anything.
 */
package ic2.core.inventory.slots;

import ic2.core.IC2;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.util.misc.StackUtil;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class SlotGhoest extends SlotBase {

	public SlotGhoest(IHasInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
	}

	public boolean locked = false;
	public boolean dragging = false;

	public SlotGhoest allowDrag() {
		this.dragging = true;
		return this;
	}

	public void lock() {
		locked = true;
	}

	public void unlock() {
		locked = false;
	}

	public boolean isLocked() {
		return locked;
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		if (dragging && IC2.platform.isRendering()) {
			return this.canInsertItem();
		}
		return false;
	}

	@SideOnly(Side.CLIENT)
	public boolean canInsertItem() {
		GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
		if (screen instanceof GuiIC2) {
			return ((GuiIC2) screen).isSlotDragging();
		}
		return false;
	}

	@Override
	public boolean func_82869_a(final EntityPlayer playerIn) {
		return false;
	}

	@Override
	public ItemStack func_75209_a(final int amount) {
		return null;
	}

	public void onClick(int mouseButton, boolean half, ItemStack itemStack) {
		// Locked slots ignore clicks
		if (locked) {
			return;
		}
		// Middle click, clear the slot
		if (mouseButton == 2) {
			this.func_75215_d(null);
			return;
		}

		// An empty slot takes a copy of the held stack
		// Left click decreases the stored stack
		// Right click increases the stored stack
		if (mouseButton == 0) {
			if (!this.func_75216_d()) {
				if (itemStack != null) {
					if (dragging) {
						// While dragging, a half click stores the held stack's full field_77994_a
						// and a plain click stores 1.
						this.func_75215_d(StackUtil.copyWithSize(itemStack, half ? itemStack.field_77994_a : 1));
					} else {
						this.func_75215_d(
								StackUtil.copyWithSize(itemStack, half ? this.func_178170_b(itemStack) : itemStack.field_77994_a));
					}
				}
				return;
			} else {
				ItemStack stack = func_75211_c();
				int decrease = 1;
				// With half, a stack of 7 loses 3 and keeps 4; a stack of 1 always loses 1 and is
				// cleared.
				if (half && stack.field_77994_a > 1) {
					decrease = stack.field_77994_a / 2;
				}
				// The object from func_75211_c is changed in place, without calling func_75215_d.
				stack.field_77994_a -= decrease;
				if (stack.field_77994_a <= 0) {
					this.func_75215_d(null);
				}
			}
		}
		if (mouseButton == 1) {
			if (!this.func_75216_d()) {
				if (itemStack != null) {
					if (dragging) {
						this.func_75215_d(StackUtil.copyWithSize(itemStack, 1));
					} else {
						this.func_75215_d(StackUtil.copyWithSize(itemStack, half ? 1 : itemStack.field_77994_a));
					}
				}
				return;
			} else {
				ItemStack stack = func_75211_c();
				int increase = 1;
				if (half) {
					// A half click on 10 adds 5 for 15, capped by func_178170_b; on a stack of 1
					// it adds 0.
					increase = stack.field_77994_a / 2;
				}
				stack.field_77994_a = Math.min(this.func_178170_b(stack), stack.field_77994_a + increase);
			}
		}
	}

}
