// Stand-in for JEI 3 (mezz.jei): IDrawableAnimated.
package mezz.jei.api.gui;

public interface IDrawableAnimated extends IDrawable {
    enum StartDirection {
        TOP, LEFT
    }
}
