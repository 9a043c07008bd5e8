package ic2.api.classic.recipe.machine;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/** What eating a filled tin can of an effect does. */
public interface IFoodCanEffect {
    /**
     * Decided per stack, so an effect can be bad for some cans only.
     */
    boolean isBadEffect(ItemStack stack);

    void onEaten(ItemStack stack, World world, EntityPlayer player);
}
