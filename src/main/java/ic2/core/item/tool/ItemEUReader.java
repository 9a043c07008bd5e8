package ic2.core.item.tool;

import ic2.api.classic.item.IEUReader;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2ItemLang;

import net.minecraft.item.ItemStack;

/**
 * The EU reader: held in the hotbar, it shows the energy lines of machines, cables and the Waila overlay.
 */
public class ItemEUReader extends ItemIC2 implements IEUReader {
    public ItemEUReader() {
        // One reader per stack.
        func_77625_d(1);
        setUnlocalizedName(Ic2ItemLang.euReader);
    }

    @Override
    public boolean isEUReader(ItemStack stack) {
        // Every stack of this item is a reader, whatever its NBT.
        return true;
    }
}
