/*
 * Holds at most one stack of machine-modifier upgrades and turns its size into a tier from 1 to
 * 13. addUpgrade and removeOne move single items in or out, and readFromNBT restores the stack
 * from a save; each ends by calling recalculate, so tier follows the current stack. The tier step
 * per item comes from the upgrade item, which is given the placeholder IMachine built in init.
 */
package ic2.core.platform.capabilities.energy;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.IC2;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class SinkLimiterHandler {
    IMachine machine;
    ItemStack upgrade;

    /**
     * Starts at 1, the same value recalculate uses when no upgrade is held.
     */
    int tier = 1;

    public SinkLimiterHandler() {
        // Builds machine first, so recalculate never hands a null machine to getExtraTier.
        init();
    }

    public void readFromNBT(NBTTagCompound data) {
        // A compound without the "Upgrade" key clears the stack, which matches writeToNBT writing
        // nothing while the stack is empty.
        if(data.func_74764_b("Upgrade"))
            upgrade = ItemStack.func_77949_a(data.func_74775_l("Upgrade"));
        else
            upgrade = null;
        recalculate();
    }

    public void writeToNBT(NBTTagCompound data) {
        if(upgrade != null) {
            NBTTagCompound item = new NBTTagCompound();
            upgrade.func_77955_b(item);
            data.func_74782_a("Upgrade", item);
        }
    }

    public int getTier() {
        return tier;
    }

    public ItemStack removeOne() {
        if(upgrade == null) return null;
        // Splits one item off and drops the stack once it is used up, so null stays the only empty
        // state; with nothing held the method returns null.
        ItemStack split = upgrade.func_77979_a(1);
        if(upgrade.field_77994_a <= 0)
            upgrade = null;
        recalculate();
        return split;
    }

    public boolean addUpgrade(ItemStack stack, EntityPlayer player) {
        if(stack == null || !(stack.func_77973_b() instanceof IMachineUpgradeItem) || stack.field_77994_a < 1)
            return false;
        IMachineUpgradeItem item = (IMachineUpgradeItem) stack.func_77973_b();
        if(item.getType(stack) != IMachineUpgradeItem.UpgradeType.MachineModifierB) return false;
        // The first accepted item starts a one-item stack split from the player's stack.
        if(upgrade == null) {
            upgrade = stack.func_77979_a(1);
            recalculate();
            return true;
        }else if(tier == 13 || upgrade.field_77994_a >= upgrade.func_77976_d()) {
            IC2.platform.messagePlayer(player, Ic2InfoLang.upgradeReachedMax);
            return false;
        }
        else if(!StackUtil.isStackEqual(upgrade, stack, false, false))
            return false;
        else
            stack.func_77979_a(1);
        // Reached only after one item was split off stack, so the total item count is kept.
        upgrade.field_77994_a++;
        recalculate();
        return true;
    }

    void recalculate() {
        // tier = min(13, 1 + extraTier × count); for example, extra tier 2 with 4 items gives 9,
        // and 2 with 7 items gives 15, capped to 13.
        if(upgrade != null)
            tier = Math.min(13, 1+((IMachineUpgradeItem)upgrade.func_77973_b()).getExtraTier(upgrade, machine)*upgrade.field_77994_a);
        else
            tier = 1;
    }


    void init() {
        machine = new IMachine() {
            // MachineModifierB is the only supported type, the same one addUpgrade accepts; every
            // other method returns zero, false or null.
            Set<IMachineUpgradeItem.UpgradeType> types = new HashSet(Arrays.asList(IMachineUpgradeItem.UpgradeType.MachineModifierB));
            @Override
            public double getEnergy() {
                return 0;
            }

            @Override
            public boolean useEnergy(double amount, boolean simulate) {
                return false;
            }

            @Override
            public void setRedstoneSensitive(boolean active) {

            }

            @Override
            public boolean isRedstoneSensitive() {
                return false;
            }

            @Override
            public boolean isProcessing() {
                return false;
            }

            @Override
            public boolean isValidInput(ItemStack stack) {
                return false;
            }

            @Override
            public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
                return types;
            }

            @Override
            public World getMachineWorld() {
                return null;
            }

            @Override
            public BlockPos getMachinePos() {
                return null;
            }
        };
    }

}
