/*
 * ValueHandler for pairs of numbers, with no members, exposed as DebugLogger.pairHandler.
 */
package me.round.panview.util;

import android.support.v4.util.Pair;

final class PairHandler implements ValueHandler<Pair<? extends Number, ? extends Number>> {
}
