package ic2.api.classic.network.adv;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a tile field that is synced to clients under its name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NetworkField {
    int index();

    /**
     * The width the value is sent at; 32 bits unless the field sets another.
     */
    BitLevel compression() default BitLevel.Bit32;

    boolean override() default false;

    enum BitLevel {
        Bit8, Bit16, Bit24, Bit32, Bit64
    }
}
