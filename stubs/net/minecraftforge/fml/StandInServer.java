// Stand-in for Minecraft 1.10.2 with Forge: the dedicated server's launcher. It loads the @Mod classes on the class path (their @SidedProxy fields set for the side), starts the server with its overworld and runs console lines as commands until "stop"; tests boot through it too.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import mcp.mobius.waila.api.impl.ModuleRegistrar;
import mezz.jei.JeiRunner;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Settings (system properties): ic2.mods = comma list of other mod ids that count as loaded
 * (JEI, Waila, forestry, rscircuits); ic2.client = true starts as the client. Both off by default.
 */
public class StandInServer {
    private static MinecraftServer server;

    public static void main(String[] args) throws Exception {
        boot();
        System.out.println("Server started. Mods: " + modIds());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            if (!line.trim().isEmpty()) {
                System.out.println(command(line));
            }
        }
        // Forge fires FMLServerStoppingEvent before the stopped event; here only the stopped event
        // is fired.
        fireAll(new FMLServerStoppedEvent());
        System.out.println("Server stopped.");
    }

    /** Loads the mods and starts the server, once per JVM; later calls return the same server. */
    public static synchronized MinecraftServer boot() {
        if (server != null) {
            return server;
        }
        try {
            Side side = Boolean.getBoolean("ic2.client") ? Side.CLIENT : Side.SERVER;
            ASMDataTable table = scanClassPath();
            List<ModContainer> mods = Loader.instance().getActiveModList();
            // Mods load in class name order, with the ic2.mods ids after them; Forge orders mods
            // by their declared dependencies.
            for (ASMDataTable.ASMData data : table.getAll(Mod.class.getName())) {
                Class<?> type = Class.forName(data.getClassName());
                for (Field field : type.getDeclaredFields()) {
                    SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                    if (proxy != null) {
                        field.set(null, Class.forName(side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide()).newInstance());
                    }
                }
                mods.add(new ModContainer(type.getAnnotation(Mod.class).modid(), type.newInstance()));
            }
            for (String id : System.getProperty("ic2.mods", "").split(",")) {
                if (!id.trim().isEmpty()) {
                    mods.add(new ModContainer(id.trim(), null));
                }
            }
            // Forge fires FMLConstructionEvent before pre-init and FMLLoadCompleteEvent after
            // post-init; this launcher fires neither.
            for (ModContainer mod : mods) {
                File config = new File("config", mod.getModId() + ".cfg");
                fire(mod, new FMLPreInitializationEvent(mod.getMetadata(), config, table, side));
            }
            if (side == Side.CLIENT) {
                // the client's first resource load: the block atlas is stitched after pre-init
                TextureMap atlas = Minecraft.func_71410_x().func_147117_R();
                MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Pre(atlas));
                MinecraftForge.EVENT_BUS.post(new TextureStitchEvent.Post(atlas));
            }
            fireAll(new FMLInitializationEvent());
            for (ModContainer mod : mods) {
                FMLInterModComms.IMCEvent imc = new FMLInterModComms.IMCEvent(mod.getModId());
                if (mod.getModId().equals("Waila")) {
                    ModuleRegistrar.instance.handleIMC(imc.getMessages());
                }
                fire(mod, imc);
            }
            fireAll(new FMLPostInitializationEvent());
            if (side == Side.CLIENT && Loader.isModLoaded("JEI")) {
                JeiRunner.run(table);
            }
            MinecraftServer started = new MinecraftServer();
            started.field_71305_c = new WorldServer[] {newWorld(started)};
            // Forge fires FMLServerAboutToStartEvent before this event and FMLServerStartedEvent
            // after it; here only the starting event is fired.
            fireAll(new FMLServerStartingEvent(started));
            server = started;
            return server;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static MinecraftServer server() {
        return boot();
    }

    public static WorldServer overworld() {
        return server().field_71305_c[0];
    }

    /** A fresh, empty overworld-like world of the running server, apart from its own overworld. */
    public static WorldServer newWorld() {
        return newWorld(server());
    }

    private static WorldServer newWorld(MinecraftServer server) {
        return new WorldServer(server, 0);
    }

    /** Runs one console line as a command in the overworld; returns the messages, one a line. */
    public static String command(String line) {
        return command(overworld(), line);
    }

    /** The same, for a console sender in the given world (null: a sender without a world). */
    public static String command(World world, String line) {
        StringBuilder answer = new StringBuilder();
        server().func_71187_D().func_71556_a(new ICommandSender() {
            @Override
            public void func_145747_a(ITextComponent message) {
                answer.append(answer.length() > 0 ? "\n" : "").append(message.func_150260_c());
            }

            @Override
            public World func_130014_f_() {
                return world;
            }
        }, line);
        return answer.toString();
    }

    private static List<String> modIds() {
        List<String> ids = new ArrayList<>();
        for (ModContainer mod : Loader.instance().getActiveModList()) {
            ids.add(mod.getModId());
        }
        return ids;
    }

    /** The class-level annotations of every class in the class path's folders, by class name order. */
    private static ASMDataTable scanClassPath() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<String> names = new ArrayList<>();
        for (URL root : Collections.list(loader.getResources(""))) {
            if (root.getProtocol().equals("file")) {
                Path dir = Paths.get(root.toURI());
                try (Stream<Path> files = Files.walk(dir)) {
                    files.map(file -> dir.relativize(file).toString()).filter(name -> name.endsWith(".class"))
                            .forEach(name -> names.add(name.substring(0, name.length() - 6).replace(File.separatorChar, '.')));
                }
            }
        }
        Collections.sort(names);
        ASMDataTable table = new ASMDataTable();
        for (String name : names) {
            try {
                for (Annotation annotation : Class.forName(name, false, loader).getDeclaredAnnotations()) {
                    table.addASMData(annotation.annotationType().getName(), name);
                }
            } catch (LinkageError | ClassNotFoundException e) {
                // a class that cannot load is no mod
            }
        }
        return table;
    }

    private static void fireAll(Object event) throws Exception {
        for (ModContainer mod : Loader.instance().getActiveModList()) {
            fire(mod, event);
        }
    }

    /** Calls the mod's @Mod.EventHandler methods that take this kind of event. */
    private static void fire(ModContainer mod, Object event) throws Exception {
        if (mod.getMod() == null) {
            return;
        }
        for (Method method : mod.getMod().getClass().getMethods()) {
            if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                try {
                    method.invoke(mod.getMod(), event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            }
        }
    }
}
