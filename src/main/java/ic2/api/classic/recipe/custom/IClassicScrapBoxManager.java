package ic2.api.classic.recipe.custom;

import ic2.api.recipe.IScrapboxManager;

import java.util.List;

import net.minecraft.item.ItemStack;

/** The scrap box's weighted drop table. */
public interface IClassicScrapBoxManager extends IScrapboxManager {
    void removeDrop(IDrop drop);

    IDrop getRandomDrop(ItemStack stack, boolean consume);

    /**
     * Each entry's chance is its raw weight over the sum of all, so weights 1 and 3 give 0.25 and
     * 0.75.
     */
    List<IDrop> getEntries();

    interface IDrop {
        /** The share of all weights, 0 to 1. */
        float getChance();

        ItemStack getDrop();

        /** The weight as added. */
        float getRawChance();
    }
}
