/*
 * Creates a CoreLoaderComponent for an integer id. Dagger.loaderComponent forwards its id here.
 */
package me.round.app.modules;

public interface LoaderComponentHelper {
	CoreLoaderComponent create(int id);
}
