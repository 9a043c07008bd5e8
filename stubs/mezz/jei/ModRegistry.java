// Stand-in for JEI 3 (mezz.jei): the registry handed to the plug-ins; it keeps what it is given (a click area by its screen class) and lays recipes out.
package mezz.jei;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IItemBlacklist;
import mezz.jei.api.IJeiHelpers;
import mezz.jei.api.IJeiRuntime;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.ISubtypeRegistry;
import mezz.jei.api.gui.IAdvancedGuiHandler;
import mezz.jei.api.ingredients.IModIngredientRegistration;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeHandler;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;
import mezz.jei.api.recipe.transfer.IRecipeTransferRegistry;
import mezz.jei.plugins.vanilla.crafting.CraftingRecipeCategory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ModRegistry implements IModRegistry, IJeiHelpers, IItemBlacklist, IRecipeTransferRegistry, ISubtypeRegistry, IModIngredientRegistration, IJeiRuntime {
    public final GuiHelper guiHelper = new GuiHelper();
    public final Map<String, IRecipeCategory> categories = new LinkedHashMap<>();
    public final List<IRecipeHandler> handlers = new ArrayList<>();
    public final List<Object> recipes = new ArrayList<>();
    public final Map<String, List<ItemStack>> craftingItems = new HashMap<>();
    public final List<Class<?>> clickAreas = new ArrayList<>();
    public final Map<String, List<IRecipeTransferHandler>> transferHandlers = new HashMap<>();
    public final List<IAdvancedGuiHandler> advancedGuiHandlers = new ArrayList<>();
    public final List<ItemStack> blacklist = new ArrayList<>();

    public ModRegistry() {
        // Only the crafting category exists at first, with no handlers, so the vanilla recipes
        // JeiRunner adds are never laid out; in JEI the vanilla plug-in registers their handlers.
        addRecipeCategories(new CraftingRecipeCategory());
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public GuiHelper getGuiHelper() {
        return guiHelper;
    }

    @Override
    public IItemBlacklist getItemBlacklist() {
        return this;
    }

    @Override
    public IRecipeTransferRegistry getRecipeTransferRegistry() {
        return this;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory... list) {
        for (IRecipeCategory category : list)
            categories.put(category.getUid(), category);
    }

    @Override
    public void addRecipeHandlers(IRecipeHandler... list) {
        handlers.addAll(Arrays.asList(list));
    }

    @Override
    public void addRecipes(List list) {
        recipes.addAll(list);
    }

    @Override
    public void addRecipeCategoryCraftingItem(ItemStack craftingItem, String... uids) {
        for (String uid : uids)
            craftingItems.computeIfAbsent(uid, k -> new ArrayList<>()).add(craftingItem);
    }

    @Override
    public void addRecipeClickArea(Class<?> guiClass, int x, int y, int width, int height, String... uids) {
        // Only the screen class is kept here; the area and the category uids are dropped, where
        // JEI keeps both for its click test.
        clickAreas.add(guiClass);
    }

    @Override
    public void addAdvancedGuiHandlers(IAdvancedGuiHandler... list) {
        advancedGuiHandlers.addAll(Arrays.asList(list));
    }

    @Override
    public void addRecipeTransferHandler(IRecipeTransferHandler<?> handler, String uid) {
        transferHandlers.computeIfAbsent(uid, k -> new ArrayList<>()).add(handler);
    }

    @Override
    public void addItemToBlacklist(ItemStack stack) {
        // The stack is only recorded here; nothing is hidden from any list.
        blacklist.add(stack);
    }

    /** The first handler taking the recipe's class, or null. */
    public IRecipeHandler getHandler(Object recipe) {
        // Matching by isInstance also finds handlers registered for interfaces, in order of
        // registration; JEI looks up the recipe's class and then its superclasses.
        for (IRecipeHandler handler : handlers)
            if (handler.getRecipeClass().isInstance(recipe))
                return handler;
        return null;
    }

    /** The registered recipes that a handler finds valid and sends to the category uid. */
    public List<Object> getRecipes(String uid) {
        List<Object> list = new ArrayList<>();
        for (Object recipe : recipes) {
            IRecipeHandler handler = getHandler(recipe);
            if (handler != null && handler.isRecipeValid(recipe) && uid.equals(handler.getRecipeCategoryUid(recipe)))
                list.add(recipe);
        }
        return list;
    }

    /** Wraps the recipe through its handler and lets its category lay it out; null when no handler, valid recipe or category. */
    public RecipeLayout layout(Object recipe) {
        IRecipeHandler handler = getHandler(recipe);
        if (handler == null || !handler.isRecipeValid(recipe))
            return null;
        IRecipeCategory category = categories.get(handler.getRecipeCategoryUid(recipe));
        if (category == null)
            return null;
        IRecipeWrapper wrapper = handler.getRecipeWrapper(recipe);
        Ingredients ingredients = new Ingredients();
        wrapper.getIngredients(ingredients);
        RecipeLayout layout = new RecipeLayout(category.getUid());
        category.setRecipe(layout, wrapper, ingredients);
        return layout;
    }

    /** The "+" button: the first transfer handler of the layout's category for this container checks, then transfers. */
    public boolean transfer(Object container, RecipeLayout layout, EntityPlayer player) {
        for (IRecipeTransferHandler handler : transferHandlers.getOrDefault(layout.uid, Collections.emptyList())) {
            if (handler.getContainerClass().isInstance(container) && handler.transferRecipe(container, layout, player, false, false) == null) {
                handler.transferRecipe(container, layout, player, false, true);
                return true;
            }
        }
        return false;
    }
}
