package ic2.core.audio;

import net.minecraft.world.World;

/**
 * Watches the client player for something that sounds (a battery in use, a flying jetpack); ticked
 * with the player while it is valid in the player's world.
 */
public interface ISoundTracker {
    void onTick();

    /**
     * AudioManager asks only its first tracker; a false answer there replaces every tracker.
     */
    boolean isValid(World world);
}
