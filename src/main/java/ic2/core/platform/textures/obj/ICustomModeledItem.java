package ic2.core.platform.textures.obj;

import ic2.core.platform.textures.models.BaseModel;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * An item with its own model per item type (IAdvancedTexturedItem.getValidItemTypes): each type's
 * model is baked under the location made for it, and a stack is drawn with the model its location
 * names.
 */
public interface ICustomModeledItem {
    @SideOnly(Side.CLIENT)
    BaseModel getModelFromItem(ItemStack stack);

    /**
     * The location a listed stack's model is baked under. It must match what
     * getResourceLocationForStack returns for that stack, or the stack finds no model.
     */
    @SideOnly(Side.CLIENT)
    ModelResourceLocation createResourceLocationForStack(ItemStack stack);

    /**
     * Called for each stack drawn.
     */
    @SideOnly(Side.CLIENT)
    ModelResourceLocation getResourceLocationForStack(ItemStack stack);
}
