/*
 * Gives a UserPrefsModelImpl the SharedPreferences it reads from. create wraps the constructor,
 * and injectMembers asks the provider for a value on every call, so each injected object gets
 * whatever that provider hands out at that moment.
 */
package me.round.app.mvp.model;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the prefs field of a UserPrefsModelImpl from its provider.
 */
public final class UserPrefsModelImpl_MembersInjector implements MembersInjector<UserPrefsModelImpl> {
  private final Provider<SharedPreferences> prefsProvider;

  public UserPrefsModelImpl_MembersInjector(Provider<SharedPreferences> prefsProvider) {  
    assert prefsProvider != null;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<UserPrefsModelImpl> create(Provider<SharedPreferences> prefsProvider) {  
      return new UserPrefsModelImpl_MembersInjector(prefsProvider);
  }

  @Override
  public void injectMembers(UserPrefsModelImpl instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.prefs = prefsProvider.get();
  }

  /**
   * Sets the field from a provider passed in at the call. There is no null check here, so a null
   * instance throws on the field write.
   */
  public static void injectPrefs(UserPrefsModelImpl instance, Provider<SharedPreferences> prefsProvider) {
    instance.prefs = prefsProvider.get();
  }
}
