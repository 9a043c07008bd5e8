/*
 * A sawmill output that always gives its recipe item, at a stack size that can be raised only
 * once. The constructor keeps the original size and a copy of the item. increaseResuls adds to the
 * size only while it still equals that original, and getRecipeOutput builds a new stack at the
 * current size on each call.
 */
package ic2.core.block.machine.recipes.entries;

import ic2.api.classic.recipe.machine.ISawmillOutput;
import ic2.api.classic.recipe.machine.MachineExpOutput;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/** Used with the sawmill to boost the amount of output given */
public class WoodWorkOutput extends MachineExpOutput implements ISawmillOutput
{
    ItemStack defaultItem;
    int stacksize;
    public WoodWorkOutput(NBTTagCompound meta, float exp, ItemStack out) 
    {
        super(meta, exp, out);
        stacksize = out.field_77994_a;
        defaultItem = out.func_77946_l();
    }
    
    @Override
    public boolean increaseResuls(int amount)
    {
        // Only the first increase takes effect; e.g. an output of 4 raised by 2 becomes 6, and the
        // next call sees 6 against 4 and returns false.
        if (stacksize != defaultItem.field_77994_a) return false;
        stacksize += amount;
        return true;
    }

    @Override
    public List<ItemStack> getRecipeOutput(Random rand) 
    {
        List<ItemStack> list = new ArrayList<ItemStack>();
        list.add(StackUtil.copyWithSize(defaultItem, stacksize));
        return list;
    }
    
    @Override
    public MachineOutput copy() 
    {
        // The copy is rebuilt from defaultItem, so it starts at the original size without any
        // earlier increase.
        return new WoodWorkOutput(copyNBT(metadata), getExperienceOutput(), defaultItem.func_77946_l());
    }

}
