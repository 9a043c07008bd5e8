package ic2.core.inventory.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketSetSlot;

/**
 * Base container that keeps slots and the cursor stack in sync and shift-clicks between the GUI
 * and player slots.
 */
public abstract class ContainerIC2 extends Container 
{

	boolean first = true;
	boolean compareMouse = false;
	ItemStack lastMouse = null;
	
	public abstract int guiInventorySize();
	
	@Override
	public void func_75142_b() 
	{
		for (int i = 0; i < this.field_75151_b.size(); ++i) 
		{
			Slot slot = this.field_75151_b.get(i);
			ItemStack itemstack = slot.func_75211_c();
			ItemStack itemstack1 = this.field_75153_a.get(i);

			boolean equals = isItemStackEqual(itemstack, itemstack1);
			
			// Resends when item, damage, count or NBT differ; onSlotChanged runs only for count or
			// item changes and never on the first pass.
			if (!equals || !ItemStack.func_77970_a(itemstack, itemstack1)) 
			{
				itemstack1 = itemstack == null ? null : itemstack.func_77946_l();
				this.field_75153_a.set(i, itemstack1);

				if (!equals && !first) 
				{
					slot.func_75218_e();
				}

				for (int j = 0; j < this.field_75149_d.size(); ++j) 
				{
					this.field_75149_d.get(j).func_71111_a(this, i, itemstack1);
				}
			}
		}
		if (compareMouse)
		{
			// Resend the stack held on the mouse whenever it changed
			IContainerListener player = this.field_75149_d.size() < 1 ? null : this.field_75149_d.get(0);
			if (player instanceof EntityPlayerMP) 
			{
				EntityPlayerMP mp = (EntityPlayerMP) player;
				if (!ItemStack.func_77989_b(lastMouse, mp.field_71071_by.func_70445_o())) {
					// Stores a copy, so later changes to the held stack are still found.
					this.lastMouse = ItemStack.func_77944_b(mp.field_71071_by.func_70445_o());
					mp.field_71135_a.func_147359_a(new SPacketSetSlot(-1,  - 1, mp.field_71071_by.func_70445_o()));
				}
			}
		}
		first = false;
	}
	
	public void setMouseUpdate()
	{
		this.compareMouse = true;
	}
	
	private EntityPlayer getPlayer()
	{
		return (EntityPlayer) field_75149_d.get(0);
	}
	
	private ItemStack getMouseItem()
	{
		return getPlayer().field_71071_by.func_70445_o();
	}
	
    private boolean isItemStackEqual(ItemStack key, ItemStack value) 
    {
        if (key == null && value == null) 
        {
            return true;
        } 
        else if (!ItemStack.func_179545_c(key, value)) 
        {
            return false;
        } 
        else 
        {
            return key.field_77994_a == value.field_77994_a;
        }
    }

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int i) 
	{
		ItemStack itemstack = null;
		Slot slot = field_75151_b.get(i);
		if (slot != null && slot.func_75216_d()) 
		{
			ItemStack itemstack2 = slot.func_75211_c();
			itemstack = itemstack2.func_77946_l();
			// Slots below guiInventorySize belong to the GUI, the rest to the player, and
			// shift-click moves to the other side.
			if (i < guiInventorySize())
			{
				transferToSlots(itemstack2, guiInventorySize(), field_75151_b.size(), moveIntoInventoryInverted());				
				slot.func_75220_a(itemstack2, itemstack);
			}
			else if (i >= guiInventorySize() && i < field_75151_b.size()) 
			{
				transferToSlots(itemstack2, 0, guiInventorySize(), moveIntoMachineInverted());
			}

			if (itemstack2.field_77994_a == 0) 
			{
				slot.func_75215_d(null);
			} 
			else 
			{
				slot.func_75218_e();
			}

			// If nothing moved, null is returned so the caller stops repeating the click.
			if (itemstack2.field_77994_a == itemstack.field_77994_a) 
			{
				return null;
			}
			slot.func_82870_a(player, itemstack2);
		}
		return itemstack;
	}
	
	protected boolean moveIntoInventoryInverted()
	{
		return true;
	}
	
	protected boolean moveIntoMachineInverted()
	{
		return false;
	}

	@Override
	protected boolean func_75135_a(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) 
	{
		return transferToSlots(stack, startIndex, endIndex, reverseDirection);		
	}
	
	public boolean transferToSlots(ItemStack stack, int startIndex, int endIndex, boolean lookBackwards) 
	{
		boolean flag = false;
		int i = startIndex;

		if (lookBackwards)
		{
			i = endIndex - 1;
		}

		Slot slot;
		ItemStack itemstack1;

		// First pass tops up matching stacks, only for stackable items; the second fills empty
		// slots.
		if (stack.func_77985_e()) 
		{
			while (stack.field_77994_a > 0 && (!lookBackwards && i < endIndex || lookBackwards && i >= startIndex)) 
			{
				slot = this.field_75151_b.get(i);

				if (slot.func_75214_a(stack)) 
				{

					itemstack1 = slot.func_75211_c();

					if (itemstack1 != null && areItemStacksEqual(stack, itemstack1))
					{
						int j = itemstack1.field_77994_a + stack.field_77994_a;
						// The merge limit is the lower of the item's and the slot's maximum; with
						// 40 in a slot of max 64, adding 30 leaves 6 behind.
						int max = Math.min(stack.func_77976_d(),  slot.func_178170_b(stack));
						if (j <= max) 
						{
							stack.field_77994_a = 0;
							itemstack1.field_77994_a = j;
							slot.func_75218_e();
							flag = true;
						} 
						else if (itemstack1.field_77994_a < max) 
						{
							stack.field_77994_a -= max - itemstack1.field_77994_a;
							itemstack1.field_77994_a = max;
							slot.func_75218_e();
							flag = true;
						}
					}
				}

				if (lookBackwards)
				{
					--i;
				}
				else
				{
					++i;
				}
			}
		}

		if (stack.field_77994_a > 0) 
		{
			if (lookBackwards)
				i = endIndex - 1;
			else
				i = startIndex;

			while (!lookBackwards && i < endIndex || lookBackwards && i >= startIndex) 
			{
				slot = this.field_75151_b.get(i);
				itemstack1 = slot.func_75211_c();

				if (itemstack1 == null && slot.func_75214_a(stack)) 
				{
					// A slot that allows less than the whole stack gets a split part and the loop
					// goes on with the rest.
					int max = Math.min(stack.field_77994_a, slot.func_178170_b(stack));
					if (max >= stack.field_77994_a )
					{
						slot.func_75215_d(stack.func_77946_l());
						slot.func_75218_e();
						stack.field_77994_a = 0;
						flag = true;
						break;
					}
					else if (max < stack.field_77994_a ) 
					{
						slot.func_75215_d(stack.func_77979_a(max));
						slot.func_75218_e();
						flag = true;
					}
				}

				if (lookBackwards)
				{
					--i;
				}
				else
				{
					++i;
				}
			}
		}

		return flag;
	}

	private static boolean areItemStacksEqual(ItemStack stackA, ItemStack stackB) 
	{
		// Damage is compared only for items with subtypes, then NBT must match.
		return stackB.func_77973_b() == stackA.func_77973_b() && (!stackA.func_77981_g() || stackA.func_77960_j() == stackB.func_77960_j()) && ItemStack.func_77970_a(stackA, stackB);
	}
	
	public abstract boolean func_75145_c(EntityPlayer player);
	
}
