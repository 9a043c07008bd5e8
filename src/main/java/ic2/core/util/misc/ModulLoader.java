package ic2.core.util.misc;

import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.obj.IC2Plugin;
import ic2.core.util.obj.IModul;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Creates every @IC2Plugin module named in Forge's annotation data, keeps those that can load
 * on this side and hands each lifecycle call on to them.
 */
public class ModulLoader {
    /**
     * LinkedHashMap keeps discovery order for every lifecycle call. A later module with an id
     * already present replaces the earlier one but keeps its place.
     */
    final Map<String, IModul> moduls = new LinkedHashMap<>();
    /**
     * Handed to every module's preInit in that same order, so a module sees what the modules
     * before it put in.
     */
    final Map<String, IOverrideObject> overrides = new HashMap<>();

    public void preInit(FMLPreInitializationEvent event) {
        for (ASMDataTable.ASMData data : event.getAsmData().getAll(IC2Plugin.class.getName())) {
            try {
                // Needs a public no-argument constructor. A reflective failure stops the start as
                // a RuntimeException. A marked class that isn't an IModul throws
                // ClassCastException unwrapped.
                IModul modul = (IModul) Class.forName(data.getClassName()).newInstance();
                // A refused module is dropped right after creation and gets no lifecycle call.
                if (modul.canLoad(event.getSide())) {
                    moduls.put(modul.getID(), modul);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        // Every module is created and checked before any preInit runs.
        for (IModul modul : moduls.values()) {
            modul.preInit(event, overrides);
        }
    }

    @SideOnly(Side.CLIENT)
    public void onTextureLoad(Ic2Icons textures) {
        for (IModul modul : moduls.values()) {
            modul.onTextureLoad(textures);
        }
    }

    public void init() {
        for (IModul modul : moduls.values()) {
            modul.init();
        }
    }

    public void postInit() {
        for (IModul modul : moduls.values()) {
            modul.postInit();
        }
    }

    public void onServerStarting(MinecraftServer server) {
        for (IModul modul : moduls.values()) {
            modul.onServerStarting(server);
        }
    }

    public void onServerStopped() {
        for (IModul modul : moduls.values()) {
            modul.onServerStopped();
        }
    }

    /**
     * The loaded module with this id if it is of the given type, else null.
     */
    public <T> T getPlugin(String id, Class<T> type) {
        IModul modul = moduls.get(id);
        // isInstance is false for null, so an unknown id and a wrong type both give null.
        return type.isInstance(modul) ? type.cast(modul) : null;
    }

    /**
     * An object one module offers another through the preInit overrides map.
     */
    public interface IOverrideObject {
    }
}
