// Stand-in for Waila (mcp.mobius.waila): ConfigHandler, the on/off options by category and key.
package mcp.mobius.waila.api.impl;

import java.util.HashMap;
import java.util.Map;

import mcp.mobius.waila.api.IWailaConfigHandler;

public class ConfigHandler implements IWailaConfigHandler {
    public static final ConfigHandler instance = new ConfigHandler();
    final Map<String, Boolean> options = new HashMap<>();

    public void addConfig(String category, String key, boolean defaultValue) {
        options.putIfAbsent(category + "." + key, defaultValue);
    }

    public boolean getConfig(String category, String key, boolean defaultValue) {
        return options.getOrDefault(category + "." + key, defaultValue);
    }
}
