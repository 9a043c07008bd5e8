// Stand-in for Minecraft 1.10.2 with Forge: ItemArmor, an armour piece of a material for one slot.
package net.minecraft.item;

import net.minecraft.entity.Entity;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.nbt.NBTTagCompound;

public class ItemArmor extends Item {
    /** Empty-slot sprites, by armour index (FEET 0 .. HEAD 3). */
    public static final String[] field_94603_a = {"minecraft:items/empty_armor_slot_boots", "minecraft:items/empty_armor_slot_leggings", "minecraft:items/empty_armor_slot_chestplate", "minecraft:items/empty_armor_slot_helmet"};
    public final EntityEquipmentSlot field_77881_a;
    public final int field_77879_b;
    private final ArmorMaterial material;

    /**
     * renderIndex is ignored here; Minecraft keeps it in a field.
     */
    public ItemArmor(ArmorMaterial material, int renderIndex, EntityEquipmentSlot slot) {
        this.material = material;
        this.field_77881_a = slot;
        this.field_77879_b = material.func_78044_b(slot);
        func_77656_e(material.func_78046_a(slot));
        func_77625_d(1);
    }

    @Override
    public boolean isValidArmor(ItemStack stack, EntityEquipmentSlot slot, Entity entity) { return slot == field_77881_a; }

    public ArmorMaterial func_82812_d() { return material; }

    /** The colour kept in the stack's display.color; -1 without one. */
    public int func_82814_b(ItemStack stack) {
        // Minecraft returns -1 unless the armour is leather, and a default colour for uncoloured
        // leather; here any material reads the tag.
        NBTTagCompound display = stack.func_179543_a("display", false);
        return display != null && display.func_74764_b("color") ? display.func_74762_e("color") : -1;
    }

    /**
     * Minecraft throws for non-leather armour; this stub writes the colour for any material.
     */
    public void func_82813_b(ItemStack stack, int color) {
        stack.func_179543_a("display", true).func_74768_a("color", color);
    }

    /** ItemArmor.ArmorMaterial: durability factor and protection per armour slot. */
    public static class ArmorMaterial {
        public static final ArmorMaterial CHAIN = new ArmorMaterial(15, new int[] {1, 4, 5, 2});
        public static final ArmorMaterial IRON = new ArmorMaterial(15, new int[] {2, 5, 6, 2});
        public static final ArmorMaterial GOLD = new ArmorMaterial(7, new int[] {1, 3, 5, 2});
        private static final int[] BASE_DURABILITY = {13, 15, 16, 11};
        private final int durability;
        private final int[] reduction;

        public ArmorMaterial(int durability, int[] reduction) {
            this.durability = durability;
            this.reduction = reduction;
        }

        public int func_78046_a(EntityEquipmentSlot slot) { return BASE_DURABILITY[slot.func_188454_b()] * durability; }

        public int func_78044_b(EntityEquipmentSlot slot) { return reduction[slot.func_188454_b()]; }
    }
}
