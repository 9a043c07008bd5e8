/*
 * A machine output that gives one scrap stack on a random one-in-N roll, and efficiency upgrades
 * shorten N by adding to a boost. getRecipeOutput rolls against getBaseChance minus that boost and
 * takes the stack from getItem, and subclasses can override both methods to change the odds or the
 * item.
 */
package ic2.core.block.machine.recipes.entries;

import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.core.platform.registry.Ic2Items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;

/** Basic MachineOutput class that produces an IC2 scrap item */
public class ScrapOutput extends MachineOutput
{
    public ScrapOutput() 
    {
        super(null, new ArrayList<ItemStack>());
    }

    @Override
    public List<ItemStack> getRecipeOutput(Random rand) 
    {
        // The boost is cut to an int and the result is floored at 1, so nextInt never gets a zero
        // or negative bound; e.g. base 8 with boost 3 gives a 1-in-5 roll, and boost 10 gives 1,
        // so every call wins.
        int chance = Math.max(1, getBaseChance() - (int)boost);
        
        if (rand.nextInt(chance) == 0)
        {     
            ItemStack stack = getItem(rand);      
            // A stack of size zero gives the same empty list as a lost roll.
            if (stack.field_77994_a > 0) return Arrays.asList(stack);
        }     
        return new ArrayList<ItemStack>();
    }

    @Override
    public List<ItemStack> getAllOutputs() 
    {      
        // The random source passed here is null, so a getItem override must handle null.
        return Arrays.asList(getItem(null));
    }

    @Override
    public boolean canApplyEfficiency(EfficiencyType type, EfficiencyEffect effect) 
    {
        // Every effect except SubProducts is accepted.
        return effect != EfficiencyEffect.SubProducts;
    }
    
    double boost;
    @Override
    public void applyEfficiency(EfficiencyType type, EfficiencyEffect effect, int amount)
    { 
        // Technology adds double the amount and any other type adds half, with int division, so
        // amount 3 adds 1.
        if (type != EfficiencyType.Technology) boost += amount/2;
        else boost += amount*2;
    }

    @Override
    public MachineOutput copy() 
    {
        return new ScrapOutput();
    }

    public int getBaseChance()
    {
        return 8;
    }
    
    public ItemStack getItem(Random rand)
    {
        return Ic2Items.scrap.func_77946_l();
    }
}
