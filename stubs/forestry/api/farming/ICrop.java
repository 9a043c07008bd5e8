// Stand-in for Forestry (forestry): ICrop.
package forestry.api.farming;

import java.util.Collection;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;

public interface ICrop {
    /** The products, or null. */
    Collection<ItemStack> harvest();

    BlockPos getPosition();
}
