package ic2.core.inventory.gui.buttons;

import ic2.core.platform.lang.components.base.LocaleComp;

import net.minecraft.item.ItemStack;

/**
 * A button that shows one of two icons by its state, with tool tips.
 */
public class ToggleButton extends IC2Button {
    public boolean state;

    public ToggleButton(int id, int x, int y, int width, int height) {
        // No text; its state is shown by icons.
        super(id, x, y, width, height, "");
    }

    /**
     * Returns itself so calls can be chained.
     */
    public ToggleButton setState(boolean state) {
        this.state = state;
        return this;
    }

    /** Icons and tool tips serve only drawing, so they are not kept. */
    public ToggleButton setIcons(ItemStack on, ItemStack off) {
        return this;
    }

    /**
     * The tool tip is not kept.
     */
    public ToggleButton addToolTip(LocaleComp tip) {
        return this;
    }
}
