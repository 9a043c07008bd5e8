/*
 * Info line that shows how much energy an emitting tile sends out, filed under EUProduction. The
 * value is read from the IEmitterTile at the moment the line is rendered.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile.InfoComponent;
import ic2.api.classic.tile.IInfoTile.InfoType;
import ic2.core.block.base.util.info.misc.IEmitterTile;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The energy the tile sends per tick.
 */
public class EmitterInfo extends InfoComponent {
    final IEmitterTile emitter;

    public EmitterInfo(IEmitterTile emitter) {
        this.emitter = emitter;
    }

    @Override
    public InfoType getType() {
        return InfoType.EUProduction;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        // The player is ignored, so every viewer sees the same output figure.
        return Ic2InfoLang.energyOutput.getLocalizedFormatted(emitter.getOutput());
    }
}
