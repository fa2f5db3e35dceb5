package com.lky.toucheffectsmodule;

import com.lky.toucheffectsmodule.types.TouchEffectsWholeType;

/**
 * Stand-in for the touch-effects library's configuration (not served): keeps the whole effect
 * type, the view types it covers and the type for list items, as the app's static block sets them.
 */
public class TouchEffectsManager {
    public static TouchEffectsWholeType wholeType;
    public static String viewTypes;
    public static TouchEffectsWholeType listWholeType;

    public static TouchEffectsManager build(TouchEffectsWholeType type) {
        wholeType = type;
        return new TouchEffectsManager();
    }

    public TouchEffectsManager addViewType(String types) {
        viewTypes = types;
        return this;
    }

    public TouchEffectsManager setListWholeType(TouchEffectsWholeType type) {
        listWholeType = type;
        return this;
    }
}
