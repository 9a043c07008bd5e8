// Stand-in for Minecraft 1.10.2 with Forge: ShapedRecipes, a width x height pattern placed anywhere in the grid, also mirrored; damage 32767 matches any.
package net.minecraft.item.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ShapedRecipes implements IRecipe {
    private final int width, height;
    private final ItemStack[] input;
    private final ItemStack output;

    public ShapedRecipes(int width, int height, ItemStack[] input, ItemStack output) {
        this.width = width;
        this.height = height;
        this.input = input;
        this.output = output;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        for (int x = 0; x <= inv.func_174922_i() - width; x++) {
            for (int y = 0; y <= inv.func_174923_h() - height; y++) {
                if (matches(inv, x, y, false) || matches(inv, x, y, true)) return true;
            }
        }
        return false;
    }

    private boolean matches(InventoryCrafting inv, int startX, int startY, boolean mirror) {
        for (int x = 0; x < inv.func_174922_i(); x++) {
            for (int y = 0; y < inv.func_174923_h(); y++) {
                int px = x - startX, py = y - startY;
                ItemStack wanted = px >= 0 && py >= 0 && px < width && py < height ? input[(mirror ? width - 1 - px : px) + py * width] : null;
                ItemStack found = inv.func_70463_b(x, y);
                if (wanted == null ? found != null : found == null || found.func_77973_b() != wanted.func_77973_b()
                        || wanted.func_77960_j() != 32767 && wanted.func_77960_j() != found.func_77960_j()) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) { return output.func_77946_l(); }

    @Override
    public int func_77570_a() { return width * height; }

    @Override
    public ItemStack func_77571_b() { return output; }

    @Override
    public ItemStack[] func_179532_b(InventoryCrafting inv) {
        ItemStack[] left = new ItemStack[inv.func_70302_i_()];
        for (int i = 0; i < left.length; i++) {
            ItemStack stack = inv.func_70301_a(i);
            left[i] = stack == null ? null : stack.func_77973_b().getContainerItem(stack);
        }
        return left;
    }
}
