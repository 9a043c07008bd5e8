/*
 * Builds one custom item trade out of per-slot layouts of eight input stacks and eight output
 * stacks, plus a rule set for each slot. setItems(inv, slot) takes a snapshot of inventory slots
 * 0-15 and stores it under a slot number. pushToSlots writes a stored layout back into those
 * sixteen slots. createTrade walks the slots set and passes each layout and its rules to a
 * BasicCustomItemTrade. Only slots in that set reach the trade. The four-argument setItems fills
 * the maps without touching the set, and getRules creates rules on first request.
 */
package ic2.core.block.personal.base.trades.builder;

import ic2.api.classic.trading.trades.IItemTrade;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.trades.items.BasicCustomItemTrade;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ItemTradeFabricator {

    /**
     * Keyed by trade slot number. Each value holds eight stacks taken from inventory slots 0-7.
     */
    Map<Integer, ItemStack[]> inputs;
    /**
     * Same keys as inputs. Each value holds eight stacks taken from inventory slots 8-15.
     */
    Map<Integer, ItemStack[]> outputs;
    Map<Integer, ItemTradeRules> rules;
    /**
     * Slot numbers whose last setItems(inv, slot) found at least one stack. createTrade reads only
     * these slots.
     */
    Set<Integer> slots;

    public ItemTradeFabricator() {
        this.inputs = new HashMap<>();
        this.outputs = new HashMap<>();
        this.rules = new HashMap<>();
        this.slots = new HashSet<>();
    }

    /**
     * If the layout is entirely empty, the slot's entry is removed from inputs, outputs and slots,
     * so clearing the grid deletes that trade slot. Its rules stay in the rules map.
     */
    public void setItems(PersonalInventory inv, int slot) {
        ItemStack[] input = new ItemStack[8];
        ItemStack[] output = new ItemStack[8];
        boolean hasAnything = false;
        for (int i = 0; i < 8; i++) {
            input[i] = ItemStack.func_77944_b(inv.getStackInSlot(i));
            output[i] = ItemStack.func_77944_b(inv.getStackInSlot(8 + i));
            // Once one stack has been found, the flag stays true for the rest of the loop.
            if (!hasAnything)
                hasAnything = input[i] != null || output[i] != null;
        }
        if (hasAnything) {
            this.inputs.put(slot, input);
            this.outputs.put(slot, output);
            this.slots.add(slot);
        } else {
            this.inputs.remove(slot);
            this.outputs.remove(slot);
            this.slots.remove(slot);
        }
    }

    public boolean hasKey(int slot) {
        return slots.contains(slot);
    }

    /**
     * A missing entry, or an array whose length is not 8, is replaced by all-null arrays. Pushing
     * an unknown slot therefore empties all sixteen inventory slots.
     */
    public void pushToSlots(int slot, PersonalInventory inv) {
        ItemStack[] in = this.inputs.get(slot);
        ItemStack[] out = this.outputs.get(slot);
        if (in == null || in.length != 8) {
            in = new ItemStack[8];
        }
        if (out == null || out.length != 8) {
            out = new ItemStack[8];
        }
        for (int i = 0; i < 8; i++) {
            inv.setStackInSlot(i, ItemStack.func_77944_b(in[i]));
            inv.setStackInSlot(8 + i, ItemStack.func_77944_b(out[i]));
        }
    }

    /**
     * Whichever half is not chosen is stored as eight nulls. For example, copyInput true with
     * copyOutput false keeps the inputs and blanks that slot's outputs. This overload does not
     * change the slots set.
     */
    public void setItems(int slot, PersonalInventory inv, boolean copyInput, boolean copyOutput) {
        ItemStack[] input = new ItemStack[8];
        ItemStack[] output = new ItemStack[8];
        for (int i = 0; i < 8; i++) {
            if (copyInput)
                input[i] = ItemStack.func_77944_b(inv.getStackInSlot(i));
            if (copyOutput)
                output[i] = ItemStack.func_77944_b(inv.getStackInSlot(8 + i));
        }
        this.inputs.put(slot, input);
        this.outputs.put(slot, output);
    }

    /**
     * Only the inputs entry is dropped. The outputs and the slot's membership in slots are left as
     * they were.
     */
    public void removeInput(int slot) {
        this.inputs.remove(slot);
    }

    public void clear() {
        this.inputs.clear();
        this.outputs.clear();
        this.rules.clear();
        this.slots.clear();
    }

    /**
     * Every marked slot is added with its two arrays and its rules before createSubTrades is
     * called once at the end. getRules supplies default rules for any slot that has none yet.
     * HashSet iteration means the slots are not added in any guaranteed order.
     */
    public IItemTrade createTrade(UUID owner) {
        BasicCustomItemTrade custom = new BasicCustomItemTrade(owner);
        for (Integer slot : slots) {
            custom.addSlot(slot, inputs.get(slot), outputs.get(slot));
            custom.addRules(slot, this.getRules(slot));
        }
        custom.createSubTrades();
        return custom;
    }

    /**
     * The new default object is stored before it is returned, so changes the caller makes to it
     * persist in the map.
     */
    public ItemTradeRules getRules(int slot) {
        ItemTradeRules slotRules = this.rules.get(slot);
        if (slotRules == null) {
            slotRules = new ItemTradeRules();
            this.rules.put(slot, slotRules);
        }
        return slotRules;
    }

    /**
     * Mutable per-slot trade options. By default every flag is false, moneyNeeded is 1,
     * waitingTime is 20 and limitPerPlayer is 1.
     */
    public static class ItemTradeRules {

        public ItemTradeRules() {

        }

        public boolean creative, money, waitingAfterBuy, tradeLimit, ignoreNBT, useOreDictionary;
        public int moneyNeeded= 1, waitingTime = 20, limitPerPlayer=1;

        public NBTTagCompound save() {
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74757_a("creative", this.creative);
            nbt.func_74757_a("money", this.money);
            nbt.func_74757_a("waiting", this.waitingAfterBuy);
            nbt.func_74757_a("Trade", this.tradeLimit);
            nbt.func_74757_a("IgnoreNBT", this.ignoreNBT);
            nbt.func_74757_a("UseOreDict", this.useOreDictionary);
            nbt.func_74768_a("Needs",this.moneyNeeded);
            nbt.func_74768_a("Time",this.waitingTime);
            nbt.func_74768_a("Limit",this.limitPerPlayer);
            return nbt;
        }

        /**
         * Reads back the keys written by save. A missing key reads as false or 0, so loading an
         * empty compound gives moneyNeeded 0 rather than the field default of 1.
         */
        public void load(NBTTagCompound nbt) {
            this.creative = nbt.func_74767_n("creative");
            this.money = nbt.func_74767_n("money");
            this.waitingAfterBuy = nbt.func_74767_n("waiting");
            this.tradeLimit = nbt.func_74767_n("Trade");
            this.ignoreNBT = nbt.func_74767_n("IgnoreNBT");
            this.useOreDictionary = nbt.func_74767_n("UseOreDict");
            this.moneyNeeded = nbt.func_74762_e("Needs");
            this.waitingTime = nbt.func_74762_e("Time");
            this.limitPerPlayer = nbt.func_74762_e("Limit");
        }
    }

}
