/*
 * Stores a 3x3 crafting pattern for a crafting upgrade item: slots 0-8 are the grid and slot 9 the
 * crafting result. valdiateRecipe looks the grid up in CraftingManager, fills slot 9 and groups
 * grid indices by equal stack in slots. writeToNBT saves that map as "RecipeItems" with the valid
 * flag, oreDicted flag and output name, and readFromNBT restores them. onJEIData rebuilds the grid
 * from such a list.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerCraftingUpgrade;
import ic2.core.item.upgrades.subtypes.machine.CraftingUpgrade;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.ForgeHooks;

public class InventoryCraftingUpgrade extends IC2ItemInventory {
    /**
     * Maps each distinct grid stack, compared by StackUtil.isStackEqual and stack size, to the
     * grid indices holding it; the LinkedHashMap keeps the order in which stacks were first seen.
     */
    Map<ItemStack, List<Integer>> slots;
    public boolean valid, oreDicted;
    public String outputName;

    public InventoryCraftingUpgrade(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        super(player, inv, item);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCraftingUpgrade(this, getID(), player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public int getInventorySize() {
        return 10;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        valid = nbt.func_74767_n("isValid");
        oreDicted = nbt.func_74767_n("oreDict");
        outputName = nbt.func_74779_i("Output");
        // A fresh map is built on every read, so nothing merges with earlier state; stacks that
        // fail to load are skipped together with their slots.
        slots = new LinkedHashMap<>();
        NBTTagList list = nbt.func_150295_c("RecipeItems", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            ItemStack stack = ItemStack.func_77949_a(data);
            if (stack != null) {
                List<Integer> slotList = new ArrayList<>();
                NBTTagList slotData = data.func_150295_c("Slots", 3);
                for (int x = 0; x < slotData.func_74745_c(); x++) {
                    slotList.add(slotData.func_186858_c(x));
                }
                slots.put(stack, slotList);
            }
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        NBTTagList list = new NBTTagList();
        for (Map.Entry<ItemStack, List<Integer>> entry : slots.entrySet()) {
            NBTTagCompound data = entry.getKey().func_77955_b(new NBTTagCompound());
            NBTTagList slotData = new NBTTagList();
            // Each recipe stack is saved as its own item compound plus a "Slots" int list, e.g.
            // planks in slots 0, 1, 3 and 4 give one compound with Slots [0, 1, 3, 4].
            for (Integer slot : entry.getValue()) slotData.func_74742_a(new NBTTagInt(slot));
            data.func_74782_a("Slots", slotData);
            list.func_74742_a(data);
        }
        nbt.func_74782_a("RecipeItems", list);
        nbt.func_74757_a("isValid", valid);
        nbt.func_74757_a("oreDict", oreDicted);
        nbt.func_74778_a("Output", outputName);
    }

    public void valdiateRecipe(EntityPlayer player) {
        valid = false;
        slots.clear();
        // Copies go into a fresh 3x3 InventoryCrafting, so the lookup never touches the stacks
        // held in slots 0-8.
        InventoryCrafting crafting = new InventoryCrafting(CraftingUpgrade.nullContainer, 3, 3);
        for (int i = 0; i < 9; i++) crafting.func_70299_a(i, ItemStack.func_77944_b(inventory[i]));
        // The crafting player is set only for the lookup and cleared right after it.
        ForgeHooks.setCraftingPlayer(player);
        inventory[9] = ItemStack.func_77944_b(CraftingManager.func_77594_a().func_82787_a(crafting, player.field_70170_p));
        ForgeHooks.setCraftingPlayer(null);
        // With no matching recipe the result slot stays empty, valid stays false and the slot map
        // stays cleared.
        if (inventory[9] == null) {
            outputName = "";
            return;
        }
        for (int i = 0; i < 9; i++) {
            ItemStack stack = inventory[i];
            if (stack != null) getSlot(stack).add(i);
        }
        outputName = inventory[9].func_82833_r();
        valid = true;
    }

    /**
     * Returns the slot list of the first entry that matches and has the same size, or adds the
     * given stack as a new key with an empty list; a stack of two planks and a stack of one
     * therefore become separate entries.
     */
    public List<Integer> getSlot(ItemStack stack) {
        for (Map.Entry<ItemStack, List<Integer>> entry : slots.entrySet()) {
            if (StackUtil.isStackEqual(entry.getKey(), stack, false, false) &&
                    (entry.getKey()).field_77994_a == stack.field_77994_a) return entry.getValue();
        }
        List<Integer> slotList = new ArrayList<>();
        slots.put(stack, slotList);
        return slotList;
    }

    /**
     * Clears the flags, map, output name and all ten slots, then puts a copy of each stack into
     * every listed in-range slot; valid stays false and slot 9 empty until valdiateRecipe runs.
     */
    public void onJEIData(NBTTagCompound nbt) {
        valid = false;
        slots.clear();
        outputName = "";
        for (int i = 0; i < 10; i++) inventory[i] = null;
        NBTTagList list = nbt.func_150295_c("RecipeItems", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            ItemStack stack = ItemStack.func_77949_a(data);
            if (stack != null) {
                NBTTagList slotData = data.func_150295_c("Slots", 3);
                for (int x = 0; x < slotData.func_74745_c(); x++) {
                    int slot = slotData.func_186858_c(x);
                    // Out-of-range indices in the incoming data are skipped rather than thrown.
                    if (slot < 0 || slot >= inventory.length) continue;
                    inventory[slot] = stack.func_77946_l();
                }
            }
        }
    }
}
