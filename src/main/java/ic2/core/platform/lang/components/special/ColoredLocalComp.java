/*
 * A translation that carries one fixed colour code in front of its text.
 */
package ic2.core.platform.lang.components.special;

import ic2.core.platform.lang.components.base.LangComponentHolder.TranslationComp;

import net.minecraft.util.text.TextFormatting;

/**
 * A translation shown in one colour.
 */
public class ColoredLocalComp extends TranslationComp {

    TextFormatting color;

    public ColoredLocalComp(String key, TextFormatting color) {
        super(key);
        this.color = color;
    }

    @Override
    public String getLocalized() {
        // Prefixing here also colours formatted text and toString, because both go through
        // getLocalized.
        return color + super.getLocalized();
    }
}
