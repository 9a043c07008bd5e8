package ic2.api.classic.recipe.machine;

/** A sawmill output whose yield can be raised once per run. */
public interface ISawmillOutput {
    boolean increaseResuls(int amount);
}
