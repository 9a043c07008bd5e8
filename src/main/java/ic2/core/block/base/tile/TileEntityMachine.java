/*
 * Shared base for machine tiles. The constructor builds the slot array, then lets subclasses
 * register side and slot rules on the InventoryHandler and modes on the ComparatorManager. Facing
 * and the active flag are synced through the network manager, and named GUI fields are listed for
 * open screens. The loaded flag pairs onLoad with invalidation, so onLoaded and onUnloaded
 * alternate. NBT holds facing, active flag, slots by index and the handler's own data under
 * "Handler".
 */
package ic2.core.block.base.tile;

import ic2.api.classic.network.INetworkGuiDataProvider;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.IInfoTile;
import ic2.core.IC2;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.IHasComparator;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.base.IRotatingInventory;
import ic2.core.inventory.management.IHasHandler;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.network.NetworkManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Lang;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;

/**
 * Base of the machine tiles: slots reached by side through an InventoryHandler, facing, active flag,
 * network and GUI fields, comparator modes and info lines. onLoaded and onUnloaded run once when the
 * tile joins and leaves its world.
 */
public abstract class TileEntityMachine extends TileEntity implements IHasInventory, IHasHandler, IRotatingInventory, IHasComparator, IInfoTile, INetworkGuiDataProvider {
    /**
     * Saved as its index under "Facing".
     */
    @NetworkField(index = 0)
    public EnumFacing facing = EnumFacing.NORTH;
    @NetworkField(index = 1)
    public boolean isActive;
    /**
     * The last active flag that isActiveChanged has seen.
     */
    boolean prevActive;
    /**
     * Guards onLoaded and onUnloaded so they alternate, one call each per load.
     */
    boolean loaded;
    /**
     * A pending neighbour update, consumed by updateNeighbors.
     */
    boolean notify;
    public ItemStack[] inventory;
    InventoryHandler handler;
    ComparatorManager comparator;
    List<InfoComponent> infos = new ArrayList<InfoComponent>();
    /**
     * Starts with facing and isActive. onLoaded pushes each listed field from the server;
     * subclasses extend the list with addNetworkFields.
     */
    List<String> networkFields = new ArrayList<String>(Arrays.asList("facing", "isActive"));
    /**
     * Names returned by getGuiFields. The fuel generator, for example, adds "fuel" and "storage".
     */
    List<String> guiFields = new ArrayList<String>();

    public TileEntityMachine(int slots) {
        // The array exists before addSlots runs, so slot rules can refer to its size.
        this.inventory = new ItemStack[slots];
        this.handler = new InventoryHandler(this);
        // addSlots is overridable and runs inside this constructor, before the subclass's field
        // initializers and constructor body, so an override must not rely on them.
        this.addSlots(this.handler);
        // Runs once all of the subclass's rules are registered.
        this.handler.validateSlots();
        this.comparator = new ComparatorManager(this);
        // Same timing rule as addSlots: overrides run before subclass fields are set.
        this.addComparators(this.comparator);
    }

    protected void addSlots(InventoryHandler handler) {
    }

    protected void addComparators(ComparatorManager manager) {
    }

    public LocaleComp getBlockName() {
        return Ic2Lang.nullKey;
    }

    public void addNetworkFields(String... fields) {
        networkFields.addAll(Arrays.asList(fields));
    }

    public void addGuiFields(String... fields) {
        guiFields.addAll(Arrays.asList(fields));
    }

    @Override
    public List<String> getGuiFields() {
        return guiFields;
    }

    public void addInfos(InfoComponent... components) {
        infos.addAll(Arrays.asList(components));
    }

    @Override
    public List<InfoComponent> getComponents() {
        return infos;
    }

    public NetworkManager getNetwork() {
        return IC2.network.get();
    }

    public boolean isSimulating() {
        return IC2.platform.isSimulating();
    }

    public boolean isRendering() {
        return IC2.platform.isRendering();
    }

    @Override
    public void onLoad() {
        // Later onLoad calls do nothing until invalidation clears the flag.
        if (!loaded) {
            loaded = true;
            onLoaded();
        }
    }

    @Override
    public void func_145843_s() {
        // onUnloaded runs only after a matching onLoaded. Clearing the flag lets a later onLoad
        // run onLoaded again.
        if (loaded) {
            loaded = false;
            onUnloaded();
        }
        super.func_145843_s();
    }

    /**
     * The tile joined its world: clients learn its network fields.
     */
    public void onLoaded() {
        // Only the simulating side sends field values.
        if (isSimulating()) {
            for (String field : networkFields) {
                getNetwork().updateTileEntityField(this, field);
            }
        }
    }

    public void onUnloaded() {
    }

    /**
     * A network field arrived on the client.
     */
    public void onNetworkUpdate(String field) {
    }

    public boolean getActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        // Only an actual change sends a packet.
        if (isActive != active) {
            isActive = active;
            getNetwork().updateTileEntityField(this, "isActive");
        }
    }

    /**
     * True once for each change of the active flag seen here (the client asks this on an update).
     */
    public boolean isActiveChanged() {
        // If prevActive is false and isActive is true, this returns true and then false on the
        // next call.
        boolean changed = prevActive != isActive;
        prevActive = isActive;
        return changed;
    }

    @Override
    public EnumFacing getFacing() {
        return facing;
    }

    public void setFacing(EnumFacing facing) {
        this.facing = facing;
        // The update is sent even when the facing did not change.
        getNetwork().updateTileEntityField(this, "facing");
    }

    @Override
    public boolean supportsRotation() {
        return true;
    }

    /**
     * The wrench may turn the machine to any other side, and take it off.
     */
    public boolean canSetFacing(EntityPlayer player, EnumFacing facing) {
        // Only turning to the current facing is refused.
        return getFacing() != facing;
    }

    public boolean canRemoveBlock(EntityPlayer player) {
        return true;
    }

    public double getWrenchDropRate() {
        return 1.0D;
    }

    /**
     * What breaking the block drops besides the block: the slots' contents.
     */
    public List<ItemStack> getDrops() {
        List<ItemStack> list = new ArrayList<ItemStack>();
        for (ItemStack stack : inventory) {
            if (stack != null) {
                // Copies are returned, so changing a drop does not touch the slot.
                list.add(stack.func_77946_l());
            }
        }
        return list;
    }

    /**
     * True for tiles whose neighbours are told when their contents change.
     */
    public boolean supportsNotify() {
        return false;
    }

    /**
     * Marks that neighbours should be told; updateNeighbors tells them on the next tick.
     */
    public void notifyNeighbors() {
        // Only tiles whose supportsNotify returns true ever set the flag.
        if (supportsNotify()) {
            notify = true;
        }
    }

    public void updateNeighbors() {
        if (notify) {
            // The flag is cleared before neighbours are told, so one request causes one update.
            notify = false;
            field_145850_b.func_175685_c(field_174879_c, field_145850_b.func_180495_p(field_174879_c).func_177230_c());
        }
    }

    @Override
    public ComparatorManager getManager() {
        return comparator;
    }

    public void updateComparators() {
        comparator.update();
    }

    @Override
    public InventoryHandler getHandler() {
        return handler;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return inventory[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        inventory[slot] = stack;
    }

    @Override
    public int getSlotCount() {
        return inventory.length;
    }

    @Override
    public int getMaxStackSize(int slot) {
        return 64;
    }

    @Override
    public boolean canInsert(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // The item capability exists only on sides where the handler has an inventory; with no
            // handler it is absent.
            return getHandler() != null && getHandler().hasInventory(facing);
        }
        return super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // The cast holds because the capability was matched as the item handler.
            return getHandler() == null ? null : (T) getHandler().getInventory(facing);
        }
        return super.getCapability(capability, facing);
    }

    /**
     * The child compound of that name, added to the tag when missing.
     */
    public NBTTagCompound getTag(NBTTagCompound nbt, String key) {
        // The child is added to the parent, so writes to the returned compound end up in the
        // parent tag.
        if (!nbt.func_74764_b(key)) {
            nbt.func_74782_a(key, new NBTTagCompound());
        }
        return nbt.func_74775_l(key);
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // A missing key reads as 0, which EnumFacing maps to DOWN.
        facing = EnumFacing.func_82600_a(nbt.func_74762_e("Facing"));
        isActive = nbt.func_74767_n("Active");
        // Slots are cleared first, so slots absent from the tag end up empty.
        Arrays.fill(inventory, null);
        NBTTagList list = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            int slot = data.func_74762_e("Slot");
            // Indices outside this tile's slot count are ignored, for example a tag written with
            // more slots.
            if (slot >= 0 && slot < inventory.length) {
                inventory[slot] = ItemStack.func_77949_a(data);
            }
        }
        if (getHandler() != null) {
            getHandler().readFromNBT(nbt.func_74775_l("Handler"));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74768_a("Facing", facing.func_176745_a());
        nbt.func_74757_a("Active", isActive);
        NBTTagList list = new NBTTagList();
        // Only filled slots are written, each with its own index.
        for (int i = 0; i < inventory.length; i++) {
            if (inventory[i] != null) {
                NBTTagCompound data = new NBTTagCompound();
                data.func_74768_a("Slot", i);
                inventory[i].func_77955_b(data);
                list.func_74742_a(data);
            }
        }
        nbt.func_74782_a("Items", list);
        if (getHandler() != null) {
            // Writes into the "Handler" child that readFromNBT reads back.
            getHandler().writeToNBT(getTag(nbt, "Handler"));
        }
        return nbt;
    }
}
