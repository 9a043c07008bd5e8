// Stand-in for Minecraft 1.10.2 with Forge: ItemDye, the dye item (damage = dye colour).
package net.minecraft.item;

public class ItemDye extends Item {
    /** RGB per dye damage. */
    public static final int[] field_150922_c = new int[16];

    static {
        for (EnumDyeColor color : EnumDyeColor.values()) field_150922_c[color.func_176767_b()] = color.rgb;
    }

    public ItemDye() {
        func_77627_a(true);
    }
}
