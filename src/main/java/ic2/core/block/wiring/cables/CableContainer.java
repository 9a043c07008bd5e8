package ic2.core.block.wiring.cables;

/** A wire kind (by type number) at one insulation level: what one cable item meta stands for. */
public class CableContainer {
    /**
     * type is the WireRegistry type number, and insulation is the level, which indexes the info's
     * names.
     */
    final int type, insulation;
    final IWireInformation info;

    public CableContainer(int type, IWireInformation info, int insulation) {
        this.type = type;
        this.info = info;
        this.insulation = insulation;
    }

    public IWireInformation getInfo() {
        return info;
    }

    public int getInsulation() {
        return insulation;
    }
}
