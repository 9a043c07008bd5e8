/*
 * Builds and registers the mod's blocks at startup. init() creates each block and registers it in
 * the ic2 domain, together with its item where it has one. It also binds tile entity classes to
 * machine metas and stores selected states and stacks in static fields here and in Ic2Items. Every
 * registration ends in the three-argument register, which registers the block, then the item, then
 * calls onLoad() on IBootable blocks; the other two overloads only choose the item. item() builds
 * the generic ItemBlockRare used when a block has no dedicated item class. init() has to run
 * before any of the static fields are read.
 */
package ic2.core.platform.registry;

import ic2.core.block.crop.BlockCrop;
import ic2.core.block.crop.TileEntityCrop;
import ic2.core.block.generator.tile.TileEntityNuclearReactorElectric;
import ic2.core.block.generator.tile.TileEntityNuclearSteamReactor;
import ic2.core.block.generator.tile.TileEntityReactorChamberElectric;
import ic2.core.block.generator.tile.TileEntitySlagGenerator;
import ic2.core.block.generator.tile.TileEntitySolarPanel;
import ic2.core.block.machine.BlockMachine;
import ic2.core.block.machine.high.TileEntityTeleporter;
import ic2.core.block.machine.low.TileEntityCanner;
import ic2.core.block.machine.low.TileEntityCropAnalyzer;
import ic2.core.block.machine.low.TileEntityElectricWoodGasser;
import ic2.core.block.machine.low.TileEntityElectrolyzer;
import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.block.machine.low.TileEntityMachineTank;
import ic2.core.block.machine.low.TileEntityMagnetizer;
import ic2.core.block.machine.low.TileEntityPump;
import ic2.core.block.machine.low.TileEntityRareEarthExtractor;
import ic2.core.block.machine.low.TileEntitySawMill;
import ic2.core.block.machine.low.TileEntitySeedManager;
import ic2.core.block.machine.med.TileEntityCropHarvester;
import ic2.core.block.machine.med.TileEntityInductionFurnace;
import ic2.core.block.machine.med.TileEntityRangedPump;
import ic2.core.block.machine.med.TileEntityVacuumCanner;
import ic2.core.block.misc.BlockBarrel;
import ic2.core.block.misc.BlockExplosive;
import ic2.core.block.misc.BlockFoam;
import ic2.core.block.misc.BlockFoamWool;
import ic2.core.block.misc.BlockIronFence;
import ic2.core.block.misc.BlockMiningPipe;
import ic2.core.block.misc.BlockMiningTip;
import ic2.core.block.misc.BlockPixelFoam;
import ic2.core.block.misc.BlockPlain;
import ic2.core.block.misc.BlockReinforcedDoor;
import ic2.core.block.misc.BlockScaffold;
import ic2.core.block.misc.BlockTexturedWall;
import ic2.core.block.misc.tile.TileEntityBarrel;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.resources.BlockRubberLeaves;
import ic2.core.block.resources.BlockRubberWood;
import ic2.core.block.wiring.BlockCable;
import ic2.core.block.wiring.BlockMultipartLuminator;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.block.wiring.tile.TileEntityMultipartLuminator;
import ic2.core.item.block.ItemBlockMachineHV;
import ic2.core.item.block.ItemBlockMachineLV;
import ic2.core.item.block.ItemBlockMachineLV2;
import ic2.core.item.block.ItemBlockMachineMV;
import ic2.core.item.block.ItemBlockMultipartLuminator;
import ic2.core.item.block.ItemBlockRare;
import ic2.core.item.block.ItemCable;
import ic2.core.platform.lang.components.base.LangComponentHolder.LocaleItemComp;
import ic2.core.block.personal.tile.TileEntityEnergyOMat;
import ic2.core.block.personal.tile.TileEntityFluidOMat;
import ic2.core.block.personal.tile.TileEntityPersonalEnergyStorage;
import ic2.core.item.block.ItemBlockPersonal;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.util.obj.IBootable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * The states of the mod's blocks. init() creates and registers the blocks with their item blocks and
 * tiles; each IBootable block sets its own fields in onLoad().
 */
public class Ic2States {
    /**
     * Fields that init() never assigns, such as cropStick or miningPipe, stay null unless some
     * block's onLoad() sets them, so read them only after init() has finished.
     */
    public static IBlockState ironFence, cropStick, noUse;
    public static IBlockState reinforcedDoor, reinforcedStone, miningPipe, miningPipeTip, constructionFoam, constructionFoamCable, constructionFoamReinforced;
    public static IBlockState constructionFoamWool, cfWallBlack, cfWallSilver, pixelFoam, texturedWall, barrel, woodenScaffold;
    public static IBlockState dynamite, rubberWood, copperCable, luminatorMultipart;

    /** Creates and registers the mod's blocks and tile entities. */
    public static void init() {
        // setTile(meta, class, name) binds a tile entity class to one meta of the block and
        // returns the block, which is why the calls chain. The metas used are sparse, here 6 and 8
        // to 11, and nothing in this class fills the gaps.
        BlockMachine lv = register(new BlockMachine(), "machine_lv");
        lv.setTile(6, TileEntityCanner.class, "canner").setTile(8, TileEntityElectrolyzer.class, "electrolyzer").setTile(9, TileEntityCropAnalyzer.class, "crop_analyzer");
        lv.setTile(10, TileEntityMagnetizer.class, "magnetizer").setTile(11, TileEntityPump.class, "pump");
        // The LV block was registered without an item, because the two-argument register passes
        // null, so its dedicated ItemBlockMachineLV is registered separately under the same name.
        Ic2Items.register(new ItemBlockMachineLV(lv), "machine_lv");
        BlockMachine lv2 = register(new BlockMachine(), "machine_lv2");
        lv2.setTile(3, TileEntitySeedManager.class, "seed_manager");
        lv2.setTile(1, TileEntityElectricWoodGasser.class, "electric_wood_gasser").setTile(2, TileEntityRareEarthExtractor.class, "rare_earth_extractor");
        lv2.setTile(6, TileEntityIndustrialWorktable.class, "industrial_worktable").setTile(7, TileEntitySawMill.class, "sawmill");
        lv2.setTile(5, TileEntityMachineTank.class, "machine_tank");
        Ic2Items.register(new ItemBlockMachineLV2(lv2), "machine_lv2");
        // Meta 5 matches the setTile(5, TileEntityMachineTank...) call above, so this one-block
        // stack places the block whose tile is the machine tank.
        Ic2Items.machineTank = new ItemStack(lv2, 1, 5);
        BlockMachine mv = register(new BlockMachine(), "machine_mv");
        mv.setTile(1, TileEntityInductionFurnace.class, "induction_furnace").setTile(5, TileEntityVacuumCanner.class, "vacuum_canner");
        mv.setTile(11, TileEntityCropHarvester.class, "crop_harvester").setTile(13, TileEntityRangedPump.class, "ranged_pump");
        Ic2Items.register(new ItemBlockMachineMV(mv), "machine_mv");
        // Block registration, setTile and item registration nest in one expression because
        // register returns the block it was given and setTile returns the block too. The HV block
        // has a single tile, at meta 2.
        Ic2Items.register(new ItemBlockMachineHV(register(new BlockMachine(), "machine_hv").setTile(2, TileEntityTeleporter.class, "teleporter")), "machine_hv");
        // Passing true goes through item(block, true). Unlike the other machine blocks, the
        // generator therefore gets a generic ItemBlockRare with subtypes on, and no separate
        // Ic2Items.register call follows.
        BlockMachine generator = register(new BlockMachine(), "generator", true);
        // The four solar tiers take metas 0 to 3 through the nested classes of
        // TileEntitySolarPanel. Metas 4 to 7 hold the slag generator and the reactor tiles.
        generator.setTile(0, TileEntitySolarPanel.class, "solar_panel").setTile(1, TileEntitySolarPanel.TileEntityLVSolarPanel.class, "solar_lv");
        generator.setTile(2, TileEntitySolarPanel.TileEntityMVSolarPanel.class, "solar_mv").setTile(3, TileEntitySolarPanel.TileEntityHVSolarPanel.class, "solar_hv");
        generator.setTile(4, TileEntitySlagGenerator.class, "slag_generator").setTile(5, TileEntityNuclearSteamReactor.class, "steam_reactor");
        generator.setTile(6, TileEntityNuclearReactorElectric.class, "nuclear_reactor").setTile(7, TileEntityReactorChamberElectric.class, "reactor_chamber");
        BlockMachine personal = register(new BlockMachine(), "personal");
        personal.setTile(1, TileEntityFluidOMat.class, "fluid_o_mat").setTile(2, TileEntityEnergyOMat.class, "energy_o_mat");
        personal.setTile(5, TileEntityPersonalEnergyStorage.class, "personal_energy_storage");
        Ic2Items.register(new ItemBlockPersonal(personal), "personal");
        // func_176223_P() on the returned block gives the state stored in the field. The item is
        // then built from that state's func_177230_c(), which supplies the Block that ItemBlock
        // needs.
        ironFence = register(new BlockIronFence(), "iron_fence").func_176223_P();
        Ic2Items.register(new ItemBlock(ironFence.func_177230_c()), "iron_fence");
        // The crop block gets no item here, only its tile entity class under the key ic2:crop.
        // Tile keys are written out in full, unlike block names, which register prefixes with ic2.
        register(new BlockCrop(), "crop");
        GameRegistry.registerTileEntity(TileEntityCrop.class, "ic2:crop");
        register(new BlockReinforcedDoor(), "reinforced_door");
        // Each builder call returns the block, so stone holds the configured block. The same
        // object has to be passed to both item() and register so that the item belongs to the
        // registered block.
        Block stone = new BlockPlain(Material.field_151576_e).func_149711_c(80.0F).func_149752_b(180.0F).func_149663_c("reinforcedStone");
        // Passing item(stone, false) explicitly does the same as register(stone,
        // "reinforced_stone", false), since that overload also calls item(block, false).
        reinforcedStone = register(stone, "reinforced_stone", item(stone, false)).func_176223_P();
        Block noUseBlock = new BlockPlain(Material.field_151576_e).func_149663_c("noUse");
        noUse = register(noUseBlock, "no_use", item(noUseBlock, false)).func_176223_P();
        // false gives the mining pipe an ItemBlockRare without subtypes. The mining tip,
        // registered with the two-argument form, gets no item at all.
        register(new BlockMiningPipe(), "mining_pipe", false);
        register(new BlockMiningTip(), "mining_tip");
        register(new BlockFoam(), "foam", false);
        // The foam wall keeps its BlockFoamWool type so func_176203_a can be called on it twice.
        // The states it returns for 0 and 7 go into the black and silver fields.
        BlockFoamWool wall = register(new BlockFoamWool(), "foam_wall", true);
        cfWallBlack = wall.func_176203_a(0);
        cfWallSilver = wall.func_176203_a(7);
        register(new BlockPixelFoam(), "pixel_foam", true);
        register(new BlockTexturedWall(), "textured_wall");
        register(new BlockBarrel(), "barrel");
        // Both scaffolds are the same class, told apart only by the constructor flag. Each needs
        // its own name because a registry name can be used only once.
        register(new BlockScaffold(false), "scaffold", false);
        register(new BlockScaffold(true), "iron_scaffold", false);
        GameRegistry.registerTileEntity(TileEntityBarrel.class, "ic2:barrel");
        GameRegistry.registerTileEntity(TileEntityTexturedWall.class, "ic2:textured_wall");
        // Registering the class object rather than an instance puts the class's static
        // @SubscribeEvent methods on the Forge event bus.
        MinecraftForge.EVENT_BUS.register(TileEntityTexturedWall.class);
        // dynamite holds the state returned for 2, not the func_176223_P() state that the other
        // fields use.
        dynamite = register(new BlockExplosive(), "dynamite").func_176203_a(2);
        // func_149663_c runs before register, so it has already been applied when item() reads
        // func_149739_a() from the block.
        rubberWood = register(new BlockRubberWood().func_149663_c("rubberWood"), "rubber_wood", false).func_176223_P();
        Ic2Items.rubberWood = new ItemStack(rubberWood.func_177230_c());
        // register returns the block itself, so the rubber leaves stack is made straight from the
        // return value. Rubber wood's stack instead goes through the stored state's
        // func_177230_c().
        Ic2Items.rubberLeaves = new ItemStack(register(new BlockRubberLeaves().func_149663_c("rubberLeaves"), "rubber_leaves", false));
        // The cable gets its dedicated ItemCable through the three-argument form. That item is
        // created without the block, unlike the ItemBlock subclasses above.
        register(new BlockCable(), "cable", new ItemCable());
        GameRegistry.registerTileEntity(TileEntityCable.class, "ic2:cable");
        Block luminator = new BlockMultipartLuminator().func_149663_c("luminator");
        // setUnlocalizedName on the luminator item returns something register accepts as its Item,
        // so creating, naming and registering the item happen in one call.
        register(luminator, "luminator", new ItemBlockMultipartLuminator(luminator).setUnlocalizedName(Ic2BlockLang.luminator));
        GameRegistry.registerTileEntity(TileEntityMultipartLuminator.class, "ic2:luminator");
    }

    /** Registers the block under ic2:name and lets it set its states. */
    public static <T extends Block> T register(T block, String name) {
        // A null item means only the block is registered; onLoad() still runs for IBootable
        // blocks.
        return register(block, name, null);
    }

    /** Registers the block with its ItemBlockRare (subtypes keep the meta as item damage). */
    static <T extends Block> T register(T block, String name, boolean subtypes) {
        return register(block, name, item(block, subtypes));
    }

    /** Registers the block under ic2:name, and its item when given, then lets it set its states. */
    public static <T extends Block> T register(T block, String name, Item item) {
        // The order is fixed: the block, then the item under the same name, then onLoad(). When
        // onLoad() runs, the block and any item are therefore both already registered.
        GameRegistry.register(block, new ResourceLocation("ic2", name));
        if (item != null) Ic2Items.register(item, name);
        if (block instanceof IBootable) ((IBootable) block).onLoad();
        return block;
    }

    /**
     * Builds the generic item for a block. The subtypes flag goes to func_77627_a, and the item's
     * name is a LocaleItemComp around whatever func_149739_a() returns at the moment of the call,
     * so any builder calls on the block must come before this.
     */
    static ItemBlockRare item(Block block, boolean subtypes) {
        ItemBlockRare item = new ItemBlockRare(block);
        item.func_77627_a(subtypes);
        item.setUnlocalizedName(new LocaleItemComp(block.func_149739_a()));
        return item;
    }
}
