/*
 * Optional module for the SuperCircuitMaker integration. Its only effect is to set a static flag
 * on BlockCommonContainer during pre-init; the init, post-init, texture and server hooks do
 * nothing.
 */
package ic2.scmIntigration;

import ic2.core.block.base.BlockCommonContainer;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.ModulLoader;
import ic2.core.util.obj.IC2Plugin;
import ic2.core.util.obj.IModul;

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
		return "SuperCircuitMaker";
	}

	@Override
	public String getName() {
		return "SuperCircuitMaker";
	}

	@Override
	public String getConfigTag() {
		return "SuperCircuitMaker";
	}

	@Override
	public boolean canLoad(Side side) {
		// Loads only when a mod with the id "rscircuits" is present, on either side.
		return Loader.isModLoaded("rscircuits");
	}

	


	@Override
	public void preInit(FMLPreInitializationEvent preinit, Map<String, ModulLoader.IOverrideObject> overrides) {
		// Nothing in this module resets the flag, so once pre-init has run it stays true.
		BlockCommonContainer.superCircuitMaker = true;
	}

	@Override
	public void init() {

	}

	@Override
	public void postInit() {

	}

	@SideOnly(Side.CLIENT)
	@Override
	public void onTextureLoad(Ic2Icons textures) {

	}

	@Override
	public void onServerStarting(MinecraftServer server) {

	}


	@Override
	public void onServerStopped() {

	}

}
