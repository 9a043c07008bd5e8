/*
 * ModulLoader creates each module and keeps it only if canLoad allows the current side. It then
 * hands its lifecycle calls to every kept module in the order they were found.
 */
package ic2.core.util.obj;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.ModulLoader;

import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * An optional part of the mod, loaded by ModulLoader when canLoad allows it.
 */
public interface IModul {
    /**
     * ModulLoader stores modules by this key, so a later module with the same id replaces the
     * earlier one, and getPlugin looks modules up by it.
     */
    String getID();

    String getName();

    String getConfigTag();

    boolean canLoad(Side side);

    /**
     * All modules share one overrides map, so a module earlier in the order can leave objects for
     * later ones.
     */
    void preInit(FMLPreInitializationEvent preinit, Map<String, ModulLoader.IOverrideObject> overrides);

    @SideOnly(Side.CLIENT)
    void onTextureLoad(Ic2Icons textures);

    void init();

    void postInit();

    void onServerStarting(MinecraftServer server);

    void onServerStopped();
}
