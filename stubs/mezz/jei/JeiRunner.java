// Stand-in for JEI 3 (mezz.jei): its start. The host launcher calls run once the mods are loaded, on the client
// with JEI counted as loaded; it hands a fresh ModRegistry, holding every recipe of the CraftingManager, to every
// @JEIPlugin class found on the class path.
package mezz.jei;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JEIPlugin;

import net.minecraft.item.crafting.CraftingManager;
import net.minecraftforge.fml.common.discovery.ASMDataTable;

public final class JeiRunner {
    /** The registry of the last run, where a test reads what the plug-ins registered. */
    public static ModRegistry registry;

    public static ModRegistry run(ASMDataTable table) throws ReflectiveOperationException {
        registry = new ModRegistry();
        registry.addRecipes(CraftingManager.func_77594_a().func_77592_b());
        for (ASMDataTable.ASMData data : table.getAll(JEIPlugin.class.getName())) {
            IModPlugin plugin = (IModPlugin) Class.forName(data.getClassName()).newInstance();
            // Steps run per plug-in here; JEI runs each across all plug-ins.
            plugin.registerItemSubtypes(registry);
            plugin.registerIngredients(registry);
            plugin.register(registry);
            plugin.onRuntimeAvailable(registry);
        }
        return registry;
    }
}
