package ic2.core.platform.config;

import ic2.core.platform.config.components.IConfigCallback;
import ic2.core.platform.config.components.IConfigChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * One setting: its type, place in the file (category, key, comment), the id the code reads it by,
 * its default, the limiters that keep its value valid and the callbacks run when it changes.
 */
public class ConfigEntry {
    final IC2Config.ConfigType type;
    final String category;
    final String key;
    final String comment;
    final String id;
    final Object defaultValue;
    boolean gameRestart;
    boolean worldRestart;
    boolean serverSync;
    boolean hidden;
    final List<IConfigChecker> limiters = new ArrayList<>();
    final List<IConfigCallback> callbacks = new ArrayList<>();

    public ConfigEntry(IC2Config.ConfigType type, String category, String key, String comment, String id, Object defaultValue) {
        this.type = type;
        this.category = category;
        this.key = key;
        this.comment = comment;
        this.id = id;
        this.defaultValue = defaultValue;
    }

    public ConfigEntry setGameRestart() {
        gameRestart = true;
        return this;
    }

    public ConfigEntry setWorldRestart() {
        worldRestart = true;
        return this;
    }

    public ConfigEntry setServerSync() {
        serverSync = true;
        return this;
    }

    public ConfigEntry setHiddingConfig() {
        hidden = true;
        return this;
    }

    public ConfigEntry addLimiter(IConfigChecker limiter) {
        limiters.add(limiter);
        return this;
    }

    public ConfigEntry addCallback(IConfigCallback callback) {
        callbacks.add(callback);
        return this;
    }
}
