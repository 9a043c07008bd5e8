// Stand-in for Minecraft 1.10.2 with Forge: FontRenderer, a fixed-width font of 6 pixels a character; "§x" formatting
// codes take no room. Nothing is drawn.
package net.minecraft.client.gui;

public class FontRenderer {

    public int func_78256_a(String text) {
        if (text == null) return 0;
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '\u00a7' && i + 1 < text.length()) i++;
            else width += 6;
        }
        return width;
    }

    /** Returns the x where the text ends. */
    public int func_78276_b(String text, int x, int y, int color) {
        return x + this.func_78256_a(text);
    }
}
