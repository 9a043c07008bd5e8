package ic2.api.classic.audio;

/**
 * Where a sound plays relative to its source object.
 */
public enum PositionSpec {
    /**
     * Only these two positions exist, so a switch over them needs no other case.
     */
    Center, Hand
}
