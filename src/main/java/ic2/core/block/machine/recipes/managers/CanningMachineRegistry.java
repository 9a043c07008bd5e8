package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.classic.recipe.machine.IFoodCanEffect;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;
import ic2.core.util.helpers.FilteredList;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.util.Tuple;

/** used to store and register canning machine data */
public class CanningMachineRegistry implements ICannerRegistry
{
    Map<Integer, IFoodCanEffect> foodEffects = new HashMap<Integer, IFoodCanEffect>();
    Map<Integer, List<ItemWithMeta>> IdToItems = new HashMap<Integer, List<ItemWithMeta>>();
    Map<ItemWithMeta, Integer> itemsToIDs = new HashMap<ItemWithMeta, Integer>();
    Map<ItemWithMeta, Integer> fuelBonus = new HashMap<ItemWithMeta, Integer>();
    Map<ItemWithMeta, Float> fuelMultiplyer = new HashMap<ItemWithMeta, Float>();
    Map<ItemWithMeta, ItemStack> fuelFinder = new HashMap<ItemWithMeta, ItemStack>();    
    Map<ICustomDamageItem, List<Tuple<Integer, Tuple<IRecipeInput, Integer>>>> repairMap = new LinkedHashMap<ICustomDamageItem, List<Tuple<Integer,Tuple<IRecipeInput, Integer>>>>();
    Map<ItemWithMeta, List<Tuple<IRecipeInput, ItemStack>>> canning = new LinkedHashMap<ItemWithMeta, List<Tuple<IRecipeInput,ItemStack>>>();
    Map<ItemStack, List<Tuple<IRecipeInput, ItemStack>>> canningVisible = new LinkedHashMap<ItemStack, List<Tuple<IRecipeInput,ItemStack>>>();
    
    /**
     * Add a repair materials for a 32767 item meta
     * @param toRepair - The custom damage item to repair
     * @param repairMaterial - The IRecipeInput to repair with
     * @param repairEffect - The amount of damage to remove
     */
    @Override
    public void addRepairRecipe(ICustomDamageItem toRepair, IRecipeInput repairMaterial, int repairEffect) 
    {
        // 32767 is the wildcard meta that matches any damage value.
        addRepairRecipe(toRepair, 32767, repairMaterial, repairEffect);
    }

    /**
     * Add a repair materials
     * @param toRepair - The custom damage item to repair
     * @param itemMeta - The specific meta to match to, else 32767 for wild card matching
     * @param repairMaterial - The IRecipeInput to repair with
     * @param repairEffect - The amount of damage to remove
     */
    @Override
    public void addRepairRecipe(ICustomDamageItem toRepair, int itemMeta, IRecipeInput repairMaterial, int repairEffect) 
    {
        if (toRepair == null || repairMaterial == null) return;
        List<Tuple<Integer, Tuple<IRecipeInput, Integer>>> list = repairMap.get(toRepair);
        if (list == null)
        {
            list = new ArrayList<Tuple<Integer, Tuple<IRecipeInput, Integer>>>();
            repairMap.put(toRepair, list);
        }
        // Entries are appended, so duplicates are kept and the first match wins in
        // getRepairResult.
        list.add(new Tuple(itemMeta, new Tuple(repairMaterial, repairEffect)));
    }

    /** Map of ICustomDamageItem to a list of possible repair inputs & repair successful item effects */
    @Override
    public Map<ICustomDamageItem, List<Tuple<Integer, Tuple<IRecipeInput, Integer>>>> getRepairMap() 
    {
        return repairMap;
    }

    /**
     * Used to perform repair actions
     * @param input - The item to be repaired
     * @param material - The material to repair it with
     * @param ignoreStacksize - If set to true the material's stack size isn't checked
     * @return The Tuple of IRecipeInput material used & int of the damage to be removed
     */
    @Override
    public Tuple<IRecipeInput, Integer> getRepairResult(ItemStack input, ItemStack material, boolean ignoreStacksize) 
    {
        // Only single items of a custom damage type can be repaired.
        if (input == null || material == null || !(input.func_77973_b() instanceof ICustomDamageItem) || input.field_77994_a > 1) return null;
        ICustomDamageItem item = (ICustomDamageItem) input.func_77973_b();
                
        List<Tuple<Integer, Tuple<IRecipeInput, Integer>>> list = repairMap.get(item);
        if (list == null) return null; 
        
        //Used to tag the meta for fast exact meta matching
        int inputmeta = input.func_77960_j();
        
        //Loop the list for the item set
        for (Tuple<Integer, Tuple<IRecipeInput, Integer>> entry : list)
        {            
            //check the item meta
            int meta = entry.func_76341_a();      
            //If the meta doesn't match exact, and didn't use wild card skip it
            if (meta != inputmeta && meta != 32767) continue;     
            
            //grab the recipe and match it to the input stack
            IRecipeInput repair = entry.func_76340_b().func_76341_a();
            //return recipe & effect if matched
            if (repair.matches(material)) if (ignoreStacksize || repair.getAmount() <= material.field_77994_a) return entry.func_76340_b();
        }
        return null;
    }

    @Override
    public void removeRepairItem(ICustomDamageItem item) 
    {
        repairMap.remove(item);
    }

    @Override
    public void removeRepairItem(ICustomDamageItem item, int meta) 
    {
        //gets the list of recipes
        List<Tuple<Integer, Tuple<IRecipeInput, Integer>>> list = repairMap.get(item);
        if (list == null) return;
        
        //Checks all the recipes for their meta to remove the specific recipe
        for (int i = 0; i < list.size(); i++)
        {    
            Tuple<Integer, Tuple<IRecipeInput, Integer>> entry = list.get(i);
            // Exact meta compare; a wildcard entry is removed only when 32767 is passed.
            if (entry.func_76341_a() == meta) list.remove(i--);
        }
        //Deletes the path to the items list to save space
        if (list.isEmpty()) repairMap.remove(item);
    }

    @Override
    public void registerCannerItem(ItemStack container, IRecipeInput toFill, ItemStack output) 
    {
        if (container == null || toFill == null || output == null) return;
        List<Tuple<IRecipeInput, ItemStack>> list = canning.get(new ItemWithMeta(container));
        if (list == null)
        {
            list = new ArrayList<Tuple<IRecipeInput,ItemStack>>();
            canning.put(new ItemWithMeta(container), list);
        }
        list.add(new Tuple(toFill, output));
        // Clearing forces getCanningMap to rebuild the visible map on its next call.
        canningVisible.clear();
    }

    @Override
    public Map<ItemStack, List<Tuple<IRecipeInput, ItemStack>>> getCanningMap()
    {
        // The rebuild happens only on a size mismatch, so every change that alters entries must
        // clear canningVisible.
        if (canningVisible.size() != canning.size())
        {
            for (Map.Entry<ItemWithMeta, List<Tuple<IRecipeInput, ItemStack>>> entry : canning.entrySet())
            {
                // Each rebuild creates new ItemStack keys, so callers cannot look up by their own
                // stack.
                canningVisible.put(entry.getKey().toStack(), entry.getValue());
            }
        }
        return canningVisible;
    }

    @Override
    public boolean hasCanningContainer(ItemStack container) 
    {
        if (container != null) return canning.get(new ItemWithMeta(container)) != null;
        return false;
    }

    @Override
    public Tuple<IRecipeInput, ItemStack> getCanningResult(ItemStack container, ItemStack toFill, boolean ignoreStacksize) 
    {
        if (container == null || toFill == null) return null; 
        
        List<Tuple<IRecipeInput, ItemStack>> list = canning.get(new ItemWithMeta(container));
        if (list == null) return null;     
        
        for (Tuple<IRecipeInput, ItemStack> entry : list)
        {
            IRecipeInput input = entry.func_76341_a();
            if (input.matches(toFill)) if (ignoreStacksize || input.getAmount() <= toFill.field_77994_a) return entry;
        }
        
        return null;
    }

    @Override
    public void removeCanningRecipe(ItemStack container) 
    {
        canning.remove(new ItemWithMeta(container));
        canningVisible.clear();
    }

    @Override
    public void removeCanningRecipe(ItemStack container, ItemStack toFill) 
    {
        //gets the list of recipes
        List<Tuple<IRecipeInput, ItemStack>> list = canning.get(new ItemWithMeta(container));      
        if (list == null) return;
        
        //Checks the recipes for their inputs to remove the specific recipe
        for (int i = 0; i < list.size(); i++)
        {    
            Tuple<IRecipeInput, ItemStack> entry = list.get(i);
            if (entry.func_76341_a().matches(toFill)) list.remove(i--);
        }      
        //Deletes the path to the items list to save space
        if (list.isEmpty()) canning.remove(new ItemWithMeta(container));
        canningVisible.clear();
    }

    @Override
    public int registerCanEffect(IFoodCanEffect effect) 
    {
        // IDs range from 1 to 1023; 0 is returned when all are taken and also means no effect in
        // getEffectForItem.
        for (int i = 1; i < 1024; i++)
        {
            if (!foodEffects.containsKey(i)) 
            {
                foodEffects.put(i, effect);
                return i;
            }
        }
        return 0;
    }

    @Override
    public IFoodCanEffect getEffectFromID(int id) 
    {
        IFoodCanEffect effect = foodEffects.get(id);
        if (effect == null)
        {
            // A missing effect also drops the stale item links for that id.
            List<ItemWithMeta> items = IdToItems.remove(id);
            if (items != null) 
                for (ItemWithMeta stack : items)
                    itemsToIDs.remove(stack, id);
        }
        return effect;
    }

    @Override
    public Map<Integer, IFoodCanEffect> getEffectMap() 
    {
        return foodEffects;
    }

    @Override
    public void registerItemsForEffect(int effectID, ItemStack... items) 
    {
        for (ItemStack item : items)
        {
            ItemWithMeta stack = new ItemWithMeta(item);
            // An item maps to one id; registering it again moves it, though it stays in the old
            // id's list.
            itemsToIDs.put(stack, effectID);
            List<ItemWithMeta> set = IdToItems.get(effectID);
            if (set == null) 
            {
                set = new FilteredList<ItemWithMeta>();
                IdToItems.put(effectID, set);
            }
            set.add(stack);
        }
    }

    @Override
    public int getEffectForItem(ItemStack item) 
    {
        if (item == null) return 0;
        Integer id = itemsToIDs.get(new ItemWithMeta(item));
        if (id == null) return 0;
        return id;
    }

    @Override
    public void deleteEffectID(int effect, boolean deleteItems) 
    {
        foodEffects.remove(effect);
        if (deleteItems) 
        {
            List<ItemWithMeta> items = IdToItems.remove(effect);
            if (items != null) 
                for (ItemWithMeta stack : items)
                    itemsToIDs.remove(stack, effect);
        }
    }

    @Override
    public void registerFuelValue(ItemStack item, int fuel) 
    {
        if (item == null) return;
        ItemWithMeta meta = new ItemWithMeta(item);
        // The first stack kept here is replaced on each registration and is what FuelInfo returns.
        fuelFinder.put(meta, item);
        fuelBonus.put(meta, fuel);
    }

    @Override
    public void registerFuelMultiplier(ItemStack item, float mutiplier) 
    {
        ItemWithMeta meta = new ItemWithMeta(item);
        fuelFinder.put(meta, item);
        fuelMultiplyer.put(meta, mutiplier);
    }

    @Override
    public FuelInfo getFuelInfo(ItemStack stack) 
    {
        ItemWithMeta meta = new ItemWithMeta(stack);
        if (!fuelFinder.containsKey(meta)) return null;     
        ItemStack itemToUse = fuelFinder.get(meta);
        int bonus = fuelBonus.containsKey(meta)? fuelBonus.get(meta) : 0;
        // A missing multiplier reads as 0, not 1.
        float mutiplier = fuelMultiplyer.containsKey(meta)? fuelMultiplyer.get(meta) : 0;
        return new FuelInfo(bonus, mutiplier, itemToUse);
    }

    @Override
    public List<FuelInfo> getAllFuelTypes() 
    {
        List<FuelInfo> info = new ArrayList<ICannerRegistry.FuelInfo>();
        for (Map.Entry<ItemWithMeta, ItemStack> entry : fuelFinder.entrySet())
        {
            ItemWithMeta meta = entry.getKey();
            int bonus = fuelBonus.containsKey(meta)? fuelBonus.get(meta) : 0;
            float mutiplier = fuelMultiplyer.containsKey(meta)? fuelMultiplyer.get(meta) : 0;
            info.add(new FuelInfo(bonus, mutiplier, entry.getValue()));
        }
        return info;
    }

    @Override
    public void deleteItemFuel(ItemStack fuel) 
    {
        ItemWithMeta meta = new ItemWithMeta(fuel);
        fuelFinder.remove(meta);
        fuelBonus.remove(meta);
        fuelMultiplyer.remove(meta);
    }

}
