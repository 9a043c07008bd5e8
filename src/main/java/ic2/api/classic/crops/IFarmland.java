package ic2.api.classic.crops;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The block crop sticks stand on. */
public interface IFarmland {
    /**
     * Humidity and nutrients the farmland at pos gives the crop standing on it.
     */
    int getHumidity(World world, BlockPos pos);

    int getNutrients(World world, BlockPos pos);
}
