// Stand-in for Forestry (forestry): PluginApiculture.
package forestry.apiculture;

import forestry.apiculture.items.ItemRegistryApiculture;

public class PluginApiculture {
    public static final ItemRegistryApiculture items = new ItemRegistryApiculture();
}
