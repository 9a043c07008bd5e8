package ic2.core.platform.config;

import ic2.core.platform.config.components.IConfigCallback;
import ic2.core.platform.config.components.IConfigChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * One setting: its type, its key in the file, the id the code reads it by, its default, the limiters
 * that keep its value valid and the callbacks run when it changes. Category, comment and the restart,
 * sync and hidden marks are for a commented file and a settings screen; with a plain key=value file and no
 * screen, nothing keeps them.
 */
public class ConfigEntry {
    /**
     * Category and comment are taken by the constructor but not stored.
     */
    final IC2Config.ConfigType type;
    final String key;
    final String id;
    final Object defaultValue;
    final List<IConfigChecker> limiters = new ArrayList<>();
    final List<IConfigCallback> callbacks = new ArrayList<>();

    public ConfigEntry(IC2Config.ConfigType type, String category, String key, String comment, String id, Object defaultValue) {
        this.type = type;
        this.key = key;
        this.id = id;
        this.defaultValue = defaultValue;
    }

    /**
     * These marks return this so calls can chain, but they store nothing.
     */
    public ConfigEntry setGameRestart() {
        return this;
    }

    public ConfigEntry setWorldRestart() {
        return this;
    }

    public ConfigEntry setServerSync() {
        return this;
    }

    public ConfigEntry setHiddingConfig() {
        return this;
    }

    /**
     * Limiters run in the order added, each on the previous one's result.
     */
    public ConfigEntry addLimiter(IConfigChecker limiter) {
        limiters.add(limiter);
        return this;
    }

    /**
     * Callbacks run in the order added, and only on a change after the first load.
     */
    public ConfigEntry addCallback(IConfigCallback callback) {
        callbacks.add(callback);
        return this;
    }
}
