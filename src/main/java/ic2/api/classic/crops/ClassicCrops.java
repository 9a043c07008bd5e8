package ic2.api.classic.crops;

import ic2.api.crops.CropCard;
import ic2.api.crops.Crops;

import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

/** The crop registry with crops by id, their display items, the soils, farmlands and biome bonuses. */
public abstract class ClassicCrops extends Crops {
    /**
     * Null until an implementation assigns it, so nothing can use the registry before that.
     */
    public static ClassicCrops instance;

    /** The crop under owner:id, or null. */
    public abstract CropCard getCropCard(ResourceLocation id);

    /** The item shown for each crop, by its owner:id. */
    public abstract Map<ResourceLocation, ItemStack> getDisplayItems();

    /** Shows the crop's seeds as the stack; a crop that is not registered is left out. */
    public abstract void registerCropDisplayItem(CropCard crop, ItemStack stack);

    /**
     * The extra nutrients a crop gets in this biome, as set by registerBiomeBonus.
     */
    public abstract int getNutrientBiomeBonus(Biome biome);

    /**
     * The extra humidity a crop gets in this biome, as set by registerBiomeBonus.
     */
    public abstract int getHumidityBiomeBonus(Biome biome);

    /**
     * Sets both bonuses of the biome at once; the two getters above read them back.
     */
    public abstract void registerBiomeBonus(Biome biome, int nutrients, int humidity);

    /** The soil of the state, or null. */
    public abstract ICropSoil getSoil(IBlockState state);

    /**
     * Keyed by the exact state, not the block, so each variant of a block is registered on its
     * own.
     */
    public abstract void registerSoil(IBlockState state, ICropSoil soil);

    /** The farmland of the state, or null. */
    public abstract IFarmland getFarmland(IBlockState state);

    public abstract void registerFarmland(IBlockState state, IFarmland farmland);
}
