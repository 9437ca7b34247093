/*
 * ValueHandler for any value, with no members, exposed as DebugLogger.anyHandler.
 */
package me.round.panview.util;

final class ObjectHandler implements ValueHandler {
}
