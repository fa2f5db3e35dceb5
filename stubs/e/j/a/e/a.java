package e.j.a.e;

import android.app.Activity;

/** Stand-in for the touch-effects library's per-activity hook (obfuscated, not served): no effects. */
public class a {
    public static void a(Activity activity) {
    }
}
