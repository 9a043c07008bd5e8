/*
 * Keeps the AudioSource objects made for each owner, with owners compared by identity. On each
 * client player tick it runs that player's sound trackers. createSource records a new source under
 * its owner; removeSources marks every source of an owner removed and forgets them. The
 * five-argument playOnce has an empty body.
 */
package ic2.core.audio;

import ic2.api.classic.audio.PositionSpec;

import ic2.core.item.sounds.BatteryClickHandler;
import ic2.core.item.sounds.JetpackTrackHandler;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * IC2.audioManager: the sources each object holds. No sound is played.
 */
public class AudioManager {
    public float defaultVolume = 1.0F;
    /**
     * Identity map: two owners that are equal but not the same object keep separate lists.
     */
    final Map<Object, List<AudioSource>> sources = new IdentityHashMap<Object, List<AudioSource>>();
    final List<ISoundTracker> trackers = new ArrayList<ISoundTracker>();
    EntityPlayer trackedPlayer;

    /** On the client: the client player's sound trackers, ticked with it and made anew for a new player or world. */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        EntityPlayer player = event.player;
        // Only the end phase, and only for the local client player; ticks of any other player
        // object are ignored.
        if (event.phase != TickEvent.Phase.END || player != Minecraft.func_71410_x().field_71439_g) {
            return;
        }
        // On the first tick trackedPlayer is null, so the list is filled before trackers.get(0) is
        // reached. After that, only the first tracker's validity decides whether all of them are
        // rebuilt.
        if (player != trackedPlayer || !trackers.get(0).isValid(player.field_70170_p)) {
            trackedPlayer = player;
            trackers.clear();
            trackers.add(new BatteryClickHandler(player));
            trackers.add(new JetpackTrackHandler(player));
        }
        for (ISoundTracker tracker : trackers) {
            tracker.onTick();
        }
    }

    public float getDefaultVolume() {
        return defaultVolume;
    }

    public AudioSource createSource(Object owner, PositionSpec spec, ResourceLocation sound, boolean loop, boolean priority, float volume) {
        // The spec and priority arguments are not stored; only the sound, loop flag and volume go
        // into the source.
        AudioSource source = new AudioSource(sound, loop, volume);
        List<AudioSource> list = sources.get(owner);
        if (list == null) {
            // The first source for an owner creates its list.
            sources.put(owner, list = new ArrayList<AudioSource>());
        }
        list.add(source);
        return source;
    }

    public void playOnce(Object owner, PositionSpec spec, ResourceLocation sound, boolean priority, float volume) {
    }

    public void playOnce(Object owner, ResourceLocation sound) {
        // Uses the center position, priority on, and the current default volume.
        playOnce(owner, PositionSpec.Center, sound, true, defaultVolume);
    }

    public void removeSources(Object owner) {
        // The list is taken out first, so a later createSource for the same owner starts a fresh
        // list.
        List<AudioSource> list = sources.remove(owner);
        if (list != null) {
            for (AudioSource source : list) {
                source.remove();
            }
        }
    }
}
