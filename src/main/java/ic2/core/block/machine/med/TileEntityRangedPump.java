/*
 * Runs an electric pump that lowers a mining-pipe column, finds a fluid block near the pipe tip
 * and drains it into neighbouring fluid handlers. Each tick drives the cycle: every 80 world ticks
 * updateTanks refreshes the cached neighbour handlers that hasPumps and pumpAway read. pump calls
 * aquireTarget, which searches and stores a position and fluid through setTarget; after 30 ticks
 * of progress the fluid is moved by pumpAway and the pipe is extended by updateMineTip. With slot
 * 2 empty, the tick instead pulls the column back one block per 5 ticks through withdrawPipe. The
 * target, progress and delay fields are shared by the tick, pump and NBT code.
 */
package ic2.core.block.machine.med;

import ic2.api.classic.item.IFluidScannerItem;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.comparators.ComparatorProgress;
import ic2.core.block.base.util.info.ProgressInfo;
import ic2.core.block.machine.low.TileEntityMiner;
import ic2.core.block.machine.med.container.ContainerRangedPump;
import ic2.core.block.misc.BlockMiningPipe;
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
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.helpers.AabbUtil;
import ic2.core.util.helpers.TupleData;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class TileEntityRangedPump extends TileEntityElecMachine implements ITickable, IProgressMachine, IHasGui {
    /**
     * Indexed by facing index; tankSides holds the indices that currently have a handler, in
     * insertion order, which is the order pumpAway fills them.
     */
    private IFluidHandler[] tanks = new IFluidHandler[6];
   	private Set<Integer> tankSides = new LinkedHashSet<Integer>();
    /**
     * Key is the block to drain; value is the fluid a simulated drain found there, and is null
     * when the target is an air block below the pipe tip.
     */
    TupleData<BlockPos, FluidStack> target = new TupleData<BlockPos, FluidStack>();
    /**
     * Ticks left to skip before any work; set to 120 when aquireTarget finds nothing it can
     * target.
     */
    int delay = 0;
    /**
     * Synced to the GUI in 8 bits; it only counts up to 30 while pumping and 5 while retracting.
     */
    @NetworkField(index = 7, compression = NetworkField.BitLevel.Bit8)
    int progress = 0;
    
    public TileEntityRangedPump() {
        super(3, 128);
        this.maxEnergy = 30000;
        this.setFuelSlot(0);
        this.addInfos(new ProgressInfo(this));
        this.addGuiFields("progress");
    }

    @Override
    protected void addComparators(ComparatorManager manager) {
        super.addComparators(manager);
        manager.addComparatorMode(new ComparatorProgress(this));
    }
    @Override
    protected void addSlots(InventoryHandler handler) {
        // The bottom face grants no inventory access; every other face can insert and extract.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.DOWN.getOppositeList());
        handler.registerDefaultSideAccess(AccessRule.None, RotationList.DOWN);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0, 1, 2);
        handler.registerDefaultSlotsForSide(RotationList.UP, 1);
        handler.registerDefaultSlotsForSide(RotationList.HORIZONTAL, 2);
        // Slot 0 takes dischargeable items plus the two listed items, and only non-discharge items
        // may be pulled out of it.
        handler.registerInputFilter(new ArrayFilter(CommonFilters.DischargeEU, new BasicItemFilter(Items.field_151137_ax), new BasicItemFilter(Ic2Items.suBattery)), 0);
        handler.registerOutputFilter(CommonFilters.NotDischargeEU, 0);
        handler.registerInputFilter(CommonFilters.NoneNullBlock, 1);
        handler.registerInputFilter(CommonFilters.Scanners, 2);
        handler.registerSlotType(SlotType.Discharge, 0);
        handler.registerSlotType(SlotType.Tools, 2);
        handler.registerSlotType(SlotType.Input, 1);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerRangedPump(this, player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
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
    public LocaleComp getBlockName() {
        return Ic2BlockLang.rangedPump;
    }

    @Override
    public int getTier() {
        return IC2.config.getFlag("MinerLapotron") ? 4 : 2;
    }

    @Override
    public float getProgress() {
        return progress;
    }

    @Override
    public float getMaxProgress() {
        // Matches the tick thresholds: 5 steps to retract one pipe when slot 2 is empty, 30 steps
        // to drain one block otherwise.
        return inventory[2] == null ? 5 : 30;
    }
    
    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.delay = nbt.func_74762_e("Delay");
        this.progress = nbt.func_74762_e("Progress");
        // Cleared first so a save without TargetKey leaves no target from before; a missing
        // TargetValue loads as a null fluid, like an air target.
        this.target.clear();
        if (nbt.func_74764_b("TargetKey")) {
            int[] array = nbt.func_74759_k("TargetKey");
            this.target.setData(new BlockPos(array[0], array[1], array[2]), nbt.func_74764_b("TargetValue") ? FluidStack.loadFluidStackFromNBT(nbt.func_74775_l("TargetValue")) : null);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Delay", this.delay);
        nbt.func_74768_a("Progress", this.progress);
        // The fluid is written only when present, which the reader treats as a null value.
        if (this.target.hasKey()) {
        	BlockPos pos = this.target.getKey();
        	nbt.func_74783_a("TargetKey", new int[]{pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()});
        	if (this.target.hasValue()) {
        		nbt.func_74782_a("TargetValue", this.target.getValue().writeToNBT(new NBTTagCompound()));
        	}
        }
        return nbt;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        // Tank discovery runs only on the simulating side, since only there does the tick use the
        // handlers.
        if (isSimulating()) this.updateTanks();
    }
    
    @Override
    public boolean supportsNotify() {
        return false;
    }
    
    @Override
    public void func_73660_a() {
    	// Neighbour handlers are cached; a tank placed or removed is noticed only at the next
    	// 80-tick rescan.
    	if (this.func_145831_w().func_82737_E() % 80 == 0) this.updateTanks();
        // If slot 2 holds an electric item it is charged from the buffer at tier 2, and the amount
        // charged is taken from energy; this runs before the delay check, so it keeps going while
        // the pump waits.
        if (this.hasEnergy() && this.inventory[2] != null && this.inventory[2].func_77973_b() instanceof IElectricItem) this.energy -= ElectricItem.manager.charge(this.inventory[2], this.energy, 2, true, false);
        handleChargeSlot(this.maxEnergy);
        // Returning here skips setActive, so the active state holds whatever it was before the
        // wait.
        if (this.delay > 0) {
            this.delay--;
            return;
        }
        boolean isOperating = this.isOperating();
        if (isOperating) { //Working
           this.pump();
        } else if (this.inventory[2] == null && this.energy >= 2 && this.canWithdraw()) { //No scanner: retract the pipe
    		this.progress++;
    		this.useEnergy(2);
    		this.target.clear();
            if (this.progress >= 5) {
            	this.progress = 0;
            	this.withdrawPipe();
        	}
        }
        // Active follows isOperating even on ticks where pump waits for tank space.
        this.setActive(isOperating);
    }
    
    /**
     * Removes the lowest pipe block. Because canWithdraw has already found a pipe directly below,
     * the tip is at least one block under the machine.
     */
    public void withdrawPipe() {
    	BlockPos target = this.getPipeTip();
		if (!this.field_145850_b.func_175623_d(target)) {
			// Drops are collected only when the tip is two or more blocks down; e.g. machine at y
			// 64 and tip at 62 gives 2, so drops are sent on, while a tip at 63 is removed without
			// drops.
			if (this.func_174877_v().func_177956_o() - target.func_177956_o() > 1) {
				IBlockState state = this.field_145850_b.func_180495_p(target);
				List<ItemStack> list = state.func_177230_c().getDrops(this.func_145831_w(), target, state, 0);
                // Whatever sendItemAway could not place stays in the list and is dropped as item
                // entities at the tip.
                if (!this.sendItemAway(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        StackUtil.dropAsEntity(this.field_145850_b, target, list.get(i));
                    }
                }
			}
			this.field_145850_b.func_175698_g(target);
		}
		// A placeable block in slot 1 that is not mining pipe fills the vacated spot, with
		// metadata taken from the stack damage, and one item is used.
		if (inventory[1] != null && inventory[1].func_77973_b() != Ic2Items.miningPipe.func_77973_b() && Block.func_149634_a(inventory[1].func_77973_b()) != Blocks.field_150350_a) {
			Item item = inventory[1].func_77973_b();
			this.field_145850_b.func_175656_a(target, Block.func_149634_a(item).func_176203_a(item.func_77647_b(inventory[1].func_77960_j())));
			inventory[1].field_77994_a--;
			if (inventory[1].field_77994_a == 0) {
				inventory[1] = null;
			}
		}
        // Makes the block above the removed one the new tip; e.g. machine at 64, tip at 60:
        // updateMineTip(61) keeps pipe at 63 and 62 and puts the tip at 61. With the tip at 63,
        // the argument is 64 and nothing is placed.
        updateMineTip(target.func_177956_o() + 1);
    }
    
    public boolean canWithdraw() {
    	return BlockMiningPipe.isMiningPipe(this.field_145850_b.func_180495_p(this.func_174877_v().func_177977_b()));
    }
    
    public void pump() {
    	// Without a target this tick only searches; counting starts on the next tick.
    	if (!this.target.hasKey()) {
    		this.aquireTarget();
    	} else {
    		// Each of the 30 steps costs 10 energy; setTarget reset progress to 0 for this target.
    		if (this.progress < 30) {
    			this.progress++;
    			this.useEnergy(10);
    		} else {
    			FluidStack stack = this.target.getValue();
    			// The fill is simulated first so fluid moves only if the whole amount fits. If it
    			// does not fit, or there are no tanks, the method returns with progress still at
    			// 30 and retries each tick without spending energy. A null fluid counts as
    			// fitting, but tanks are still required.
    			if (this.hasPumps() && this.pumpAway(stack, false)) {
    				this.pumpAway(stack, true);
    				this.useEnergy(10);
	    			BlockPos targetPos = this.target.getKey();
	    			IBlockState oldState = this.field_145850_b.func_180495_p(targetPos);
	    			// The drained block becomes air with update flag 2, and the miner's helper
	    			// then runs the block updates for the removed state.
	    			this.field_145850_b.func_180501_a(targetPos, Blocks.field_150350_a.func_176223_P(), 2);
	                TileEntityMiner.doBlockUpdates(this.field_145850_b, targetPos, oldState);
	    			// A target in the machine's own column is filled with pipe. canOperate has
	    			// already required mining pipe in slot 1, and one is used here.
	    			if (targetPos.func_177958_n() == this.field_174879_c.func_177958_n() && targetPos.func_177952_p() == this.field_174879_c.func_177952_p()) {
						this.field_145850_b.func_175656_a(targetPos, Ic2States.miningPipe);
						inventory[1].field_77994_a--;
						if (inventory[1].field_77994_a == 0) {
							inventory[1] = null;
						}
					}
	    			// Extends the column down to the drained block's height, placing pipe in gaps
	    			// and a new tip there.
	    			this.updateMineTip(targetPos.func_177956_o());
	    			this.target.clear();
    			} else {
    				return;
    			}
    		}
    	}
    }
    
    public void aquireTarget() {
    	BlockPos pipe = this.getPipeTip();
    	// With no pipe below, getPipeTip returns the machine's own position, so the first target
    	// is the block directly under the machine.
    	if (pipe.func_177956_o() >= this.field_174879_c.func_177956_o()) {
    		BlockPos target = pipe.func_177977_b();
    		if (this.canSetTarget(target)) {
    			this.setTarget(target, this.getFluid(target).func_76341_a());
    		} else {
    			this.delay = 120;
    		}
    		return;
    	}
    	// canOperate has already required an IFluidScannerItem in slot 2, so the cast is made
    	// without a check.
    	IFluidScannerItem item = (IFluidScannerItem) inventory[2].func_77973_b();
    	// A range of zero or less skips the search and falls through to extending straight down.
    	int scanrange = item.startScanningFluidLayer(inventory[2]);
    	if (scanrange > 0) {
    		AabbUtil.BoundingBox box = new AabbUtil.BoundingBox(pipe, scanrange);
    		Set<BlockPos> visited = new HashSet<BlockPos>();
    		LinkedList<BlockPos> work = new LinkedList<BlockPos>();
    		visited.add(pipe);
    		work.addAll(this.getList(pipe));
    		// Breadth-first search from the tip over getList neighbours inside the box. A block
    		// with a handler that drains nothing, or with fluid the scanner rejects, passes the
    		// search on; a block without a handler stops it. The first accepted fluid becomes the
    		// target.
    		while (work.size() > 0) {
    			BlockPos check = work.remove();
    			// Positions can be queued more than once; the visited check on removal makes each
    			// one processed only once.
    			if (visited.contains(check) || !box.intersectsWith(check)) continue;
    			visited.add(check);
    			// Positions that fail this world check are skipped and do not spread the search.
    			if (!this.field_145850_b.func_175667_e(check)) continue;
    			Tuple<FluidStack, Boolean> result = this.getFluid(check);
    			FluidStack fluid = result.func_76341_a();
    			if (fluid == null) {
    				if (result.func_76340_b()) {
    					work.addAll(this.getList(check));
    				}
    			} else if (item.isValidFluid(inventory[2], fluid)) {
    				this.setTarget(check, fluid);
    				return;
    			} else {
    				work.addAll(this.getList(check));
    			}
    		}
    	}
    	// Nothing suitable in range, so the pipe tries to go one block deeper; if that block is
    	// neither air nor a fluid handler, the pump waits 120 ticks.
    	BlockPos target = pipe.func_177977_b();
		if (this.canSetTarget(target)) {
			this.setTarget(target, this.getFluid(target).func_76341_a());
		} else {
			this.delay = 120;
		}
    }
    
    /**
     * Builds a new list each call, one neighbour per entry of the EnumFacing array, in array
     * order.
     */
    public List<BlockPos> getList(BlockPos pos) {
    	List<BlockPos> list = new ArrayList<BlockPos>();
    	for (EnumFacing dir: EnumFacing.field_176754_o) {
    		list.add(pos.func_177972_a(dir));
    	}
		return list;
	}

	// Walks down the pipe column and returns the lowest pipe block
	public BlockPos getPipeTip() {
    	// If pipe runs all the way down through y 0, the loop ends at y -1 and that position is
    	// returned.
    	BlockPos.MutableBlockPos pipe = new BlockPos.MutableBlockPos(this.func_174877_v().func_177977_b());
    	while (pipe.func_177956_o() >= 0) {
    		IBlockState state = this.field_145850_b.func_180495_p(pipe);
    		if (!BlockMiningPipe.isMiningPipe(state)) {
    			pipe.func_189536_c(EnumFacing.UP);
    			break;
    		}
    		pipe.func_189536_c(EnumFacing.DOWN);
    	}
    	return pipe.func_185334_h();
    }

	public void setTarget(BlockPos newTarget, FluidStack fluid) {
		this.target.setData(newTarget, fluid);
		// Resetting progress means every new target needs the full 30 steps.
		this.progress = 0;
	}
	


    public void updateMineTip(int low) {
    	// A low equal to the machine's height means no column is left, so nothing is placed.
    	if (low == this.func_174877_v().func_177956_o()) return;
    	BlockPos.MutableBlockPos target = new BlockPos.MutableBlockPos(this.func_174877_v().func_177977_b());
    	while (target.func_177956_o() > low) {
    		IBlockState state = this.field_145850_b.func_180495_p(target);
    		boolean isMiningPipe = BlockMiningPipe.isMiningPipe(state);
    		boolean isTip = BlockMiningPipe.isMiningPipeTip(state);
    		// Non-pipe blocks and the old tip are replaced with body pipe, but only non-pipe
    		// blocks use an item, so turning the old tip into body is free. With slot 1 empty,
    		// gaps stay open.
    		if (!isMiningPipe || isTip) {
		    	if (inventory[1] != null && inventory[1].field_77994_a > 0) {
		    		this.field_145850_b.func_175656_a(target, Ic2States.miningPipe);
		    		if (!isMiningPipe) {
			    		inventory[1].field_77994_a--;
			    		if (inventory[1].field_77994_a <= 0) {
			    			inventory[1] = null;
			    		}
		    		}
		    	}
		    }
    		target.func_185336_p(target.func_177956_o() - 1);
    	}
    	// The tip block is placed at low whether or not slot 1 had pipe, and no item is used for
    	// it.
    	this.field_145850_b.func_175656_a(target, Ic2States.miningPipeTip);
    }
    
    public boolean canSetTarget(BlockPos target) {
    	IBlockState state = this.field_145850_b.func_180495_p(target);
    	// Air can be targeted so the column can grow into empty space; any block with a fluid
    	// handler can be targeted too.
    	if (state.func_177230_c().isAir(state, field_145850_b, target)) return true;
    	IFluidHandler handler = FluidHelper.getBlockHandler(state, this.field_145850_b, target);
        if (handler != null) return true;
    	return false;
    }
    
    public boolean canPumpTarget(IBlockState state, BlockPos target) {
    	IFluidHandler handler = FluidHelper.getBlockHandler(state, this.field_145850_b, target);
        if (handler != null) return true;
		return false;
    }

    public Tuple<FluidStack, Boolean> getFluid(BlockPos target) {
    	IFluidHandler handler = FluidHelper.getBlockHandler(field_145850_b.func_180495_p(target), field_145850_b, target);
        // Simulated drain of everything; the boolean says whether a handler exists, so a null
        // fluid with true means a handler with nothing to give.
        if (handler != null) return new Tuple(handler.drain(Integer.MAX_VALUE, false), true);
		return new Tuple(null, false);
    }

    public boolean isOperating() {
        // Requires the inherited energy check at 100 on top of a mining-pipe stack in slot 1 and a
        // fluid scanner in slot 2.
        return this.hasEnergy() && this.canOperate();
    }
    
    private boolean canOperate() {
    	return this.inventory[2] != null && this.inventory[1] != null && this.inventory[1].func_77973_b() == Ic2Items.miningPipe.func_77973_b() && this.inventory[2].func_77973_b() instanceof IFluidScannerItem;
    }
    
    private boolean hasEnergy() {
        return this.hasEnergy(100);
    }
    
    public boolean hasPumps() {
        return this.tankSides.size() > 0;
    }
    
    public void updateTanks() {
        for (Direction dir : Direction.values()) {
            TileEntity tile = dir.applyToTileEntity(this);
            EnumFacing side = dir.toFacing();
            // The capability is asked for on the neighbour's side facing this machine; sides
            // without one are dropped from both the set and the array.
            if (tile != null && tile.hasCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side.func_176734_d())) {
            	int sideIndex = side.func_176745_a();
        		this.tankSides.add(sideIndex);
        		this.tanks[sideIndex] = tile.getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, side.func_176734_d());
            } else {
            	int sideIndex = side.func_176745_a();
            	this.tankSides.remove(sideIndex);
        		this.tanks[sideIndex] = null;
            }
        }
    }

    public boolean pumpAway(FluidStack stack, boolean doFill) {
    	if (stack == null) return true;
    	// Works on a copy so the target's stored fluid is never reduced. With doFill false each
    	// handler is asked about the remaining amount; e.g. 1000 mB, tank A takes 600 and B 400,
    	// so the result is true.
    	stack = stack.copy();
    	for (int side : tankSides) {
    		IFluidHandler handler = this.tanks[side];
    		stack.amount -= handler.fill(stack, doFill);
    		if (stack.amount <= 0) return true;
		}
    	return false;
    }
    
    /**
     * Removes entries from the given list as they are fully inserted, so the caller sees only the
     * leftovers. Returns true once the list is empty and false if anything remains after every
     * neighbour with a transporter.
     */
    public boolean sendItemAway(List<ItemStack> list) {
        if (list == null || list.isEmpty()) return true;
        for (Direction dir : Direction.directions) {
            TileEntity tile = dir.applyToTileEntity(this);
            if (tile != null) {
                IItemTransporter trans = TransporterManager.manager.getTransporter(tile, false);
                if (trans != null) {
                    for (int i = 0; i < list.size(); i++) {
                        ItemStack stack = list.get(i);
                        if (stack == null || stack.field_77994_a <= 0) {
                            list.remove(i--);
                            if (list.isEmpty()) {
                            	trans.onFinishedActions();
                            	return true;
                            }
                            continue;
                        }
                        // The returned stack is the part accepted, and its count is taken from the
                        // stack held in the list.
                        ItemStack injected = trans.addItem(stack, dir.getInverse().toFacing(), true);
                        if (injected != null) {
                            stack.field_77994_a -= injected.field_77994_a;
                            if (stack.field_77994_a <= 0) {
                            	list.remove(i--);
                            	if (list.isEmpty()) {
	                            	trans.onFinishedActions();
	                            	return true;
	                            }
                            }
                        }
                    }
                    // Called once per neighbour transporter even when items are still left over.
                    trans.onFinishedActions();
                }
            }
        }
        return false;
    }
}
