// Stand-in for Minecraft 1.10.2 with Forge: Achievement, a one-time stat with an optional parent.
package net.minecraft.stats;

import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextComponentString;

public class Achievement extends StatBase {
    public final Achievement field_75992_c;

    /** The page column and row and the icon serve the host's achievements screen, which the stand-in has not. */
    public Achievement(String id, String name, int column, int row, ItemStack icon, Achievement parent) {
        // This is plain text, not vanilla's translation, so the raw key shows.
        super(id, new TextComponentString("achievement." + name), null);
        this.field_75992_c = parent;
    }
}
