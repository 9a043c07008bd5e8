package ic2.core.network.fieldEvents.custom;

import ic2.api.classic.network.INetworkFieldData;

/** Event data of plain values: list 0 holds flags, list 1 numbers. */
public class PayloadFieldPacket implements INetworkFieldData {
    final boolean[] flags;
    final int[] numbers;

    /**
     * With no numbers passed, numbers is an empty array, not null. Both arrays are kept as given,
     * not copied.
     */
    public PayloadFieldPacket(boolean[] flags, int... numbers) {
        this.flags = flags;
        this.numbers = numbers;
    }

    /** The length of list 0 (flags) or 1 (numbers). */
    public int getSize(int list) {
        // Any list other than 0 reads as list 1, the numbers.
        return list == 0 ? flags.length : numbers.length;
    }

    /**
     * An index outside the list throws ArrayIndexOutOfBoundsException.
     */
    public int getNumber(int index) {
        return numbers[index];
    }

    public boolean getFlag(int index) {
        return flags[index];
    }
}
