package ic2.core.block.personal.base;

import ic2.core.block.base.tile.TileEntityMachine;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.gui.GuiComponentContainer;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

/**
 * Base of the personal trading blocks: the owner who placed it, the stock count its customers see,
 * and one sixteen-slot personal inventory per customer, all kept in the tile's NBT.
 */
public abstract class TileEntityPersonalTrade extends TileEntityMachine implements IHasGui {
    public UUID owner;
    public int stockCount;
    final Map<UUID, PersonalInventory> inventories = new HashMap<>();

    public TileEntityPersonalTrade() {
        super(0);
    }

    public boolean isOwner(EntityPlayer player) {
        return player.func_110124_au().equals(owner);
    }

    public IPersonalInventory getInvForPlayer(EntityPlayer player) {
        return inventories.computeIfAbsent(player.func_110124_au(), id -> new PersonalInventory(16));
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
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        owner = nbt.func_74764_b("OwnerMost") ? nbt.func_186857_a("Owner") : null;
        stockCount = nbt.func_74762_e("Stock");
        inventories.clear();
        NBTTagList list = nbt.func_150295_c("Customers", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            PersonalInventory inv = new PersonalInventory(16);
            inv.readFromNBT(data);
            inventories.put(data.func_186857_a("Id"), inv);
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        if (owner != null) nbt.func_186854_a("Owner", owner);
        nbt.func_74768_a("Stock", stockCount);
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
