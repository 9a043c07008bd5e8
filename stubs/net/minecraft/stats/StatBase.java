// Stand-in for Minecraft 1.10.2 with Forge: StatBase, a counted statistic known by its id once registered.
package net.minecraft.stats;

import net.minecraft.util.text.ITextComponent;

public class StatBase {
    public final String field_75975_e;
    private final ITextComponent name;

    public StatBase(String id, ITextComponent name, IStatType formatter) {
        this.field_75975_e = id;
        this.name = name;
    }

    /** registerStat: makes the stat known to StatList by its id. */
    public StatBase func_75971_g() {
        // A duplicate id overwrites here, while vanilla throws.
        StatList.ID_TO_STAT.put(field_75975_e, this);
        return this;
    }

    public ITextComponent func_150951_e() { return name; }
}
