/*
 * Recipe input that matches any seed bag whose stored crop is the given card. For listing, it
 * builds a single seed bag of that crop from the registered seed item.
 */
package ic2.core.block.crop.misc;

import ic2.api.crops.BaseSeed;
import ic2.api.crops.CropCard;
import ic2.api.crops.ICropSeed;
import ic2.api.recipe.IRecipeInput;
import ic2.core.platform.registry.Ic2Items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/** Accepts a seed bag of one crop. */
public class RecipeInputCrop implements IRecipeInput {
    final CropCard crop;

    public RecipeInputCrop(CropCard crop) {
        this.crop = crop;
    }

    public RecipeInputCrop(BaseSeed seed) {
        this(seed.crop);
    }

    @Override
    public boolean matches(ItemStack subject) {
        // The crop is compared by identity, so a different card object with the same id does not
        // match.
        return subject != null && subject.func_77973_b() instanceof ICropSeed && ((ICropSeed) subject.func_77973_b()).getCropFromStack(subject) == crop;
    }

    @Override
    public int getAmount() {
        // Each use consumes a single seed bag.
        return 1;
    }

    /** A seed bag of the crop, when the seed bag item is there. */
    @Override
    public List<ItemStack> getInputs() {
        List<ItemStack> list = new ArrayList<ItemStack>();
        // When the seed item is not an ICropSeed, the list stays empty rather than failing the
        // cast.
        if (Ic2Items.cropSeed.func_77973_b() instanceof ICropSeed) {
            // The template is copied before the crop is written, so the shared Ic2Items.cropSeed
            // stack stays unchanged.
            ItemStack seed = Ic2Items.cropSeed.func_77946_l();
            ((ICropSeed) seed.func_77973_b()).setCropFromStack(seed, crop);
            list.add(seed);
        }
        return list;
    }
}
