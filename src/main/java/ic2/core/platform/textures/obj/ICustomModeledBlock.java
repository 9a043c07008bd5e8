package ic2.core.platform.textures.obj;

import ic2.core.platform.textures.models.BaseModel;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * A block that hands over its own model for each of its model states.
 */
public interface ICustomModeledBlock {
    /**
     * Every listed state gets a model baked and stored under "state" + its meta.
     */
    List<IBlockState> getValidModelStates();

    /**
     * Called once per listed state each time the textures are stitched.
     */
    @SideOnly(Side.CLIENT)
    BaseModel getModelFromState(IBlockState state);

    /** The state the item model of this stack shows; null when no item shows one. */
    IBlockState getStateFromStack(ItemStack stack);
}
