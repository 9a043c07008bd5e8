package ic2.core.platform.lang.components.special;

import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * A fixed text that is shown as it is, in every language.
 */
public class DisplayLocaleComp extends LocaleComp {

    public DisplayLocaleComp(String text) {
        super(text);
    }

    @Override
    public void reload() {
        // The text is its own key, so there is no lang lookup and reloads keep it.
        localized = getUnlocalized();
    }
}
