/*
 * Turns a scrap box into one weighted random item, either in a player's hand or from a dispenser.
 * The static init fills the drop table with weights through the addDrop overloads. On use, a drop
 * is drawn and wrapped in a one-item list, and the list is posted on the Forge event bus so
 * listeners can change it. Whatever the list still holds is then handed out, and one box is used
 * up. Both paths draw through a scrapboxDrops manager, but the player path reads it from
 * ClassicRecipes and the dispenser path from Recipes.
 */
package ic2.core.item.misc;

import ic2.api.classic.event.ScrapBoxEvent;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.custom.IClassicScrapBoxManager;
import ic2.api.recipe.Recipes;
import ic2.core.IC2;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.IBootable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDispenser;
import net.minecraft.dispenser.BehaviorDefaultDispenseItem;
import net.minecraft.dispenser.IBlockSource;
import net.minecraft.dispenser.IPosition;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;

public class ItemScrapBox extends ItemIC2 implements IBootable {

    public ItemScrapBox() {
        super();
        this.setUnlocalizedName(Ic2ItemLang.scrapBox);
    }

    @Override
    public void onLoad() {
        // Registers the dispenser behaviour under this item and publishes the shared
        // Ic2Items.scrapBox stack, so the registration has to run before anything reads
        // Ic2Items.scrapBox.
        BlockDispenser.field_149943_a.func_82595_a(this, new BehaviorScrapboxDispense());
        Ic2Items.scrapBox = new ItemStack(this);
    }

    public static void init() {
        // With the config flag set, this first entry gets weight 9001 instead of 5.01, so it
        // outweighs every other entry in the table put together.
        if (IC2.config.getFlag("SuddenlyHoes")) {
            addDrop(Items.field_151017_I, 9001F);
        } else {
            addDrop(Items.field_151017_I, 5.01F);
        }

        addDrop(Blocks.field_150346_d, 5.0F);
        addDrop(Blocks.field_150349_c, 3.0F);
        addDrop(Blocks.field_150351_n, 3.0F);
        addDrop(Blocks.field_150424_aL, 2.0F);
        addDrop(Blocks.field_150425_aM);
        addDrop(Blocks.field_150423_aK, 0.9F);
        addDrop(Blocks.field_150366_p, 0.5F);
        addDrop(Blocks.field_150352_o, 0.5F);

        // Every Ic2Items entry used below has a method called on it, so init has to run after
        // those fields are assigned (for example Ic2Items.filledTinCan in ItemTinCan.onLoad); a
        // field that is still null throws here.
        addDrop(Ic2Items.copperOre.func_77946_l(), 0.7F);
        addDrop(Ic2Items.tinOre.func_77946_l(), 0.7F);
        addDrop(Ic2Items.silverOre.func_77946_l(), 0.6F);

        addDrop(Items.field_151137_ax, 0.9F);
        addDrop(Ic2Items.coalDust.func_77946_l(), 0.8F);
        addDrop(Ic2Items.copperDust.func_77946_l(), 0.8F);
        addDrop(Ic2Items.tinDust.func_77946_l(), 0.8F);
        addDrop(Ic2Items.plantBall.func_77946_l(), 0.7F);
        addDrop(Ic2Items.ironDust.func_77946_l(), 0.7F);
        addDrop(Ic2Items.goldDust.func_77946_l(), 0.7F);

        addDrop(Items.field_151045_i, 0.1F);
        addDrop(Items.field_151166_bC, 0.05F);
        addDrop(Items.field_151114_aO, 0.8F);
        addDrop(Ic2Items.rubber.func_77946_l(), 0.8F);
        addDrop(Items.field_151041_m);
        addDrop(Items.field_151038_n);
        addDrop(Items.field_151039_o);
        addDrop(Items.field_151055_y, 4.0F);
        addDrop(Items.field_151155_ap);
        addDrop(Items.field_151078_bh, 2.0F);
        addDrop(Items.field_151034_e, 1.5F);
        addDrop(Items.field_151025_P, 1.5F);
        addDrop(Ic2Items.filledTinCan.func_77946_l(), 1.5F);
        addDrop(Items.field_151105_aU, 0.5F);

        addDrop(Items.field_151157_am, 0.9F);
        addDrop(Items.field_151083_be, 0.9F);
        addDrop(Items.field_151077_bg, 0.9F);
        addDrop(Items.field_179557_bn, 0.9F);
        addDrop(Items.field_179559_bp, 0.9F);
        addDrop(Items.field_151116_aA);
        addDrop(Items.field_151008_G);

        addDrop(Items.field_151103_aS);
        addDrop(Items.field_151123_aH, 0.6F);

        addDrop(Items.field_151169_ag, 0.05F);
        addDrop(Items.field_151073_bk, 0.08F);
        addDrop(Items.field_151156_bN, 0.001F);

        addDrop(Items.field_151143_au, 0.09F);
        addDrop(Ic2Items.suBattery.func_77946_l(), 0.7F);
    }

    /**
     * Each overload without a chance uses a weight of 1.0, and each Item or Block overload wraps
     * its argument in a fresh one-item stack.
     */
    public static void addDrop(Item item) {
        addDrop(new ItemStack(item), 1.0F);
    }

    public static void addDrop(Item item, float chance) {
        addDrop(new ItemStack(item), chance);
    }

    public static void addDrop(Block block) {
        addDrop(new ItemStack(block), 1.0F);
    }

    public static void addDrop(Block block, float chance) {
        addDrop(new ItemStack(block), chance);
    }

    public static void addDrop(ItemStack item) {
        addDrop(item, 1.0F);
    }

    /**
     * Every overload ends here, so this is the only place entries reach the drop registry.
     */
    public static void addDrop(ItemStack item, float chance) {
        Recipes.scrapboxDrops.addDrop(item, chance);
    }

    @Override
    public List<Integer> getValidVariants() {
        return Arrays.asList(0);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 66;
    }

    @Override
    public String getSheet(int meta) {
        return "i0";
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(ItemStack itemStackIn, World worldIn, EntityPlayer playerIn, EnumHand hand) {
        // The roll, the stat, the event and the stack decrement all run only when the platform
        // reports it is simulating; otherwise the call just reports SUCCESS.
        if (IC2.platform.isSimulating()) {
            IClassicScrapBoxManager.IDrop drop = ClassicRecipes.scrapboxDrops.getRandomDrop(itemStackIn, false);

            if (drop != null && drop.getDrop() != null) {
                // A drop counts as lucky when its raw weight is at most 0.1: an entry of 0.1 or
                // 0.05 issues the stat, and one of 0.5 does not.
                if (drop.getRawChance() <= 0.1F) {
                    IC2.achievements.issueStat(playerIn, "luckyPerson");
                }
                List<ItemStack> results = new ArrayList<>();
                results.add(drop.getDrop());

                // Listeners get the mutable results list and may add, replace or remove entries,
                // so the loop below gives out whatever they leave, which can be nothing.
                MinecraftForge.EVENT_BUS.post(new ScrapBoxEvent.ScrapBoxPlayerUseEvent(itemStackIn, results, playerIn, hand));

                if (!results.isEmpty()) {
                    for (int i = 0; i < results.size(); i++) {
                        playerIn.func_71019_a(results.get(i), false);
                    }
                }
            }

            // One box is used up even when no drop was found or a listener emptied the list.
            itemStackIn.field_77994_a--;
        }
        return ActionResult.newResult(EnumActionResult.SUCCESS, itemStackIn);
    }

    public static class BehaviorScrapboxDispense extends BehaviorDefaultDispenseItem {

        /**
         * Mirrors the player path: it draws one drop, lets ScrapBoxDispenseEvent listeners edit
         * the list, then shoots each result out of the dispenser's front face.
         */
        protected ItemStack func_82487_b(IBlockSource source, ItemStack stack) {
            ItemStack drop = Recipes.scrapboxDrops.getDrop(stack, false);

            if (drop != null) {
                List<ItemStack> results = new ArrayList<ItemStack>();
                results.add(drop);

                MinecraftForge.EVENT_BUS.post(new ScrapBoxEvent.ScrapBoxDispenseEvent(stack, results, source));

                if (!results.isEmpty()) {
                    IPosition pos = BlockDispenser.func_149939_a(source);
                    EnumFacing facing = source.func_189992_e().func_177229_b(BlockDispenser.field_176441_a);

                    for (int i = 0; i < results.size(); i++) {
                        // Each result is dispensed separately with the same speed value 6, the
                        // facing read from the dispenser's block state, and the position computed
                        // once above.
                        this.func_82486_a(source.func_82618_k(), results.get(i), 6, facing, pos);
                    }
                }
            }
            // As in the player path, one box is used up even when no drop came back.
            stack.field_77994_a--;
            return stack;
        }

        /**
         * Overridden with an empty body, so the base class code for this hook does not run after
         * dispensing.
         */
        protected void func_82485_a(IBlockSource source) {}
    }
}
