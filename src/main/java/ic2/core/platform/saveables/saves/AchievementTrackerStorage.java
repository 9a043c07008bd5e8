/*
 * Keeps, per player UUID, achievements that fired before their prerequisite was earned, and saves
 * them with the world. onAchievementFired cancels such an achievement and files it under its
 * prerequisite through putToStorage. When a stored prerequisite later fires, unleashAchievements
 * grants it and then every achievement filed beneath it. The event handler and the NBT read and
 * write share dataMap. On disk it is a Data list of UUID-keyed entries, each holding achievement
 * names mapped to lists of name strings.
 */
package ic2.core.platform.saveables.saves;

import ic2.core.IC2;
import ic2.core.platform.registry.Ic2Lang;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.stats.Achievement;
import net.minecraft.stats.StatList;
import net.minecraft.world.WorldSavedData;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.event.entity.player.AchievementEvent;

public class AchievementTrackerStorage extends WorldSavedData {
    public AchievementTrackerStorage(String name) {
        super(name);
    }

    /**
     * Maps a player UUID to a map from prerequisite achievement to the achievements waiting on it;
     * the linked collections keep insertion order for iteration and saving.
     */
    Map<UUID, Map<Achievement, Set<Achievement>>> dataMap = new LinkedHashMap<>();

    @Override
    public void func_76184_a(NBTTagCompound nbt) {
        // Clearing first makes a reload replace the held data rather than merge into it.
        dataMap.clear();
        NBTTagList list = nbt.func_150295_c("Data", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            UUID key = data.func_186857_a("Key");
            NBTTagList value = data.func_150295_c("Value", 10);
            Map<Achievement, Set<Achievement>> valueMap = new LinkedHashMap<>();
            for (int x = 0; x < value.func_74745_c(); x++) {
                NBTTagCompound statNBT = value.func_150305_b(x);
                // A name that no longer resolves gives null, and that whole entry, waiting set
                // included, is skipped; the cast assumes any resolved stat is an Achievement.
                Achievement keyAchieve = (Achievement) StatList.func_151177_a(statNBT.func_74779_i("Key"));
                if (keyAchieve != null) {
                    Set<Achievement> values = new LinkedHashSet<>();
                    NBTTagList set = statNBT.func_150295_c("Value", Constants.NBT.TAG_STRING);
                    for (int z = 0; z < set.func_74745_c(); z++) {
                        Achievement valueAchieve = (Achievement) StatList.func_151177_a(set.func_150307_f(z));
                        if (valueAchieve != null) values.add(valueAchieve);
                    }
                    valueMap.put(keyAchieve, values);
                }
            }
            // The player entry is kept even when all its achievement entries were skipped, leaving
            // an empty map.
            dataMap.put(key, valueMap);
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        NBTTagList dataList = new NBTTagList();
        for (Entry<UUID, Map<Achievement, Set<Achievement>>> entry : dataMap.entrySet()) {
            NBTTagList list = new NBTTagList();
            for (Entry<Achievement, Set<Achievement>> valueEntry : entry.getValue().entrySet()) {
                NBTTagCompound nbt = new NBTTagCompound();
                // Achievements are written as their stat ID string, the same string StatList
                // resolves when reading.
                nbt.func_74778_a("Key", valueEntry.getKey().field_75975_e);
                NBTTagList set = new NBTTagList();
                for (Achievement child : valueEntry.getValue()) set.func_74742_a(new NBTTagString(child.field_75975_e));
                nbt.func_74782_a("Value", set);
                list.func_74742_a(nbt);
            }
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_186854_a("Key", entry.getKey());
            nbt.func_74782_a("Value", list);
            dataList.func_74742_a(nbt);
        }
        compound.func_74782_a("Data", dataList);
        return compound;
    }

    /**
     * Set while unleashAchievements grants stored achievements, so the events those grants fire
     * return at once instead of being stored again or starting a nested grant.
     */
    boolean ignore = false;

    public void onAchievementFired(AchievementEvent event) {
        if (ignore) return;
        EntityPlayer player = event.getEntityPlayer();
        Achievement achieve = event.getAchievement();
        // An achievement whose prerequisite the player lacks is cancelled and stored; e.g. B with
        // prerequisite A, fired before A, becomes data[A] = {B}.
        if (achieve.field_75992_c != null && !player.func_189102_a(achieve.field_75992_c)) {
            event.setCanceled(true);
            // putToStorage returns false when the achievement is already stored, so the player
            // gets the message only the first time, and only where the platform reports
            // simulating.
            if (putToStorage(player, achieve) && IC2.platform.isSimulating()) {
                IC2.platform.messagePlayer(player, Ic2Lang.savedAchievement, achieve.func_150951_e());
            }
            return;
        }
        Map<Achievement, Set<Achievement>> data = dataMap.get(player.func_110124_au());
        if (data != null && data.containsKey(achieve)) {
            ignore = true;
            unleashAchievements(player, data, achieve);
            ignore = false;
            // The map for this player is removed only once it is empty; granting does not remove
            // entries from it.
            if (data.isEmpty()) dataMap.remove(player.func_110124_au());
        }
    }

    /**
     * Grants start, then breadth-first each achievement stored under every granted one; data is
     * only read. With data[A]={B} and data[B]={C}, starting at A grants A, B, C in that order.
     */
    public void unleashAchievements(EntityPlayer player, Map<Achievement, Set<Achievement>> data, Achievement start) {
        LinkedList<Achievement> toDo = new LinkedList<>();
        toDo.add(start);
        while (toDo.size() > 0) {
            Achievement current = toDo.poll();
            player.func_71029_a(current);
            Set<Achievement> toAdd = data.get(current);
            if (toAdd != null) toDo.addAll(toAdd);
        }
    }

    /**
     * Creates the per-player map and the prerequisite's set on demand, marks the data dirty even
     * for a duplicate, and returns whether achieve was newly added.
     */
    public boolean putToStorage(EntityPlayer player, Achievement achieve) {
        Map<Achievement, Set<Achievement>> data = dataMap.get(player.func_110124_au());
        if (data == null) {
            data = new LinkedHashMap<>();
            dataMap.put(player.func_110124_au(), data);
        }
        Set<Achievement> set = data.get(achieve.field_75992_c);
        if (set == null) {
            set = new LinkedHashSet<>();
            data.put(achieve.field_75992_c, set);
        }
        func_76185_a();
        return set.add(achieve);
    }
}
