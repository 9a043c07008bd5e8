/*
 * A machine blacklist that holds exact item and meta entries beside IRecipeInput filters.
 * isItemAllowed rejects a stack that any filter matches or that equals a listed entry. The remove
 * methods edit the two lists, and toExp wraps the same filter list in an IListRecipeManager view,
 * so a change made through either side shows in both.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.IMachineFilter;
import ic2.api.recipe.IListRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.core.util.helpers.FilteredList;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.item.ItemStack;

/** List proxy for basic machine recipes filter */
public class BasicMachineFilter implements IMachineFilter
{
    List<ItemWithMeta> basicItems = new FilteredList<ItemWithMeta>();
    List<IRecipeInput> filters = new FilteredList<IRecipeInput>();
    
    @Override
    public void addItem(ItemStack item)
    {
        if (item == null) return;
        basicItems.add(new ItemWithMeta(item));
    }

    @Override
    public void addFilter(IRecipeInput filter) 
    {
        if (filter == null) return;
        filters.add(filter);
    }

    @Override
    public boolean isItemAllowed(ItemStack stack) 
    {
        // Filters are checked first and any match blocks the stack; after that, the exact entries
        // are compared through ItemWithMeta equality.
        for (IRecipeInput input : filters) if (input.matches(stack)) return false;
        if (basicItems.contains(new ItemWithMeta(stack))) return false;
        return true;
    }

    @Override
    public boolean isBlackList() 
    {
        return true;
    }

    @Override
    public List<ItemStack> getAllEntries() 
    {
        List<ItemStack> list = new ArrayList<ItemStack>();
        // Exact entries come first, then each stack that every filter lists as its inputs.
        for (ItemWithMeta meta : basicItems) list.add(meta.toStack());
        for (IRecipeInput input : filters) list.addAll(input.getInputs());
        return list;
    }

    @Override
    public boolean removeItem(ItemStack item) 
    {
        // Only exact entries are touched here; filters that match the item stay.
        return basicItems.remove(new ItemWithMeta(item));
    }

    @Override
    public boolean removeFilter(ItemStack item) 
    {
        boolean removed = false;
        for (int i = 0; i < filters.size(); i++)
        {
            IRecipeInput input = filters.get(i);
            if (input.matches(item)) 
            {
                // The index is stepped back after a removal so the element that shifts into slot i
                // is checked too.
                filters.remove(i--);
                removed = true;
            }
        }
        return removed;
    }

    @Override
    public boolean remove(ItemStack item) 
    {
        boolean removed = removeItem(item);
        // removeFilter sits on the left of the || so it still runs when removeItem has already
        // succeeded.
        removed = removeFilter(item) || removed;
        return removed;
    }
    
    @Override
    public IListRecipeManager toExp() 
    {
        return new IListRecipeManager()
        {      
            @Override
            public Iterator<IRecipeInput> iterator() 
            {
                return filters.iterator();
            }
            
            @Override
            public void add(IRecipeInput input) 
            {
                addFilter(input);
            }
            
            @Override
            public boolean contains(ItemStack stack) 
            {
                // Here "contains" means the stack is blocked by the blacklist.
                return !isItemAllowed(stack);
            }

            @Override
            public boolean isEmpty() 
            {
                // The view reports non-empty whatever the lists hold.
                return false;
            }

            @Override
            public List<IRecipeInput> getInputs() 
            {
                // This is the live filter list, so edits made through it change the filter.
                return filters;
            }
        };
    }   
}
