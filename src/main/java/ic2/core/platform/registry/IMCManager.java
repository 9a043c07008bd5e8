/*
 * Turns inter-mod messages into recipe, filter, fuel, scrap drop and ore-value registrations. init
 * fills a static list of extractors, each bound to a message key. processMessages then offers
 * every message to every extractor in registration order. Each extractor whose canProcess accepts
 * the key parses the payload and writes it into a ClassicRecipes registry. Payloads of the wrong
 * kind, or ones that fail to parse, are dropped without a report. If init has not run, no message
 * matches anything.
 */
package ic2.core.platform.registry;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.crafting.RecipeInputFluid;
import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.classic.recipe.machine.IMachineFilter;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.recipe.IRecipeInput;
import ic2.api.recipe.RecipeInputItemStack;
import ic2.api.recipe.RecipeInputOreDict;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.event.FMLInterModComms;

public class IMCManager {
    
    /**
     * Registration order is the order in which extractors see each message. If two extractors
     * accept the same key, both process the message.
     */
    static List<IMCExtractor> extractors = new ArrayList();
    
    public static void init() {
        registerExtractor(new MachineExtractor("macerator", ClassicRecipes.macerator));
        registerExtractor(new MachineExtractor("extractor", ClassicRecipes.extractor));
        registerExtractor(new MachineExtractor("compressor", ClassicRecipes.compressor));
        registerExtractor(new MachineExtractor("furnace", ClassicRecipes.furnace));
        registerExtractor(new MachineExtractor("recycler", ClassicRecipes.recycler));
        // Mass fabricator amplifier entries may carry no output item, only flags.
        registerExtractor(new MachineExtractor("massfab", ClassicRecipes.massfabAmplifier).allowNullOutput());
        // Uses the separate key "recycler-Filter", so it does not clash with the "recycler" recipe
        // extractor registered above.
        registerExtractor(new RecyclerFilter());
        registerExtractor(new CanningExtractor());
        registerExtractor(new ElectrolyzerExtractor());
        registerExtractor(new ScrapBoxExtractor());
        registerExtractor(new ScannerExtractor());
    }
    
    /**
     * Null is ignored, but duplicates are not checked, so registering the same extractor twice
     * makes it process each message twice.
     */
    public static void registerExtractor(IMCExtractor extractor) {
        if(extractor==null)
            return;
        extractors.add(extractor);
    }
    
    public static void processMessages(List<FMLInterModComms.IMCMessage> messages) {
        for(FMLInterModComms.IMCMessage message:messages)
        {
            // Matching does not stop at the first extractor that accepts the key; every accepting
            // extractor processes the message.
            for(int i=0;i<extractors.size();i++) {
                IMCExtractor extractor = extractors.get(i);
                if(extractor.canProcess(message.key))
                    extractor.process(message);
            }
        }
    }
    
    /**
     * Reads an NBT message with the tags InputType, Input, Output, the optional Flags and Exp, and
     * adds one recipe to the bound machine list.
     */
    public static class MachineExtractor implements IMCExtractor {
        
        String key;
        IMachineRecipeList list;
        boolean allowNull=false;
        
        public MachineExtractor(String id, IMachineRecipeList manager) {
            key=id;
            list=manager;
        }
        
        /**
         * Returns this so it can be chained inside init.
         */
        public MachineExtractor allowNullOutput() {
            allowNull=true;
            return this;
        }

        @Override
        public boolean canProcess(String id) {
            // Exact, case-sensitive comparison with the key given at construction.
            return key != null && key.equals(id);
        }

        @Override
        public void process(FMLInterModComms.IMCMessage message) {
            if(!message.isNBTMessage())
                return;
            NBTTagCompound nbt=message.getNBTValue();
            int inputType=nbt.func_74762_e("InputType");
            // An unknown InputType or a parse failure yields null, and the message is dropped.
            IRecipeInput input=getInput(inputType, nbt.func_74775_l("Input"));
            if(input==null)
                return;
            ItemStack output=ItemStack.func_77949_a(nbt.func_74775_l("Output"));
            // A missing output is accepted only by extractors marked with allowNullOutput.
            if(output==null && !allowNull)
                return;
            // An absent Flags tag is passed on as null, not as an empty compound.
            NBTTagCompound flags=nbt.func_74764_b("Flags")?nbt.func_74775_l("Flags"):null;
            // Without an output (allowNullOutput) the recipe gives no items, only its flags.
            if(output==null)
                list.addRecipe(input, new MachineOutput(flags));
            else
                list.addRecipe(input, flags, output, nbt.func_74760_g("Exp"));
        }
        
        /**
         * Type 0 reads the compound itself as an item stack. Type 1 reads an ore dictionary name
         * from ID, with StackSize. Type 2 reads a fluid stack from the compound, with StackSize.
         * Any exception during construction is turned into null, the same as an unknown type.
         */
        private IRecipeInput getInput(int type, NBTTagCompound nbt) {
            try{
                switch(type)
                {
                    case 0:
                        return new RecipeInputItemStack(ItemStack.func_77949_a(nbt));
                    case 1:
                        return new RecipeInputOreDict(nbt.func_74779_i("ID"),nbt.func_74762_e("StackSize"));
                    case 2:
                        return new RecipeInputFluid(FluidStack.loadFluidStackFromNBT(nbt),nbt.func_74762_e("StackSize"));
                    default:
                        return null;
                }
            }
            catch(Exception e)
            {
                return null;
            }
        }
        
    }
    
    /**
     * Adds to the recycler's filter. An item stack message adds that item, a string message adds
     * an ore dictionary name, and an NBT message adds a fluid stack.
     */
    public static class RecyclerFilter implements IMCExtractor {

        @Override
        public boolean canProcess(String id) {
            return "recycler-Filter".equals(id);
        }

        @Override
        public void process(FMLInterModComms.IMCMessage message) {
            IMachineFilter filter = ClassicRecipes.recycler.getFilter();
            // The exception is swallowed, so a bad entry is skipped and processing of later
            // extractors and messages continues.
            try{
                if(message.isItemStackMessage())
                    filter.addItem(message.getItemStackValue());
                else if(message.isStringMessage())
                    filter.addFilter(new RecipeInputOreDict(message.getStringValue()));
                else if(message.isNBTMessage())
                    filter.addFilter(new RecipeInputFluid(FluidStack.loadFluidStackFromNBT(message.getNBTValue())));
            }
            catch(Exception e)
            {}
        }
        
    }
    
    public static class CanningExtractor implements IMCExtractor {

        @Override
        public boolean canProcess(String id) {
            return "canner".equals(id);
        }

        @Override
        public void process(FMLInterModComms.IMCMessage message) {
            if(!message.isNBTMessage())
                return;
            ICannerRegistry registry = ClassicRecipes.canningMachine;
            NBTTagCompound nbt=message.getNBTValue();
            // Task names the action; any value other than CanEffect or fuel does nothing.
            String task=nbt.func_74779_i("Task");
            if(task.equals("CanEffect")) {
                int id=nbt.func_74762_e("effectID");
                // Type 10 is the NBT compound tag, so only compound entries of ItemList are read.
                // Entries that fail to load as stacks are skipped, not registered.
                NBTTagList list=nbt.func_150295_c("ItemList", 10);
                List<ItemStack> items=new ArrayList();
                for(int i=0;i<list.func_74745_c();i++) {
                    ItemStack stack=ItemStack.func_77949_a(list.func_150305_b(i));
                    if(stack!=null)
                        items.add(stack);
                }
                registry.registerItemsForEffect(id, items.toArray(new ItemStack[0]));
            }
            else if(task.equals("fuel")) {
                ItemStack stack=ItemStack.func_77949_a(nbt.func_74775_l("Input"));
                if(stack==null)
                    return;
                // fuelValue and fuelMultiplier are independent: either, both or neither may be
                // registered for the stack.
                if(nbt.func_74764_b("fuelValue"))
                    registry.registerFuelValue(stack, nbt.func_74762_e("fuelValue"));
                if(nbt.func_74764_b("fuelMultiplier"))
                    registry.registerFuelMultiplier(stack, nbt.func_74760_g("fuelMultiplier"));
            }
        }
        
    }
    
    public static class ElectrolyzerExtractor implements IMCExtractor {

        @Override
        public boolean canProcess(String id) {
            return "electrolyzer".equals(id);
        }

        @Override
        public void process(FMLInterModComms.IMCMessage message) {
            if(!message.isNBTMessage())
                return;
            NBTTagCompound nbt=message.getNBTValue();
            ItemStack input=ItemStack.func_77949_a(nbt.func_74775_l("Input"));
            if(input==null)
                return;
            ItemStack output=ItemStack.func_77949_a(nbt.func_74775_l("Output"));
            if(output==null)
                return;
            // Energy and Mode read as 0 when absent, so a message without Mode registers a recipe
            // for both directions.
            int energy=nbt.func_74762_e("Energy");
            int mode=nbt.func_74762_e("Mode");
            // Mode values other than 0, 1 and 2 register nothing.
            switch(mode)
            {
                case 0:
                    ClassicRecipes.electrolyzer.addBothRecipe(input, output, energy);
                    break;
                case 1:
                    ClassicRecipes.electrolyzer.addChargeRecipe(input, output, energy);
                    break;
                case 2:
                    ClassicRecipes.electrolyzer.addDischargeRecipe(input, output, energy);
                    break;
            }
        }
        
    }
    
    public static class ScrapBoxExtractor implements IMCExtractor {

        @Override
        public boolean canProcess(String id) {
            return "scrapBox".equals(id);
        }

        @Override
        public void process(FMLInterModComms.IMCMessage message) {
            if(!message.isNBTMessage())
                return;
            NBTTagCompound nbt=message.getNBTValue();
            ItemStack stack=ItemStack.func_77949_a(nbt.func_74775_l("Input"));
            if(stack==null)
                return;
            // Chance is read as a float and is 0 when the tag is absent.
            ClassicRecipes.scrapboxDrops.addDrop(stack, nbt.func_74760_g("Chance"));
        }
        
    }
    
    public static class ScannerExtractor implements IMCExtractor {

        @Override
        public boolean canProcess(String id) {
            return "oreScanner".equals(id);
        }

        @Override
        public void process(FMLInterModComms.IMCMessage message) {
            if(message.isStringMessage()) {
                String text=message.getStringValue();
                // The value is split on every colon. Two parts are read as block name and value.
                // Three parts are read as block name, metadata and value, so a:4:2 registers the
                // state for meta 4 with value 2. Any other count is ignored.
                String[] array=text.split(":");
                if(array.length==2)
                {
                    Block block=Block.func_149684_b(array[0]);
                    // An unknown block name registers nothing.
                    if(block!=null)
                        ClassicRecipes.oreRegistry.registerValueableOre(block, Integer.parseInt(array[1]));
                }
                else if(array.length==3)
                {
                    Block block=Block.func_149684_b(array[0]);
                    if(block==null)
                        return;
                    // The metadata number is turned into a state through the block's own
                    // meta-to-state mapping.
                    IBlockState state=block.func_176203_a(Integer.parseInt(array[1]));
                    if(state!=null)
                        ClassicRecipes.oreRegistry.registerValueableOre(state, Integer.parseInt(array[2]));
                }
            }
        }
        
    }
    
    /**
     * Within this class, canProcess is called with the message key first, and process is called
     * only when it returns true.
     */
    public interface IMCExtractor {
        
        public boolean canProcess(String id);
        
        public void process(FMLInterModComms.IMCMessage message);
        
    }

}
