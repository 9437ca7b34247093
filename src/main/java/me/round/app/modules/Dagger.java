/*
 * Keeps the core component and the loader helper in static fields. initialize must run first;
 * otherwise component() returns null and loaderComponent throws NullPointerException.
 */
package me.round.app.modules;

public class Dagger {
	private static CoreComponent core;
	private static LoaderComponentHelper loaderComponentHelper;

	public static void initialize(CoreComponent core, LoaderComponentHelper loaderComponentHelper) {
		Dagger.core = core;
		Dagger.loaderComponentHelper = loaderComponentHelper;
	}

	public static CoreLoaderComponent loaderComponent(int id) {
		return loaderComponentHelper.create(id);
	}

	public static CoreComponent component() {
		return core;
	}
}
