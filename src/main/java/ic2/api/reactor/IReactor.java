/*
 * Exposes a reactor to its components: where it is, its heat and heat limit, the heat effect
 * modifier, its energy output, the component at each grid cell by x and y, and whether it produces
 * energy or is fluid cooled, plus a call to make it explode.
 */
package ic2.api.reactor;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * A nuclear reactor as its components see it: place, heat, output and the 2D grid of components.
 */
public interface IReactor {
    TileEntity getCoreTe();

    World getReactorWorld();

    BlockPos getReactorPos();

    BlockPos getPosition();

    World getWorldObj();

    int getHeat();

    void setHeat(int heat);

    int addHeat(int amount);

    int getMaxHeat();

    void setMaxHeat(int newMaxHeat);

    void addEmitHeat(int heat);

    float getHeatEffectModifier();

    void setHeatEffectModifier(float newHEM);

    float getReactorEnergyOutput();

    double getReactorEUEnergyOutput();

    float addOutput(float energy);

    ItemStack getItemAt(int x, int y);

    void setItemAt(int x, int y, ItemStack item);

    void explode();

    int getTickRate();

    boolean produceEnergy();

    boolean isFluidCooled();
}
