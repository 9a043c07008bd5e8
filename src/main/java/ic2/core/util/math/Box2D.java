/*
 * isInBox counts the left and top edges as inside and the right and bottom edges as outside: with
 * x 10 and width 5, pointX 10 to 14 are inside.
 */
package ic2.core.util.math;

/**
 * A rectangle on a screen.
 */
public class Box2D {
    public final int x, y, width, height;

    public Box2D(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public boolean isInBox(int pointX, int pointY) {
        return pointX >= x && pointY >= y && pointX < x + width && pointY < y + height;
    }
}
