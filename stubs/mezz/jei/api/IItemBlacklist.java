// Stand-in for JEI 3 (mezz.jei): IItemBlacklist.
package mezz.jei.api;

import net.minecraft.item.ItemStack;

public interface IItemBlacklist {
    void addItemToBlacklist(ItemStack stack);
}
