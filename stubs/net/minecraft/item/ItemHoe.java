// Stand-in for Minecraft 1.10.2 with Forge: ItemHoe (a vanilla item checked by type).
package net.minecraft.item;

public class ItemHoe extends Item {
    public ItemHoe() {
        func_77625_d(1);
    }
}
