package ic2.core.block.machine.recipes.entries;

import ic2.api.classic.recipe.machine.MachineOutput;

/** The recycler's output for metal items; a copy stays a scrap metal output. */
public class ScrapMetalOutput extends ScrapOutput {
    @Override
    public MachineOutput copy() {
        return new ScrapMetalOutput();
    }
}
