// Stand-in for JEI 3 (mezz.jei): the gui helper, making plain drawables that draw nothing.
package mezz.jei;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawableAnimated;
import mezz.jei.api.gui.IDrawableStatic;

import net.minecraft.util.ResourceLocation;

public class GuiHelper implements IGuiHelper {
    @Override
    public IDrawableStatic createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
        // Draws nothing here; JEI draws the texture.
        return (minecraft, x, y) -> {};
    }

    @Override
    public IDrawableAnimated createAnimatedDrawable(IDrawableStatic drawable, int ticksPerCycle, IDrawableAnimated.StartDirection startDirection, boolean inverted) {
        return drawable::draw;
    }
}
