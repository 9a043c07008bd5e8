// Stand-in for Minecraft 1.10.2 with Forge: I18n (no lang files are loaded: a key without an entry translates to itself).
package net.minecraft.util.text.translation;

import java.util.HashMap;
import java.util.Map;

public class I18n {
    /** The loaded translations, key to text; empty unless a caller fills it. */
    public static final Map<String, String> entries = new HashMap<String, String>();

    public static String func_74838_a(String key) {
        String text = entries.get(key);
        return text == null ? key : text;
    }
}
