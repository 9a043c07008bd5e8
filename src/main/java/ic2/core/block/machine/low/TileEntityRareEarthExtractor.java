/*
 * Runs an electric machine that uses one unit of energy per tick while the input slot holds an
 * item with a positive earth value. After 35 such ticks it uses up one input item and adds that
 * item's value to the stored rareEarth total. Each time the total reaches 1000, it subtracts 1000
 * and puts one rareEarthDust into the output slot. canAdd stops work before a dust would have
 * nowhere to go. progress and rareEarth are saved to NBT, synced as GUI fields and shown as
 * primary and secondary progress for the GUI info and comparators, while init fills
 * ClassicRecipes.earthExtractor, which getRecipeValue reads.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.classic.tile.machine.ISecondaryProgressMachine;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.comparator.comparators.ComparatorSecondaryProgress;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.base.util.info.SecondaryProgressInfo;
import ic2.core.block.machine.low.container.ContainerRareEarthExtractor;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;

public class TileEntityRareEarthExtractor extends TileEntityElecMachine implements ITickable, IProgressMachine, ISecondaryProgressMachine, IHasGui, IBitLevelOverride
{

	/**
	 * Counts working ticks toward 35, so it always fits the 8-bit network compression.
	 */
	@NetworkField(index = 7, compression = NetworkField.BitLevel.Bit8)
	public int progress = 0;
	/**
	 * Total earth value stored toward the next dust; any amount left over after a dust is kept.
	 * For example, 997.5 plus 3.125 gives 1000.625, which leaves 0.625.
	 */
	@NetworkField(index = 8)
	public float rareEarth = 0;
	
	public TileEntityRareEarthExtractor()
	{
		// Inventory indices 0 to 2 are used: 0 for discharging, 1 for input and 2 for output.
		super(3, 32);
		this.addGuiFields("progress", "rareEarth");
		this.setFuelSlot(0);
		// Matches the limit passed to handleChargeSlot on each tick.
		this.maxEnergy = 1120;
		this.addInfos(new ProgressInfo(this), new SecondaryProgressInfo(this));
	}
	
	@Override
	protected void addSlots(InventoryHandler handler) 
	{
		handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
		handler.registerDefaultSlotAccess(AccessRule.Both, 0);
		handler.registerDefaultSlotAccess(AccessRule.Import, 1);
		handler.registerDefaultSlotAccess(AccessRule.Export, 2);
		// Sides in UP's opposite list see slots 0 and 2, and sides in DOWN's opposite list see
		// slot 1.
		handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 0, 2);
		handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 1);
		// Slot 0 takes dischargeable items plus the two listed items.
		handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 0);
		// Items can only be pulled out of slot 0 once they no longer count as dischargeable.
		handler.registerOutputFilter(CommonFilters.NotDischargeEU, 0);
		handler.registerInputFilter(CommonFilters.rareEarth, 1);
		handler.registerSlotType(SlotType.Discharge, 0);
		handler.registerSlotType(SlotType.Input, 1);
		handler.registerSlotType(SlotType.Output, 2);
		
	}
	
	@Override
	protected void addComparators(ComparatorManager manager) 
	{
		super.addComparators(manager);
		manager.addComparatorMode(new ComparatorProgress(this));
		manager.addComparatorMode(new ComparatorSecondaryProgress(this));
	}
	
	@Override
	public NetworkField.BitLevel getOverride(int fieldID, String fieldName) 
	{
		return NetworkField.BitLevel.Bit16;
	}

	/**
	 * Reports an override only for field IDs 3 and 4; getOverride then returns Bit16 whichever
	 * field is asked about.
	 */
	@Override
	public boolean hasOverride(int fieldID, String fieldName) 
	{
		return fieldID == 3 || fieldID == 4;
	}

    @Override
    public void func_145839_a(NBTTagCompound tag) 
    {
		super.func_145839_a(tag);
		this.progress = tag.func_74762_e("Progress");
		this.rareEarth = tag.func_74760_g("Earth");
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) 
    {
        super.func_189515_b(tag);
        tag.func_74768_a("Progress", this.progress);
        tag.func_74776_a("Earth", this.rareEarth);
        return tag;
    }
    
	@Override
	public ContainerIC2 getGuiContainer(EntityPlayer player) 
	{
		return new ContainerRareEarthExtractor(player.field_71071_by, this);
	}

	@Override
	public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) 
	{
		return MachineGui.RareEarthGui.class;
	}

	@Override
	public void onGuiClosed(EntityPlayer player) {}

	@Override
	public boolean canInteractWith(EntityPlayer player) 
	{
		return !func_145837_r();
	}

	@Override
	public boolean hasGui(EntityPlayer player) 
	{
		return true;
	}
	
	@Override
	public LocaleComp getBlockName() 
	{
		return Ic2BlockLang.rareEarthExtractor;
	}

	public float getRecipeValue(ItemStack input) 
	{
		return ClassicRecipes.earthExtractor.getEarthValue(input);
	}

	@Override
    public float getProgress() 
    {
        return this.progress;
    }

    /**
     * Must match the literal 35 in the update method.
     */
    @Override
    public float getMaxProgress()
    {
        return 35;
    }
    
    @Override
    public float getSecondaryProgress() 
    {
        return this.rareEarth;
    }

    /**
     * Must match the 1000 threshold used in the update method and in canAdd.
     */
    @Override
    public float getMaxSecondaryProgress()
    {
        return 1000;
    }
    
    @Override
    public boolean supportsNotify() 
    {
        return true;
    }
    
	public void func_73660_a() 
	{
		// Order per tick: neighbour update, charging, processing, then a comparator refresh at the
		// end.
		this.updateNeighbors();
		
		this.handleChargeSlot(1120);
		
		if(inventory[1] != null)
		{
			// Without energy the machine only goes inactive, and progress is kept.
			if(this.hasEnergy(1))
			{
				float value = this.getRecipeValue(inventory[1]);
				
				// If the value is positive but canAdd fails, progress neither moves nor resets, so
				// the machine waits until output space frees up.
				if(value > 0 && this.canAdd(value))
				{
					this.setActive(true);
					this.progress++;
					this.useEnergy(1);
					
					if(progress >= 35)
					{
						this.rareEarth += value;
						this.progress = 0;
						ItemStack stack = inventory[1];
						
						// Items with a container item are replaced by it instead of shrinking the
						// stack.
						if(stack.func_77973_b().hasContainerItem(stack))
						{
							inventory[1] = stack.func_77973_b().getContainerItem(stack);
						}
						else
						{
							stack.field_77994_a--;
							if(stack.field_77994_a <= 0)
							{
								inventory[1] = null;
							}
						}
						// One subtraction per finished item, so at most one dust is made each
						// time.
						if(rareEarth >= 1000)
						{
							rareEarth -= 1000;
							if(inventory[2] == null)
							{
								inventory[2] = Ic2Items.rareEarthDust.func_77946_l();
							}
							else
							{
								inventory[2].field_77994_a++;
							}
						}
						// rareEarth is synced only when an item finishes, while progress is synced
						// on every working tick.
						this.getNetwork().updateTileGuiField(this, "rareEarth");
						this.notifyNeighbors();
					}
					this.getNetwork().updateTileGuiField(this, "progress");
				}
				else
				{
					if(value <= 0)
					{
						this.setActive(false);
						if(this.progress != 0)
						{
							this.progress = 0;
							this.getNetwork().updateTileGuiField(this, "progress");
						}
					}
				}
			}
			else
			{
				this.setActive(false);
			}
		}
		else
		{
			this.setActive(false);
			if(this.progress != 0)
			{
				this.progress = 0;
				this.getNetwork().updateTileGuiField(this, "progress");
			}
		}
		this.updateComparators();
	}
	
	/**
	 * Returns true when the new total stays below 1000 and no dust is made, or when the output is
	 * empty or holds rareEarthDust below its max stack size. For example, 990 plus 15.25 gives
	 * 1005.25, so room is needed; the check runs on every tick, not just on the finishing one.
	 */
	private boolean canAdd(float value) 
	{
		if(rareEarth + value < 1000)
		{
			return true;
		}
		else if(inventory[2] == null)
		{
			return true;
		}
		else
		{
			if(StackUtil.isStackEqual(inventory[2], Ic2Items.rareEarthDust))
			{
				return inventory[2].field_77994_a < inventory[2].func_77976_d();
			}
			return false;
		}
	}

	public static void init()
	{
		// At 3.125 per item, 320 items make one dust; at 100, ten items do.
		addItems(3.125F, new ItemStack(Blocks.field_150347_e));
		addItems(3.125F, new ItemStack(Blocks.field_150348_b, 1, 1));
		addItems(3.125F, new ItemStack(Blocks.field_150348_b, 1, 3));
		addItems(3.125F, new ItemStack(Blocks.field_150348_b, 1, 5));
		addItems(7.8125F, new ItemStack(Blocks.field_150424_aL));
		addItems(15.25F, new ItemStack(Blocks.field_150391_bh));
		addItems(20.84F, new ItemStack(Items.field_151119_aD));
		// Both stacks are registered with the same value of 100.
		addItems(100, new ItemStack(Blocks.field_150343_Z), new ItemStack(Blocks.field_150425_aM));
	}

	public static void addItems(float value, ItemStack... items) 
	{
		ClassicRecipes.earthExtractor.registerValue(value, items);
	}
}
