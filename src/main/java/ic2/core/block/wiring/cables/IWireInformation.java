package ic2.core.block.wiring.cables;

import ic2.core.platform.lang.components.base.LocaleComp;

/** One kind of wire: per insulation level, the energy a conductor burns at, its loss per block, its name and item icon. */
public interface IWireInformation {
    /**
     * Every method takes the insulation level, counting from 0 for uninsulated.
     */
    double getConductorBreakdownEnergy(int insulation);

    double getConductorLoss(int insulation);

    LocaleComp getName(int insulation);

    int getItemIcon(int insulation);
}
