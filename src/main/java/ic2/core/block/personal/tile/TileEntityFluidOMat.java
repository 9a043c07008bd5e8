package ic2.core.block.personal.tile;

import ic2.core.block.personal.base.TileEntityPersonalTrade;
import ic2.core.block.personal.container.ContainerFluidOMatClosed;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The Fluid-O-Mat: customers pay into their personal inventory and put containers to fill beside it.
 */
public class TileEntityFluidOMat extends TileEntityPersonalTrade {
    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.fluidOMat;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        ContainerFluidOMatClosed container = new ContainerFluidOMatClosed(player.field_71071_by, this);
        container.stockCount = stockCount;
        return container;
    }
}
