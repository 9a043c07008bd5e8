/*
 * Harvests mature crops around the machine on a timer, spending its stored energy. On each tick it
 * first pushes queued drops into its own output slots through a transporter, then counts down a
 * delay. When the delay reaches zero and the position queue is empty, it scans a cube of crop
 * positions into that queue. It then checks one position per cycle and queues the drops of any
 * crop at or above its optimal harvest size. Upgrades in a separate five-slot inventory set the
 * scan radius and the wait per position through setOverclockerUpgrade. The transporter is built
 * only in onLoaded on the server, so drops stay queued until then.
 */
package ic2.core.block.machine.med;

import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.machine.med.container.ContainerCropHarvester;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.inventory.transport.wrapper.InventoryWrapper;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.helpers.AabbUtil;
import ic2.core.util.math.MathUtil;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagIntArray;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntityCropHarvester extends TileEntityElecMachine implements ITickable, IHasGui, IBitLevelOverride {

    /**
     * Shared by every harvester and passed to AabbUtil.getTargets to pick the crop positions
     * inside the scan area.
     */
    public static AabbUtil.IBlockFilter filter = new CropFilter();

    //Local
    public PersonalInventory inv = new PersonalInventory(5);
    /**
     * Positions left to check in the current sweep, taken from the head one per cycle. It is
     * refilled only after it runs dry, and it is saved to NBT so a sweep resumes after a reload.
     */
    LinkedList<BlockPos> todoList = new LinkedList<>();
    /**
     * Harvested drops that have not yet found room in the output slots; while this list is
     * non-empty the tick loop waits instead of scanning.
     */
    LinkedList<ItemStack> items = new LinkedList<>();
    /**
     * Ticks added to delay for each checked position, set from the overclocker count; 10 holds
     * only until setOverclockerUpgrade first runs.
     */
    public int nextDelay = 10;
    public int delay = 0;
    /**
     * Scan radius in blocks, kept between 1 and the cap of 5 by setOverclockerUpgrade.
     */
    public int radius = 1;
    /**
     * Assigned only in onLoaded on the server; while it is null, addItemsToInventory returns and
     * drops stay queued.
     */
    IItemTransporter transporter = null;

    public TileEntityCropHarvester() {
        super(9, 128);
        this.maxEnergy = 50000;
        // Each upgrade slot holds a single item, so each slot adds at most one step in
        // setOverclockerUpgrade.
        this.inv.setMaxStackSize(1);
    }

    @Override
    protected void addSlots(InventoryHandler handler) {
        // Every slot in the MathUtil.fromTo(0, 9) range is an export-only output on all sides, so
        // automation can pull harvests out but never insert into them.
        int[] slots = MathUtil.fromTo(0, 9);
        handler.registerDefaultSideAccess(AccessRule.Export, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Export, slots);
        handler.registerDefaultSlotsForSide(RotationList.ALL, slots);
        handler.registerSlotType(SlotType.Output, slots);
    }

    @Override
    public NetworkField.BitLevel getOverride(int fieldID, String field) {
        return NetworkField.BitLevel.Bit24;
    }

    @Override
    public boolean hasOverride(int fieldID, String field) {
        // Only network fields 3 and 4 take the 24-bit level that getOverride returns.
        return fieldID ==3 || fieldID == 4;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCropHarvester(player.field_71071_by, this);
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
        return !func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.cropHarvester;
    }

    @Override
    public void func_145839_a(NBTTagCompound tag) {
        super.func_145839_a(tag);
        // Both queues are cleared before reading, so loading onto an existing tile cannot
        // duplicate entries.
        this.todoList.clear();
        this.items.clear();
        this.delay = tag.func_74762_e("Delay");
        this.radius = tag.func_74762_e("Radius");
        this.nextDelay = tag.func_74762_e("NextDelay");
        this.inv.readFromNBT(tag.func_74775_l("Upgrades"));
        // Tag type 11 is the NBT int-array type; each entry is the x, y, z triple written by
        // func_189515_b.
        NBTTagList tagList = tag.func_150295_c("PosList", 11);
        for (int i = 0; i < tagList.func_74745_c(); i++) {
            int[] array = tagList.func_150306_c(i);
            this.todoList.add(new BlockPos(array[0], array[1], array[2]));
        }
        // Tag type 10 selects compound entries holding one serialized stack each; a stack that
        // fails to load is skipped.
        NBTTagList tagItems = tag.func_150295_c("ItemList", 10);
        for (int i = 0; i < tagItems.func_74745_c(); i++) {
            NBTTagCompound data = tagItems.func_150305_b(i);
            ItemStack stack = ItemStack.func_77949_a(data);
            if(stack != null){
                items.add(stack);
            }
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound tag) {
        super.func_189515_b(tag);
        tag.func_74768_a("Delay", this.delay);
        tag.func_74768_a("Radius", this.radius);
        tag.func_74768_a("NextDelay", this.nextDelay);
        this.inv.writeToNBT(this.getTag(tag, "Upgrades"));
        NBTTagList tagList = new NBTTagList();
        for (BlockPos pos : todoList) {
            tagList.func_74742_a(new NBTTagIntArray(new int[]{pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()}));
        }
        tag.func_74782_a("PosList", tagList);
        NBTTagList tagItems = new NBTTagList();
        for (ItemStack stack : items) {
            NBTTagCompound data = new NBTTagCompound();
            stack.func_77955_b(data);
            tagItems.func_74742_a(data);
        }
        tag.func_74782_a("ItemList", tagItems);
        return tag;
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        if (this.isSimulating()) {
            // Recomputes radius and delay from the saved upgrades, then builds the transporter
            // over this machine's own inventory for addItemsToInventory.
            this.setOverclockerUpgrade();
            this.transporter = TransporterManager.manager.getTransporter(new InventoryWrapper(this), true);
        }
    }

    /**
     * Radius starts at 1 and grows by 1, 2 or 3 for each basic, normal or advanced field upgrade,
     * capped at 5; one basic plus one advanced gives 1+1+3 = 5. Overclocker counts of 0, 1, 2 and
     * 3 give waits of 20, 10, 5 and 2 ticks, and four or more give 0.
     */
    public void setOverclockerUpgrade() {
        int overclocker = 0;
        int newRange = 1;

        for (int i = 0; i < this.inv.getSlotCount(); ++i) {
            ItemStack stack = this.inv.getStackInSlot(i);
            if (stack != null) {
                if (StackUtil.isStackEqual(stack, Ic2Items.overClockerUpgrade)) {
                    ++overclocker;
                } else if (StackUtil.isStackEqual(stack, Ic2Items.padUpgradeBasicFieldUpgrade)) {
                    ++newRange;
                } else if (StackUtil.isStackEqual(stack, Ic2Items.padUpgradeFieldUpgrade)) {
                    newRange += 2;
                } else if (StackUtil.isStackEqual(stack, Ic2Items.padUpgradeAdvFieldUpgrade)) {
                    newRange += 3;
                }
            }
        }

        if(newRange > 5){
            newRange = 5;
        }
        // When the radius shrinks, the pending sweep is dropped so positions beyond the new range
        // are not visited; the next cycle rescans.
        if(newRange < this.radius){
            this.todoList.clear();
        }
        this.radius = newRange;
        if (overclocker < 1) {
            this.nextDelay = 20;
        } else if (overclocker < 2) {
            this.nextDelay = 10;
        } else if (overclocker < 3) {
            this.nextDelay = 5;
        } else if (overclocker < 4) {
            this.nextDelay = 2;
        } else if (overclocker >= 4) {
            this.nextDelay = 0;
        }
    }

    @Override
    public boolean supportsNotify() {
        return true;
    }

    /**
     * A cycle runs only with at least 100 stored energy; without it, or while drops are still
     * queued, the machine backs off 20 ticks. Each cycle adds nextDelay, and a crop tile adds it
     * again, so with one overclocker a crop position costs 10+10 = 20 ticks before the next check.
     */
    public void func_73660_a() {
        this.addItemsToInventory();
        this.updateNeighbors();
        if (this.delay > 0) {
            --this.delay;
        } else if (this.hasEnergy(100)) {
            if (items.size() > 0) {
                this.delay += 20;
            } else {
                this.delay += this.nextDelay;
                if (todoList.isEmpty()) {
                    // A full rescan costs 10 energy and happens only when the queue is empty.
                    todoList.addAll(AabbUtil.getTargets(this.func_145831_w(), this.func_174877_v(), radius, filter, true, RotationList.ALL));
                    this.useEnergy(10);
                }
                if (!todoList.isEmpty()) {
                    BlockPos target = todoList.remove();
                    // Taking the last position adds a 120-tick pause before the next sweep; a scan
                    // that finds no crops pauses 120 ticks in the else branch below.
                    if(todoList.isEmpty()){
                        this.delay += 120;
                    }
                    TileEntity tile = this.func_145831_w().func_175625_s(target);
                    this.useEnergy(1);
                    if (tile instanceof ICropTile) {
                        this.delay += this.nextDelay;
                        ICropTile crop = (ICropTile)tile;
                        CropCard card = crop.getCrop();
                        if (card == null) {
                            // An empty crop stick ends the cycle here, and the delay already added
                            // still applies.
                            return;
                        }
                        // Drops are pushed out at once; any that don't fit stay in items and hold
                        // off scanning in later cycles.
                        if (card.canBeHarvested(crop) && crop.getCurrentSize() >= card.getOptimalHarvestSize(crop)) {
                            items.addAll(crop.performHarvest());
                            this.addItemsToInventory();
                            this.useEnergy(20);
                            this.notifyNeighbors();
                        }
                    }
                } else {
                    this.delay += 120;
                }
            }
        } else {
            this.delay += 20;
        }
    }

    /**
     * Each queued stack is offered as a copy, and the count the transporter reports as accepted is
     * subtracted from it. Remainders collect in a separate list and are requeued only after the
     * loop, so the while loop cannot spin on a stack that never fits. onFinishedActions runs once,
     * after all the offers.
     */
    public void addItemsToInventory() {
        if (items.isEmpty())
            return;
        if (transporter == null)
            return;

        List<ItemStack> leftovers = new ArrayList<>();
        while (items.size() > 0) {
            ItemStack queued = items.remove();
            if (queued == null)
                continue;
            ItemStack accepted = transporter.addItem(queued.func_77946_l(), null, true);
            if (accepted != null) {
                queued.field_77994_a -= accepted.field_77994_a;
                if (queued.field_77994_a > 0) {
                    leftovers.add(queued);
                }
            }
        }
        transporter.onFinishedActions();
        items.addAll(leftovers);
    }

    @Override
    public double getWrenchDropRate() {
        return 0.8;
    }

    /**
     * Matches positions whose block is the crop stick and whose tile entity is an ICropTile; it
     * never forces chunks to load.
     */
    public static class CropFilter implements AabbUtil.IBlockFilter {

        @Override
        public boolean isValidBlock(IBlockState state) {
            return state.func_177230_c() == Ic2States.cropStick.func_177230_c();
        }

        @Override
        public boolean isValidBlock(World world, BlockPos pos) {
            return world.func_175625_s(pos) instanceof ICropTile;
        }

        @Override
        public boolean forceChunkLoad() {
            return false;
        }
    }
}
