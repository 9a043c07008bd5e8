/*
 * Makes a machine a slow source of cobblestone: once every 20 world ticks the upgrade inserts
 * cobblestone equal to its stack size. A machine with a separate input inventory receives it
 * there, and any other machine receives it directly. If no transporter is found for that
 * inventory, nothing is added. The Alt tooltip section names the block produced.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.obj.IOutputMachine;
import ic2.core.util.obj.ToolTipType;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CobbleGenUpgrade extends BaseMetaUpgrade {

    @SideOnly(Side.CLIENT)
    @Override
    public void addInfo(ItemStack stack, EntityPlayer player, List<String> tooltip, Map<ToolTipType, List<String>> toolTips) {
        super.addInfo(stack, player, tooltip, toolTips);
        // The info text goes under the Alt tooltip section and is formatted with the localized
        // cobblestone name.
        toolTips.get(ToolTipType.Alt)
                .add(Ic2InfoLang.cobbleGenInfo.getLocalizedFormatted(Blocks.field_150347_e.func_149732_F()));
    }

    @Override
    public void onTick(ItemStack upgrade, IMachine machine) {
        // This runs only when world time is a multiple of 20, so a stack of 3 yields 3 cobblestone
        // per 20 ticks.
        if (getWorldTime(machine) % 20L != 0L) {
            return;
        }
        // An IOutputMachine takes the cobblestone in its input inventory, so the blocks are
        // offered as processing input.
        IItemTransporter transporter = TransporterManager.manager.getTransporter(machine instanceof IOutputMachine
                ? ((IOutputMachine) machine).getInputInventory() : machine, true);
        if (transporter == null) {
            return;
        }
        transporter.addItem(new ItemStack(Blocks.field_150347_e, upgrade.field_77994_a), null, true);
    }

    @Override
    public boolean needsTick() {
        return true;
    }

    @Override
    public IMachineUpgradeItem.UpgradeType getType() {
        return IMachineUpgradeItem.UpgradeType.WorldInteraction;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTexture() {
        return Ic2Icons.getTextures("i0")[161];
    }

    @Override
    public LocaleComp getName() {
        return Ic2ItemLang.cobbleGenUpgrade;
    }
}
