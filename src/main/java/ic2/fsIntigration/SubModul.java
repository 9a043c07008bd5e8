/*
 * Registers a Forestry module with the module loader. It loads only when Forestry is present. Its
 * one real step, in preInit, calls ForestryPlugin.load, and every other lifecycle hook is empty.
 */
package ic2.fsIntigration;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.ModulLoader;
import ic2.core.util.obj.IC2Plugin;
import ic2.core.util.obj.IModul;
import ic2.fsIntigration.core.ForestryPlugin;

import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@IC2Plugin
public class SubModul implements IModul {

	@Override
	public String getID() {
		// This is the key the loader's getPlugin looks the module up by. ModuleGatesTest asks for
		// "forestry" on a server without Forestry and gets null.
		return "forestry";
	}

	@Override
	public String getName() {
		return "Forestry";
	}

	@Override
	public String getConfigTag() {
		return "forestry";
	}

	@Override
	public boolean canLoad(Side side) {
		// The gate depends only on whether the Forestry mod is loaded, on either side, so the
		// module runs on clients and servers alike.
		return Loader.isModLoaded("forestry");
	}

	@Override
	public void preInit(FMLPreInitializationEvent preinit, Map<String, ModulLoader.IOverrideObject> overrides) {
		// In preInit, so the backpack check is in place before the tool box items are gathered in init.
		ForestryPlugin.load();
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void onTextureLoad(Ic2Icons textures) {

	}

	@Override
	public void init() {

	}

	@Override
	public void postInit() {

	}

	@Override
	public void onServerStarting(MinecraftServer server) {

	}

	@Override
	public void onServerStopped() {

	}
}
