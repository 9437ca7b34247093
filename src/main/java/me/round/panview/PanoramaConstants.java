/*
 * Declares a final class with no members; it defines no constants.
 */
package me.round.panview;

public final class PanoramaConstants {
}
