// Stand-in for Minecraft 1.10.2 with Forge: ItemOverrideList (a model's per-stack swap; by default the model itself).
package net.minecraft.client.renderer.block.model;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemOverrideList {
    public static final ItemOverrideList field_188022_a = new ItemOverrideList(java.util.Collections.emptyList());

    public ItemOverrideList(List<?> overrides) {
    }

    /**
     * Overrides are ignored in this stub, while Minecraft may return an override's model instead.
     */
    public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity) {
        return originalModel;
    }
}
