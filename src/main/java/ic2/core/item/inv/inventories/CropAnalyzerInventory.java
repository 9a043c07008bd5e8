/*
 * Runs a handheld crop analyzer with three slots: slot 0 takes a seed, slot 1 holds the scanned
 * result, and slot 2 is a battery. The constructor registers the inventory for a world tick
 * callback. Each tickCallback moves charge from the battery into the analyzer stack and, when slot
 * 1 is empty, spends energy to raise the seed's scan level by one and moves it to slot 1. Closing
 * the GUI clears open, so the next callback returns SUCCESS instead of PASS. The getSeed methods
 * read the stats of the seed in slot 1 for display.
 */
package ic2.core.item.inv.inventories;

import ic2.api.classic.util.IWorldTickCallback;
import ic2.api.crops.CropCard;
import ic2.api.crops.ICropSeed;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.block.crop.Ic2Crops;
import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerCropAnalyzer;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.world.World;

public class CropAnalyzerInventory extends IC2ItemInventory
        implements IWorldTickCallback {
    /**
     * Energy cost indexed by the seed's current scan level: scanning from level 0 costs 10, from
     * level 3 costs 9000; level 4 is never charged for.
     */
    public static int[] neededEnergy = new int[] { 10, 90, 900, 9000 };

    /**
     * Roman numeral labels indexed by crop tier; index 0 is also the fallback in getSeedTier.
     */
    public static String[] tiers = new String[] { "0", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI",
            "XII", "XIII", "XIV", "XV", "XVI" };

    public boolean open = true;
    /**
     * Kept so tickCallback can pass the player who opened the GUI to ElectricItem.manager.use.
     */
    EntityPlayer openPlayer;

    public CropAnalyzerInventory(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        super(player, inv, item);
        IC2.callbacks.addCallback(player.func_130014_f_(), this, 5);
        this.openPlayer = player;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerCropAnalyzer(this, getID(), player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return true;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public int getInventorySize() {
        return 3;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
        this.open = false;
        super.onGuiClosed(player);
    }

    @Override
    public ActionResult<Integer> tickCallback(World world) {
        if (!open) return ActionResult.newResult(EnumActionResult.SUCCESS, 0);
        // Asks the stack from getInventoryStack() to accept up to the battery's whole charge at
        // tier 1, then discharges exactly the accepted amount from the battery, e.g. 500 held and
        // 120 accepted leaves 380.
        if (inventory[2] != null) {
            int charged = (int) ElectricItem.manager.charge(getInventoryStack(),
                    ElectricItem.manager.getCharge(this.inventory[2]), 1, true, false);
            if (charged > 0) {
                ElectricItem.manager.discharge(this.inventory[2], charged, Integer.MAX_VALUE, true, false, false);
            }
        }
        if (inventory[1] == null && inventory[0] != null && inventory[0].func_77973_b() instanceof ICropSeed) {
            ICropSeed seed = (ICropSeed) inventory[0].func_77973_b();
            int lvl = seed.getScannedFromStack(inventory[0]);
            // A fully scanned seed (level 4) moves to the output for free; any other level moves
            // only if use succeeds, e.g. level 2 spends 900 and leaves as level 3, and otherwise
            // it stays in slot 0 for a later tick.
            if (lvl == 4) {
                inventory[1] = inventory[0];
                inventory[0] = null;
            } else if (ElectricItem.manager.use(getInventoryStack(), neededEnergy[lvl], openPlayer)) {
                seed.incrementScannedFromStack(inventory[0]);
                inventory[1] = inventory[0];
                inventory[0] = null;
            }

        }
        // PASS carries the same 5 used at registration in the constructor.
        return ActionResult.newResult(EnumActionResult.PASS, 5);


    }

    /**
     * Returns -1 when slot 1 is empty or not a seed; the growth, gain and resistance getters below
     * use the same -1 convention.
     */
    public int getScannedLevel() {
        if (inventory[1] != null && inventory[1].func_77973_b() instanceof ICropSeed) {
            return ((ICropSeed) inventory[1].func_77973_b()).getScannedFromStack(inventory[1]);
        }
        return -1;
    }

    public CropCard getCrop() {
        if (inventory[1] != null && inventory[1].func_77973_b() instanceof ICropSeed) {
            return ((ICropSeed) inventory[1].func_77973_b()).getCropFromStack(inventory[1]);
        }
        return null;
    }

    public String getSeedName() {
        return Ic2Crops.instance.getCropName(inventory[1]).getLocalized();
    }

    public String getSeedDiscovered() {
        CropCard card = getCrop();
        if (card == null) return null;
        return card.getDiscoveredBy();
    }

    public String getSeedDesc(int i) {
        CropCard card = getCrop();
        if (card == null) return null;
        return card.desc(i);
    }

    public int getSeedGrowth() {
        if (inventory[1] != null && inventory[1].func_77973_b() instanceof ICropSeed) {
            return ((ICropSeed) inventory[1].func_77973_b()).getGrowthFromStack(inventory[1]);
        }
        return -1;
    }

    public int getSeedGain() {
        if (inventory[1] != null && inventory[1].func_77973_b() instanceof ICropSeed) {
            return ((ICropSeed) inventory[1].func_77973_b()).getGainFromStack(inventory[1]);
        }
        return -1;
    }

    public int getSeedResistence() {
        if (inventory[1] != null && inventory[1].func_77973_b() instanceof ICropSeed) {
            return ((ICropSeed) inventory[1].func_77973_b()).getResistanceFromStack(inventory[1]);
        }
        return -1;
    }

    /**
     * Tiers 0 to 16 map to their label; a tier of 17 or more, or no crop at all, yields "0".
     */
    public String getSeedTier() {
        CropCard card = getCrop();
        if (card == null) return tiers[0];
        int tier = card.getProperties().getTier();
        if (tier >= tiers.length) tier = 0;
        return tiers[tier];
    }
}
