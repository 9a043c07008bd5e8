// Stand-in for JEI 3 (mezz.jei): the ingredients a recipe wrapper reports, one list of choices per slot.
package mezz.jei;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.ingredients.IIngredients;

public class Ingredients implements IIngredients {
    final Map<Class, List> inputs = new HashMap<>(), outputs = new HashMap<>();

    @Override
    public <T> void setInputLists(Class<T> type, List<List<T>> lists) {
        // Lists are kept as given, while JEI's Ingredients first expands the wildcard stacks in
        // each list into their subtypes.
        inputs.put(type, new ArrayList<>(lists));
    }

    @Override
    public <T> void setInput(Class<T> type, T input) {
        setInputLists(type, Collections.singletonList(Collections.singletonList(input)));
    }

    @Override
    public <T> void setOutputs(Class<T> type, List<T> list) {
        List<List<T>> lists = new ArrayList<>();
        for (T output : list)
            lists.add(Collections.singletonList(output));
        outputs.put(type, lists);
    }

    @Override
    public <T> void setOutput(Class<T> type, T output) {
        setOutputs(type, Collections.singletonList(output));
    }

    public <T> List<List<T>> getInputs(Class<T> type) {
        return inputs.getOrDefault(type, Collections.emptyList());
    }

    public <T> List<List<T>> getOutputs(Class<T> type) {
        return outputs.getOrDefault(type, Collections.emptyList());
    }
}
