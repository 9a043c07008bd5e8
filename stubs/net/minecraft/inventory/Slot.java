// Stand-in for Minecraft 1.10.2 with Forge: Slot.
package net.minecraft.inventory;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {
    public final IInventory field_75224_c;
    private final int slotIndex;

    /**
     * x and y are ignored here; Minecraft stores them as the slot's display position.
     */
    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slotIndex = index;
    }

    public ItemStack func_75211_c() { return field_75224_c.func_70301_a(slotIndex); }

    public boolean func_75216_d() { return func_75211_c() != null; }

    public void func_75215_d(ItemStack stack) {
        field_75224_c.func_70299_a(slotIndex, stack);
        func_75218_e();
    }

    public void func_75218_e() { field_75224_c.func_70296_d(); }

    public ItemStack func_75209_a(int amount) { return field_75224_c.func_70298_a(slotIndex, amount); }

    public boolean func_75214_a(ItemStack stack) { return true; }

    public int func_75219_a() { return field_75224_c.func_70297_j_(); }

    public int func_178170_b(ItemStack stack) { return func_75219_a(); }

    public boolean func_82869_a(EntityPlayer player) { return true; }

    public void func_82870_a(EntityPlayer player, ItemStack stack) { func_75218_e(); }

    /**
     * Empty here; Minecraft passes a size increase between same-item stacks on to onCrafting.
     */
    public void func_75220_a(ItemStack oldStack, ItemStack newStack) {
    }

    public boolean func_111238_b() { return true; }

    public int getSlotIndex() { return slotIndex; }

    public String func_178171_c() { return null; }

    public TextureAtlasSprite getBackgroundSprite() { return null; }
}
