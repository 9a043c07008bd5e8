// Stand-in for JEI 3 (mezz.jei): IAdvancedGuiHandler.
package mezz.jei.api.gui;

public interface IAdvancedGuiHandler<T> {
}
