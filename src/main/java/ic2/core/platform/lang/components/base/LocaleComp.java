package ic2.core.platform.lang.components.base;

import ic2.core.platform.registry.Ic2Lang;

/**
 * One translated text. It registers itself with Ic2Lang, which re-translates every component on
 * reload; in a format its text stands for it.
 */
public abstract class LocaleComp {

    protected String unlocalized;
    protected String localized;

    public LocaleComp(String unlocalized) {
        this.unlocalized = unlocalized;
        // Every component registers itself here, so static fields are registered when their class
        // first loads.
        Ic2Lang.getInstance().addLocaleComponent(this);
    }

    public String getUnlocalized() {
        return unlocalized;
    }

    /**
     * The lang key the text is looked up under.
     */
    public String getUnlocalizedFully() {
        return unlocalized;
    }

    public String getLocalized() {
        // The text is translated on first use, then kept until the next reload.
        if (localized == null) {
            reload();
        }
        return localized;
    }

    public String getLocalizedFormatted(Object... args) {
        // The translation is the format pattern. Since toString gives the text, a component can
        // also be an argument.
        return String.format(getLocalized(), args);
    }

    public void reload() {
        localized = Ic2Lang.translateToLocal(getUnlocalizedFully());
    }

    @Override
    public String toString() {
        return getLocalized();
    }
}
