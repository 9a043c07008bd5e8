/*
 * Info line that shows a machine's speed as a percentage of its maximum. It is filed under
 * MachineProgress, the same type as the progress lines.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile.InfoComponent;
import ic2.api.classic.tile.IInfoTile.InfoType;
import ic2.api.classic.tile.machine.ISpeedMachine;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The machine's speed in percent.
 */
public class SpeedInfo extends InfoComponent {
    final ISpeedMachine machine;

    public SpeedInfo(ISpeedMachine machine) {
        this.machine = machine;
    }

    @Override
    public InfoType getType() {
        return InfoType.MachineProgress;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        // Speed 250 of a maximum of 1000 gives 100*250/1000 = 25, cast to an int for the format.
        return Ic2InfoLang.machineSpeed.getLocalizedFormatted((int) (100 * machine.getSpeed() / machine.getMaxSpeed()));
    }
}
