/*
 * Tests what booting does. Modules marked with IC2Plugin are found and driven through the
 * lifecycle. The recycler filter refuses its default items and then reads a blacklist setting. The
 * Classic part hangs its metadata under IC2 only when IC2 is an active mod. Each test boots
 * StandInServer itself. The last test removes IC2 from the active mod list and puts it back in a
 * finally block.
 */
package ic2.core;

import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineFilter;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.Classic;
import ic2.core.util.misc.ModulLoader;
import ic2.core.util.obj.IC2Plugin;
import ic2.core.util.obj.IModul;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.ModMetadata;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.oredict.OreDictionary;

import org.junit.jupiter.api.Test;

class StartTest {

    /** A module on the test class path: the loader finds it like the mod's own. */
    @IC2Plugin
    public static class Probe implements IModul {
        /**
         * Records each hook in the order it is called, so a test can compare the whole sequence at
         * once.
         */
        final List<String> calls = new ArrayList<>();

        public String getID() { return "probe"; }
        public String getName() { return "probe"; }
        public String getConfigTag() { return "probe"; }
        /**
         * Answers true for every side, so the loader takes the probe on any boot.
         */
        public boolean canLoad(Side side) { return true; }
        public void preInit(FMLPreInitializationEvent preinit, Map<String, ModulLoader.IOverrideObject> overrides) { calls.add("preInit"); }
        public void onTextureLoad(Ic2Icons textures) { calls.add("texture"); }
        public void init() { calls.add("init"); }
        public void postInit() { calls.add("postInit"); }
        public void onServerStarting(MinecraftServer server) { calls.add("serverStarting"); }
        public void onServerStopped() { calls.add("serverStopped"); }
    }

    static ModContainer mod(String id) {
        // Calling get on the Optional throws when no active mod has this id, so a missing mod
        // fails the test with an exception, not with null.
        return Loader.instance().getActiveModList().stream().filter(m -> m.getModId().equals(id)).findFirst().get();
    }

    @Test
    void startLoadsModulesAndHandsTheLifecycleOn() {
        StandInServer.boot();
        assertTrue(Loader.isModLoaded("IC2") && Loader.isModLoaded("IC2-Classic-Spmod"));
        Probe probe = IC2.loader.getPlugin("probe", Probe.class);
        // The texture and server-stopped hooks are not called on this boot. The other four arrive
        // in lifecycle order.
        assertEquals(Arrays.asList("preInit", "init", "postInit", "serverStarting"), probe.calls);
        // getPlugin also checks the type: asking for the probe's id as Classic gives null instead
        // of a cast failure.
        assertNull(IC2.loader.getPlugin("probe", Classic.class));
        assertTrue(IC2.platform.isSimulating() && !IC2.platform.isRendering());
    }

    @Test
    void startFillsTheRecyclerFilterFromItsSetting() {
        StandInServer.boot();
        IMachineFilter filter = ClassicRecipes.recycler.getFilter();
        // Even before any setting is read, the filter refuses these two stacks.
        assertFalse(filter.isItemAllowed(new ItemStack(Items.field_151055_y)));
        assertFalse(filter.isItemAllowed(Ic2Items.woodenScaffold));
        Item black = new Item();
        OreDictionary.registerOre("gemTestBlack", new ItemStack(black));
        // Entries are separated by commas. The form mod:item-meta names one meta and ore: names an
        // ore dictionary entry. The unknown nothing:here entry does not stop the rest from being
        // read.
        IC2.readRecyclerBlacklist("minecraft:coal-1, ore:gemTestBlack, nothing:here");
        assertFalse(filter.isItemAllowed(new ItemStack(Items.field_151044_h, 1, 1)));
        // Only meta 1 of that item is blocked; the stack with the default meta still passes.
        assertTrue(filter.isItemAllowed(new ItemStack(Items.field_151044_h)));
        assertFalse(filter.isItemAllowed(new ItemStack(black)));
    }

    @Test
    void classicHangsItselfUnderIC2() {
        StandInServer.boot();
        // parentMod is IC2's container itself, not a copy with the same id.
        assertSame(mod("IC2"), mod("IC2-Classic-Spmod").getMetadata().parentMod);
    }

    @Test
    void classicLeavesTheMetadataWithoutIC2() {
        StandInServer.boot();
        List<ModContainer> mods = Loader.instance().getActiveModList();
        ModContainer ic2 = mod("IC2");
        int index = mods.indexOf(ic2);
        // IC2 is taken out so that Classic.load finds it absent. The finally block re-inserts it
        // at its old index, so the list is unchanged afterwards even if an assertion fails.
        mods.remove(ic2);
        try {
            ModMetadata metadata = new ModMetadata();
            new Classic().load(new FMLPreInitializationEvent(metadata, null, null, Side.SERVER));
            // With IC2 absent, load leaves parentMod null on the fresh metadata it was given.
            assertNull(metadata.parentMod);
        } finally {
            mods.add(index, ic2);
        }
    }
}
