/*
 * Runs a powered canning machine that picks one of five jobs from the item in slot 1 on every tick
 * and feeds it from slots 2 to 4, with results going to slot 5. The tick method recomputes the
 * mode, ramps a speed value while energy is stored, turns speed into progress, and calls operate
 * once that mode's threshold is reached. canOperate checks the same slot conditions that operate
 * relies on. Upgrade items in the last two slots are read by setOverclockRates, which runs here on
 * load, and they are also notified on every tick and after each finished operation. Progress,
 * speed, step, last mode and fuel are saved to NBT, so a multi-step fuel fill resumes after a
 * reload.
 */
package ic2.core.block.machine.med;

import ic2.api.classic.item.IFoamProvider;
import ic2.api.classic.item.IFuelableItem;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.classic.tile.machine.ISpeedMachine;
import ic2.api.energy.EnergyNet;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.comparator.comparators.ComparatorSpeed;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.base.util.info.SpeedInfo;
import ic2.core.block.machine.med.container.ContainerVacuumCanner;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.MachineFilter;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.wrapper.RangedInventoryWrapper;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IOutputMachine;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemSoup;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ITickable;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntityVacuumCanner extends TileEntityElecMachine implements ITickable, ISpeedMachine, IProgressMachine, IOutputMachine, IHasGui {

	/**
	 * Progress units; each operating tick adds speed / 30, and the value is compared against the
	 * per-mode thresholds that getMaxRecipeProgress also reports.
	 */
	public int progress;
	/**
	 * Ranges from 0 to maxSpeed; it rises by 1 on each tick that has energy and a mode, and falls
	 * by 4 otherwise.
	 */
	public int speed;
	public static final int maxSpeed = 10000;
	/**
	 * Fuel summed across the fuel steps of mode 2 and handed to the fuelable item on the final
	 * step; it is reset when that fill ends or when the machine leaves mode 2.
	 */
	public int fuelQuality = 0;
	/**
	 * Number of incremental fuel items already consumed in mode 2, from 0 to 9.
	 */
	public int step = 0;
	/**
	 * Mode seen on the previous tick, used to detect leaving mode 2.
	 */
	public int lastMode = 0;
	/**
	 * Tick counter; the constructor seeds it randomly, so the 20-tick inventory sort falls on
	 * different ticks for different machines.
	 */
	public int ticker = 0;
	/**
	 * Base values that setOverclockRates scales; they are never overwritten, so recalculating with
	 * upgrades does not compound earlier results.
	 */
	public int defaultEnergyConsume;
	public int defaultOperationLength;
	public int defaultMaxInput;
	public int defaultEnergyStorage;
	/**
	 * Energy spent per operating tick, synced to clients; setOverclockRates keeps it at 1 or more.
	 */
	@NetworkField(index = 7)
	public int energyConsume;

	/**
	 * Only used in the tick method to size the charge-slot request; setOverclockRates keeps it at
	 * 1 or more.
	 */
	@NetworkField(index = 8)
	public int operationLength;

	/**
	 * Product of the sound multipliers of all installed upgrades.
	 */
	@NetworkField(index = 9)
	public float soundLevel;

	/**
	 * Set when any installed upgrade asks for a redstone inverter; isRedstonePowered flips the
	 * signal when it is set.
	 */
	@NetworkField(index = 10)
	public boolean redstoneInverted;
	@NetworkField(index = 11)
	public boolean redstoneSensitive;
	/**
	 * setOverclockRates restores redstoneSensitive to this value each time it runs.
	 */
	public boolean defaultSensitive;
	/**
	 * True only on ticks where progress actually advanced.
	 */
	public boolean isProcessing;
	/**
	 * Created in addSlots and shared by slots 2 to 4 and by the input inventory wrapper.
	 */
	public IFilter filter;

	public TileEntityVacuumCanner() {
		super(8, 128);
		super.setFuelSlot(0);
		this.progress = 0;
		this.speed = 0;
		this.energyConsume = 15;
		this.defaultEnergyConsume = this.energyConsume;
		// 3000 by default; multiplied by energyConsume this gives 45000, the same as the default
		// storage.
		this.operationLength = 200 * 15;
		this.defaultOperationLength = this.operationLength;
		this.defaultMaxInput = this.maxInput;
		this.defaultEnergyStorage = 45000;
		this.defaultSensitive = true;
		this.ticker = IC2.random.nextInt(100);
		// These three are synced to every client, while the fields on the next line go only to
		// players with the GUI open.
		this.addNetworkFields("redstoneInverted", "redstoneSensitive", "soundLevel");
		this.addGuiFields("operationLength", "energyConsume", "progress", "speed");
		this.addInfos(new ProgressInfo(this), new SpeedInfo(this));
	}

	@Override
	protected void addSlots(InventoryHandler handler) {
		// The filter must exist before getInputInventory is used, since that wrapper reuses it.
		this.filter = new MachineFilter(this);
		handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
		handler.registerDefaultSlotAccess(AccessRule.Import, 1, 2, 3, 4);
		handler.registerDefaultSlotAccess(AccessRule.Export, 5);
		handler.registerDefaultSlotAccess(AccessRule.Both, 0);
		// Slot 1 takes the container being worked on; slots 2 to 4 take the material, checked
		// through the shared filter.
		handler.registerInputFilter(CommonFilters.CannerInput, 1);
		handler.registerInputFilter(this.filter, 2, 3, 4);
		// Slot 0 accepts dischargeable items plus two specific extra items, and items can be
		// pulled out of it only if they pass NotDischargeEU.
		handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 0);
		handler.registerOutputFilter(CommonFilters.NotDischargeEU, 0);
		// Hoppers on top reach the material slots, the sides reach the container and output slots,
		// and the bottom reaches the charge slot.
		handler.registerDefaultSlotsForSide(RotationList.UP, 2, 3, 4);
		handler.registerDefaultSlotsForSide(RotationList.HORIZONTAL, 1, 5);
		handler.registerDefaultSlotsForSide(RotationList.DOWN, 0);
		handler.registerSlotType(SlotType.SecondInput, 2, 3, 4);
		handler.registerSlotType(SlotType.Input, 1);
		handler.registerSlotType(SlotType.Output, 5);
		handler.registerSlotType(SlotType.Discharge, 0);
	}

	@Override
	protected void addComparators(ComparatorManager manager) {
		super.addComparators(manager);
		manager.addComparatorMode(new ComparatorProgress(this));
		manager.addComparatorMode(new ComparatorSpeed(this));
	}

	@Override
	public float getSpeed() {
		return this.speed;
	}

	@Override
	public float getMaxSpeed() {
		return maxSpeed;
	}

	@Override
	public float getProgress() {
		return this.progress;
	}

	@Override
	public float getMaxProgress() {
		// Follows the current mode and slot 2, so the maximum can change while an operation is
		// under way.
		return this.getMaxRecipeProgress();
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		this.progress = nbt.func_74765_d("progress");
		this.speed = nbt.func_74762_e("Speed");
		this.step = nbt.func_74762_e("Step");
		this.lastMode = nbt.func_74762_e("LastMode");
		this.fuelQuality = nbt.func_74762_e("Fuel");
	}

	/**
	 * Writes the same keys that the loader above reads back.
	 */
	public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
		super.func_189515_b(nbt);
		nbt.func_74768_a("progress", this.progress);
		nbt.func_74768_a("Speed", this.speed);
		nbt.func_74768_a("Step", this.step);
		nbt.func_74768_a("LastMode", this.lastMode);
		nbt.func_74768_a("Fuel", this.fuelQuality);
		return nbt;
	}

	@Override
	public LocaleComp getBlockName() {
		return Ic2BlockLang.vacuumCanner;
	}

	@Override
	public double getWrenchDropRate() {
		return 0.8D;
	}

	public boolean supportsNotify() {
		return true;
	}

	public void func_73660_a() {
		// Every 20th tick, sortInventory compacts slots 2 to 4, because canOperate and operate
		// only look at slot 2.
		if (this.ticker++ % 20 == 0) {
			this.sortInventory();
		}

		this.handleRedstone();
		this.updateNeighbors();
		// The mode is recomputed every tick from slot 1 alone.
		int mode = this.getMode();
		// True when redstone allows work, or when slot 1 gives a mode and any energy is stored.
		boolean canWork = this.canWork() || mode != 0 && this.energy > 0;
		boolean canOperate = this.canOperate(mode) && canWork;
		if (canWork || mode != 0) {
			// With default values this asks for 3000 × 15 = 45000 energy.
			this.handleChargeSlot(this.operationLength * this.energyConsume);
		}

		// Speed climbs 1 per tick and costs 1 energy per tick; from 0 it takes 30 ticks to reach
		// speed 30, the first value that adds any progress.
		if ((canWork || mode != 0) && this.energy > 0) {
			if (this.speed < maxSpeed) {
				++this.speed;
				this.getNetwork().updateTileGuiField(this, "speed");
			}

			this.useEnergy(1);
		} else if (this.speed > 0) {
			// Math.min keeps speed from going negative: a speed of 3 drops to 0, not -1.
			this.speed = this.speed - Math.min(this.speed, 4);
			this.getNetwork().updateTileGuiField(this, "speed");
		}

		if (canOperate && this.energy >= this.energyConsume) {
			this.setActive(true);
			this.isProcessing = true;
			// Integer division: speed 29 adds nothing, and full speed 10000 adds 333 per tick.
			this.progress += this.speed / 30;
			this.useEnergy(this.energyConsume);
			// The threshold scales with the food value; a food value of 3 needs 2400 progress.
			if (mode == 1 && this.progress >= getFoodValue(this.inventory[2]) * 800) {
				this.operate(false, mode);
				this.progress = 0;
				this.notifyNeighbors();
			} else if (mode == 2) {
				// Fuel is added one item per step, the fuelable item is filled after the last step
				if (this.step < 9 && this.progress / 800 > this.step) {
					// An incremental call consumes one fuel item and adds it to fuelQuality
					// without filling anything; steps fire at progress 800, 1600, and so on up to
					// 7200.
					this.operate(true, mode);
					++this.step;
				} else if (this.step == 9 && this.progress / 800 > this.step) {
					this.operate(false, mode);
					this.fuelQuality = 0;
					this.step = 0;
					this.progress = 0;
					this.notifyNeighbors();
				}
			} else if (mode == 3 || mode == 4 || mode == 5) {
				// Foam, repair and canning-recipe modes share a fixed threshold of 1200.
				if (this.progress >= 1200) {
					this.operate(false, mode);
					this.progress = 0;
					this.notifyNeighbors();
				}
			}

			this.getNetwork().updateTileGuiField(this, "progress");
		} else {
			// Only mode 0 clears progress when the machine stalls; other modes keep partial
			// progress, so a full output slot pauses the work rather than losing it.
			if (mode == 0 && this.progress != 0) {
				this.progress = 0;
				this.getNetwork().updateTileGuiField(this, "progress");
			}

			if (!canWork || this.energy <= 0) {
				this.setActive(false);
			}

			this.isProcessing = false;
		}

		// Keeps the machine marked active whenever it may work and has energy, even on ticks where
		// nothing is processed.
		if (canWork && this.energy > 0) {
			this.setActive(true);
		}

		// Leaving mode 2 discards the fuel collected and the step count; fuel items already
		// consumed are not returned.
		if (this.lastMode != mode) {
			if (this.lastMode == 2) {
				this.fuelQuality = 0;
				this.step = 0;
			}

			this.lastMode = mode;
		}

		// The last two slots hold upgrades, and each one gets a callback on every tick.
		for(int i = 0; i < 2; ++i) {
			ItemStack item = this.inventory[i + this.inventory.length - 2];
			if (item != null && item.func_77973_b() instanceof IMachineUpgradeItem) {
				((IMachineUpgradeItem)item.func_77973_b()).onTick(item, this);
			}
		}

		this.updateComparators();
	}

	/**
	 * Called only after canOperate passed, so slots 1 and 2 hold items; incremental is true only
	 * for the intermediate fuel steps of mode 2.
	 */
	public void operate(boolean incremental, int mode) {
		if (mode == 1) {
			// Food value and effect meta are read before slot 2 changes, because consuming it may
			// clear the slot.
			int food = getFoodValue(this.inventory[2]);
			int meta = getFoodMeta(this.inventory[2]);
			// An item with a container item has its whole slot replaced by that container instead
			// of being shrunk.
			if (this.inventory[2].func_77973_b().hasContainerItem(this.inventory[2])) {
				this.inventory[2] = this.inventory[2].func_77973_b().getContainerItem(this.inventory[2]);
			} else {
				--this.inventory[2].field_77994_a;
				// An emptied soup stack is replaced by a fixed single item, which the next check
				// then leaves in place.
				if (this.inventory[2].func_77973_b() instanceof ItemSoup && this.inventory[2].field_77994_a <= 0) {
					this.inventory[2] = new ItemStack(Items.field_151054_z);
				}

				if (this.inventory[2].field_77994_a <= 0) {
					this.inventory[2] = null;
				}
			}

			// One tin can is used per food point, and the same number of filled cans is produced;
			// food value 3 uses 3 cans and outputs 3.
			this.inventory[1].field_77994_a -= food;
			if (this.inventory[1].field_77994_a <= 0) {
				this.inventory[1] = null;
			}

			if (this.inventory[5] == null) {
				// The filled can's damage value carries the food's effect meta, which canOperate
				// matched against any cans already in slot 5.
				this.inventory[5] = StackUtil.copyWithDamageAndSize(Ic2Items.filledTinCan, meta, food);
			} else {
				this.inventory[5].field_77994_a += food;
			}
		} else if (mode == 2) {
			int fuel = getFuelValue(this.inventory[2]);
			--this.inventory[2].field_77994_a;
			if (this.inventory[2].field_77994_a <= 0) {
				this.inventory[2] = null;
			}

			// Fuel is added before the incremental return, so every step adds to the total.
			this.fuelQuality += fuel;
			if (incremental) {
				return;
			}

			// If slot 1 can no longer be fuelled, the collected fuel is thrown away and the step
			// count is reset.
			if (!(this.inventory[1].func_77973_b() instanceof IFuelableItem)) {
				this.fuelQuality = 0;
				this.step = 0;
				return;
			}

			IFuelableItem item = (IFuelableItem)this.inventory[1].func_77973_b();
			ItemStack newItem = item.fill(this.inventory[1].func_77946_l(), this.fuelQuality);
			// A fuelable item with a container item has its whole slot 1 cleared rather than
			// shrunk.
			if (this.inventory[1].func_77973_b().hasContainerItem(this.inventory[1])) {
				this.inventory[1] = null;
			} else {
				--this.inventory[1].field_77994_a;
				if (this.inventory[1].field_77994_a <= 0) {
					this.inventory[1] = null;
				}
			}

			// canOperate required slot 5 to be empty on this tick, so nothing is overwritten.
			this.inventory[5] = newItem;
		} else if (mode == 3) {
			int amount = getPelletValue(this.inventory[2]);
			--this.inventory[2].field_77994_a;
			if (this.inventory[2].field_77994_a <= 0) {
				this.inventory[2] = null;
			}

			// The cast holds because getMode only returns 3 for foam providers.
			IFoamProvider prov = (IFoamProvider)this.inventory[1].func_77973_b();
			prov.fillFoam(this.inventory[1], amount);
			int left = prov.getFreeRoom(this.inventory[1]);
			// Once less room than one pellet is left, the provider moves to the output; for
			// example, 20 free after filling is below 26, so it moves.
			if (left < amount) {
				this.inventory[5] = this.inventory[1];
				this.inventory[1] = null;
			}
		} else if (mode == 4) {
			Tuple<IRecipeInput, Integer> result = ClassicRecipes.canningMachine.getRepairResult(this.inventory[1], this.inventory[2], false);
			ItemStack toRepair = this.inventory[1];
			if (result == null || toRepair == null || !(toRepair.func_77973_b() instanceof ICustomDamageItem)) {
				return;
			}

			// Removes as many material items as the recipe input asks for.
			this.inventory[2].field_77994_a -= result.func_76341_a().getAmount();
			if (this.inventory[2].field_77994_a <= 0) {
				this.inventory[2] = null;
			}

			ICustomDamageItem item = (ICustomDamageItem)toRepair.func_77973_b();
			// The change may be negative, and full means reaching max for a positive change or 0
			// for a negative one; for example, max 100, current 90 and change 20 give 110, so it
			// is full and clamped to 100.
			int change = result.func_76340_b();
			int max = item.getMaxCustomDamage(toRepair);
			int current = item.getCustomDamage(toRepair);
			current += change;
			boolean full;
			if (change > 0) {
				full = current >= max;
			} else {
				full = current <= 0;
			}

			if (current > max) {
				current = max;
			} else if (current < 0) {
				current = 0;
			}

			item.setCustomDamage(toRepair, current);
			if (full) {
				this.inventory[5] = this.inventory[1];
				this.inventory[1] = null;
			}
		} else if (mode == 5) {
			Tuple<IRecipeInput, ItemStack> result = ClassicRecipes.canningMachine.getCanningResult(this.inventory[1], this.inventory[2], true);
			if (result == null) {
				return;
			}

			--this.inventory[1].field_77994_a;
			if (this.inventory[1].field_77994_a <= 0) {
				this.inventory[1] = null;
			}

			this.inventory[2].field_77994_a -= result.func_76341_a().getAmount();
			if (this.inventory[2].field_77994_a <= 0) {
				this.inventory[2] = null;
			}

			// canOperate has already checked that slot 5 is empty, or matches the result with room
			// for the result's count.
			if (this.inventory[5] == null) {
				this.inventory[5] = result.func_76340_b().func_77946_l();
			} else if (StackUtil.isStackEqual(this.inventory[5], result.func_76340_b(), false, false)) {
				this.inventory[5].field_77994_a += result.func_76340_b().field_77994_a;
			}
		}

		// Reached only when no branch returned early, so intermediate fuel steps and the
		// fuel-reset path do not notify upgrades.
		for(int i = 0; i < 2; ++i) {
			ItemStack item = this.inventory[i + this.inventory.length - 2];
			if (item != null && item.func_77973_b() instanceof IMachineUpgradeItem) {
				((IMachineUpgradeItem)item.func_77973_b()).onProcessFinished(item, this);
			}
		}

	}

	public boolean canOperate(int mode) {
		// Only slot 2 is checked for material, and the periodic sort moves stacks from slots 3 and
		// 4 into it.
		if (this.inventory[2] == null) {
			return false;
		} else if (mode == 0) {
			return false;
		} else if (mode == 1) {
			int food = getFoodValue(this.inventory[2]);
			// Needs a positive food value, at least that many tin cans, and an output slot that is
			// empty or holds filled cans with the same effect meta and room for food more.
			return food > 0 && food <= this.inventory[1].field_77994_a && (this.inventory[5] == null || this.inventory[5].func_77973_b() == Ic2Items.filledTinCan.func_77973_b() && this.inventory[5].func_77960_j() == getFoodMeta(this.inventory[2]) && this.inventory[5].field_77994_a + food <= this.inventory[5].func_77976_d());
		} else if (mode == 2) {
			// The filled item replaces slot 5 whole, so the output slot must be empty.
			return getFuelValue(this.inventory[2]) > 0 && this.inventory[5] == null;
		} else if (mode == 3) {
			int amount = getPelletValue(this.inventory[2]);
			// Requires room for at least one full pellet of 26.
			return amount > 0 && ((IFoamProvider)this.inventory[1].func_77973_b()).getFreeRoom(this.inventory[1]) >= amount && this.inventory[5] == null;
		} else if (mode == 4) {
			return this.inventory[5] == null && ClassicRecipes.canningMachine.getRepairResult(this.inventory[1], this.inventory[2], false) != null;
		} else if (mode == 5) {
			Tuple<IRecipeInput, ItemStack> result = ClassicRecipes.canningMachine.getCanningResult(this.inventory[1], this.inventory[2], false);
			if (result == null) {
				return false;
			} else {
				return this.inventory[5] == null || StackUtil.isStackEqual(this.inventory[5], result.func_76340_b(), false, false) && this.inventory[5].field_77994_a + result.func_76340_b().field_77994_a <= this.inventory[5].func_77976_d();
			}
		} else {
			return false;
		}
	}

	// 0 idle, 1 tin can, 2 fuelable item, 3 foam provider, 4 repairable item, 5 canning recipe
	public int getMode() {
		// The order matters: tin cans come first, fuelable items count only while canFill is true,
		// and an item that is both foam provider and custom-damage item is treated as foam.
		if (this.inventory[1] == null) {
			return 0;
		} else if (StackUtil.isStackEqual(this.inventory[1], Ic2Items.tinCan)) {
			return 1;
		} else if (this.inventory[1].func_77973_b() instanceof IFuelableItem && ((IFuelableItem)this.inventory[1].func_77973_b()).canFill(this.inventory[1])) {
			return 2;
		} else if (this.inventory[1].func_77973_b() instanceof IFoamProvider) {
			return 3;
		} else if (this.inventory[1].func_77973_b() instanceof ICustomDamageItem) {
			return 4;
		} else {
			return ClassicRecipes.canningMachine.hasCanningContainer(this.inventory[1]) ? 5 : 0;
		}
	}

	/**
	 * Food points are halved and rounded up, so 5 gives 3, 1 gives 1 and 0 gives 0, which
	 * canOperate refuses; two specific items always give 6.
	 */
	public int getFoodValue(ItemStack item) {
		if (item == null) {
			return 0;
		} else if (item.func_77973_b() instanceof ItemFood) {
			return (int)Math.ceil((double)((ItemFood)item.func_77973_b()).func_150905_g(item) / 2.0D);
		} else if (item.func_77973_b() != Items.field_151105_aU && item.func_77973_b() != Item.func_150898_a(Blocks.field_150414_aQ)) {
			return 0;
		} else {
			return 6;
		}
	}

	/**
	 * Gives the damage value for filled cans, taken from the canning registry's effect for that
	 * food.
	 */
	public int getFoodMeta(ItemStack item) {
		if (item == null) {
			return 0;
		} else {
			return ClassicRecipes.canningMachine.getEffectForItem(item);
		}
	}

	/**
	 * A fixed amount wins over a multiplier; a multiplier scales the fuel collected so far, so
	 * fuelQuality 40 with multiplier 1.5 gives 60 (truncated), and as the first item it adds 0.
	 */
	public int getFuelValue(ItemStack stack) {
		if (stack == null) {
			return 0;
		} else {
			ICannerRegistry.FuelInfo info = ClassicRecipes.canningMachine.getFuelInfo(stack);
			if (info == null) {
				return 0;
			} else if (info.getAmount() > 0) {
				return info.getAmount();
			} else if (info.getMultiplier() > 0.0D) {
				return (int)((double)this.fuelQuality * info.getMultiplier());
			} else {
				return 0;
			}
		}
	}

	public int getPelletValue(ItemStack item) {
		if (item == null) {
			return 0;
		} else {
			// Each construction foam pellet is worth 26 foam.
			return StackUtil.isStackEqual(item, Ic2Items.constructionFoamPellet) ? 26 : 0;
		}
	}

	/**
	 * Runs for pairs 2 and 3, then 3 and 4, shifting a stack at most one slot per call; a stack
	 * alone in slot 4 needs two calls to reach slot 2.
	 */
	private void sortInventory() {
		for(int i = 2; i < 4; ++i) {
			if (this.inventory[i] == null && this.inventory[i + 1] != null) {
				this.inventory[i] = this.inventory[i + 1].func_77946_l();
				this.inventory[i + 1] = null;
			} else if (StackUtil.isStackEqual(this.inventory[i], this.inventory[i + 1], false, false)) {
				// Merging fills the earlier slot up to its maximum; with a maximum of 64, 50 in
				// slot 2 and 20 in slot 3 become 64 and 6.
				int left = this.inventory[i].func_77976_d() - this.inventory[i].field_77994_a;
				if (left > 0) {
					if (left >= this.inventory[i + 1].field_77994_a) {
						this.inventory[i].field_77994_a += this.inventory[i + 1].func_77946_l().field_77994_a;
						this.inventory[i + 1] = null;
					} else {
						this.inventory[i].field_77994_a = this.inventory[i].func_77976_d();
						this.inventory[i + 1].field_77994_a -= left;
					}
				}
			}
		}

	}

	/**
	 * Without redstone sensitivity the machine may always work.
	 */
	public boolean canWork() {
		if (!this.redstoneSensitive) {
			return true;
		} else {
			return this.isRedstonePowered();
		}
	}

	@Override
	public boolean isRedstonePowered() {
		// The inverter upgrade flips the base redstone reading.
		return this.redstoneInverted ? !super.isRedstonePowered() : super.isRedstonePowered();
	}

	public boolean needsInitialRedstoneUpdate() {
		return true;
	}

	@Override
	public double getEnergy() {
		return (double)this.energy;
	}

	/**
	 * The check uses the exact amount, but spending truncates it, so asking for 2.7 needs 2.7
	 * stored yet removes 2.
	 */
	@Override
	public boolean useEnergy(double amount, boolean simulate) {
		if ((double)this.energy < amount) {
			return false;
		} else {
			if (!simulate) {
				this.useEnergy((int)amount);
			}

			return true;
		}
	}

	@Override
	public void setRedstoneSensitive(boolean active) {
		if (this.redstoneSensitive != active) {
			this.redstoneSensitive = active;
		}

	}

	@Override
	public boolean isRedstoneSensitive() {
		return this.redstoneSensitive;
	}

	@Override
	public boolean isProcessing() {
		return this.isProcessing;
	}

	@Override
	public World getMachineWorld() {
		return this.func_145831_w();
	}

	@Override
	public BlockPos getMachinePos() {
		return this.func_174877_v();
	}

	@Override
	public boolean isValidInput(ItemStack stack) {
		if (stack == null) {
			return false;
		} else {
			int mode = this.getMode();
			if (mode == 0) {
				if (stack.func_77973_b() instanceof IFuelableItem) {
					return ((IFuelableItem)stack.func_77973_b()).canFill(stack);
				} else if (stack.func_77973_b() instanceof IFoamProvider) {
					return ((IFoamProvider)stack.func_77973_b()).getFreeRoom(stack) > 0;
				} else {
					return StackUtil.isStackEqual(stack, Ic2Items.tinCan);
				}
			} else if (mode == 1) {
				return getFoodValue(stack) > 0;
			} else if (mode == 2) {
				ICannerRegistry.FuelInfo info = ClassicRecipes.canningMachine.getFuelInfo(stack);
				if (info == null) {
					return false;
				} else {
					return info.getAmount() > 0 || info.getMultiplier() > 0.0F;
				}
			} else if (mode == 3) {
				return getPelletValue(stack) > 0;
			} else if (mode == 4) {
				return ClassicRecipes.canningMachine.getRepairResult(this.inventory[1], stack, true) != null;
			} else if (mode == 5) {
				return ClassicRecipes.canningMachine.getCanningResult(this.inventory[1], stack, true) != null;
			} else {
				return false;
			}
		}
	}

	@Override
	public IHasInventory getOutputInventory() {
		return new RangedInventoryWrapper(this, 5);
	}

	@Override
	public IHasInventory getInputInventory() {
		// The filter order matches the wrapped slots 1, 2, 3 and 4.
		IFilter[] array = new IFilter[] {CommonFilters.CannerInput, this.filter, this.filter, this.filter};
		return new RangedInventoryWrapper(this, 1, 2, 3, 4).addFilters(array);
	}

	@Override
	public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
		// Every upgrade type is supported except MachineModifierA.
		Set<IMachineUpgradeItem.UpgradeType> set = new HashSet<>(Arrays.asList(IMachineUpgradeItem.UpgradeType.values()));
		set.remove(IMachineUpgradeItem.UpgradeType.MachineModifierA);
		return set;
	}

	@Override
	public ContainerIC2 getGuiContainer(EntityPlayer player) {
		return new ContainerVacuumCanner(player.field_71071_by, this);
	}

	@Override
	public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
		return MachineGui.CannerGui.class;
	}

	@Override
	public void onGuiClosed(EntityPlayer player) {
	}

	@Override
	public boolean canInteractWith(EntityPlayer player) {
		return !this.func_145837_r();
	}

	@Override
	public boolean hasGui(EntityPlayer player) {
		return true;
	}

	@Override
	public void onLoaded() {
		super.onLoaded();
		// Upgrade effects are only computed where isSimulating is true.
		if (this.isSimulating()) {
			this.setOverclockRates();
		}

	}

	public void setOverclockRates() {
		int extraProcessTime = 0;
		double processTimeMultiplier = 1.0D;
		int extraEnergyDemand = 0;
		double energyDemandMultiplier = 1.0D;
		int extraEnergyStorage = 0;
		double energyStorageMultiplier = 1.0D;
		int extraTier = 0;
		float soundModfier = 1.0F;
		boolean inverted = false;
		// All totals start from the defaults, so removing an upgrade undoes its effect on the next
		// run.
		this.redstoneSensitive = this.defaultSensitive;

		for(int i = 0; i < 2; ++i) {
			ItemStack item = this.inventory[i + this.inventory.length - 2];
			if (item != null && item.func_77973_b() instanceof IMachineUpgradeItem) {
				IMachineUpgradeItem upgrade = (IMachineUpgradeItem)item.func_77973_b();
				upgrade.onInstalling(item, this);
				// Extra values add up per item in the stack, and multipliers are raised to the
				// stack size; two upgrades with 0.7 give 0.49.
				extraProcessTime += upgrade.getExtraProcessTime(item, this) * item.field_77994_a;
				processTimeMultiplier *= Math.pow(upgrade.getProcessTimeMultiplier(item, this), (double)item.field_77994_a);
				extraEnergyDemand += upgrade.getExtraEnergyDemand(item, this) * item.field_77994_a;
				energyDemandMultiplier *= Math.pow(upgrade.getEnergyDemandMultiplier(item, this), (double)item.field_77994_a);
				extraEnergyStorage += upgrade.getExtraEnergyStorage(item, this) * item.field_77994_a;
				energyStorageMultiplier *= Math.pow(upgrade.getEnergyStorageMultiplier(item, this), (double)item.field_77994_a);
				soundModfier = (float)((double)soundModfier * Math.pow(upgrade.getSoundVolumeMultiplier(item, this), (double)item.field_77994_a));
				extraTier += upgrade.getExtraTier(item, this) * item.field_77994_a;
				if (upgrade.useRedstoneInverter(item, this)) {
					inverted = true;
				}
			}
		}

		this.redstoneInverted = inverted;
		this.energyConsume = applyModifier(this.defaultEnergyConsume, extraEnergyDemand, energyDemandMultiplier);
		this.operationLength = applyModifier(this.defaultOperationLength, extraProcessTime, processTimeMultiplier);
		this.setMaxEnergy(applyModifier(this.defaultEnergyStorage, extraEnergyStorage, energyStorageMultiplier));
		this.tier = this.baseTier + extraTier;
		// The tier is capped at 13 before it is turned into a maximum input.
		if (this.tier > 13) {
			this.tier = 13;
		}

		this.maxInput = (int)EnergyNet.instance.getPowerFromTier(this.tier);
		// A negative power value from the tier is treated as unlimited input.
		if (this.maxInput < 0) {
			this.maxInput = Integer.MAX_VALUE;
		}

		// Stored energy is clamped when an upgrade is removed and the capacity shrinks.
		if (this.energy > this.maxEnergy) {
			this.energy = this.maxEnergy;
		}

		this.soundLevel = soundModfier;
		// Results below 1 are raised to 1.
		if (this.operationLength < 1) {
			this.operationLength = 1;
		}

		if (this.energyConsume < 1) {
			this.energyConsume = 1;
		}

		// Pushes the new values to clients and open GUIs.
		this.getNetwork().updateTileEntityField(this, "redstoneInverted");
		this.getNetwork().updateTileEntityField(this, "redstoneSensitive");
		this.getNetwork().updateTileEntityField(this, "soundLevel");
		this.getNetwork().updateTileGuiField(this, "operationLength");
		this.getNetwork().updateTileGuiField(this, "energyConsume");
		this.getNetwork().updateTileGuiField(this, "maxInput");
		this.getNetwork().updateTileGuiField(this, "energy");
	}

	static int applyModifier(int base, int extra, double multiplier) {
		// The sum is scaled and rounded; base 15, extra 5 and multiplier 0.5 give 10, and results
		// above Integer.MAX_VALUE are capped, while values below 1 are left for callers to floor.
		long ret = Math.round((double)(base + extra) * multiplier);
		return ret > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int)ret;
	}

	public int getMaxRecipeProgress() {
		// Matches the thresholds the tick method uses; mode 0 reports 0.
		switch(this.getMode()) {
		case 1:
			return 800 * getFoodValue(this.inventory[2]);
		case 2:
			return 8000;
		case 3:
		case 4:
		case 5:
			return 1200;
		}
		return 0;
	}
}
