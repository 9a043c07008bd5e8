// Stand-in for Minecraft 1.10.2 with Forge: ItemSword (a vanilla item checked by type).
package net.minecraft.item;

public class ItemSword extends Item {
    /**
     * No material is taken, so no durability is set, unlike vanilla.
     */
    public ItemSword() {
        func_77625_d(1);
    }
}
