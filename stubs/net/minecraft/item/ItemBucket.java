// Stand-in for Minecraft 1.10.2 with Forge: ItemBucket, the empty, water and lava buckets.
package net.minecraft.item;

public class ItemBucket extends Item {
    public ItemBucket() {
        func_77625_d(1);
    }
}
