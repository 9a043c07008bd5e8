package ic2.core.block.personal.trades.items;

import ic2.api.classic.trading.trades.IItemTrade;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator.ItemTradeRules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

import net.minecraft.item.ItemStack;

/**
 * An owner's trade made of slot keys, each with eight input and eight output stacks and its rules.
 */
public class BasicCustomItemTrade implements IItemTrade {
    public final UUID owner;
    public final Map<Integer, ItemStack[][]> slots = new HashMap<>();
    public final Map<Integer, ItemTradeRules> rules = new HashMap<>();
    /** The keys that have both items and rules, in key order; filled by createSubTrades. */
    public final List<Integer> subTrades = new ArrayList<>();

    public BasicCustomItemTrade(UUID owner) {
        this.owner = owner;
    }

    /**
     * Replaces any stacks already kept under this key. The arrays are held as given, inputs at
     * index 0 and outputs at index 1.
     */
    public void addSlot(int slot, ItemStack[] inputs, ItemStack[] outputs) {
        slots.put(slot, new ItemStack[][] {inputs, outputs});
    }

    public void addRules(int slot, ItemTradeRules rule) {
        rules.put(slot, rule);
    }

    /**
     * Call again after changing slots or rules. The TreeSet sorts the keys ascending whatever the
     * HashMap order, and a slot without rules is left out.
     */
    public void createSubTrades() {
        subTrades.clear();
        for (Integer slot : new TreeSet<>(slots.keySet())) if (rules.containsKey(slot)) subTrades.add(slot);
    }
}
