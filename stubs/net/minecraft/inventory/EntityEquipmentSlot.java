// Stand-in for Minecraft 1.10.2 with Forge: EntityEquipmentSlot, the hands and the four armour slots.
package net.minecraft.inventory;

public enum EntityEquipmentSlot {
    MAINHAND(0), OFFHAND(1), FEET(0), LEGS(1), CHEST(2), HEAD(3);

    private final int index;

    EntityEquipmentSlot(int index) {
        this.index = index;
    }

    /** Index within the hands (MAINHAND 0, OFFHAND 1) or within the armour (FEET 0 .. HEAD 3). */
    public int func_188454_b() { return index; }
}
