// Stand-in for Minecraft 1.10.2 with Forge: ItemSoup, food eaten out of a bowl.
package net.minecraft.item;

public class ItemSoup extends ItemFood {
    public ItemSoup(int healAmount) {
        super(healAmount);
        func_77625_d(1);
    }
}
