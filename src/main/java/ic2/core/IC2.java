package ic2.core;

import ic2.core.platform.Platform;
import ic2.core.platform.config.IC2Config;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.util.misc.IC2Command;
import ic2.core.util.misc.ModulLoader;

import java.util.Random;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;

/**
 * The mod the host loads: creates the mod's services and sets them going.
 */
@Mod(modid = "IC2")
public class IC2 {
    public static Platform platform = new Platform();
    public static IC2Config config;
    public static ModulLoader loader = new ModulLoader();
    public static Random random = new Random();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        config = new IC2Config(event.getSuggestedConfigurationFile());
        Ic2Lang.getInstance().init();
        loader.preInit(event);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        loader.init();
    }

    @Mod.EventHandler
    public void onIMC(FMLInterModComms.IMCEvent event) {
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        loader.postInit();
    }

    @Mod.EventHandler
    public void onServerStarting(FMLServerStartingEvent event) {
        loader.onServerStarting(event.getServer());
        event.registerServerCommand(new IC2Command());
    }

    @Mod.EventHandler
    public void onServerStopped(FMLServerStoppedEvent event) {
        loader.onServerStopped();
    }
}
