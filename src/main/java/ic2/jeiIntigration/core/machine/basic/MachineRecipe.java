package ic2.jeiIntigration.core.machine.basic;

import ic2.api.classic.recipe.machine.IMachineRecipeList;

/**
 * One entry of a machine's recipe list, with the uid of the category it shows in.
 */
public class MachineRecipe {
	String id;
	IMachineRecipeList.RecipeEntry entry;

	/**
	 * Pairs the category uid with the recipe entry so one object carries both to the page.
	 */
	public MachineRecipe(String id, IMachineRecipeList.RecipeEntry entry) {
		this.id = id;
		this.entry = entry;
	}

	public String getId() {
		return id;
	}

	public IMachineRecipeList.RecipeEntry getEntry() {
		return entry;
	}
}
