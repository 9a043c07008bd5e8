package ic2.api.classic.energy.tile;

import net.minecraft.item.EnumDyeColor;

/**
 * A conductor that can be painted.
 */
public interface IEnergyConductorColored {

    /**
     * Blank, then the 16 colours in dye-damage order (index = dye damage + 1).
     */
    enum WireColor {
        Blank, Black, Red, Green, Brown, Blue, Purple, Cyan, LightGray, Gray, Pink, Lime, Yellow, LightBlue, Magenta, Orange, White;

        public EnumDyeColor toColor() {
            // Blank has no dye, so it gives null; every other value shifts back by one, so Red
            // (ordinal 2) gives dye damage 1.
            return this == Blank ? null : EnumDyeColor.func_176766_a(ordinal() - 1);
        }

        public static WireColor fromColor(EnumDyeColor color) {
            // null maps back to Blank, matching toColor's null.
            return color == null ? Blank : values()[color.func_176767_b() + 1];
        }
    }
}
