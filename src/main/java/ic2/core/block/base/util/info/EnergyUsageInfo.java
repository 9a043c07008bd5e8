/*
 * Info line that shows a machine's energy use per tick, filed under EUUsage. The figure is read
 * from the IEnergyUser each time the text is built.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile.InfoComponent;
import ic2.api.classic.tile.IInfoTile.InfoType;
import ic2.core.block.base.util.info.misc.IEnergyUser;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The energy the machine uses per tick.
 */
public class EnergyUsageInfo extends InfoComponent {
    final IEnergyUser user;

    public EnergyUsageInfo(IEnergyUser user) {
        this.user = user;
    }

    @Override
    public InfoType getType() {
        return InfoType.EUUsage;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        // The player argument goes unused, so all viewers see the same text.
        return Ic2InfoLang.machineEnergyUsage.getLocalizedFormatted(user.getEnergyUsage());
    }
}
