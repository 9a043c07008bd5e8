// Stand-in for JEI 3 (mezz.jei): IIngredients.
package mezz.jei.api.ingredients;

import java.util.List;

public interface IIngredients {
    <T> void setInputLists(Class<T> type, List<List<T>> inputs);

    <T> void setInput(Class<T> type, T input);

    <T> void setOutputs(Class<T> type, List<T> outputs);

    <T> void setOutput(Class<T> type, T output);
}
