package ic2.core.item.base;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** A plain item whose subtypes are stacks the code only names (scrap, the crafting upgrade...); each is named by its key. */
public class ItemMeta extends Item {
    protected List<String> names = new ArrayList<String>();

    public ItemMeta() {
        func_77627_a(true);
    }

    /** Adds a subtype named by the key and returns its stack. */
    public ItemStack add(String key) {
        names.add(key);
        return new ItemStack(this, 1, names.size() - 1);
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        int meta = stack.func_77960_j();
        return meta < names.size() ? "item." + names.get(meta) : func_77658_a();
    }

    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List<ItemStack> list) {
        for (int i = 0; i < names.size(); i++) list.add(new ItemStack(this, 1, i));
    }
}
