/*
 * Stores a provider once and asks it for endpoints on every injection, so each ImageUtils gets
 * whatever the provider returns at that moment; injectMembers and injectEndpoints both fill the
 * same field.
 */
package me.round.app.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.round.app.model.RoundmeEndpoints;

/**
 * Fills the injected endpoints field of ImageUtils from its provider.
 */
public final class ImageUtils_MembersInjector implements MembersInjector<ImageUtils> {
  private final Provider<RoundmeEndpoints> endpointsProvider;

  public ImageUtils_MembersInjector(Provider<RoundmeEndpoints> endpointsProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
  }

  public static MembersInjector<ImageUtils> create(Provider<RoundmeEndpoints> endpointsProvider) {
    return new ImageUtils_MembersInjector(endpointsProvider);
  }

  @Override
  public void injectMembers(ImageUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.endpoints = endpointsProvider.get();
  }

  /**
   * Unlike injectMembers, this takes the provider per call instead of using the stored one.
   */
  public static void injectEndpoints(ImageUtils instance, Provider<RoundmeEndpoints> endpointsProvider) {
    instance.endpoints = endpointsProvider.get();
  }
}
