package ic2.core.inventory.gui.buttons;

import ic2.core.platform.lang.components.base.LocaleComp;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * A button that shows one of two icons by its state, with tool tips.
 */
public class ToggleButton extends IC2Button {
    public boolean state;
    public ItemStack onIcon, offIcon;
    public final List<LocaleComp> toolTips = new ArrayList<LocaleComp>();

    public ToggleButton(int id, int x, int y, int width, int height) {
        super(id, x, y, width, height, "");
    }

    public ToggleButton setState(boolean state) {
        this.state = state;
        return this;
    }

    public ToggleButton setIcons(ItemStack on, ItemStack off) {
        this.onIcon = on;
        this.offIcon = off;
        return this;
    }

    public ToggleButton addToolTip(LocaleComp tip) {
        toolTips.add(tip);
        return this;
    }
}
