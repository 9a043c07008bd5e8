// Stand-in for JEI 3 (mezz.jei): IDrawableStatic.
package mezz.jei.api.gui;

public interface IDrawableStatic extends IDrawable {
}
