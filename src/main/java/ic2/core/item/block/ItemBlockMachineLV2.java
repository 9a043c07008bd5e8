/*
 * Names and tooltips for the item form of a second block with eight subtypes, metas 0 to 7. The
 * constructor enables subtypes so the damage value becomes the placement meta in ItemBlockRare.
 * The tooltip shows a fixed EU sink value of 32 for most metas.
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

public class ItemBlockMachineLV2 extends ItemBlockRare
{

    public ItemBlockMachineLV2(Block block)
    {
        super(block);
        this.func_77627_a(true);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        int meta = stack.func_77960_j();
        // Meta 0 (wood gasser) and meta 6 (industrial worktable) get no EU line. A null player
        // also suppresses the line, because the reader check below runs only when a player is
        // present.
        if (playerIn != null && meta != 0 && meta != 6) {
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
        // Metas 8 and above fall through to the name stored on ItemBlockRare.
        switch (meta)
        {
        case 0:
            return Ic2BlockLang.woodGasser;
        case 1:
            return Ic2BlockLang.electricWoodGasser;
        case 2:
            return Ic2BlockLang.rareEarthExtractor;
        case 3:
            return Ic2BlockLang.cropLibrary;
        case 4:
            return Ic2BlockLang.machineBuffer;
        case 5:
            return Ic2BlockLang.machineTank;
        case 6:
            return Ic2BlockLang.industrialWorktable;
        case 7:
            return Ic2BlockLang.sawMill;
        }
        return super.getLangComponent(stack);
    }
}
