/*
 * Builds a shaped recipe from a varargs description and matches it against a crafting grid. The
 * constructor splits the arguments into pattern rows and character keys, converts each key's
 * ingredient with toInput, and flattens the rows into input, sized height by length. func_77569_a
 * tries each offset at which the pattern fits, and matchesAt checks every grid slot against the
 * pattern entry there, or against empty outside it. The output is copied on the way in and on each
 * way out, so neither result method hands out the stored stack.
 */
package ic2.core.item.recipe;

import ic2.api.classic.recipe.crafting.IAdvRecipe;
import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.api.classic.recipe.crafting.RecipeInputFluid;
import ic2.api.classic.recipe.crafting.RecipeObject;
import ic2.api.classic.recipe.crafting.RecipeOreObject;
import ic2.api.item.IElectricItem;
import ic2.api.recipe.ICraftingRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeInputOreDict;
import ic2.core.item.recipe.entry.RecipeInputElectricItem;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

/**
 * Shaped crafting recipe: pattern rows, then each pattern character with its ingredient (ore name, item,
 * block, stack, fluid or IRecipeInput); a Boolean or an AttributeContainer hides it. The pattern may sit
 * anywhere in the grid; every other grid slot must be empty.
 */
public class AdvRecipe implements IRecipe, IAdvRecipe {
    /** The ingredients row by row, null where the pattern has a space. */
    public Object[] input;
    public ItemStack output;
    public boolean hidden;
    /**
     * Height is the row count and length the longest row; shorter rows are padded with null.
     */
    public int height;
    public int length;

    public static IAdvRecipe addAndGet(ItemStack out, Object... in) {
        AdvRecipe recipe = new AdvRecipe(out, in);
        // Registered with the vanilla crafting manager as soon as it is built.
        CraftingManager.func_77594_a().func_180302_a(recipe);
        return recipe;
    }

    public AdvRecipe(ItemStack out, Object... recipe) {
        output = out.func_77946_l();
        List<String> rows = new ArrayList<String>();
        Map<Character, Object> keys = new HashMap<Character, Object>();
        for (int i = 0; i < recipe.length; i++) {
            Object obj = recipe[i];
            // Strings count as rows only before the first key. A later string is either consumed
            // as an ingredient through the ++i below or ignored.
            if (obj instanceof String && keys.isEmpty()) rows.add((String) obj);
            else if (obj instanceof Character) keys.put((Character) obj, toInput(recipe[++i]));
            else if (obj instanceof Boolean) hidden = (Boolean) obj;
            else if (obj instanceof ICraftingRecipeManager.AttributeContainer) hidden = ((ICraftingRecipeManager.AttributeContainer) obj).hidden;
        }
        height = rows.size();
        for (String row : rows) length = Math.max(length, row.length());
        // Example: rows "AB" and "C" give height 2, length 2 and four entries. Index 2 holds C's
        // ingredient and index 3 stays null.
        input = new Object[height * length];
        for (int y = 0; y < height; y++) {
            // A character with no key, such as a space, maps to null, which matches only an empty
            // slot.
            for (int x = 0; x < rows.get(y).length(); x++) input[y * length + x] = keys.get(rows.get(y).charAt(x));
        }
    }

    static Object toInput(Object obj) {
        if (obj instanceof String) return new RecipeInputOreDict((String) obj);
        // 32767 is Forge's wildcard damage, so any meta of the item matches.
        if (obj instanceof Item) return new ItemStack((Item) obj, 1, 32767);
        if (obj instanceof Block) return new ItemStack((Block) obj, 1, 32767);
        if (obj instanceof Fluid) return new RecipeInputFluid((Fluid) obj);
        if (obj instanceof FluidStack) return new RecipeInputFluid((FluidStack) obj);
        if (obj instanceof ItemStack) {
            ItemStack stack = ((ItemStack) obj).func_77946_l();
            // Stacks of an IElectricItem are wrapped in RecipeInputElectricItem and are then
            // matched as an IRecipeInput; other stacks stay plain stacks.
            return stack.func_77973_b() instanceof IElectricItem ? new RecipeInputElectricItem(stack) : stack;
        }
        // Anything else, such as an IRecipeInput, is kept as given.
        return obj;
    }

    static boolean matches(Object ingredient, ItemStack stack) {
        // Null matches only null: an empty pattern cell needs an empty slot, and a filled cell
        // needs a stack.
        if (ingredient == null || stack == null) return ingredient == stack;
        if (ingredient instanceof ItemStack) {
            ItemStack item = (ItemStack) ingredient;
            // The slot must hold at least the ingredient's stack size; for example, an ingredient
            // of 2 fails against a slot holding 1.
            return StackUtil.isStackEqual(item, stack, true, false, true, true) && item.field_77994_a <= stack.field_77994_a;
        }
        IRecipeInput in = (IRecipeInput) ingredient;
        return in.matches(stack) && in.getAmount() <= stack.field_77994_a;
    }

    @Override
    public boolean func_77569_a(InventoryCrafting inv, World world) {
        // Tries each offset where the whole pattern fits. A 2 by 1 pattern in a 3 by 3 grid has 2
        // x positions and 3 y positions, so six tries.
        for (int x = 0; x + length <= inv.func_174922_i(); x++) {
            for (int y = 0; y + height <= inv.func_174923_h(); y++) if (matchesAt(inv, x, y)) return true;
        }
        return false;
    }

    boolean matchesAt(InventoryCrafting inv, int left, int top) {
        for (int x = 0; x < inv.func_174922_i(); x++) {
            for (int y = 0; y < inv.func_174923_h(); y++) {
                int px = x - left, py = y - top;
                // Slots outside the placed pattern expect null, so any stray item fails the match.
                Object ingredient = px >= 0 && py >= 0 && px < length && py < height ? input[py * length + px] : null;
                if (!matches(ingredient, inv.func_70463_b(x, y))) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack func_77572_b(InventoryCrafting inv) {
        return output.func_77946_l();
    }

    @Override
    public int func_77570_a() {
        // The pattern's area, counting null cells; for example, 4 for the "AB"/"C" pattern.
        return height * length;
    }

    @Override
    public ItemStack func_77571_b() {
        return output.func_77946_l();
    }

    @Override
    public ItemStack[] func_179532_b(InventoryCrafting inv) {
        return getDefaultItems(inv);
    }

    /** What each grid slot leaves behind by default: its container item, if any. */
    public static ItemStack[] getDefaultItems(InventoryCrafting inv) {
        ItemStack[] result = new ItemStack[inv.func_70302_i_()];
        // Empty slots and items without a container item leave null.
        for (int i = 0; i < result.length; i++) result[i] = getContainerItem(inv.func_70301_a(i));
        return result;
    }

    public static ItemStack getContainerItem(ItemStack stack) {
        return stack != null && stack.func_77973_b().hasContainerItem(stack) ? stack.func_77973_b().getContainerItem(stack) : null;
    }

    @Override
    public RecipeType getRecipeType() {
        return RecipeType.Shaped;
    }

    @Override
    public boolean isHidden() {
        return hidden;
    }

    @Override
    public List<IRecipeObject> getRecipeInput() {
        List<IRecipeObject> list = new ArrayList<IRecipeObject>();
        for (int slot = 0; slot < input.length; slot++) {
            Object obj = input[slot];
            // slot is the flat pattern index, y * length + x, not a grid slot, and null cells are
            // skipped. Ore inputs are caught before the general IRecipeInput case, so they are
            // listed by ore name.
            if (obj instanceof ItemStack) list.add(new RecipeObject(slot, (ItemStack) obj));
            else if (obj instanceof RecipeInputOreDict) list.add(new RecipeOreObject(((RecipeInputOreDict) obj).input, slot, ((RecipeInputOreDict) obj).getAmount()));
            else if (obj instanceof IRecipeInput) list.add(new RecipeObject(slot, ((IRecipeInput) obj).getInputs(), ((IRecipeInput) obj).getAmount()));
        }
        return list;
    }

    @Override
    public int getRecipeHeight() {
        return height;
    }

    @Override
    public int getRecipeLength() {
        return length;
    }
}
