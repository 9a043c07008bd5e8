/*
 * Sends messages through FMLInterModComms to "IC2", has a new IC2 instance handle them in onIMC,
 * and then checks the ClassicRecipes registries. Two helpers build the NBT payloads: one stores an
 * item stack as a compound, the other builds a compound from name and value pairs. One test
 * registers a recipe, filter, fuel, drop or ore value of each kind; the other sends malformed
 * messages and checks that none of them is registered.
 */
package ic2.core.platform.registry;

import static org.junit.jupiter.api.Assertions.*;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.IC2;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.StandInServer;
import net.minecraftforge.fml.common.event.FMLInterModComms;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class IMCManagerTest {
    static NBTTagCompound stack(ItemStack stack) {
        // Writes the stack into a new compound, the form in which inputs and outputs travel in the
        // messages.
        return stack.func_77955_b(new NBTTagCompound());
    }

    /**
     * Takes names and values in turn; a value that is not a compound, String or Float is cast to
     * Integer, so any other type throws, and an odd number of arguments runs past the end of the
     * array.
     */
    static NBTTagCompound nbt(Object... values) {
        NBTTagCompound nbt = new NBTTagCompound();
        for (int i = 0; i < values.length; i += 2) {
            String name = (String) values[i];
            Object value = values[i + 1];
            if (value instanceof NBTTagCompound) nbt.func_74782_a(name, (NBTTagCompound) value);
            else if (value instanceof String) nbt.func_74778_a(name, (String) value);
            else if (value instanceof Float) nbt.func_74776_a(name, (Float) value);
            else nbt.func_74768_a(name, (Integer) value);
        }
        return nbt;
    }

    @BeforeAll
    static void boot() {
        // Boots the mod once for the whole class; both tests then share the same registries.
        StandInServer.boot();
    }

    @Test
    void otherModsAddRecipesFiltersFuelsDropsAndOreValues() {
        // With InputType 0 the input is an item stack, and the Exp value comes back as the recipe
        // output's experience.
        FMLInterModComms.sendMessage("IC2", "macerator", nbt("InputType", 0, "Input", stack(new ItemStack(Items.field_151073_bk)), "Output", stack(new ItemStack(Items.field_151045_i, 2)), "Exp", 0.1F));
        // With InputType 1 the input is an ore name and a StackSize, so a stack of one misses the
        // recipe and a stack of two matches it.
        FMLInterModComms.sendMessage("IC2", "compressor", nbt("InputType", 1, "Input", nbt("ID", "ingotGold", "StackSize", 2), "Output", stack(new ItemStack(Items.field_151045_i))));
        // A recycler filter can be an ore name or an item stack; input matching either then has no
        // recycler recipe.
        FMLInterModComms.sendMessage("IC2", "recycler-Filter", "gemLapis");
        FMLInterModComms.sendMessage("IC2", "recycler-Filter", new ItemStack(Items.field_151155_ap));
        // A massfab message with only an input registers an entry whose outputs are empty.
        FMLInterModComms.sendMessage("IC2", "massfab", nbt("InputType", 0, "Input", stack(new ItemStack(Items.field_151054_z))));
        FMLInterModComms.sendMessage("IC2", "canner", nbt("Task", "fuel", "Input", stack(new ItemStack(Items.field_151044_h)), "fuelValue", 10));
        // With Mode 1 the recipe is found for its input with the flag true, while its output item
        // gives nothing with the flag false.
        FMLInterModComms.sendMessage("IC2", "electrolyzer", nbt("Mode", 1, "Input", stack(new ItemStack(Items.field_151077_bg)), "Output", stack(new ItemStack(Items.field_151083_be)), "Energy", 300));
        FMLInterModComms.sendMessage("IC2", "scrapBox", nbt("Input", stack(new ItemStack(Items.field_151143_au)), "Chance", 0.5F));
        // "name:value" sets the ore value of the block's default state, and "name:meta:value" sets
        // it for that meta: 5 for the default and 7 for meta 1.
        FMLInterModComms.sendMessage("IC2", "oreScanner", "stone:5");
        FMLInterModComms.sendMessage("IC2", "oreScanner", "stone:1:7");
        new IC2().onIMC(new FMLInterModComms.IMCEvent("IC2"));

        assertEquals(0.1F, ClassicRecipes.macerator.getRecipeInAndOutput(new ItemStack(Items.field_151073_bk), false).getOutput().getExperienceOutput());
        assertNull(ClassicRecipes.compressor.getRecipeInAndOutput(new ItemStack(Items.field_151043_k), false));
        assertNotNull(ClassicRecipes.compressor.getRecipeInAndOutput(new ItemStack(Items.field_151043_k, 2), false));
        assertNull(ClassicRecipes.recycler.getRecipeInAndOutput(new ItemStack(Items.field_151100_aR, 1, 4), false));
        assertNull(ClassicRecipes.recycler.getRecipeInAndOutput(new ItemStack(Items.field_151155_ap), false));
        assertTrue(ClassicRecipes.massfabAmplifier.getRecipeInAndOutput(new ItemStack(Items.field_151054_z), false).getOutput().getAllOutputs().isEmpty());
        assertEquals(10, ClassicRecipes.canningMachine.getFuelInfo(new ItemStack(Items.field_151044_h)).getAmount());
        assertEquals(300, ClassicRecipes.electrolyzer.getOutput(new ItemStack(Items.field_151077_bg), true).getEnergy());
        assertNull(ClassicRecipes.electrolyzer.getOutput(new ItemStack(Items.field_151083_be), false));
        assertTrue(ClassicRecipes.scrapboxDrops.getDrops().keySet().stream().anyMatch(drop -> drop.func_77973_b() == Items.field_151143_au));
        assertEquals(5, ClassicRecipes.oreRegistry.getOreValue(Blocks.field_150348_b.func_176223_P()));
        assertEquals(7, ClassicRecipes.oreRegistry.getOreValue(Blocks.field_150348_b.func_176203_a(1)));
    }

    @Test
    void badMessagesAreIgnored() {
        // A text payload where NBT is expected, an unknown InputType of 7, a recipe with no output
        // and one with no input are each dropped, and onIMC does not throw.
        FMLInterModComms.sendMessage("IC2", "extractor", "not nbt");
        FMLInterModComms.sendMessage("IC2", "extractor", nbt("InputType", 7, "Input", stack(new ItemStack(Items.field_151078_bh)), "Output", stack(new ItemStack(Items.field_151045_i))));
        FMLInterModComms.sendMessage("IC2", "extractor", nbt("InputType", 0, "Input", stack(new ItemStack(Items.field_151157_am))));
        FMLInterModComms.sendMessage("IC2", "electrolyzer", nbt("Mode", 0, "Output", stack(new ItemStack(Items.field_179557_bn)), "Energy", 300));
        new IC2().onIMC(new FMLInterModComms.IMCEvent("IC2"));
        assertNull(ClassicRecipes.extractor.getRecipeInAndOutput(new ItemStack(Items.field_151078_bh), false));
        assertNull(ClassicRecipes.extractor.getRecipeInAndOutput(new ItemStack(Items.field_151157_am), false));
        assertNull(ClassicRecipes.electrolyzer.getOutput(new ItemStack(Items.field_179557_bn), false));
    }
}
