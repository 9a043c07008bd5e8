package ic2.api.classic.recipe.custom;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

/** How valuable each ore is to the ore scanners, by block or by one state of it. */
public interface IOreRegistry {
    void registerValueableOre(Block block, int value);

    /**
     * A state's value comes before its block's value in getOreValue.
     */
    void registerValueableOre(IBlockState state, int value);

    /** The state's value, else its block's, else 0. */
    int getOreValue(IBlockState state);
}
