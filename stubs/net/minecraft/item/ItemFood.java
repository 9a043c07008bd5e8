// Stand-in for Minecraft 1.10.2 with Forge: ItemFood, an item that heals hunger points when eaten.
package net.minecraft.item;

public class ItemFood extends Item {
    private final int healAmount;

    public ItemFood(int healAmount) {
        this.healAmount = healAmount;
    }

    public int func_150905_g(ItemStack stack) { return healAmount; }

    @Override
    public int func_77626_a(ItemStack stack) { return 32; }

    @Override
    public EnumAction func_77661_b(ItemStack stack) { return EnumAction.EAT; }
}
