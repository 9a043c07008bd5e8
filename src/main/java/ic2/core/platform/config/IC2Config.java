/*
 * Keeps one parsed, limited value per entry id. Construction and addEntries add entries by id and
 * call reload. reload gives each entry its file text or its default through set, which parses by
 * type, runs the limiters in order, stores the result and fires the entry's callbacks on a change.
 * Notifies run once after all values are set, and the getters only read stored values.
 */
package ic2.core.platform.config;

import ic2.core.platform.config.components.IConfigCallback;
import ic2.core.platform.config.components.IConfigChecker;
import ic2.core.platform.config.components.IConfigNotify;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The mod's settings: ConfigDefaults' entries by id, each value kept inside its limiters. The
 * config file, when present, overrides defaults with plain key=value lines (the entry's key).
 */
public class IC2Config {

    public enum ConfigType {
        Boolean, Integer, Float, String;

        /**
         * Null becomes the text "null". Boolean text other than "true" (in any case) reads as
         * false, and bad Integer or Float text throws NumberFormatException. A Number converts
         * directly, so 2.7 on an Integer entry stores 2.
         */
        Object parse(Object value) {
            java.lang.String text = java.lang.String.valueOf(value).trim();
            switch (this) {
                case Boolean: return java.lang.Boolean.valueOf(text);
                case Integer: return value instanceof Number ? ((Number) value).intValue() : java.lang.Integer.valueOf(text);
                case Float: return value instanceof Number ? ((Number) value).floatValue() : java.lang.Float.valueOf(text);
                default: return text;
            }
        }
    }

    final File file;
    /**
     * Insertion order makes reload set values, and fire callbacks, in registration order.
     */
    final Map<String, ConfigEntry> entries = new LinkedHashMap<>();
    final Map<String, Object> values = new HashMap<>();
    final List<IConfigNotify> notifies = new ArrayList<>();

    public IC2Config(File file) {
        this.file = file;
        for (ConfigEntry entry : new ConfigDefaults(this).getDefaults()) {
            entries.put(entry.id, entry);
        }
        reload();
    }

    /**
     * A module's own entries, read from the file like the others (every notify is told again).
     */
    public void addEntries(ConfigEntry... added) {
        for (ConfigEntry entry : added) {
            entries.put(entry.id, entry);
        }
        reload();
    }

    public void addConfigNotify(IConfigNotify notify) {
        notifies.add(notify);
    }

    /**
     * Reads the defaults and the file again, then tells every notify.
     */
    public void reload() {
        Map<String, String> saved = new HashMap<>();
        if (file != null && file.isFile()) {
            try {
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    int split = line.indexOf('=');
                    // Skips lines with no '=', with '=' as the first character, or starting with
                    // '#'. For a repeated key the last line wins, and parse trims the value.
                    if (split > 0 && !line.startsWith("#")) {
                        saved.put(line.substring(0, split).trim(), line.substring(split + 1));
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        for (ConfigEntry entry : entries.values()) {
            set(entry, saved.containsKey(entry.key) ? saved.get(entry.key) : entry.defaultValue);
        }
        for (IConfigNotify notify : notifies) {
            notify.onConfigReloaded(this);
        }
    }

    /**
     * The file is not written, so the next reload replaces this value; an unknown id throws
     * NullPointerException.
     */
    public void setValue(String id, Object value) {
        set(entries.get(id), value);
    }

    private void set(ConfigEntry entry, Object value) {
        Object result = entry.type.parse(value);
        // Each limiter gets the previous result: with RangeChecker(1, 10), a file value of 15 is
        // stored as 10.
        for (IConfigChecker checker : entry.limiters) {
            result = checker.validateResult(result);
        }
        Object old = values.put(entry.id, result);
        // The first value stored for an id never fires callbacks, and neither does a reload that
        // gives back an equal value.
        if (old != null && !old.equals(result)) {
            for (IConfigCallback callback : entry.callbacks) {
                callback.onValueChanged(result);
            }
        }
    }

    /**
     * An unknown id throws NullPointerException here, in getInt and in getFloat; getString returns
     * null instead.
     */
    public boolean getFlag(String id) {
        return (Boolean) values.get(id);
    }

    public int getInt(String id) {
        return (Integer) values.get(id);
    }

    public float getFloat(String id) {
        return (Float) values.get(id);
    }

    public String getString(String id) {
        return (String) values.get(id);
    }
}
