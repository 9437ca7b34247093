/*
 * Supplies the app's RoundmeEndpoints to the object graph by combining stored preferences with the
 * endpoints given when the module is created.
 */
package me.round.app.modules;

import android.content.SharedPreferences;

import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import me.round.app.App;
import me.round.app.Endpoints;
import me.round.app.model.RoundmeEndpoints;

@dagger.Module
public class EndpointsModule {

	private final RoundmeEndpoints endpoints;
	private final App app;

	public EndpointsModule(RoundmeEndpoints endpoints, App app) {
		this.endpoints = endpoints;
		this.app = app;
	}


	@Provides
	@Singleton
	public RoundmeEndpoints provideEndpoints(@Named("endpoints") SharedPreferences preferences) {
		return Endpoints.from(preferences, endpoints);
	}
}
