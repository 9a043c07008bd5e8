// Stand-in for JEI 3 (mezz.jei): IJeiHelpers.
package mezz.jei.api;

public interface IJeiHelpers {
    IGuiHelper getGuiHelper();

    IItemBlacklist getItemBlacklist();
}
