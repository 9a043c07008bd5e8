// Stand-in for JEI 3 (mezz.jei): BlankRecipeWrapper.
package mezz.jei.api.recipe;

import net.minecraft.client.Minecraft;

public abstract class BlankRecipeWrapper implements IRecipeWrapper {
    @Override
    public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY) {
    }
}
