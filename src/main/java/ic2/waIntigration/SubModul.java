/*
 * Optional module that connects IC2's info tooltips to Waila when that mod is present. It hands
 * setup to WailaModul in pre-init and calls WailaModul.postInit in post-init; the init, texture
 * and server hooks are empty.
 */
package ic2.waIntigration;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.ModulLoader;
import ic2.core.util.obj.IC2Plugin;
import ic2.core.util.obj.IModul;
import ic2.waIntigration.core.WailaModul;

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
		return "waila";
	}

	@Override
	public String getName() {
		return "Waila";
	}

	@Override
	public String getConfigTag() {
		return "waila";
	}

	@Override
	public boolean canLoad(Side side) {
		// The mod id checked here is "Waila" with a capital W, unlike the lowercase id and config
		// tag this module reports.
		return Loader.isModLoaded("Waila");
	}

	

	@Override
	public void preInit(FMLPreInitializationEvent preinit, Map<String, ModulLoader.IOverrideObject> overrides) {
		// WailaModul.init does all the setup: the config entry, the tick handler and the callback; its postInit has nothing left to do.
		WailaModul.init();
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
		WailaModul.postInit();
	}

	@Override
	public void onServerStarting(MinecraftServer server) {

	}
	
	@Override
	public void onServerStopped() {

	}
}
