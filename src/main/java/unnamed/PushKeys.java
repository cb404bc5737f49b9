/*
 * Index i gives the preference key for module type i, e.g. KEYS[3] is "notif_module_3"; an index
 * outside 0 to 9 throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

/**
 * Preference keys of the per-module push switches, indexed by message module type (0 to 9).
 * A missing value counts as switched on.
 */
public final class PushKeys {

    public static final String[] KEYS = {
            "notif_module_0",
            "notif_module_1",
            "notif_module_2",
            "notif_module_3",
            "notif_module_4",
            "notif_module_5",
            "notif_module_6",
            "notif_module_7",
            "notif_module_8",
            "notif_module_9"
    };
}
