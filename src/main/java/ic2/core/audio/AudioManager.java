package ic2.core.audio;

import ic2.api.classic.audio.PositionSpec;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

/**
 * IC2.audioManager: the sources each object holds. No sound is played.
 */
public class AudioManager {
    public float defaultVolume = 1.0F;
    final Map<Object, List<AudioSource>> sources = new IdentityHashMap<Object, List<AudioSource>>();

    public float getDefaultVolume() {
        return defaultVolume;
    }

    public AudioSource createSource(Object owner, PositionSpec spec, ResourceLocation sound, boolean loop, boolean priority, float volume) {
        AudioSource source = new AudioSource(sound, loop, volume);
        List<AudioSource> list = sources.get(owner);
        if (list == null) {
            sources.put(owner, list = new ArrayList<AudioSource>());
        }
        list.add(source);
        return source;
    }

    public void playOnce(Object owner, PositionSpec spec, ResourceLocation sound, boolean priority, float volume) {
    }

    public void removeSources(Object owner) {
        List<AudioSource> list = sources.remove(owner);
        if (list != null) {
            for (AudioSource source : list) {
                source.remove();
            }
        }
    }
}
