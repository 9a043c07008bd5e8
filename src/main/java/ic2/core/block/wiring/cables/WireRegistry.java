package ic2.core.block.wiring.cables;

import ic2.core.platform.lang.components.base.LangComponentHolder.LocaleItemComp;
import ic2.core.platform.lang.components.base.LocaleComp;

import java.util.ArrayList;
import java.util.List;

/**
 * The wire kinds by type number (copper, gold, iron, glass fibre, tin, detector, splitter, bronze, plasma) and the cable
 * item metas: one meta for each type and insulation level, in that order.
 */
public class WireRegistry {
    public static final WireRegistry instance = new WireRegistry();
    final List<CableContainer> metas = new ArrayList<CableContainer>();

    WireRegistry() {
        // Call order fixes the type numbers and the metas. Copper takes metas 0 to 1, gold 2 to 4,
        // and iron 5 to 8, so reordering these calls changes which item a saved meta names.
        add("copperCable,insulatedCopperCable", 33, 0.2D);
        add("goldCable,insulatedGoldCable,doubleInsulatedGoldCable", 129, 0.4D);
        add("ironCable,insulatedIronCable,doubleInsulatedIronCable,tribbleInsulatedIronCable", 513, 0.8D);
        add("glassFiberCable", 513, 0.025D);
        add("tinCable", 6, 0.025D);
        add("detectorCable", 513, 0.5D);
        add("splitterCable", 513, 0.5D);
        add("bronzeCable,insulatedBronzeCable,doubleInsulatedBronzeCable", 129, 0.2D);
        add("plasmaCable", 8193, 0.01D);
    }

    /** A type with one named insulation level per name; its item icons follow the metas. */
    void add(String names, double breakdown, double loss) {
        String[] keys = names.split(",");
        LocaleComp[] comps = new LocaleComp[keys.length];
        for (int i = 0; i < keys.length; i++) comps[i] = new LocaleItemComp("item." + keys[i]);
        // Each type is one above the previous, so types are consecutive from 0. firstMeta is where
        // this type's metas begin.
        int type = metas.isEmpty() ? 0 : metas.get(metas.size() - 1).type + 1, firstMeta = metas.size();
        IWireInformation info = new IWireInformation() {
            @Override
            public double getConductorBreakdownEnergy(int insulation) {
                // Breakdown energy and loss are the same for every insulation level of a type.
                return breakdown;
            }

            @Override
            public double getConductorLoss(int insulation) {
                return loss;
            }

            @Override
            public LocaleComp getName(int insulation) {
                // A level past the names given throws an index error.
                return comps[insulation];
            }

            @Override
            public int getItemIcon(int insulation) {
                // The icon equals the meta. For example, insulated gold is level 1 from first meta
                // 2, so its icon is 3.
                return firstMeta + insulation;
            }
        };
        for (int insulation = 0; insulation < keys.length; insulation++) metas.add(new CableContainer(type, info, insulation));
    }

    public int getMetaFromType(int type, int insulation) {
        for (int meta = 0; meta < metas.size(); meta++) {
            if (metas.get(meta).type == type && metas.get(meta).insulation == insulation) return meta;
        }
        // An unknown type and insulation pair gives meta 0, plain copper.
        return 0;
    }

    public int getTypeFromMeta(int meta) {
        return getContainerFromMeta(meta).type;
    }

    public int getInsulationFromMeta(int meta) {
        return getContainerFromMeta(meta).insulation;
    }

    /** The container of the meta; an unknown meta reads as plain copper. */
    public CableContainer getContainerFromMeta(int meta) {
        return metas.get(meta >= 0 && meta < metas.size() ? meta : 0);
    }

    public int getMaxMeta() {
        // This is a count, one past the highest meta.
        return metas.size();
    }
}
