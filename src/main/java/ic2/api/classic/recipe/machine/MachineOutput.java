/*
 * Describes a machine recipe's result as a list of item stacks plus an optional NBT compound of
 * recipe data. The base gives no experience, accepts no efficiency and adds nothing to JEI.
 * getRecipeOutput hands out fresh copies, so callers can change them without touching the stored
 * outputs.
 */
package ic2.api.classic.recipe.machine;

import ic2.api.recipe.RecipeOutput;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.Vec3i;

/** What a machine recipe gives, with the recipe's own data (energy and time modifiers). */
public class MachineOutput {
    protected NBTTagCompound metadata;
    protected List<ItemStack> items;

    public MachineOutput(NBTTagCompound metadata, ItemStack... items) {
        // The varargs are wrapped in a new ArrayList, so the list can grow and is apart from the
        // caller's array.
        this(metadata, new ArrayList<ItemStack>(Arrays.asList(items)));
    }

    public MachineOutput(NBTTagCompound metadata, List<ItemStack> items) {
        this.metadata = metadata;
        // The list is kept as given, not copied.
        this.items = items;
    }

    public NBTTagCompound getMetadata() {
        return metadata;
    }

    public List<ItemStack> getAllOutputs() {
        return items;
    }

    /** The stacks one run gives: copies of the outputs. */
    public List<ItemStack> getRecipeOutput(Random rand) {
        List<ItemStack> list = new ArrayList<ItemStack>();
        for (ItemStack item : items) list.add(item.func_77946_l());
        return list;
    }

    public float getExperienceOutput() {
        return 0F;
    }

    public boolean canApplyEfficiency(EfficiencyType type, EfficiencyEffect effect) {
        return false;
    }

    public void applyEfficiency(EfficiencyType type, EfficiencyEffect effect, int amount) {
    }

    /** The lines the recipe's JEI page shows: each text with its x, y and colour. */
    public void onJEIInfo(BiConsumer<String, Vec3i> consumer) {
    }

    public MachineOutput copy() {
        // Only the metadata is copied; the new output holds this same item list.
        return new MachineOutput(copyNBT(metadata), items);
    }

    public RecipeOutput toIC2Exp() {
        return new RecipeOutput(metadata, getAllOutputs());
    }

    public NBTTagCompound copyNBT(NBTTagCompound nbt) {
        // A null compound stays null, so outputs without metadata copy too.
        return nbt == null ? null : nbt.func_74737_b();
    }

    public enum EfficiencyType {
        Basic, Technology
    }

    public enum EfficiencyEffect {
        Speed, SubProducts
    }
}
