// Stand-in for Minecraft 1.10.2 with Forge: InventoryCrafting (a crafting grid that tells its container of changes).
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting extends InventoryBasic {
    private final Container container;
    private final int width, height;

    public InventoryCrafting(Container container, int width, int height) {
        super("container.crafting", false, width * height);
        this.container = container;
        this.width = width;
        this.height = height;
    }

    public int func_174922_i() { return width; }

    public int func_174923_h() { return height; }

    public ItemStack func_70463_b(int row, int column) {
        return row >= 0 && row < width && column >= 0 && column < height ? func_70301_a(row + column * width) : null;
    }

    /**
     * Minecraft's InventoryCrafting leaves markDirty empty; here it notifies the container, so
     * Slot changes reach the container too.
     */
    @Override
    public void func_70296_d() { container.func_75130_a(this); }
}
