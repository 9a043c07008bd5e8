// Stand-in for Minecraft 1.10.2 with Forge: TRSRTransformation, a 4 x 4 transform of model positions.
package net.minecraftforge.common.model;

import javax.vecmath.Matrix4f;

public class TRSRTransformation {
    private static final TRSRTransformation identity;
    private final Matrix4f matrix;

    static {
        Matrix4f m = new Matrix4f();
        m.setIdentity();
        identity = new TRSRTransformation(m);
    }

    public TRSRTransformation(Matrix4f matrix) {
        this.matrix = new Matrix4f(matrix);
    }

    public static TRSRTransformation identity() {
        return identity;
    }

    public Matrix4f getMatrix() {
        return new Matrix4f(this.matrix);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof TRSRTransformation && ((TRSRTransformation) obj).matrix.equals(this.matrix);
    }

    @Override
    public int hashCode() {
        return this.matrix.hashCode();
    }
}
