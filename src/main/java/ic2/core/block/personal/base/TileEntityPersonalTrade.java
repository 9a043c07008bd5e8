package ic2.core.block.personal.base;

import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.base.trades.builder.TradeInventory;
import ic2.core.block.personal.container.ContainerEnergyOMatOpen;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.util.obj.IClickable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Base of the personal trading blocks: the owner who placed it, the price the owner sets in the eight
 * display slots and its state (0 never priced, 1 the owner edits it, 2 selling), the stock count its
 * customers see, and one sixteen-slot personal inventory per customer, all kept in the tile's NBT. Each
 * tick while selling, a customer with the screen open who holds the price in slots 0-7 buys one trade
 * into slots 8-15, and the price goes into the owner's personal inventory.
 */
public abstract class TileEntityPersonalTrade extends TileEntityMachine implements IHasGui, ITickable, IClickable, INetworkClientTileEventListener {
    /**
     * Null until set; then nobody counts as owner.
     */
    public UUID owner;
    public int stockCount;
    public final PersonalInventory display = new PersonalInventory(8);
    public int state;
    /**
     * Keyed by player id; an entry is made on first access and saved from then on.
     */
    final Map<UUID, PersonalInventory> inventories = new HashMap<>();

    public TileEntityPersonalTrade() {
        super(0);
        // These two fields are sent to open screens.
        addGuiFields("state", "display");
    }

    public boolean isOwner(EntityPlayer player) {
        // With no owner, equals(null) is false, so nobody is the owner.
        return player.func_110124_au().equals(owner);
    }

    public IPersonalInventory getInvForPlayer(EntityPlayer player) {
        return getInv(player.func_110124_au());
    }

    IPersonalInventory getInv(UUID id) {
        return inventories.computeIfAbsent(id, key -> new PersonalInventory(16));
    }

    /**
     * The whole trades in stock.
     */
    public abstract int getStock();

    /**
     * Whether the items in slots 8-15 take one trade; unless simulating they get it and the stock drops by it.
     */
    public abstract boolean deliver(IPersonalInventory inv, boolean simulate);

    /**
     * Writes the stock count to a customer screen of this tile.
     */
    public abstract void showStock(Container container);

    @Override
    public void func_73660_a() {
        // Refreshed each tick before customers are served.
        stockCount = getStock();
        for (EntityPlayer player : field_145850_b.field_73010_i) {
            Container open = player.field_71070_bA;
            // Skips players whose screen is not this tile, or is the owner's price screen.
            if (!(open instanceof ContainerComponent) || ((ContainerComponent<?>) open).getGuiHolder() != this || open instanceof ContainerEnergyOMatOpen) continue;
            // The owner never buys from himself; each customer buys at most one trade a tick.
            if (state == 2 && stockCount > 0 && !isOwner(player)) sell(getInvForPlayer(player));
            // Shown after the sale, so the count already reflects it.
            showStock(open);
        }
    }

    /**
     * Sells one trade when the display holds a price, slots 0-7 hold every price stack (equal stacks counted
     * together), the owner's slots 0-7 take the whole payment (tried on a copy of them) and slots 8-15 take the trade.
     */
    void sell(IPersonalInventory inv) {
        TradeInventory pay = new TradeInventory(inv);
        PersonalInventory till = new PersonalInventory(8);
        // The till is a copy, so testing the payment leaves the owner's inventory as it was.
        for (int i = 0; i < 8; i++) till.setStackInSlot(i, ItemStack.func_77944_b(getInv(owner).getStackInSlot(i)));
        IItemTransporter fits = TransporterManager.manager.getTransporter(till, true);
        boolean priced = false;
        for (int i = 0; i < 8; i++) {
            ItemStack price = display.getStackInSlot(i);
            if (price == null) continue;
            priced = true;
            RecipeInputItemStack input = new RecipeInputItemStack(price);
            int needed = 0;
            // Equal price stacks are summed: two display slots of 4 of one item need 8 in the
            // customer's slots.
            for (int j = 0; j < 8; j++) {
                ItemStack other = display.getStackInSlot(j);
                if (other != null && input.matches(other)) needed += other.field_77994_a;
            }
            // Any price the customer lacks, or that the till cannot take, ends the sale with
            // nothing moved.
            if (pay.getItemCount(input) < needed || fits.addItem(price, null, true).field_77994_a < price.field_77994_a) return;
        }
        // An empty display never sells; delivery is simulated first so nothing is taken when the
        // trade cannot be received.
        if (!priced || !deliver(inv, true)) return;
        TradeInventory paid = new TradeInventory(getInv(owner));
        for (int i = 0; i < 8; i++) {
            ItemStack price = display.getStackInSlot(i);
            if (price == null) continue;
            // Moves exactly the price count out of the customer's slots into the owner's
            // inventory.
            for (ItemStack stack : pay.removeItems(new RecipeInputItemStack(price), price.field_77994_a)) paid.addItem(stack);
        }
        deliver(inv, false);
        // Refreshed so the next customer in the same tick sees the lowered stock.
        stockCount = getStock();
    }

    /**
     * The owner's control: from 0 or 2 the price is edited (display unlocked), from 1 it is sold (display locked).
     */
    @Override
    public void onNetworkEvent(EntityPlayer player, int event, int value) {
        // Only the owner at the price screen may switch the state.
        if (!isOwner(player) || !(player.field_71070_bA instanceof ContainerEnergyOMatOpen)) return;
        ContainerEnergyOMatOpen container = (ContainerEnergyOMatOpen) player.field_71070_bA;
        // From 1 to selling; from 0 or 2 to editing.
        if (state == 1) {
            state = 2;
            container.lock();
        } else {
            state = 1;
            container.unlockAndUpdate();
        }
        // Sends the new state to open screens.
        getNetwork().updateTileGuiField(this, "state");
    }

    /**
     * The owner sneaking collects: the customer view of his own personal inventory opens.
     */
    @Override
    public boolean hasRightClick() {
        return true;
    }

    @Override
    public boolean onRightClick(EntityPlayer player, EnumHand hand, EnumFacing side, Side mside) {
        // Only the owner sneaking is handled; every other click is left to the block.
        if (!player.func_70093_af() || !isOwner(player)) return false;
        // The screen opens only on the simulating side; both sides report the click handled.
        if (IC2.platform.isSimulating()) IC2.platform.launchGui(player, this);
        return true;
    }

    @Override
    public boolean hasLeftClick() {
        return false;
    }

    @Override
    public void onLeftClick(EntityPlayer player, Side mside) {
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
        // A removed tile closes the screen.
        return !func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // The UUID is stored as "OwnerMost" and "OwnerLeast", so "OwnerMost" shows whether an
        // owner was saved.
        owner = nbt.func_74764_b("OwnerMost") ? nbt.func_186857_a("Owner") : null;
        // Missing keys read as 0, which is the never-priced state.
        stockCount = nbt.func_74762_e("Stock");
        state = nbt.func_74762_e("State");
        display.readFromNBT(nbt.func_74775_l("Display"));
        // Cleared so customers missing from the tag are not kept from before.
        inventories.clear();
        // Type 10 is a compound tag.
        NBTTagList list = nbt.func_150295_c("Customers", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            PersonalInventory inv = new PersonalInventory(16);
            inv.readFromNBT(data);
            // A customer's slots and "Id" share one compound.
            inventories.put(data.func_186857_a("Id"), inv);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        // Omitted when null, matching the "OwnerMost" check on read.
        if (owner != null) nbt.func_186854_a("Owner", owner);
        nbt.func_74768_a("Stock", stockCount);
        nbt.func_74768_a("State", state);
        display.writeToNBT(getTag(nbt, "Display"));
        NBTTagList list = new NBTTagList();
        for (Map.Entry<UUID, PersonalInventory> entry : inventories.entrySet()) {
            NBTTagCompound data = new NBTTagCompound();
            data.func_186854_a("Id", entry.getKey());
            entry.getValue().writeToNBT(data);
            list.func_74742_a(data);
        }
        nbt.func_74782_a("Customers", list);
        return nbt;
    }
}
