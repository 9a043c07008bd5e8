package ic2.core;

import ic2.core.platform.Platform;
import ic2.core.platform.config.IC2Config;
import ic2.core.platform.player.achievements.IC2Achievements;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.platform.saveables.SaveManager;
import ic2.core.util.helpers.TickCallbackHandler;
import ic2.core.util.misc.IC2Command;
import ic2.core.util.misc.ModulLoader;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IReloadableResourceManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * The mod the host loads: creates the mod's services and sets them going.
 */
@Mod(modid = "IC2")
public class IC2 {
    public static Platform platform = new Platform();
    public static IC2Config config;
    public static ModulLoader loader = new ModulLoader();
    public static Random random = new Random();
    public static IC2Achievements achievements;
    public static TickCallbackHandler callbacks = new TickCallbackHandler();
    public static SaveManager saves = new SaveManager();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        config = new IC2Config(event.getSuggestedConfigurationFile());
        Ic2Lang.getInstance().init();
        if (event.getSide() == Side.CLIENT) {
            ((IReloadableResourceManager) Minecraft.func_71410_x().func_110442_L()).func_110542_a(new Ic2Lang.LangReloader());
        }
        achievements = new IC2Achievements();
        MinecraftForge.EVENT_BUS.register(callbacks);
        MinecraftForge.EVENT_BUS.register(saves);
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
        saves.onServerStarting(event.getServer());
    }

    @Mod.EventHandler
    public void onServerStopped(FMLServerStoppedEvent event) {
        loader.onServerStopped();
    }
}
