// Stand-in for Minecraft 1.10.2 with Forge: Enchantment, numbered in the order they are made (the id kept in a stack's "ench" list).
package net.minecraft.enchantment;

import java.util.ArrayList;
import java.util.List;

public class Enchantment {
    private static final List<Enchantment> BY_ID = new ArrayList<Enchantment>();

    /** The kind of item the enchantment is made for. */
    public final EnumEnchantmentType field_77351_y;

    public Enchantment(EnumEnchantmentType type) {
        this.field_77351_y = type;
        BY_ID.add(this);
    }

    public static int func_185258_b(Enchantment enchantment) { return BY_ID.indexOf(enchantment); }

    public static Enchantment func_185262_c(int id) { return id >= 0 && id < BY_ID.size() ? BY_ID.get(id) : null; }

    public boolean func_77326_a(Enchantment other) { return this != other; }
}
