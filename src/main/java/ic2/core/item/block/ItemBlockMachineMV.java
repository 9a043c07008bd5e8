/*
 * Names and tooltips for the item form of a block with fourteen subtypes, metas 0 to 13, mapped to
 * machine name keys in getLangComponent. Subtypes are turned on so the stack's damage is used as
 * the block meta when placing through ItemBlockRare. The tooltip reports a fixed EU sink value of
 * 128 for every meta except two.
 */
package ic2.core.item.block;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemBlockMachineMV extends ItemBlockRare
{

    public ItemBlockMachineMV(Block block)
    {
        super(block);
        this.func_77627_a(true);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        int meta = stack.func_77960_j();
        // Meta 0 (advMachine) and meta 7 (chargedElectrolyzer) are skipped. Any other meta from 0
        // to 13, or beyond, shows 128, but only with a player present and an EU reader on the
        // client player handler.
        if (playerIn != null && meta != 0 && meta != 7) {
            PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
            if (handler.hasEUReader()) {
                tooltip.add(Ic2InfoLang.euReaderSinkInfo.getLocalizedFormatted(128));
            }
        }
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack)
    {
        int meta = stack.func_77960_j();
        // The switch returns before the fallback for each listed meta. Any unlisted meta,
        // including a negative one, gets the inherited name.
        switch (meta)
        {
        case 0:
            return Ic2BlockLang.advMachine;
        case 1:
            return Ic2BlockLang.inductionFurnace;
        case 2:
            return Ic2BlockLang.rotaryMacerator;
        case 3:
            return Ic2BlockLang.centrifugalExtractor;
        case 4:
            return Ic2BlockLang.singularityCompressor;
        case 5:
            return Ic2BlockLang.vacuumCanner;
        case 6:
            return Ic2BlockLang.compactingRecycler;
        case 7:
            return Ic2BlockLang.chargedElectrolyzer;
        case 8:
            return Ic2BlockLang.oreScanner;
        case 9:
            return Ic2BlockLang.tesslaCoil;
        case 10:
            return Ic2BlockLang.reactorPlanner;
        case 11:
            return Ic2BlockLang.cropHarvester;
        case 12:
            return Ic2BlockLang.overclocktPump;
        case 13:
            return Ic2BlockLang.rangedPump;
        }
        return super.getLangComponent(stack);
    }
}
