package ic2.core.item.base;

import ic2.core.platform.lang.components.base.LocaleComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/** The base of the mod's items: named by its lang component, with a sub-item for each valid variant. */
public class ItemIC2 extends Item {
    LocaleComp langComp;

    public ItemIC2 setUnlocalizedName(LocaleComp name) {
        langComp = name;
        return this;
    }

    public LocaleComp getLangComponent(ItemStack stack) {
        return langComp;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return getLangComponent(stack).getUnlocalized();
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return getLangComponent(stack).getLocalized();
    }

    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    /** The texture index of a variant. */
    public int getTextureEntry(int meta) {
        return 0;
    }

    @Override
    public void func_150895_a(Item item, CreativeTabs tab, List<ItemStack> list) {
        for (int meta : getValidVariants()) list.add(new ItemStack(this, 1, meta));
    }
}
