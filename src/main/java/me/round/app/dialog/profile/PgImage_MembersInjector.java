/*
 * Sets the endpoints field of a PgImage from a held provider. injectMembers rejects a null
 * instance first, while the static injectEndpoints takes the provider as an argument on each call
 * and makes no check.
 */
package me.round.app.dialog.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

public final class PgImage_MembersInjector
    implements MembersInjector<PgImage> {

  private final Provider<RoundmeEndpoints> endpointsProvider;

  public PgImage_MembersInjector(
      Provider<RoundmeEndpoints> endpointsProvider) {
    // The assert runs only when assertions are enabled. Otherwise a null provider fails later, at
    // the get call in injectMembers.
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
  }

  public static MembersInjector<PgImage> create(
      Provider<RoundmeEndpoints> endpointsProvider) {
    return new PgImage_MembersInjector(
        endpointsProvider);
  }

  @Override
  public void injectMembers(PgImage instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.endpoints = endpointsProvider.get();
  }

  public static void injectEndpoints(PgImage instance, Provider<RoundmeEndpoints> endpointsProvider) {
    instance.endpoints = endpointsProvider.get();
  }

}
