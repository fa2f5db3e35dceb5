package e.j.a;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

/**
 * Stand-in for the touch-effects library's configuration (obfuscated, not served): keeps the whole
 * effect type, the view types it covers and the type for the rest, as the app's static block sets
 * them.
 */
public class a {
    public static TouchEffectsWholeType wholeType;
    public static String viewTypes;
    public static TouchEffectsWholeType otherType;

    public static a b(TouchEffectsWholeType type) {
        wholeType = type;
        return new a();
    }

    public a a(String types) {
        viewTypes = types;
        return this;
    }

    public a a(TouchEffectsWholeType type) {
        otherType = type;
        return this;
    }
}
