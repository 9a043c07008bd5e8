package ic2.api.classic.crops;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** A block under the farmland that feeds the crop above. */
public interface ICropSoil {
    /**
     * How much the soil at pos adds to the nutrients of the crop above it.
     */
    int getNutrientEffect(World world, BlockPos pos);

    int getHumidityEffect(World world, BlockPos pos);
}
