package ic2.api.recipe;

/** Crafting recipes of the mod. */
public interface ICraftingRecipeManager {
    /** Recipe attributes given among a recipe's ingredients. */
    class AttributeContainer {
        /**
         * Final, so one container can be shared by many recipes.
         */
        public final boolean hidden;

        public AttributeContainer(boolean hidden) {
            this.hidden = hidden;
        }
    }
}
