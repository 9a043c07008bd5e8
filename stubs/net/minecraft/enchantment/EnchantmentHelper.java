// Stand-in for Minecraft 1.10.2 with Forge: EnchantmentHelper, reads a stack's "ench" list.
package net.minecraft.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class EnchantmentHelper {
    public static Map<Enchantment, Integer> func_82781_a(ItemStack stack) {
        Map<Enchantment, Integer> map = new LinkedHashMap<Enchantment, Integer>();
        // Only "ench" is read here; the game reads an enchanted book's stored list.
        NBTTagList list = stack == null || !stack.func_77942_o() ? new NBTTagList() : stack.func_77978_p().func_150295_c("ench", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound entry = list.func_150305_b(i);
            Enchantment enchantment = Enchantment.func_185262_c(entry.func_74765_d("id"));
            if (enchantment != null) map.put(enchantment, (int) entry.func_74765_d("lvl"));
        }
        return map;
    }

    public static int func_77506_a(Enchantment enchantment, ItemStack stack) {
        // The last duplicate wins here; the game takes the first.
        Integer level = func_82781_a(stack).get(enchantment);
        return level == null ? 0 : level;
    }
}
