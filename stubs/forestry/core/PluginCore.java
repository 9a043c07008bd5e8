// Stand-in for Forestry (forestry): PluginCore.
package forestry.core;

import forestry.core.items.ItemRegistryCore;

public class PluginCore {
    public static final ItemRegistryCore items = new ItemRegistryCore();
}
