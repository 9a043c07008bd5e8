/*
 * Names and tooltips for the item form of a block with sixteen subtypes, metas 0 to 15, mapped to
 * machine name keys in getLangComponent. Subtypes are enabled in the constructor so that
 * ItemBlockRare passes the stack's damage through as placement metadata. The tooltip adds one EU
 * sink line with a fixed value of 32, and only for some of those metas.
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

public class ItemBlockMachineLV extends ItemBlockRare
{

    public ItemBlockMachineLV(Block block)
    {
        super(block);
        this.func_77627_a(true);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        int meta = stack.func_77960_j();
        // Metas 0, 1, 8 and 15 (machine block, iron furnace, electrolyzer, stone macerator) are
        // excluded. Every other meta shows 32, but only when a player is given and the client
        // player handler reports an EU reader.
        if (playerIn != null && meta != 0 && meta != 1 && meta != 8 && meta != 15) {
            PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
            if (handler.hasEUReader()) {
                tooltip.add(Ic2InfoLang.euReaderSinkInfo.getLocalizedFormatted(32));
            }
        }
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack)
    {
        int meta = stack.func_77960_j();
        // The cases must follow the metas the block itself uses, because a mismatch would show the
        // wrong machine name for a placed stack. Unknown metas fall back to the inherited name.
        switch (meta)
        {
        case 0:
            return Ic2BlockLang.machineBlock;
        case 1:
            return Ic2BlockLang.ironFurnace;
        case 2:
            return Ic2BlockLang.electricFurnace;
        case 3:
            return Ic2BlockLang.macerator;
        case 4:
            return Ic2BlockLang.extractor;
        case 5:
            return Ic2BlockLang.compressor;
        case 6:
            return Ic2BlockLang.canner;
        case 7:
            return Ic2BlockLang.recycler;
        case 8:
            return Ic2BlockLang.electrolyzer;
        case 9:
            return Ic2BlockLang.cropScanner;
        case 10:
            return Ic2BlockLang.magnetizer;
        case 11:
            return Ic2BlockLang.pump;
        case 12:
            return Ic2BlockLang.miner;
        case 13:
            return Ic2BlockLang.cropmatron;
        case 14:
            return Ic2BlockLang.soundbeacon;
        case 15:
            return Ic2BlockLang.stoneMacerator;
        }
        return super.getLangComponent(stack);
    }
}
