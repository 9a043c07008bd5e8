/*
 * An override list with no override rules: handleItemState only calls the IModelUpdate hook with
 * the stack, so any per-stack change has to happen inside the model object it was given.
 */
package ic2.core.platform.textures.helpers;

import java.util.ArrayList;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Hands each stack about to be drawn to its model, which updates its quads from it.
 */
public class TextureOverrideList extends ItemOverrideList {

    IModelUpdate model;

    public TextureOverrideList(IModelUpdate model) {
        // Empty rule list, so the hook below is the only per-stack behaviour.
        super(new ArrayList<>());
        this.model = model;
    }

    @Override
    public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity) {
        this.model.onUpdate(stack);
        // No other model is substituted, so the caller draws the same model the hook just worked
        // on.
        return originalModel;
    }

    public interface IModelUpdate {
        void onUpdate(ItemStack stack);
    }
}
