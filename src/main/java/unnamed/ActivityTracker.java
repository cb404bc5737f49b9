/*
 * Keeps one process-wide stack of activity simple class names. Screens push their name when
 * resumed, callers pop it, and readers get the current name or the top two. A push is skipped when
 * the name already sits on top. A pop removes the top only when it matches, so mismatched calls
 * leave the stack unchanged.
 */
package unnamed;

import android.app.Activity;
import android.util.Pair;

import java.util.Stack;

public final class ActivityTracker {
    private static Stack<String> activityStack = new Stack<String>();

    /**
     * A tracker for one screen of the pellevel base activity; its onResume records the screen on
     * the stack.
     */
    public static ActivityTracker create(Trackable screen) {
        // The screen argument is not kept, so every tracker behaves the same and onResume just
        // delegates to the static push.
        return new ActivityTracker();
    }

    public void onResume(Activity activity) {
        pushActivity(activity);
    }

    public static void pushActivity(Activity activity) {
        pushActivityName(activity.getClass().getSimpleName());
    }

    public static void popActivity(Activity activity) {
        popActivityName(activity.getClass().getSimpleName());
    }

    public static void pushActivityName(String name) {
        if (activityStack != null) {
            // Consecutive duplicates are suppressed: pushing "Main" onto [Main] leaves [Main] with
            // one entry, while pushing it onto [Main, B] gives [Main, B, Main].
            if (activityStack.empty() || !activityStack.peek().equals(name)) {
                activityStack.push(name);
            }
        }
    }

    public static void popActivityName(String name) {
        if (activityStack != null && !activityStack.empty()) {
            // A pop for a name that is not on top is ignored, e.g. popping "A" from [A, B] leaves
            // the stack as it was.
            if (activityStack.peek().equals(name)) {
                activityStack.pop();
            }
        }
    }

    public static void clear() {
        if(activityStack != null){
            activityStack.clear();
        }
    }

    public static String currentActivityName() {
        // An empty stack yields "" rather than throwing.
        return activityStack.isEmpty() ? "" : activityStack.peek();
    }


    public static Pair<String, String> getTopTwo() {
        Pair<String, String> result = null;
        if(activityStack != null && !activityStack.empty()) {
            int activityStackSize = activityStack.size();
            String topName = activityStack.peek();
            // The pair is ordered (second, top): [A, B, C] gives (B, C), and a single entry [A]
            // gives ("", A).
            String secondName = activityStackSize >= 2 ? activityStack.get(activityStackSize - 2): "";
            result = new Pair<String, String>(secondName, topName);
        } else {
            result = new Pair<String, String>("", "");
        }
        return result;
    }
}
