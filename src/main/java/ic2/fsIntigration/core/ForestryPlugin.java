/*
 * Hooks Forestry into IC2 when load runs. It puts the rubber farm logic behind Forestry's manual
 * rubber circuit and registers Forestry tools, frames and the backpack boxable with BoxableItems.
 * It also adds five Forestry fluids as fluid generator fuels and a squeezer recipe for hemp seeds.
 * Forestry's static item registries must be filled before this runs, since their fields are read
 * directly. The addon flag is set only after every step has finished.
 */
package ic2.fsIntigration.core;

import forestry.api.recipes.RecipeManagers;
import forestry.apiculture.PluginApiculture;
import forestry.apiculture.items.ItemRegistryApiculture;
import forestry.arboriculture.PluginArboriculture;
import forestry.arboriculture.items.ItemRegistryArboriculture;
import forestry.core.PluginCore;
import forestry.core.circuits.Circuit;
import forestry.core.fluids.Fluids;
import forestry.core.items.ItemRegistryCore;
import forestry.farming.circuits.CircuitFarmLogic;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.item.recipe.BoxableItems;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.helpers.AddonModifier;

import net.minecraft.item.ItemStack;

public class ForestryPlugin {
	public static void load() {
		// Replaces Forestry's manual rubber circuit with one whose logic is IC2RubberFarmLogic,
		// under the identifier manualRubber.
		Circuit.farmRubberManual = new CircuitFarmLogic("manualRubber", new IC2RubberFarmLogic());
		// core Items
		ItemRegistryCore core = PluginCore.items;

		BoxableItems.instance.registerItem(core.circuitboards);
		BoxableItems.instance.registerItem(core.pipette);
		BoxableItems.instance.registerItem(core.portableAlyzer);
		BoxableItems.instance.registerItem(core.solderingIron);
		BoxableItems.instance.registerItem(core.tubes);
		BoxableItems.instance.registerItem(core.wrench);

		// apiculture Items
		ItemRegistryApiculture culture = PluginApiculture.items;
		BoxableItems.instance.registerItem(culture.frameImpregnated);
		BoxableItems.instance.registerItem(culture.frameProven);
		BoxableItems.instance.registerItem(culture.frameUntreated);
		BoxableItems.instance.registerItem(culture.imprinter);
		BoxableItems.instance.registerItem(culture.scoop);
		BoxableItems.instance.registerItem(culture.smoker);

		// arboriculture Items
		ItemRegistryArboriculture tree = PluginArboriculture.items;
		BoxableItems.instance.registerItem(tree.grafter);
		BoxableItems.instance.registerItem(tree.grafterProven);

		// machines
		ClassicRecipes.fluidGenerator.addEntry(Fluids.BIOMASS.getFluid(), 1000, 8.0F);
		ClassicRecipes.fluidGenerator.addEntry(Fluids.SEED_OIL.getFluid(), 1000, 6.0F);
		ClassicRecipes.fluidGenerator.addEntry(Fluids.JUICE.getFluid(), 1000, 6.0F);
		ClassicRecipes.fluidGenerator.addEntry(Fluids.FOR_HONEY.getFluid(), 1000, 4.0F);
		ClassicRecipes.fluidGenerator.addEntry(Fluids.BIO_ETHANOL.getFluid(), 4000, 32.0F);
		BoxableItems.instance.registerBoxable(new BackpackBoxable());
		// recipies
		RecipeManagers.squeezerManager.addRecipe(10, new ItemStack[] { Ic2Items.hempSeeds.func_77946_l() }, Fluids.SEED_OIL.getFluid(50));
		// This is the last step, so an exception in any registration above leaves the flag
		// untouched.
		AddonModifier.addedModul = true;

	}
}
