/*
 * Marks a page loader that produces user news items.
 */
package me.round.app.mvp.model.loaders;

import me.round.app.model.UserNews;

public interface UserNewsLoader extends PageLoader<UserNews> {
}
