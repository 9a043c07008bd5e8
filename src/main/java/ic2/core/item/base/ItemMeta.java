package ic2.core.item.base;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IStaticTexturedItem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A plain item whose subtypes are stacks the code only names (scrap, the crafting upgrade...); each is named by its key
 * and drawn with the sprite of its meta on the placeholder sheet "meta".
 */
public class ItemMeta extends Item implements IStaticTexturedItem {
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

    @Override
    public List<Integer> getValidVariants() {
        List<Integer> metas = new ArrayList<Integer>();
        for (int i = 0; i < names.size(); i++) metas.add(i);
        return metas;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int meta) {
        return Ic2Icons.getTextures("meta")[meta];
    }
}
