package ic2.core.item.tool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;

/**
 * The painter's dyes: for each dye damage value, the items that count as that dye.
 */
public class ItemToolPainter {
    public static final Map<Integer, List<ItemStack>> colorToItems = new HashMap<Integer, List<ItemStack>>();

    static {
        for (EnumDyeColor color : EnumDyeColor.values()) {
            List<ItemStack> list = new ArrayList<ItemStack>();
            list.add(new ItemStack(Items.field_151100_aR, 1, color.func_176767_b()));
            colorToItems.put(color.func_176767_b(), list);
        }
    }
}
