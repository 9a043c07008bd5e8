/*
 * Charges with energy, then drains the fluid block under the machine and delivers it, either into
 * a container item in slot 0 or into neighbouring fluid handlers. A filled container is then
 * pushed into an adjacent inventory or dropped. func_73660_a spends getEnergyUsage per call
 * raising pumpCharge to 200. Once charged and delay has run out, canPump picks Item or Tank and
 * pump performs it, resetting pumpCharge and setting delay to 120, or to 60 when nothing can be
 * pumped. pumpThis offers the same delivery for fluid passed in by a caller, with doFill choosing
 * between a simulated and a real fill. Slot 1 feeds energy through setFuelSlot and
 * handleChargeSlot.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.Direction;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.base.util.info.misc.IEnergyUser;
import ic2.core.block.base.util.info.misc.IPumpTile;
import ic2.core.block.machine.low.container.ContainerPump;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.ArrayFilter;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.BlockLiquid;
import net.minecraft.block.BlockStaticLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidBlock;
import net.minecraftforge.fluids.IFluidContainerItem;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class TileEntityPump extends TileEntityElecMachine implements ITickable, IProgressMachine, IHasGui, IEnergyUser, IPumpTile, IBitLevelOverride {
	/**
	 * Charge toward the next pump. At usage 1 it reaches getMaxPumpCharge, 200, after 200 calls
	 * with energy, and each delivery zeroes it.
	 */
	@NetworkField(index = 7, compression = NetworkField.BitLevel.Bit8, override = true)
	public int pumpCharge;
	/**
	 * Calls left before the next pump attempt. It is set to 120 after a delivery and to 60 when no
	 * target is found.
	 */
	public int delay;
	public int ticker;

	public TileEntityPump() {
		this(32);
	}

	public TileEntityPump(final int maxInput) {
		super(2, maxInput);
		this.pumpCharge = 0;
		this.delay = 0;
		this.ticker = 0;
		this.maxEnergy = 200;
		this.setFuelSlot(1);
		this.addGuiFields("pumpCharge");
		this.addInfos(new ProgressInfo(this));
	}

	@Override
	protected void addSlots(final InventoryHandler handler) {
		// Every side except those in RotationList.DOWN can reach the slots. Slot 0 is import-only
		// for fluid container items. Slot 1, the discharge slot, is reached from horizontal sides;
		// it accepts discharge items plus two single-item filters and lets out only items that are
		// not dischargeable.
		handler.registerDefaultSideAccess(AccessRule.Both, RotationList.DOWN.getOppositeList());
		handler.registerDefaultSideAccess(AccessRule.None, RotationList.DOWN);
		handler.registerDefaultSlotAccess(AccessRule.Import, 0);
		handler.registerDefaultSlotAccess(AccessRule.Both, 1);
		handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 0);
		handler.registerDefaultSlotsForSide(RotationList.HORIZONTAL, 1);
		handler.registerInputFilter(CommonFilters.FluidFilter, 0);
		handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 1);
		handler.registerOutputFilter(CommonFilters.NotDischargeEU, 1);
		handler.registerSlotType(SlotType.Input, 0);
		handler.registerSlotType(SlotType.Discharge, 1);
	}

	@Override
	protected void addComparators(final ComparatorManager manager) {
		super.addComparators(manager);
		manager.addComparatorMode(new ComparatorProgress(this));
	}

	@Override
	public NetworkField.BitLevel getOverride(final int fieldID, final String fieldName) {
		return NetworkField.BitLevel.Bit8;
	}

	@Override
	public boolean hasOverride(final int fieldID, final String fieldName) {
		// Only field IDs 3 and 4 use the Bit8 level from getOverride.
		return fieldID == 3 || fieldID == 4;
	}

	@Override
	public float getProgress() {
		return this.pumpCharge;
	}

	@Override
	public float getMaxProgress() {
		return (float) this.getMaxPumpCharge();
	}

	@Override
	public int getPumpCharge() {
		return this.pumpCharge;
	}

	@Override
	public int getMaxPumpCharge() {
		return 200;
	}

	public int getPumpDelay() {
		return 120;
	}

	@Override
	public int getEnergyUsage() {
		return 1;
	}

	@Override
	public boolean supportsNotify() {
		return false;
	}

	public void func_73660_a() {
		final int usage = this.getEnergyUsage();
		// Charging happens only while not ready, so pumpCharge stops at 200.
		if (this.energy >= usage && !this.isPumpReady()) {
			this.useEnergy(usage);
			++this.pumpCharge;
			this.getNetwork().updateTileGuiField(this, "pumpCharge");
		}
		if (this.delay > 0) {
			--this.delay;
		}
		this.handleChargeSlot(this.maxEnergy);
		// A failed canPump waits half the normal delay before retrying.
		if (this.delay <= 0 && this.isPumpReady()) {
			final Pumpkind kind = this.canPump();
			if (kind == null || kind == Pumpkind.None) {
				this.delay = this.getPumpDelay() / 2;
				return;
			}
			if (this.pump(kind)) {
				this.delay = this.getPumpDelay();
				this.getNetwork().updateTileGuiField(this, "pumpCharge");
			}
		}
		// Keeps the active state equal to !isPumpReady(), so the machine shows active while
		// charging, but only while it has energy.
		if (this.getActive() == this.isPumpReady() && this.energy > 0) {
			this.setActive(!this.getActive());
		}
		this.updateComparators();
	}

	public boolean pump(final Pumpkind kind) {
		if (kind == null || kind == Pumpkind.None) {
			return false;
		}
		// The block below is drained here, before delivery is tried.
		final FluidStack fluid = this.getFluidBelow(true);
		if (fluid == null) {
			return false;
		}
		if (kind == Pumpkind.Tank) {
			// Offers the fluid to each neighbour except Direction.YN and subtracts what each
			// accepts. With 1000 mB, a tank taking 600 and then one taking 400 completes the pump.
			for (final Direction dir : Direction.directions) {
				if (dir != Direction.YN) {
					final IFluidHandler handler = FluidHelper.getFluidHandler(dir.applyToTileEntity(this), dir.getInverse().toFacing());
					if (handler != null && (fluid.amount -= handler.fill(fluid, true)) <= 0) {
						this.pumpCharge = 0;
						this.getNetwork().updateTileGuiField(this, "pumpCharge");
						return true;
					}
				}
			}
		}
		// The filled container replaces one item taken from slot 0. It goes to a neighbouring
		// inventory, or is dropped at the machine when none takes it.
		if (kind == Pumpkind.Item) {
			final ItemStack stack = this.fillIntoItem(this.inventory[0], fluid, true);
			if (stack != null) {
				--this.inventory[0].field_77994_a;
				if (this.inventory[0].field_77994_a <= 0) {
					this.inventory[0] = null;
				}
				if (!this.sendItemAway(stack, true)) {
					StackUtil.dropAsEntity(this.func_145831_w(), this.func_174877_v(), stack);
				}
				this.pumpCharge = 0;
				return true;
			}
		}
		return false;
	}

	public EnumActionResult pumpThis(final FluidStack fluid, final boolean doFill) {
		if (fluid == null) {
			return EnumActionResult.FAIL;
		}
		// Work is done on a copy so the caller's stack keeps its amount.
		final FluidStack copy = fluid.copy();
		if (this.inventory[0] != null) {
			final ItemStack stack = this.fillIntoItem(this.inventory[0], copy, doFill);
			if (stack != null) {
				// A container could be filled, but the pump is not charged, so PASS tells the
				// caller to try later; in simulation a charged pump reports SUCCESS without
				// touching the slot.
				if (!this.isPumpReady()) {
					return EnumActionResult.PASS;
				}
				if (!doFill) {
					return EnumActionResult.SUCCESS;
				}
				--this.inventory[0].field_77994_a;
				if (this.inventory[0].field_77994_a <= 0) {
					this.inventory[0] = null;
				}
				this.pumpCharge = 0;
				this.delay = this.getPumpDelay();
				this.getNetwork().updateTileGuiField(this, "pumpCharge");
				if (this.sendItemAway(stack, true)) {
					return EnumActionResult.SUCCESS;
				}
				StackUtil.dropAsEntity(this.func_145831_w(), this.func_174877_v(), stack);
				return EnumActionResult.SUCCESS;
			}
		}
		// While charging, only simulated fills run. PASS means the neighbours could take
		// everything once charged; otherwise it falls through to FAIL.
		if (!this.isPumpReady()) {
			for (final Direction dir : Direction.directions) {
				if (dir != Direction.YN) {
					final IFluidHandler handler = FluidHelper.getFluidHandler(dir.applyToTileEntity(this), dir.getInverse().toFacing());
					if (handler != null && (copy.amount -= handler.fill(copy, false)) <= 0) {
						return EnumActionResult.PASS;
					}
				}
			}
		} else {
			// Records each neighbour's simulated share in visiting order and stops once the whole
			// amount is placed.
			final Map<IFluidHandler, Integer> amounts = new LinkedHashMap<IFluidHandler, Integer>();
			for (final Direction dir : Direction.directions) {
				if (dir != Direction.YN) {
					final IFluidHandler handler = FluidHelper.getFluidHandler(dir.applyToTileEntity(this), dir.getInverse().toFacing());
					if (handler != null) {
						final int added = handler.fill(copy, false);
						if (added > 0) {
							amounts.put(handler, added);
							if ((copy.amount -= added) <= 0) {
								break;
							}
						}
					}
				}
			}
			// Nothing is filled unless every drop fits. Offering 1000 mB where A takes 700 and B
			// takes 300 fills A with 700 and B with 300; if only 800 fits, the result is FAIL.
			if (copy.amount <= 0) {
				for (final Map.Entry<IFluidHandler, Integer> entry : amounts.entrySet()) {
					entry.getKey().fill(FluidHelper.copyWithSize(fluid, entry.getValue()), doFill);
				}
				// Charge and delay are reset only on a real fill, not on a simulation.
				if (doFill) {
					this.pumpCharge = 0;
					this.delay = this.getPumpDelay();
					this.getNetwork().updateTileGuiField(this, "pumpCharge");
				}
				return EnumActionResult.SUCCESS;
			}
		}
		return EnumActionResult.FAIL;
	}

	public boolean sendItemAway(final ItemStack stack, final boolean doRemove) {
		if (stack == null) {
			return false;
		}
		if (stack.func_77973_b() instanceof IFluidContainerItem) {
			final IFluidContainerItem item = (IFluidContainerItem) stack.func_77973_b();
			final FluidStack fluid = item.getFluid(stack);
			final int max = item.getCapacity(stack);
			// For the check only, a container that can still take another 1000 mB counts as placed;
			// a partly filled one is sent on or, by the caller, dropped.
			if (!doRemove && (fluid == null || fluid.amount + 1000 <= max)) {
				return true;
			}
		}
		// Tries all directions, skipping miners and other pumps. The size returned by addItem is
		// subtracted from the stack itself, and the item counts as delivered once its size reaches
		// 0.
		for (final Direction dir : Direction.directions) {
			final TileEntity tile = dir.applyToTileEntity(this);
			if (tile != null && !(tile instanceof TileEntityMiner) && !(tile instanceof TileEntityPump)) {
				final IItemTransporter trans = TransporterManager.manager.getTransporter(tile, true);
				if (trans != null) {
					final ItemStack result = trans.addItem(stack, dir.toFacing().func_176734_d(), doRemove);
					if (result != null && (stack.field_77994_a -= result.field_77994_a) <= 0) {
						return true;
					}
				}
			}
		}
		return false;
	}

	public boolean isFluidBlockBelow() {
		return this.getFluidBelow(false) != null;
	}

	public boolean isFluidBelow(final Fluid fluid) {
		final FluidStack stack = this.getFluidBelow(false);
		return stack != null && stack.getFluid() == fluid;
	}

	/**
	 * With drain true the block is consumed; with drain false it is only inspected. IFluidBlock
	 * blocks drain themselves. A BlockStaticLiquid of the two listed materials yields 1000 mB of
	 * water or lava, but only when its level property is 0.
	 */
	public FluidStack getFluidBelow(final boolean drain) {
		final BlockPos target = this.field_174879_c.func_177977_b();
		if (this.field_145850_b.func_175623_d(target)) {
			return null;
		}
		final IBlockState state = this.field_145850_b.func_180495_p(target);
		if (state.func_177230_c() instanceof IFluidBlock) {
			return ((IFluidBlock) state.func_177230_c()).drain(this.func_145831_w(), target, drain);
		}
		if (state.func_177230_c() instanceof BlockStaticLiquid) {
			final Material mat = state.func_185904_a();
			if (mat == Material.field_151586_h || mat == Material.field_151587_i) {
				if (state.func_177229_b(BlockLiquid.field_176367_b) != 0) {
					return null;
				}
				if (drain) {
					this.field_145850_b.func_175698_g(target);
				}
				return new FluidStack((mat == Material.field_151586_h) ? FluidRegistry.WATER : FluidRegistry.LAVA, 1000);
			}
		}
		return null;
	}

	/**
	 * Item is preferred over Tank. For Tank, simulated fills are summed across neighbours: with
	 * 1000 mB, 400 then 600 reaches the amount and returns Tank.
	 */
	public Pumpkind canPump() {
		if (!this.isPumpReady()) {
			return Pumpkind.None;
		}
		final FluidStack fluid = this.getFluidBelow(false);
		if (fluid == null) {
			return Pumpkind.None;
		}
		// Item is chosen only if the container can be filled and, as a simulation, sent on
		// afterwards.
		if (this.inventory[0] != null && this.canFillIntoItem(this.inventory[0], fluid) && this.sendItemAway(this.inventory[0].func_77946_l(), false)) {
			return Pumpkind.Item;
		}
		int added = 0;
		for (final Direction dir : Direction.directions) {
			if (dir != Direction.YN) {
				final IFluidHandler handler = FluidHelper.getFluidHandler(dir.applyToTileEntity(this), dir.getInverse().toFacing());
				if (handler != null && (added += handler.fill(fluid, false)) >= fluid.amount) {
					return Pumpkind.Tank;
				}
			}
		}
		return Pumpkind.None;
	}

	public boolean canFillIntoItem(final ItemStack stack, final FluidStack fluid) {
		return FluidHelper.canFillContainer(stack, fluid, false);
	}

	public ItemStack fillIntoItem(final ItemStack stack, final FluidStack fluid, final boolean doFill) {
		if (stack == null || fluid == null) {
			return null;
		}
		return FluidHelper.fillContainer(stack, fluid, true, false, false);
	}

	public boolean isPumpReady() {
		return this.pumpCharge >= this.getMaxPumpCharge();
	}

	@Override
	public ContainerIC2 getGuiContainer(final EntityPlayer player) {
		return new ContainerPump(player.field_71071_by, this);
	}

	@Override
	public Class<? extends GuiScreen> getGuiClass(final EntityPlayer player) {
		return GuiComponentContainer.class;
	}

	@Override
	public void onGuiClosed(final EntityPlayer player) {

	}

	@Override
	public boolean hasGui(final EntityPlayer player) {
		return true;
	}

	@Override
	public boolean canInteractWith(final EntityPlayer player) {
		return !this.func_145837_r();
	}

	@Override
	public LocaleComp getBlockName() {
		return Ic2BlockLang.pump;
	}

	/**
	 * Clears the charge and syncs it to the GUI but leaves delay unchanged.
	 */
	public void usePump() {
		this.pumpCharge = 0;
		this.getNetwork().updateTileGuiField(this, "pumpCharge");
	}

	public enum Pumpkind {
		None, Item, Tank
	}
}
