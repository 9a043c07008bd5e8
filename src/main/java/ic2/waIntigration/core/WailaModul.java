package ic2.waIntigration.core;

import ic2.api.classic.tile.IInfoTile;
import ic2.core.IC2;
import ic2.core.platform.config.ConfigEntry;
import ic2.core.platform.config.IC2Config;

import mcp.mobius.waila.api.IWailaRegistrar;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInterModComms;

/**
 * The Waila module: its settings, the watched-tile expiry and the registration Waila calls back.
 */
public class WailaModul {
	public static void init() {
		IC2.config.addConfigNotify(new WailaConfigStuff.WailaNotify());
		// The limiter decides which HudMode values are kept. Both entries sit in the client
		// section.
		IC2.config.addEntries(new ConfigEntry(IC2Config.ConfigType.Integer, "client", "HudMode", "Which info lines Waila shows (0 all ... 7 none)", "HudMode", 0).addLimiter(new WailaConfigStuff.WailaLimiter()),
				new ConfigEntry(IC2Config.ConfigType.Boolean, "client", "ignoreWaila", "Show every info line, whatever Waila's module options say", "ignoreWaila", false));
		MinecraftForge.EVENT_BUS.register(new PlayerTickHandler());
		// Waila calls register by this fully qualified name, so moving or renaming the class or
		// method breaks the hook.
		FMLInterModComms.sendMessage("Waila", "register", "ic2.waIntigration.core.WailaModul.register");
	}

	/**
	 * Called back by Waila: the energy lines on every info tile, one option per info type.
	 */
	public static void register(IWailaRegistrar registrar) {
		EnergyProvider provider = new EnergyProvider();
		// Registered against the IInfoTile interface, so every tile implementing it gets the
		// lines.
		registrar.registerBodyProvider(provider, IInfoTile.class);
		registrar.registerNBTProvider(provider, IInfoTile.class);
		// One Waila option per InfoType under the IC2 group, each on by default.
		for (IInfoTile.InfoType type : IInfoTile.InfoType.values()) {
			registrar.addConfig("IC2", type.getConfigID(), true);
		}
	}

	public static void postInit() {
	}
}
