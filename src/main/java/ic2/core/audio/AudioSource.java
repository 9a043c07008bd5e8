/*
 * Keeps the state of one sound: play sets playing unless the source was removed, pause and stop
 * both clear it, and remove clears it for good. The volume can be changed at any time.
 */
package ic2.core.audio;

import net.minecraft.util.ResourceLocation;

/**
 * A sound attached to an object. It keeps its play state and volume; nothing is heard.
 */
public class AudioSource {
    public final ResourceLocation sound;
    public final boolean loop;
    public float volume;
    boolean playing;
    boolean removed;

    public AudioSource(ResourceLocation sound, boolean loop, float volume) {
        this.sound = sound;
        this.loop = loop;
        this.volume = volume;
    }

    public void play() {
        // After remove, play leaves playing false, so a removed source never reports playing.
        playing = !removed;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
    }

    public void remove() {
        playing = false;
        removed = true;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }
}
