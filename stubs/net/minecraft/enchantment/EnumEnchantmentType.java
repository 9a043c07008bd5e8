// Stand-in for Minecraft 1.10.2 with Forge: EnumEnchantmentType.
package net.minecraft.enchantment;

public enum EnumEnchantmentType {
    ARMOR, ARMOR_FEET, ARMOR_LEGS, ARMOR_CHEST, ARMOR_HEAD, DIGGER, BREAKABLE;
}
