/*
 * Single crop registry that both Crops.instance and ClassicCrops.instance point to, created by
 * init with weed as its first crop. Cards are keyed by an owner:id ResourceLocation, and a
 * localized name component is made as each card registers. Display items, biome nutrient and
 * humidity bonuses, soils and farmlands are kept in separate maps, each filled by its register
 * method and read back by its getter.
 */
package ic2.core.block.crop;

import ic2.api.classic.crops.ClassicCrops;
import ic2.api.classic.crops.ICropSoil;
import ic2.api.classic.crops.IFarmland;
import ic2.api.crops.CropCard;
import ic2.api.crops.Crops;
import ic2.api.crops.ICropSeed;
import ic2.core.platform.lang.components.base.LangComponentHolder.TranslationComp;
import ic2.core.platform.lang.components.base.LocaleComp;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;

/**
 * The one crop registry, behind Crops.instance, ClassicCrops.instance and Ic2Crops.instance; it starts with weed.
 */
public class Ic2Crops extends ClassicCrops {
    /**
     * This field stays null until init runs, so callers such as TileEntityCrop's NBT loading rely
     * on init having been called first.
     */
    public static Ic2Crops instance;
    /**
     * Fallback name for a card that was never registered or a stack that holds no crop.
     */
    static final LocaleComp unknownCrop = new TranslationComp("crop.unknown.name");
    /**
     * Insertion order is kept, so getCrops lists crops in the order they were registered, starting
     * with weed.
     */
    final Map<ResourceLocation, CropCard> crops = new LinkedHashMap<ResourceLocation, CropCard>();
    final Map<CropCard, LocaleComp> names = new HashMap<CropCard, LocaleComp>();
    final Map<ResourceLocation, ItemStack> displayItems = new LinkedHashMap<ResourceLocation, ItemStack>();
    /**
     * Each array holds nutrients at index 0 and humidity at index 1.
     */
    final Map<Biome, int[]> biomeBonus = new HashMap<Biome, int[]>();
    final Map<IBlockState, ICropSoil> soils = new HashMap<IBlockState, ICropSoil>();
    final Map<IBlockState, IFarmland> farmlands = new HashMap<IBlockState, IFarmland>();

    /**
     * Replaces any earlier registry in all three static slots and registers a new weed card.
     * Calling it again discards every crop registered before.
     */
    public static void init() {
        instance = new Ic2Crops();
        Crops.instance = ClassicCrops.instance = instance;
        Crops.weed = new CropWeed();
        instance.registerCrop(Crops.weed);
    }

    /**
     * The owner becomes the namespace and the card id the path, so weed maps to ic2:weed.
     */
    static ResourceLocation getId(CropCard crop) {
        return new ResourceLocation(crop.getOwner(), crop.getId());
    }

    @Override
    public boolean registerCrop(CropCard crop) {
        ResourceLocation id = getId(crop);
        // A duplicate id is refused with false, and the first card keeps its place.
        if (crops.containsKey(id)) return false;
        crops.put(id, crop);
        // The translation key is built from the id; weed gets crop.ic2.weed.name.
        names.put(crop, new TranslationComp("crop." + id.func_110624_b() + "." + id.func_110623_a() + ".name"));
        return true;
    }

    @Override
    public Collection<CropCard> getCrops() {
        // This is the map's live values view, not a copy.
        return crops.values();
    }

    @Override
    public CropCard getCropCard(ResourceLocation id) {
        return crops.get(id);
    }

    public String getCropName(CropCard crop) {
        return getCropComp(crop).getLocalized();
    }

    /** The name of the seed bag's crop. */
    public LocaleComp getCropName(ItemStack stack) {
        // A null stack, or an item that is not an ICropSeed, looks up null and so gets the unknown
        // name.
        return getCropComp(stack != null && stack.func_77973_b() instanceof ICropSeed ? ((ICropSeed) stack.func_77973_b()).getCropFromStack(stack) : null);
    }

    LocaleComp getCropComp(CropCard crop) {
        LocaleComp name = names.get(crop);
        return name == null ? unknownCrop : name;
    }

    @Override
    public Map<ResourceLocation, ItemStack> getDisplayItems() {
        return displayItems;
    }

    @Override
    public void registerCropDisplayItem(CropCard crop, ItemStack stack) {
        // The display item is stored only when this exact card object is registered under its id.
        // An unregistered card, or another object sharing the id, is ignored.
        if (crops.get(getId(crop)) == crop) displayItems.put(getId(crop), stack);
    }

    @Override
    public int getNutrientBiomeBonus(Biome biome) {
        int[] bonus = biomeBonus.get(biome);
        // A biome with no registered bonus gives 0.
        return bonus == null ? 0 : bonus[0];
    }

    @Override
    public int getHumidityBiomeBonus(Biome biome) {
        int[] bonus = biomeBonus.get(biome);
        return bonus == null ? 0 : bonus[1];
    }

    @Override
    public void registerBiomeBonus(Biome biome, int nutrients, int humidity) {
        // Registering a biome again replaces both of its values.
        biomeBonus.put(biome, new int[] {nutrients, humidity});
    }

    @Override
    public ICropSoil getSoil(IBlockState state) {
        return soils.get(state);
    }

    @Override
    public void registerSoil(IBlockState state, ICropSoil soil) {
        // Keys are exact block states, so each variant of a block must be registered on its own.
        soils.put(state, soil);
    }

    @Override
    public IFarmland getFarmland(IBlockState state) {
        return farmlands.get(state);
    }

    @Override
    public void registerFarmland(IBlockState state, IFarmland farmland) {
        farmlands.put(state, farmland);
    }
}
