// Stand-in for Minecraft 1.10.2 with Forge: ItemModelMesher, the model location of each item's stacks (filled by whoever bakes).
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelManager;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemModelMesher {
    /**
     * Takes the place of the game's register calls and per-metadata table; callers fill this map
     * directly.
     */
    public final Map<Item, Function<ItemStack, ModelResourceLocation>> locations = new HashMap<>();
    private final ModelManager modelManager;

    public ItemModelMesher(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public IBakedModel func_178089_a(ItemStack stack) {
        Function<ItemStack, ModelResourceLocation> location = stack == null ? null : this.locations.get(stack.func_77973_b());
        return location == null ? this.modelManager.func_174951_a() : this.modelManager.func_174953_a(location.apply(stack));
    }

    public ModelManager func_178083_a() {
        return this.modelManager;
    }
}
