// Stand-in for Minecraft 1.10.2 with Forge: Enchantments, the vanilla enchantments our files read.
package net.minecraft.init;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnumEnchantmentType;

public class Enchantments {
    public static final Enchantment field_185305_q = new Enchantment(EnumEnchantmentType.DIGGER); // efficiency
    public static final Enchantment field_185307_s = new Enchantment(EnumEnchantmentType.BREAKABLE); // unbreaking
    public static final Enchantment field_185308_t = new Enchantment(EnumEnchantmentType.DIGGER); // fortune
    public static final Enchantment field_92091_k = new Enchantment(EnumEnchantmentType.ARMOR_CHEST); // thorns
    public static final Enchantment field_185296_A = new Enchantment(EnumEnchantmentType.BREAKABLE); // mending
}
