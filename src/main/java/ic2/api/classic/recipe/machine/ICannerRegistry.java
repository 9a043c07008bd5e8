/*
 * One registry for four canner tasks, each with add, lookup and remove calls: repairing damageable
 * items with a material, filling containers to make outputs, numbering food can effects and
 * linking items to them, and fuel values with multipliers.
 */
package ic2.api.classic.recipe.machine;

import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;

import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;

/** The canner's data: repairs, fillings, food can effects and fuels. */
public interface ICannerRegistry {
    void addRepairRecipe(ICustomDamageItem toRepair, IRecipeInput repairMaterial, int repairEffect);

    void addRepairRecipe(ICustomDamageItem toRepair, int itemMeta, IRecipeInput repairMaterial, int repairEffect);

    /**
     * Per repairable item, a list of entries, each an Integer paired with a material input and
     * another Integer, the shape the meta-taking addRepairRecipe supplies.
     */
    Map<ICustomDamageItem, List<Tuple<Integer, Tuple<IRecipeInput, Integer>>>> getRepairMap();

    /**
     * Returns a material input with its number, the same pair kept in the repair map.
     */
    Tuple<IRecipeInput, Integer> getRepairResult(ItemStack input, ItemStack material, boolean ignoreStacksize);

    void removeRepairItem(ICustomDamageItem item);

    void removeRepairItem(ICustomDamageItem item, int meta);

    void registerCannerItem(ItemStack container, IRecipeInput toFill, ItemStack output);

    /**
     * Keyed by container stack; each container lists what may fill it and the stack that results.
     */
    Map<ItemStack, List<Tuple<IRecipeInput, ItemStack>>> getCanningMap();

    boolean hasCanningContainer(ItemStack container);

    Tuple<IRecipeInput, ItemStack> getCanningResult(ItemStack container, ItemStack toFill, boolean ignoreStacksize);

    void removeCanningRecipe(ItemStack container);

    void removeCanningRecipe(ItemStack container, ItemStack toFill);

    /**
     * Returns the number the effect is stored under; getEffectFromID, registerItemsForEffect and
     * deleteEffectID all take that number.
     */
    int registerCanEffect(IFoodCanEffect effect);

    IFoodCanEffect getEffectFromID(int id);

    Map<Integer, IFoodCanEffect> getEffectMap();

    void registerItemsForEffect(int effectID, ItemStack... items);

    int getEffectForItem(ItemStack item);

    void deleteEffectID(int effect, boolean deleteItems);

    void registerFuelValue(ItemStack item, int fuel);

    void registerFuelMultiplier(ItemStack item, float multiplier);

    FuelInfo getFuelInfo(ItemStack stack);

    List<FuelInfo> getAllFuelTypes();

    void deleteItemFuel(ItemStack fuel);

    class FuelInfo {
        final int amount;
        final float multiplier;
        final ItemStack item;

        public FuelInfo(int amount, float multiplier, ItemStack item) {
            this.amount = amount;
            this.multiplier = multiplier;
            this.item = item;
        }

        public int getAmount() {
            return amount;
        }

        public float getMultiplier() {
            return multiplier;
        }

        public ItemStack getItem() {
            return item;
        }
    }
}
