/*
 * A recipe table that stores each recipe under every item and meta its input lists, with all those
 * keys pointing at one shared RecipeEntry. Every add ends in the MachineOutput form, and the whole
 * recipe is refused if any of its keys is already taken. Lookups try the exact key, then the
 * wildcard key, then check the match and the amount again. toIC2Exp and MachineRecipeIterator
 * adapt the table to IMachineRecipeManager and read and remove through these same methods.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.MachineExpOutput;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeOutput;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.FMLLog;

/** Basic IMachineRecipeList for mapping an Iterable of an IRecipeInput + MachineOutput */
public class BasicMachineRecipeList implements IMachineRecipeList
{
    /**
     * Insertion order is kept, so getRecipeMap and the iterator list recipes in the order they
     * were added.
     */
    protected Map<ItemWithMeta, RecipeEntry> recipeMap = new LinkedHashMap<ItemWithMeta, RecipeEntry>();
    
    @Override
    public void addRecipe(IRecipeInput input, ItemStack output) 
    {
        addRecipe(input, output, 0F);
    }

    @Override
    public void addRecipe(IRecipeInput input, ItemStack output, float exp) 
    {
        addRecipe(input, null, output, exp);
    }

    @Override
    public void addRecipe(IRecipeInput input, NBTTagCompound nbt, ItemStack output, float exp) 
    {
        assert input != null;
        // A positive exp selects the experience output; zero or less gives a plain output.
        if (exp > 0F) addRecipe(input, new MachineExpOutput(nbt, exp, output));
        else addRecipe(input, new MachineOutput(nbt, output));  
    }

    @Override
    public void addRecipe(IRecipeInput input, MachineOutput output) 
    {
        assert output != null;
        assert input != null;
        // One null stack among the outputs drops the whole recipe without any message.
        for (ItemStack item : output.getAllOutputs()) if (item == null) return;
        RecipeEntry toAdd = new RecipeEntry(input, output);
        
        //Map to hold the entries for every input item
        Map<ItemWithMeta, IMachineRecipeList.RecipeEntry> addMap = new LinkedHashMap<ItemWithMeta, IMachineRecipeList.RecipeEntry>();
        for (ItemStack stack : input.getInputs())
        {
            // Null stacks, and stacks with no item, are skipped and get no key.
            if (stack == null || stack.func_77973_b() == null) continue;
            ItemWithMeta meta = new ItemWithMeta(stack);
            RecipeEntry entry = recipeMap.get(meta);
            //Don't overwrite other recipes if others exists with the same item in their input
            if (entry != null) 
            {
                FMLLog.getLogger().info("Found Overleap with recipe: " + entry.getInput() + " Its not getting Added");
                return;
            }
            // Keys are staged first, so a conflict found partway leaves recipeMap unchanged; e.g.
            // with inputs A and B where B is taken, A is staged, B returns early, and putAll never
            // runs.
            addMap.put(meta, toAdd);
        }
        recipeMap.putAll(addMap);
    }

    @Override
    public RecipeEntry getRecipeInAndOutput(ItemStack input, boolean ignore) 
    {
        if (input == null || input.func_77973_b() == null) return null;
        ItemWithMeta item = new ItemWithMeta(input);
        RecipeEntry entry = recipeMap.get(item);
        // The fallback finds recipes that were stored under a wildcard meta.
        if (entry == null) entry = recipeMap.get(item.toWildcard());
        if (entry != null)
        {
            IRecipeInput rInput = entry.getInput();
            // ignore skips the amount check; e.g. a recipe that needs 3 with a stack of 2 returns
            // null unless ignore is true.
            if (rInput.matches(input)) if (ignore || rInput.getAmount() <= input.field_77994_a) return entry;
        }  
        return null;
    }

    @Override
    public List<RecipeEntry> getRecipeMap() 
    {
        // The set keeps one copy of an entry stored under several keys and keeps their order.
        return new ArrayList<RecipeEntry>(new LinkedHashSet<RecipeEntry>(recipeMap.values()));
    }

    @Override
    public List<RecipeEntry> removeRecipe(IRecipeInput input) 
    {
        if (input == null) return new ArrayList<RecipeEntry>();
        Map<ItemWithMeta, RecipeEntry> toRemove = new LinkedHashMap<ItemWithMeta, RecipeEntry>();
        // A key is removed only when its entry matches that item and needs exactly the given
        // input's amount; keys not listed by the given input stay, even if they belong to the same
        // entry.
        for (ItemStack item : input.getInputs())
        {
            if (item != null && item.func_77973_b() != null)
            {
                ItemWithMeta meta = new ItemWithMeta(item);
                RecipeEntry entry = recipeMap.get(meta);
                if (entry != null)
                    if (entry.getInput().matches(item))
                        if (entry.getInput().getAmount() == input.getAmount())
                            toRemove.put(meta, entry);
            }
        }
        for (ItemWithMeta meta : toRemove.keySet()) recipeMap.remove(meta);
        return new ArrayList<RecipeEntry>(toRemove.values());
    }

    @Override
    public void removeRecipe(RecipeEntry entry) 
    {
       if (entry == null) return;
       // Each key made from the entry's own input stacks is dropped, so a null entry or one not
       // stored changes nothing.
       for (ItemStack stack : entry.getInput().getInputs())
       {
           if (stack != null && stack.func_77973_b() != null)
               recipeMap.remove(new ItemWithMeta(stack));
       }
    }

    @Override
    public RecipeEntry removeRecipe(ItemStack stack) 
    {
        // Only this exact key goes; the entry's other keys remain mapped.
        if (stack != null && stack.func_77973_b() != null) return recipeMap.remove(new ItemWithMeta(stack));
        return null;
    }

    @Override
    public IMachineRecipeManager toIC2Exp() 
    {
        return new IMachineRecipeManager()
        {
            @Override
            @SuppressWarnings("deprecation")
            public boolean addRecipe(IRecipeInput input, NBTTagCompound metadata,boolean replace, ItemStack... outputs) 
            {
                // With replace, recipes holding one of the input's items make way; true once stored.
                if (replace)
                    for (ItemStack stack : input.getInputs())
                        if (stack != null) removeRecipe(recipeMap.get(new ItemWithMeta(stack)));
                // Success is judged by map growth, because a refused add leaves the size
                // unchanged.
                int size = recipeMap.size();
                BasicMachineRecipeList.this.addRecipe(input, new MachineOutput(metadata, outputs));
                return recipeMap.size() > size;
            }

            @Override
            @Deprecated
            public RecipeOutput getOutputFor(ItemStack input, boolean adjustInput) 
            {
                // Passing false keeps the stack-amount check in force.
                RecipeEntry entry = getRecipeInAndOutput(input, false);
                if (entry == null) return null;
                return entry.getOutput().toIC2Exp();
            }

            @Deprecated
            @Override
            public Iterable<RecipeIoContainer> getRecipes() 
            {
                return new MachineRecipeIterator(BasicMachineRecipeList.this);
            }

            @Deprecated
            @Override
            public boolean isIterable() 
            {
                return true;
            }
        };
    }

    /** Default recipe Iterator used only for outside mod compatibility */
    public class MachineRecipeIterator implements Iterable<IMachineRecipeManager.RecipeIoContainer>
    {
        IMachineRecipeList list;

        public MachineRecipeIterator(IMachineRecipeList parent)
        {
            list = parent;
        }

        @Override
        public Iterator<IMachineRecipeManager.RecipeIoContainer> iterator()
        {
            return new Iterator<IMachineRecipeManager.RecipeIoContainer>()
            {
                int index;
                RecipeEntry last;
                
                @Override
                public boolean hasNext()
                {
                    // getRecipeMap builds a new deduplicated list on each call, and the index
                    // walks that fresh list every time.
                    return list.getRecipeMap().size() > index;
                }

                @Override
                public IMachineRecipeManager.RecipeIoContainer next()
                {                 
                    last = list.getRecipeMap().get(index++);
                    return new IMachineRecipeManager.RecipeIoContainer(last.getInput(), last.getOutput().toIC2Exp());
                }

                @Override
                public void remove()
                {
                    // The next recipe moves into the removed one's place.
                    if (last == null) return;
                    list.removeRecipe(last);
                    // Clearing last makes a second remove without a next call do nothing.
                    last = null;
                    index--;
                }
            };
        }
    }
}
