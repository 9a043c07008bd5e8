package ic2.core.platform.lang;

import ic2.core.platform.lang.components.base.LocaleComp;

/**
 * A block that names itself through a translation component.
 */
public interface ILocaleBlock {
    /**
     * The component's getLocalized text is the block's name in the current language.
     */
    LocaleComp getName();
}
