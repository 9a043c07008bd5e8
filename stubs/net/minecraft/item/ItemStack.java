// Stand-in for Minecraft 1.10.2 with Forge: ItemStack.
package net.minecraft.item;

public final class ItemStack {
    private Item item;

    public Item func_77973_b() {
        return this.item;
    }
}
