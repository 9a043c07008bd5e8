/*
 * Saves a map from player UUID to a team name string with the world, as a Data list of Key/Value
 * entries.
 */
package ic2.core.platform.saveables.saves;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.WorldSavedData;

public class TeamSaver extends WorldSavedData {
    public TeamSaver(String name) {
        super(name);
    }

    Map<UUID, String> team = new LinkedHashMap<>();

    @Override
    public void func_76184_a(NBTTagCompound compound) {
        team.clear();
        NBTTagList list = compound.func_150295_c("Data", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound nbt = list.func_150305_b(i);
            team.put(nbt.func_186857_a("Key"), nbt.func_74779_i("Value"));
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound) {
        NBTTagList list = new NBTTagList();
        for (Entry<UUID, String> entry : team.entrySet()) {
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_186854_a("Key", entry.getKey());
            nbt.func_74778_a("Value", entry.getValue());
            list.func_74742_a(nbt);
        }
        compound.func_74782_a("Data", list);
        return compound;
    }

    /**
     * Replaces the held map with the entries of toSave and marks the data dirty so it is written
     * on the next save.
     */
    public void save(Map<UUID, String> toSave) {
        team.clear();
        team.putAll(toSave);
        func_76185_a();
    }

    /**
     * Fills the caller's map in place: its old contents are cleared, then every held entry is
     * copied in.
     */
    public void load(Map<UUID, String> toLoad) {
        toLoad.clear();
        toLoad.putAll(team);
    }
}
