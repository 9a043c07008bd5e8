// Stand-in for Forestry (forestry): IFarmLogic.
package forestry.api.farming;

import java.util.Collection;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IFarmLogic {
    int getFertilizerConsumption();

    int getWaterConsumption(float hydrationModifier);

    boolean isAcceptedResource(ItemStack itemstack);

    boolean isAcceptedGermling(ItemStack itemstack);

    Collection<ItemStack> collect(World world, IFarmHousing farmHousing);

    boolean cultivate(World world, IFarmHousing farmHousing, BlockPos pos, FarmDirection direction, int extent);

    Collection<ICrop> harvest(World world, BlockPos pos, FarmDirection direction, int extent);

    IFarmLogic setManual(boolean manual);

    ResourceLocation getTextureMap();

    String getName();

    ItemStack getIconItemStack();
}
