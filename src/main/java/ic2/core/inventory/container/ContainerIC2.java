/*
 * A base container that sends slot changes to its listeners, can resend the stack held on the
 * mouse, and handles shift-click moves. The first guiInventorySize slots form the GUI part and the
 * rest form the player part. Shift-click moves a stack from one part into the other through
 * transferToSlots, which first tops up matching stacks and then fills empty slots. func_75135_a
 * routes to the same method, so both ways of merging follow these rules. Subclasses give
 * guiInventorySize and func_75145_c and may change the two search-direction flags.
 */
package ic2.core.inventory.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.IContainerListener;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SPacketSetSlot;

public abstract class ContainerIC2 extends Container 
{

	/**
	 * Stays true only through the first sync pass, which sends every slot without running slot
	 * change callbacks.
	 */
	boolean first = true;
	/**
	 * Only setMouseUpdate turns this on, and nothing turns it off.
	 */
	boolean compareMouse = false;
	ItemStack lastMouse = null;
	
	public abstract int guiInventorySize();
	
	@Override
	public void func_75142_b() 
	{
		for (int i = 0; i < this.field_75151_b.size(); ++i) 
		{
			Slot slot = this.field_75151_b.get(i);
			ItemStack current = slot.func_75211_c();
			ItemStack known = this.field_75153_a.get(i);

			boolean equals = isItemStackEqual(current, known);
			
			// A slot is resent when its item or count differs, or when only its NBT differs. The
			// callback at func_75218_e runs only for item or count changes, and never on the first
			// pass.
			if (!equals || !ItemStack.func_77970_a(current, known)) 
			{
				known = current == null ? null : current.func_77946_l();
				this.field_75153_a.set(i, known);

				if (!equals && !first) 
				{
					slot.func_75218_e();
				}

				for (int j = 0; j < this.field_75149_d.size(); ++j) 
				{
					this.field_75149_d.get(j).func_71111_a(this, i, known);
				}
			}
		}
		if (compareMouse)
		{
			// Resend the stack held on the mouse whenever it changed
			IContainerListener listener = this.field_75149_d.size() < 1 ? null : this.field_75149_d.get(0);
			if (listener instanceof EntityPlayerMP) 
			{
				EntityPlayerMP mp = (EntityPlayerMP) listener;
				if (!ItemStack.func_77989_b(lastMouse, mp.field_71071_by.func_70445_o())) {
					this.lastMouse = ItemStack.func_77944_b(mp.field_71071_by.func_70445_o());
					// Window id -1 with slot -1 addresses the stack held on the mouse.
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
	
    /**
     * Two nulls are equal; otherwise the stacks must pass func_179545_c and hold the same count.
     * NBT is compared separately by the caller.
     */
    private boolean isItemStackEqual(ItemStack first, ItemStack second) 
    {
        if (first == null && second == null) 
        {
            return true;
        } 
        else if (!ItemStack.func_179545_c(first, second)) 
        {
            return false;
        } 
        else 
        {
            return first.field_77994_a == second.field_77994_a;
        }
    }

	@Override
	public ItemStack func_82846_b(EntityPlayer player, int index) 
	{
		ItemStack original = null;
		Slot slot = field_75151_b.get(index);
		if (slot != null && slot.func_75216_d()) 
		{
			ItemStack stack = slot.func_75211_c();
			original = stack.func_77946_l();
			// A GUI slot sends its stack to the player part, searched from the end by default. A
			// player slot sends it to the GUI part, searched from the start.
			if (index < guiInventorySize())
			{
				transferToSlots(stack, guiInventorySize(), field_75151_b.size(), moveIntoInventoryInverted());				
				slot.func_75220_a(stack, original);
			}
			else if (index >= guiInventorySize() && index < field_75151_b.size()) 
			{
				transferToSlots(stack, 0, guiInventorySize(), moveIntoMachineInverted());
			}

			if (stack.field_77994_a == 0) 
			{
				slot.func_75215_d(null);
			} 
			else 
			{
				slot.func_75218_e();
			}

			// Returning null when the count did not change tells the caller that nothing moved.
			if (stack.field_77994_a == original.field_77994_a) 
			{
				return null;
			}
			slot.func_82870_a(player, stack);
		}
		return original;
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
	
	/**
	 * Makes two passes over the range from startIndex up to endIndex, not including endIndex,
	 * running backwards when lookBackwards is set. For example, 40 items meeting a slot with 50 of
	 * the same kind and a limit of 64 give 90, which is over 64. That slot is filled to 64 and 26
	 * stay, and the second pass puts them in the first empty slot that accepts them.
	 */
	public boolean transferToSlots(ItemStack stack, int startIndex, int endIndex, boolean lookBackwards) 
	{
		boolean moved = false;
		int i = startIndex;

		if (lookBackwards)
		{
			i = endIndex - 1;
		}

		Slot slot;
		ItemStack slotStack;

		// The merging pass runs only when func_77985_e holds for the stack.
		if (stack.func_77985_e()) 
		{
			while (stack.field_77994_a > 0 && (!lookBackwards && i < endIndex || lookBackwards && i >= startIndex)) 
			{
				slot = this.field_75151_b.get(i);

				if (slot.func_75214_a(stack)) 
				{

					slotStack = slot.func_75211_c();

					if (slotStack != null && areItemStacksEqual(stack, slotStack))
					{
						int total = slotStack.field_77994_a + stack.field_77994_a;
						// The cap is the lower of the stack's own limit and the slot's limit for
						// this stack.
						int max = Math.min(stack.func_77976_d(),  slot.func_178170_b(stack));
						if (total <= max) 
						{
							stack.field_77994_a = 0;
							slotStack.field_77994_a = total;
							slot.func_75218_e();
							moved = true;
						} 
						else if (slotStack.field_77994_a < max) 
						{
							stack.field_77994_a -= max - slotStack.field_77994_a;
							slotStack.field_77994_a = max;
							slot.func_75218_e();
							moved = true;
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
				slotStack = slot.func_75211_c();

				// Only empty slots that accept the stack are used. If the slot's limit covers the
				// rest, a copy of it goes in and the loop stops. Otherwise that many items are
				// split off and the search continues.
				if (slotStack == null && slot.func_75214_a(stack)) 
				{
					int max = Math.min(stack.field_77994_a, slot.func_178170_b(stack));
					if (max >= stack.field_77994_a )
					{
						slot.func_75215_d(stack.func_77946_l());
						slot.func_75218_e();
						stack.field_77994_a = 0;
						moved = true;
						break;
					}
					else if (max < stack.field_77994_a ) 
					{
						slot.func_75215_d(stack.func_77979_a(max));
						slot.func_75218_e();
						moved = true;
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

		return moved;
	}

	private static boolean areItemStacksEqual(ItemStack stackA, ItemStack stackB) 
	{
		// Needs the same item, the same damage when func_77981_g holds, and equal NBT.
		return stackB.func_77973_b() == stackA.func_77973_b() && (!stackA.func_77981_g() || stackA.func_77960_j() == stackB.func_77960_j()) && ItemStack.func_77970_a(stackA, stackB);
	}
	
	public abstract boolean func_75145_c(EntityPlayer player);
	
}
