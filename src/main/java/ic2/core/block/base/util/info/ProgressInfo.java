/*
 * Info line that shows a machine's progress as a whole percentage, filed under MachineProgress and
 * recomputed from the machine on every call.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile.InfoComponent;
import ic2.api.classic.tile.IInfoTile.InfoType;
import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.entity.player.EntityPlayer;

/**
 * The machine's progress in percent.
 */
public class ProgressInfo extends InfoComponent {
    final IProgressMachine machine;

    public ProgressInfo(IProgressMachine machine) {
        this.machine = machine;
    }

    @Override
    public InfoType getType() {
        return InfoType.MachineProgress;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        float max = machine.getMaxProgress();
        // Dividing by a float keeps the fraction before truncating. Progress 50 of 200 gives
        // 100*50/200.0 = 25. A maximum of zero or less shows 0 and never divides.
        return Ic2InfoLang.machineProgress.getLocalizedFormatted((int) (max <= 0 ? 0 : 100 * machine.getProgress() / max));
    }
}
