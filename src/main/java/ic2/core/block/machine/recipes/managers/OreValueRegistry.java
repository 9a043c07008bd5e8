/*
 * Maps both blocks and individual block states to ore values. A lookup tries the exact state
 * first, then the state's block, and returns 0 when neither is registered.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.custom.IOreRegistry;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/** Ore values for the scanners: a state's own value wins over its block's. */
public class OreValueRegistry implements IOreRegistry {
    Map<Block, Integer> blockValues = new HashMap<Block, Integer>();
    Map<IBlockState, Integer> stateValues = new HashMap<IBlockState, Integer>();

    @Override
    public void registerValueableOre(Block block, int value) {
        blockValues.put(block, value);
    }

    @Override
    public void registerValueableOre(IBlockState state, int value) {
        stateValues.put(state, value);
    }

    @Override
    public int getOreValue(IBlockState state) {
        Integer value = stateValues.get(state);
        // For example, a state registered at 5 whose block is registered at 2 gives 5, while
        // another state of the same block gives 2. Registering a block or state again replaces its
        // old value.
        if (value == null) value = blockValues.get(state.func_177230_c());
        return value == null ? 0 : value;
    }
}
