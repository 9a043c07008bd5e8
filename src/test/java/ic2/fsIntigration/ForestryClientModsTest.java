/*
 * Runs Forestry's farm logic against the rubber farm circuit and checks the content the Forestry
 * module adds. That content is toolbox storage for Forestry's soldering iron and backpacks, a
 * bio-ethanol burn entry for the fluid generator, and a hemp seed squeezer recipe. Each test boots
 * the environment with Forestry loaded.
 */
package ic2.fsIntigration;

import static org.junit.jupiter.api.Assertions.*;

import forestry.api.farming.FarmDirection;
import forestry.api.recipes.RecipeManagers;
import forestry.core.PluginCore;
import forestry.core.circuits.Circuit;
import forestry.core.fluids.Fluids;
import forestry.farming.Farm;
import forestry.storage.items.ItemBackpack;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.block.resources.BlockRubberWood;
import ic2.core.item.recipe.BoxableItems;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.util.helpers.AddonModifier;
import ic2.fsIntigration.core.BackpackBoxable;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.StandInServer;

import org.junit.jupiter.api.Test;

/** Forestry's farm and content, started with forestry loaded. */
class ForestryClientModsTest {
    @Test
    void theRubberFarmTapsCollectableWoodUpToTheFirstGap() {
        StandInServer.boot();
        World world = StandInServer.newWorld();
        BlockPos pos = new BlockPos(0, 64, 0);
        // wood is the meta-0 rubber log. spot also has resin and collectable set, so it is a log
        // that can be tapped.
        IBlockState wood = Ic2States.rubberWood.func_177230_c().func_176203_a(0), spot = wood.func_177226_a(BlockRubberWood.resin, true).func_177226_a(BlockRubberWood.collectable, true);
        // Builds a column of three plain logs at heights 0 to 2 and a tappable log at height 3.
        // Another tappable log sits one block east at height 1, off the column.
        for (int i = 0; i < 3; i++) world.func_175656_a(pos.func_177981_b(i), wood);
        world.func_175656_a(pos.func_177981_b(3), spot);
        world.func_175656_a(pos.func_177967_a(EnumFacing.EAST, 1).func_177981_b(1), spot);
        Farm farm = new Farm(world, Circuit.farmRubberManual);
        // A harvest from pos with extent 2 yields exactly one sticky resin and clears collectable
        // on the height-3 log. A second harvest with extent 1 then finds nothing to tap.
        List<ItemStack> products = farm.harvest(pos, FarmDirection.EAST, 2);
        assertEquals(1, products.size());
        assertTrue(products.get(0).func_77969_a(Ic2Items.stickyResin));
        assertFalse(world.func_180495_p(pos.func_177981_b(3)).func_177229_b(BlockRubberWood.collectable));
        assertTrue(farm.harvest(pos, FarmDirection.EAST, 1).isEmpty());
    }

    @Test
    void theModuleAddsForestrysToolsFuelsAndSqueezerRecipe() {
        StandInServer.boot();
        // addedModul shows that boot applied the Forestry module.
        assertTrue(AddonModifier.addedModul);
        assertTrue(BoxableItems.instance.canBeStoredInToolbox(new ItemStack(PluginCore.items.solderingIron)));
        ItemBackpack backpack = new ItemBackpack();
        // A fresh backpack is accepted by BackpackBoxable, and the toolbox then accepts it too.
        assertTrue(new BackpackBoxable().apply(backpack));
        assertTrue(BoxableItems.instance.canBeStoredInToolbox(new ItemStack(backpack)));
        // Bio-ethanol burns in the fluid generator with a production of 32.0.
        assertEquals(32.0F, ClassicRecipes.fluidGenerator.getBurnMap().get(Fluids.BIO_ETHANOL.getFluid()).getProduction());
        // The first squeezer recipe must be the module's own: hemp seeds in, 50 units of liquid
        // out.
        RecipeManagers.SqueezerRecipe seeds = RecipeManagers.squeezerManager.recipes.get(0);
        assertTrue(seeds.resources[0].func_77969_a(Ic2Items.hempSeeds));
        assertEquals(50, seeds.liquid.amount);
    }
}
