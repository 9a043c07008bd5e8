/*
 * Decimal formats that drop trailing zeros: 1.23456 shows as 1.23 in stackFormat and as 1.235 in
 * enetFormat.
 */
package ic2.core.platform.registry;

import java.text.DecimalFormat;
import java.text.NumberFormat;

/** Shared number formats. */
public class Ic2Formatters {
    public static NumberFormat stackFormat = new DecimalFormat("0.##");
    public static NumberFormat enetFormat = new DecimalFormat("0.###");
}
