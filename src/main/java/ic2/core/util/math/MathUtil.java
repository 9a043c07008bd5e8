package ic2.core.util.math;

import java.util.ArrayList;
import java.util.List;

public class MathUtil {
    public static List<Integer> fromIntToInteger(int[] array) {
        List<Integer> list = new ArrayList<Integer>(array.length);
        for (int i : array) list.add(i);
        return list;
    }

    /**
     * The numbers from start up to, not including, end.
     */
    public static int[] fromTo(int start, int end) {
        // Math.max gives an empty array when end is at or below start; fromTo(2, 5) gives {2, 3,
        // 4}.
        int[] array = new int[Math.max(0, end - start)];
        for (int i = 0; i < array.length; i++) array[i] = start + i;
        return array;
    }

    /**
     * The lowest `size` bits of `number` as flags, bit 0 first.
     */
    public static boolean[] flagsFromNumber(int size, int number) {
        boolean[] flags = new boolean[size];
        // The i < 32 bound leaves flags past bit 31 false, since an int shift wraps its distance
        // at 32.
        for (int i = 0; i < size && i < 32; i++) flags[i] = (number >> i & 1) != 0;
        return flags;
    }

    /**
     * The share of part in total, on a scale of max (scale 100 gives a whole percentage, cut down).
     */
    public static int createValue(int total, int part, int max) {
        // Divides in double, then cuts toward zero: createValue(3, 1, 100) gives 33. A total of 0
        // gives 0 for part 0.
        return (int) ((double) part / total * max);
    }
}
