/*
 * Holds two fixed integer identifiers as static constants in one final class.
 */
package android.support.transition;

public final class R$id {

    public static final int transition_current_scene = 2131755020;

    public static final int transition_scene_layoutid_cache = 2131755021;
}
