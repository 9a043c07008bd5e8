// Stand-in for Minecraft 1.10.2 with Forge: CraftingManager, the crafting recipes; holds what callers add.
package net.minecraft.item.crafting;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.init.Blocks;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class CraftingManager {
    private static final CraftingManager INSTANCE = new CraftingManager();
    private final List<IRecipe> recipes = new ArrayList<IRecipe>();

    /** Seeded with the vanilla recipes the mod's jobs read: logs to planks, planks to a crafting table. */
    private CraftingManager() {
        // Every other vanilla recipe is absent, so lookups for them give null.
        for (int meta = 0; meta < 4; meta++) {
            func_180302_a(new ShapedRecipes(1, 1, new ItemStack[] {new ItemStack(Blocks.field_150364_r, 1, meta)}, new ItemStack(Blocks.field_150344_f, 4, meta)));
        }
        ItemStack planks = new ItemStack(Blocks.field_150344_f, 1, 32767);
        func_180302_a(new ShapedRecipes(2, 2, new ItemStack[] {planks, planks, planks, planks}, new ItemStack(Blocks.field_150462_ai)));
    }

    public static CraftingManager func_77594_a() { return INSTANCE; }

    public List<IRecipe> func_77592_b() { return recipes; }

    public void func_180302_a(IRecipe recipe) { recipes.add(recipe); }

    private IRecipe find(InventoryCrafting inv, World world) {
        for (IRecipe recipe : recipes) if (recipe.func_77569_a(inv, world)) return recipe;
        return null;
    }

    /** The result of the first matching recipe, or null. */
    public ItemStack func_82787_a(InventoryCrafting inv, World world) {
        IRecipe recipe = find(inv, world);
        return recipe == null ? null : recipe.func_77572_b(inv);
    }

    /** The matching recipe's leftovers; without a match, the grid's own stacks. */
    public ItemStack[] func_180303_b(InventoryCrafting inv, World world) {
        IRecipe recipe = find(inv, world);
        if (recipe != null) return recipe.func_179532_b(inv);
        ItemStack[] left = new ItemStack[inv.func_70302_i_()];
        for (int i = 0; i < left.length; i++) left[i] = inv.func_70301_a(i);
        return left;
    }
}
