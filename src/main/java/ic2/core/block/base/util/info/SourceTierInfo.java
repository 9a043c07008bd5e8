/*
 * Info line that shows the tier of an energy source, filed under EUTier. The tier comes from
 * IEnergySource.getSourceTier each time the text is built.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile.InfoComponent;
import ic2.api.classic.tile.IInfoTile.InfoType;
import ic2.api.energy.tile.IEnergySource;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The tier of the energy the tile sends.
 */
public class SourceTierInfo extends InfoComponent {
    final IEnergySource source;

    public SourceTierInfo(IEnergySource source) {
        this.source = source;
    }

    @Override
    public InfoType getType() {
        return InfoType.EUTier;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        // The tier is passed to the format unchanged; the player is not used.
        return Ic2InfoLang.sourceTier.getLocalizedFormatted(source.getSourceTier());
    }
}
