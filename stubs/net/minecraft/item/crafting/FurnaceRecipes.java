// Stand-in for Minecraft 1.10.2 with Forge: FurnaceRecipes, the smelting list (input to output, experience by output); damage 32767 matches any.
package net.minecraft.item.crafting;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;

public class FurnaceRecipes {
    private static final FurnaceRecipes INSTANCE = new FurnaceRecipes();
    private final Map<ItemStack, ItemStack> smeltingList = new LinkedHashMap<ItemStack, ItemStack>();
    private final Map<ItemStack, Float> experienceList = new LinkedHashMap<ItemStack, Float>();

    /** Seeded with the vanilla ore and cobblestone smelting. */
    private FurnaceRecipes() {
        // Only three recipes are seeded here, while the real list holds every vanilla smelting
        // recipe.
        func_151394_a(new ItemStack(Blocks.field_150366_p), new ItemStack(Items.field_151042_j), 0.7F);
        func_151394_a(new ItemStack(Blocks.field_150352_o), new ItemStack(Items.field_151043_k), 1.0F);
        func_151394_a(new ItemStack(Blocks.field_150347_e), new ItemStack(Blocks.field_150348_b), 0.1F);
    }

    public static FurnaceRecipes func_77602_a() { return INSTANCE; }

    public void func_151394_a(ItemStack input, ItemStack output, float experience) {
        smeltingList.put(input, output);
        experienceList.put(output, experience);
    }

    private static boolean fits(ItemStack key, ItemStack stack) {
        return stack.func_77973_b() == key.func_77973_b() && (key.func_77960_j() == 32767 || key.func_77960_j() == stack.func_77960_j());
    }

    public ItemStack func_151395_a(ItemStack stack) {
        for (Map.Entry<ItemStack, ItemStack> entry : smeltingList.entrySet()) if (fits(entry.getKey(), stack)) return entry.getValue();
        return null;
    }

    /**
     * This skips Forge's per-item smelting experience, which the real method asks for first.
     */
    public float func_151398_b(ItemStack stack) {
        for (Map.Entry<ItemStack, Float> entry : experienceList.entrySet()) if (fits(entry.getKey(), stack)) return entry.getValue();
        return 0.0F;
    }

    public Map<ItemStack, ItemStack> func_77599_b() { return smeltingList; }
}
