package ic2.core.platform.textures.obj;

import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * An item whose models go by whole stacks (NBT included) rather than by meta.
 */
public interface IAdvancedTexturedItem {
    /**
     * Each listed stack gets one model baked, but only for an ICustomModeledItem.
     */
    List<ItemStack> getValidItemTypes();
}
