/*
 * Backs a handheld item's GUI inventory with an array of stacks that is read from and written to
 * an NBT list on the item. The constructor tags the item with a random GUI id and loads the slots,
 * and that id is how later code finds the same item again in the player's inventory. On GUI close,
 * and only while IC2.platform.isSimulating, the slots are written into the stack that getInv
 * places back into the player's inventory. The id is then reset to -1 and an empty tag compound is
 * removed. Subclasses give the slot count and may change the NBT key.
 */
package ic2.core.inventory.base;

import ic2.core.IC2;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public abstract class IC2ItemInventory implements IPortableInventory {
	
	int id;
	ItemStack stack;
	public ItemStack[] inventory;	
	
	public IC2ItemInventory(EntityPlayer player, IHandHeldInventory inv, ItemStack item) 
	{
		this.stack = item.func_77946_l();
		// nextInt(Integer.MAX_VALUE) gives 0 or more, so the id never equals the -1 that marks a
		// closed GUI.
		this.id = player.field_70170_p.field_73012_v.nextInt(Integer.MAX_VALUE);
		inv.setGuiID(item,id);
        // Slots are loaded after setGuiID, from the NBT of the item passed in.
        readFromNBT(StackUtil.getOrCreateNbtData(item));
	}
	
	public abstract int getInventorySize();
	
	public int getID() 
	{
		return this.id;
	}
	
	@Override
	public ItemStack getInventoryStack() 
	{
		return this.stack;
	}

	@Override
	public void onGuiClosed(EntityPlayer player) 
	{				
		if (IC2.platform.isSimulating())
		{
			// getInv also puts the stored stack into the slot or mouse position where it found the
			// item, so the write below lands in the player's inventory.
			ItemStack stack = getInv(player);
			if (stack != null)
			{
				writeToNBT(StackUtil.getOrCreateNbtData(stack));
				((IHandHeldInventory)stack.func_77973_b()).setGuiID(stack,-1);
				onClose(stack);
			}	
			else 
			{
				// The container item was put inside itself: take it out and drop the saved copy
				ItemStack saved = getInventoryStack();
				// Only the first slot holding a stack with this id is cleared, saved into and
				// dropped at the player's position. If no slot matches, nothing is written.
				for (int i = 0;i < getInventorySize();i++)
				{
					if (isContainer(getStackInSlot(i)))
					{
						this.setStackInSlot(i, null);
						writeToNBT(StackUtil.getOrCreateNbtData(saved));
						((IHandHeldInventory)saved.func_77973_b()).setGuiID(saved,-1);
						onClose(saved);
						StackUtil.dropAsEntity(player.func_130014_f_(), player.func_180425_c(), saved);
						return;
					}
				}
			}
		}
	}
	
	public void onClose(ItemStack stack)
	{
		// Removes the tag compound only when one exists and is empty, so an item left with nothing
		// stored carries no NBT.
		if (stack.func_77942_o() && stack.func_77978_p().func_82582_d())
		{
			stack.func_77982_d(null);
		}
	}

	/**
	 * Checks the mouse stack first and then each player slot in order. The mouse case puts in
	 * getInventoryStack itself, while a slot gets a func_77946_l copy. Returns null when the item
	 * is gone from both places.
	 */
	public ItemStack getInv(EntityPlayer player)
	{
		InventoryPlayer inv = player.field_71071_by;
		ItemStack stack = inv.func_70445_o();
		if (isContainer(stack)) 
		{
			stack = getInventoryStack();
			inv.func_70437_b(stack);
			return stack;
		}
		for (int i = 0; i < inv.func_70302_i_();i++)
		{
			if (isContainer(inv.func_70301_a(i)))
			{
				ItemStack invSlot = getInventoryStack().func_77946_l();
				inv.func_70299_a(i, invSlot);
				return invSlot;
			}
		}
		return null;
	}
	
	/**
	 * Matching is by GUI id alone; any IHandHeldInventory stack carrying this id counts, and null
	 * never does.
	 */
	private boolean isContainer(ItemStack toCheck)
	{
		if (toCheck != null && toCheck.func_77973_b() instanceof IHandHeldInventory)
		{
			return id == ((IHandHeldInventory)(toCheck.func_77973_b())).getGuiId(toCheck);
		}
		return false;
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack)
	{
	    this.inventory[slot] = stack;
	}

	@Override
	public ItemStack getStackInSlot(int slot)
	{
	    return this.inventory[slot];
	}
	
	@Override
	public int getSlotCount()
	{
	    return getInventorySize();
	}
	
	@Override
	public int getMaxStackSize(int slot)
	{
	    return 64;
	}
	
	@Override
	public boolean canInsert(int slot, ItemStack stack)
	{
		return true;
	}
	
    public void readFromNBT(NBTTagCompound nbt)
    {
        // The array is reallocated at getInventorySize on each read, so slots missing from the
        // list stay null.
        this.inventory = new ItemStack[getInventorySize()];

        NBTTagList list = nbt.func_150295_c(getInventoryTag(), 10);

        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);

            int slot = data.func_74762_e("Slot");

            // Entries whose slot index falls outside the array are skipped.
            if (slot >= 0 && slot < this.inventory.length)
            {
                this.inventory[slot] = ItemStack.func_77949_a(data);
            }
        }
    }

    public void writeToNBT(NBTTagCompound nbt)
    {
        NBTTagList items = new NBTTagList();

        for (int i = 0; i < getInventorySize(); i++)
        {
            if (this.inventory[i] != null)
            {
                NBTTagCompound data = new NBTTagCompound();
                // Only non-null slots are saved, each with its index under "Slot", which
                // readFromNBT uses to put it back in place.
                data.func_74774_a("Slot", (byte) i);
                this.inventory[i].func_77955_b(data);
                items.func_74742_a(data);
            }
        }

        nbt.func_74782_a(getInventoryTag(), items);
    }
    
    /**
     * Both readFromNBT and writeToNBT use this key, so an override changes where slots are stored.
     */
    protected String getInventoryTag()
    {
        return "Items";
    }
}
