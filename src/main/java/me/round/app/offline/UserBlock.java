/*
 * Reports whether the user's own preference blocks offline sync. getBlocker returns USER when
 * offline sync is disabled in UserPrefsModel, and null when it is enabled. getBlockDesc returns a
 * string resource read through App. The constructor injects app and model through the component,
 * so both are set before any other method runs.
 */
package me.round.app.offline;

import javax.inject.Inject;

import me.round.app.App;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.UserPrefsModel;

public class UserBlock
  implements SyncBlock
{
  @Inject
  App app;
  private SyncBlockUpdate listener;
  @Inject
  UserPrefsModel model;
  
  public UserBlock()
  {
    // Injection happens here rather than through an injecting constructor, so every new UserBlock
    // pulls its own app and model.
    Dagger.component().inject(this);
  }
  
  @Override
  public SyncBlock.Blocker getBlocker()
  {
    return this.model.isOfflineSyncEnabled() ? null : SyncBlock.Blocker.USER;
  }
  
  @Override
  public String getBlockDesc()
  {
    return this.app.getString(2131296565);
  }
  
  @Override
  public void refresh() {}
  
  @Override
  public void addUpdateListener(SyncBlock.SyncBlockUpdate listener)
  {
    // Only the first listener is kept; later ones are ignored until it is removed. No method here
    // calls the listener.
    if (this.listener == null) {
      this.listener = listener;
    }
  }
  
  @Override
  public void removeUpdateListener(SyncBlock.SyncBlockUpdate listener)
  {
    // Uses reference comparison, so only the exact stored listener clears the slot.
    if (this.listener == listener) {
      this.listener = null;
    }
  }
}
