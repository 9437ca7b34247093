/*
 * Page loader whose items are follow entries; it adds no methods.
 */
package me.round.app.mvp.model.loaders;

import me.round.app.api.FollowEntry;

public interface FollowEntryLoader extends PageLoader<FollowEntry> {
}
