// Stand-in for Minecraft 1.10.2 with Forge: EntityList (entity classes by name).
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.entity.item.EntityItem;

public class EntityList {
    public static final Map<String, Class<? extends Entity>> field_75625_b = new HashMap<String, Class<? extends Entity>>();
    public static final Map<Class<? extends Entity>, String> field_75626_c = new HashMap<Class<? extends Entity>, String>();

    static {
        // Only the item entity is registered here, unlike the game's full list.
        func_75618_a(EntityItem.class, "Item");
    }

    public static void func_75618_a(Class<? extends Entity> clazz, String name) {
        field_75625_b.put(name, clazz);
        field_75626_c.put(clazz, name);
    }
}
