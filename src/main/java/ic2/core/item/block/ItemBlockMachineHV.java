/*
 * Supplies display names and EU tooltips for the item form of a block with seven subtypes, metas 0
 * to 6. The constructor turns subtypes on, so the damage value reaches the block as metadata
 * through ItemBlockRare.func_77647_b. The tooltip and getLangComponent both branch on that same
 * meta.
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

public class ItemBlockMachineHV extends ItemBlockRare
{

    public ItemBlockMachineHV(Block block)
    {
        super(block);
        this.func_77627_a(true);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer playerIn, List<String> tooltip, boolean advanced) {
        int meta = stack.func_77960_j();
        // Meta 2 (the teleporter in getLangComponent) gets no input line. Without a player nothing
        // is added at all.
        if (playerIn != null && meta != 2) {
            PlayerHandler handler = PlayerHandler.getClientPlayerHandler();
            if (handler.hasEUReader()) {
                // Only meta 6, the teleporter hub, shows 32768. Every other meta that gets this
                // far shows 512.
                tooltip.add(Ic2InfoLang.euReaderSinkInfo.getLocalizedFormatted(meta == 6 ? 32768 : 512));
            }
        }
    }

    @Override
    public LocaleComp getLangComponent(ItemStack stack)
    {
        int meta = stack.func_77960_j();
        switch (meta)
        {
        case 0:
            return Ic2BlockLang.terraformer;
        case 1:
            return Ic2BlockLang.massFabricator;
        case 2:
            return Ic2BlockLang.teleporter;
        case 3:
            return Ic2BlockLang.uraniumEnricher;
        case 4:
            return Ic2BlockLang.electricEnchanter;
        case 5:
            return Ic2BlockLang.plasmafire;
        case 6:
            return Ic2BlockLang.teleporterHub;
        }
        // A meta above 6 falls back to the single name that ItemBlockRare holds in its name field.
        return super.getLangComponent(stack);
    }
}
