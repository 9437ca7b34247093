/*
 * ValueHandler for views, with no members, exposed as DebugLogger.viewHandler.
 */
package me.round.panview.util;

import android.view.View;

final class ViewHandler implements ValueHandler<View> {
}
