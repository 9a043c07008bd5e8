// Stand-in for Forestry (forestry): PluginArboriculture.
package forestry.arboriculture;

import forestry.arboriculture.items.ItemRegistryArboriculture;

public class PluginArboriculture {
    public static final ItemRegistryArboriculture items = new ItemRegistryArboriculture();
}
