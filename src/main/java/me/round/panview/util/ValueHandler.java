/*
 * Marker interface with no methods, implemented by DebugLogger's value handlers.
 */
package me.round.panview.util;

public interface ValueHandler<T> {
}
