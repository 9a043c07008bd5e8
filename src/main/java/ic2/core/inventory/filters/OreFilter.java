/*
 * Matches a non-null stack when one of its ore dictionary IDs equals the ID that OreDictionary
 * gives for oreName.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class OreFilter implements IFilter {
    String oreName;

    public OreFilter(String oreName) {
        this.oreName = oreName;
    }

    @Override
    public boolean matches(ItemStack toMatch) {
        if (toMatch == null) return false;
        // The ID is fetched on every call. For example, if oreName has ID 7 and the stack reports
        // IDs {3, 7}, the loop returns true at the second entry.
        int oreId = OreDictionary.getOreID(oreName);
        int[] stackIds = OreDictionary.getOreIDs(toMatch);
        for (int stackId : stackIds)
            if (stackId == oreId)
                return true;
        return false;
    }
}
