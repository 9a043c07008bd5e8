package ic2.core.inventory.gui.buttons;

import ic2.core.platform.lang.components.base.LocaleComp;

import net.minecraft.client.gui.GuiButton;

/**
 * A plain button with a text or a translated text.
 */
public class IC2Button extends GuiButton {
    public IC2Button(int id, int x, int y, int width, int height, String text) {
        super(id, x, y, width, height, text);
    }

    public IC2Button(int id, int x, int y, int width, int height, LocaleComp text) {
        // Translated once here; the text does not follow a later change of language.
        this(id, x, y, width, height, text.getLocalized());
    }
}
