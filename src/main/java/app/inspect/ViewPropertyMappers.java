/*
 * Static helpers that register named view attributes with a PropertyMapper and return the integer
 * property id the mapper assigns, the ids an InspectionCompanion later uses when reading property
 * values. Also holds a factory for the companion's uninitialized-map exception and a helper that
 * turns off status bar contrast enforcement on a window.
 */
package app.inspect;

import android.view.Window;
import android.view.inspector.InspectionCompanion;
import android.view.inspector.PropertyMapper;

import java.util.function.IntFunction;

public abstract class ViewPropertyMappers {

    /**
     * Unlike the other helpers, this one uses the fixed framework attribute id instead of an id
     * supplied by the caller.
     */
    public static int readBaselineAligned(PropertyMapper m) { return m.mapBoolean("baselineAligned", android.R.attr.baselineAligned); }

    /**
     * Returns the exception without throwing it; throwing is left to the caller.
     */
    public static InspectionCompanion.UninitializedPropertyMapException newUninitializedPropertyMapException() { return new InspectionCompanion.UninitializedPropertyMapException(); }

    public static int readAutoSizeStepGranularity(PropertyMapper m, int id) { return m.mapInt("autoSizeStepGranularity", id); }
    public static int readAutoSizeMinTextSize(PropertyMapper m, int id) { return m.mapInt("autoSizeMinTextSize", id); }
    public static int readAutoSizeMaxTextSize(PropertyMapper m, int id) { return m.mapInt("autoSizeMaxTextSize", id); }
    /**
     * The mapping turns each stored int into the name shown for that enum value.
     */
    public static int readAutoSizeTextType(PropertyMapper m, int id, IntFunction<String> mapping) { return m.mapIntEnum("autoSizeTextType", id, mapping); }

    /**
     * Each tint and tint-mode helper goes through mapObject, so these properties are mapped as
     * objects rather than as ints or enums.
     */
    public static int readTint(PropertyMapper m, int id) { return m.mapObject("tint", id); }
    public static int readTintMode(PropertyMapper m, int id) { return m.mapObject("tintMode", id); }
    public static int readBackgroundTint(PropertyMapper m, int id) { return m.mapObject("backgroundTint", id); }
    public static int readBackgroundTintMode(PropertyMapper m, int id) { return m.mapObject("backgroundTintMode", id); }
    public static int readButtonTint(PropertyMapper m, int id) { return m.mapObject("buttonTint", id); }
    public static int readButtonTintMode(PropertyMapper m, int id) { return m.mapObject("buttonTintMode", id); }
    public static int readDrawableTint(PropertyMapper m, int id) { return m.mapObject("drawableTint", id); }
    public static int readDrawableTintMode(PropertyMapper m, int id) { return m.mapObject("drawableTintMode", id); }
    public static int readCheckMarkTint(PropertyMapper m, int id) { return m.mapObject("checkMarkTint", id); }
    public static int readCheckMarkTintMode(PropertyMapper m, int id) { return m.mapObject("checkMarkTintMode", id); }

    public static void disableStatusBarContrastEnforcement(Window window) {
        // Window.setStatusBarContrastEnforced exists only from API 29, so callers must guard for
        // older devices.
        window.setStatusBarContrastEnforced(false);
    }
}
