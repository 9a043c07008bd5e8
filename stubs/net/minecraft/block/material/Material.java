// Stand-in for Minecraft 1.10.2 with Forge: Material.
package net.minecraft.block.material;

public class Material {
    public static final Material field_151579_a = new Material(false, true, false);
    public static final Material field_151577_b = new Material(false, false, true);
    public static final Material field_151578_c = new Material(false, false, true);
    public static final Material field_151575_d = new Material(false, false, true);
    public static final Material field_151576_e = new Material(false, false, true);
    public static final Material field_151573_f = new Material(false, false, true);
    public static final Material field_151586_h = new Material(true, true, false);
    public static final Material field_151587_i = new Material(true, true, false);
    public static final Material field_151580_n = new Material(false, false, true);
    public static final Material field_151572_C = new Material(false, false, true);
    public static final Material field_151585_k = new Material(false, false, false);
    public static final Material field_151581_o = new Material(false, true, false);
    public static final Material field_151592_s = new Material(false, false, false);
    public static final Material field_151584_j = new Material(false, false, false);
    private final boolean liquid, replaceable, opaque;

    /**
     * The game's Material is built from a MapColor and holds more flags, such as solid and
     * blocks-light; here only these three exist, each set directly.
     */
    public Material(boolean liquid, boolean replaceable, boolean opaque) {
        this.liquid = liquid;
        this.replaceable = replaceable;
        this.opaque = opaque;
    }

    public boolean func_76224_d() { return liquid; }

    public boolean func_76222_j() { return replaceable; }

    public boolean func_76218_k() { return opaque; }
}
