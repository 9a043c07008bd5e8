// Stand-in for Minecraft 1.10.2 with Forge: ReflectionHelper.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {
    /** The value of the class's declared field at this position (declaration order). */
    @SuppressWarnings("unchecked")
    public static <T, E> T getPrivateValue(Class<? super E> classToAccess, E instance, int fieldIndex) {
        // A bad index escapes as ArrayIndexOutOfBoundsException and other failures as
        // RuntimeException; Forge wraps both in UnableToAccessFieldException.
        try {
            Field field = classToAccess.getDeclaredFields()[fieldIndex];
            field.setAccessible(true);
            return (T) field.get(instance);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
