/*
 * Registers an optional JEI integration module with the IC2 module loader. The module may load
 * only on the client and only when a mod with id "JEI" is present. Its preInit sets the static
 * load flag, and JeiPlugin.register checks that flag before it registers anything. The texture,
 * init, postInit and server hooks are empty.
 */
package ic2.jeiIntigration;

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
    /**
     * Starts false and becomes true only in preInit; JeiPlugin.register returns at once while it
     * is still false.
     */
    public static boolean load = false;

    @Override
    public String getID() {
        return "jei";
    }

    @Override
    public String getName() {
        return "JustEnoughItems";
    }

    @Override
    public String getConfigTag() {
        return "jei";
    }

    @Override
    public boolean canLoad(Side side) {
        // Both conditions must hold, so a dedicated server never loads the module even when JEI is
        // installed.
        return Loader.isModLoaded("JEI") && side.isClient();
    }

    @Override
    public void preInit(FMLPreInitializationEvent preinit, Map<String, ModulLoader.IOverrideObject> map) {
        load = true;
    }

    @Override
    @SideOnly(Side.CLIENT)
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
