// Stand-in for Forestry (forestry): CircuitFarmLogic, a circuit that gives a farm its farm logic.
package forestry.farming.circuits;

import forestry.api.farming.IFarmLogic;
import forestry.core.circuits.Circuit;

public class CircuitFarmLogic extends Circuit {
    public final IFarmLogic farmLogic;

    public CircuitFarmLogic(String uid, IFarmLogic farmLogic) {
        this.farmLogic = farmLogic;
    }
}
