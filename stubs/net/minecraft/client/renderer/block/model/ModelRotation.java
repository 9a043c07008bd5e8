// Stand-in for Minecraft 1.10.2 with Forge: ModelRotation, a block model turned in steps of 90 degrees
// about the block centre, first about the X axis (X90 takes north to down), then about the Y axis (Y90 takes north to east).
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;

public enum ModelRotation {
    X0_Y0, X0_Y90, X0_Y180, X0_Y270, X90_Y0, X90_Y90, X90_Y180, X90_Y270,
    X180_Y0, X180_Y90, X180_Y180, X180_Y270, X270_Y0, X270_Y90, X270_Y180, X270_Y270;

    /** Direction vectors by EnumFacing ordinal: down, up, north, south, west, east. */
    static final int[][] DIRECTIONS = { { 0, -1, 0 }, { 0, 1, 0 }, { 0, 0, -1 }, { 0, 0, 1 }, { -1, 0, 0 }, { 1, 0, 0 } };
    private static final int[] SIN = { 0, 1, 0, -1 }, COS = { 1, 0, -1, 0 };

    public static ModelRotation func_177524_a(int x, int y) {
        // Angles that are not a multiple of 90 round down here (45 gives X0), while Minecraft
        // returns null for them.
        return values()[(Math.floorMod(x, 360) / 90) * 4 + Math.floorMod(y, 360) / 90];
    }

    /** Turns a vector given relative to the block centre, in place. */
    void turn(float[] v) {
        int x = this.ordinal() / 4, y = this.ordinal() % 4;
        float py = v[1] * COS[x] + v[2] * SIN[x], pz = -v[1] * SIN[x] + v[2] * COS[x];
        v[1] = py;
        v[2] = pz;
        float px = v[0] * COS[y] - v[2] * SIN[y];
        v[2] = v[0] * SIN[y] + v[2] * COS[y];
        v[0] = px;
    }

    /** A point of the block (0 to 1 on each axis) after the turn. */
    public float[] rotate(float[] point) {
        float[] v = { point[0] - 0.5F, point[1] - 0.5F, point[2] - 0.5F };
        this.turn(v);
        return new float[] { v[0] + 0.5F, v[1] + 0.5F, v[2] + 0.5F };
    }

    public EnumFacing rotate(EnumFacing facing) {
        int[] d = DIRECTIONS[facing.ordinal()];
        float[] v = { d[0], d[1], d[2] };
        this.turn(v);
        for (int i = 0; i < 6; i++)
            if (Math.round(v[0]) == DIRECTIONS[i][0] && Math.round(v[1]) == DIRECTIONS[i][1] && Math.round(v[2]) == DIRECTIONS[i][2])
                return EnumFacing.values()[i];
        return facing;
    }
}
