/*
 * Holds one static integer, initially 12, which resetDefault sets back to 12.
 */
package unnamed;

public final class Defaults {
    private static int defaultValue = 12;

    public static int getDefaultValue() {
        return defaultValue;
    }

    public static void resetDefault() {
        defaultValue = 12;
    }
}
