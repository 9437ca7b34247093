/*
 * Sets the tourProvider field of a NotificationController from a stored Provider, calling get()
 * only when injection runs. injectMembers rejects a null target first. The static helper takes the
 * Provider as an argument and skips that check.
 */
package me.round.app.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.offline.OfflineTourProvider;

public final class NotificationController_MembersInjector implements MembersInjector<NotificationController> {
  private final Provider<OfflineTourProvider> tourProvider;
  
  public NotificationController_MembersInjector(Provider<OfflineTourProvider> tourProvider)
  {
    // The assert only applies with assertions enabled; otherwise a null Provider fails at get().
    assert (tourProvider != null);
    this.tourProvider = tourProvider;
  }
  
  public static MembersInjector<NotificationController> create(Provider<OfflineTourProvider> tourProvider)
  {
    return new NotificationController_MembersInjector(tourProvider);
  }
  
  @Override
  public void injectMembers(NotificationController instance)
  {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.tourProvider = this.tourProvider.get();
  }
  
  public static void injectTourProvider(NotificationController instance, Provider<OfflineTourProvider> tourProvider)
  {
    instance.tourProvider = tourProvider.get();
  }
}
