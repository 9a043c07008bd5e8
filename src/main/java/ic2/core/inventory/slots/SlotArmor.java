/*
 * Armor slot over a player inventory. It holds at most one stack and accepts only what the item's
 * isValidArmor allows for the given equipment slot and player. On the client its background name
 * comes from ItemArmor.field_94603_a, indexed by the slot's func_188454_b().
 */
package ic2.core.inventory.slots;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class SlotArmor extends Slot {

	EntityEquipmentSlot slot;
	EntityPlayer player;

	public SlotArmor(InventoryPlayer inv, int slotIndex, EntityEquipmentSlot equipmentSlot, int xPosition, int yPosition) {
		// Armor slots start at index 36 in the player inventory, so slotIndex 0 maps to 36.
		super(inv, 36 + slotIndex, xPosition, yPosition);
		this.slot = equipmentSlot;
		this.player = inv.field_70458_d;
	}

	@Override
	public int func_75219_a() {
		return 1;
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		if (stack == null) {
			return false;
		}
		return stack.func_77973_b().isValidArmor(stack, slot, player);
	}

	@SideOnly(Side.CLIENT)
	@Nullable
	@Override
	public String func_178171_c() {

		return ItemArmor.field_94603_a[this.slot.func_188454_b()];
	}

}
