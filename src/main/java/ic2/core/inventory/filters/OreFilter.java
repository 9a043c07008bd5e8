package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

/**
 * The ore id is looked up on every call; a stack matches if any of its ore names has that id.
 */
public class OreFilter implements IFilter {
    String id;

    public OreFilter(String data) {
        this.id = data;
    }

    @Override
    public boolean matches(ItemStack toMatch) {
        if (toMatch == null) return false;
        int numberID = OreDictionary.getOreID(id);
        int[] cont = OreDictionary.getOreIDs(toMatch);
        for (int number : cont)
            if (number == numberID)
                return true;
        return false;
    }
}
