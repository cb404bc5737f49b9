/*
 * Holds app-wide values in static fields that the application sets once at start; the default
 * share title and picture are read back from them. It also finds generated resource ids by name
 * through reflection on the nested classes of R, and builds pressed-state backgrounds. Every
 * member is static, so all callers share one set of values.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import com.ccxz.dadsa.R;

import java.lang.reflect.Field;

/**
 * App-wide names, links and icon set by the application at start, plus lookups of generated
 * resource ids by name.
 */
public final class ResourceUtils {

    /**
     * Static and unguarded: each value is null until its setter runs, and the last call wins.
     */
    private static String appName;
    private static String appFullName;
    private static String appUrl;
    private static String shareLink;
    private static Drawable appIcon;

    public static void setAppName(String name) {
        appName = name;
    }

    public static void setAppFullName(String name) {
        appFullName = name;
    }

    public static void setAppUrl(String url) {
        appUrl = url;
    }

    public static void setShareLink(String link) {
        shareLink = link;
    }

    public static void setAppIcon(Drawable icon) {
        appIcon = icon;
    }

    /**
     * The text shared when nothing else is given: the app name.
     */
    public static String getDefaultTitle() {
        return appName;
    }

    /**
     * The picture shared when nothing else is given: the app icon.
     */
    public static Drawable getDefaultDrawable() {
        return appIcon;
    }

    /**
     * Reads a generated resource id, for example type "styleable" and name "Foo_bar".
     *
     * @return the id, or 0 when there is no such resource
     * @throws ClassNotFoundException when R has no class for the type
     */
    public static int getResourceValue(String type, String name) throws ClassNotFoundException {
        Object value = readField(type, name);
        // A field that exists but holds something other than an Integer also gives 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    /**
     * Reads the attribute array of a declare-styleable by its name.
     *
     * @return the array, or null when there is no such styleable
     * @throws ClassNotFoundException when R has no styleable class
     */
    public static int[] getStyleableArray(String name) throws ClassNotFoundException {
        Object value = readField("styleable", name);
        return value instanceof int[] ? (int[]) value : null;
    }

    private static Object readField(String type, String name) throws ClassNotFoundException {
        // The nested class name is built as the R class name, a dollar sign, then the type, for
        // example R$styleable; a wrong type makes Class.forName throw, and that exception is
        // passed on.
        Class<?> clazz = Class.forName(R.class.getName() + "$" + type);
        try {
            Field field = clazz.getField(name);
            return field.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A background that shows the pressed drawable while pressed or focused, else the normal one.
     */
    public static StateListDrawable createSelector(Drawable normal, Drawable pressed) {
        StateListDrawable selector = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match, so the empty state set, which
        // matches every state, has to come last or it would hide the pressed and focused entries.
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{android.R.attr.state_focused}, pressed);
        selector.addState(new int[]{}, normal);
        return selector;
    }

    /**
     * Lower-cases the first letter of a class name, for example "MainPage" gives "mainPage".
     */
    public static String convertName(String name) {
        // Null and empty names come back unchanged instead of failing in charAt.
        if (name == null || name.length() == 0) {
            return name;
        }
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }
}
