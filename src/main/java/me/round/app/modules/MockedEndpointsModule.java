/*
 * Dagger module that supplies one RoundmeEndpoints per component. Endpoints.from builds it from
 * the SharedPreferences qualified as "endpoints" and the endpoints object handed to the
 * constructor.
 */
package me.round.app.modules;

import android.content.SharedPreferences;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import me.round.app.Endpoints;
import me.round.app.model.RoundmeEndpoints;

@dagger.Module
public class MockedEndpointsModule
{
    private final RoundmeEndpoints endpoints;

    public MockedEndpointsModule(RoundmeEndpoints endpoints)
    {
        this.endpoints = endpoints;
    }

    @Provides
    @Singleton
    public RoundmeEndpoints provideEndpoints(@Named("endpoints") SharedPreferences preferences)
    {
        return Endpoints.from(preferences, endpoints);
    }
}
