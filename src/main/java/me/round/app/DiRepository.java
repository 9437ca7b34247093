/*
 * Installs the production Dagger component and loader helper; App.onCreate calls this during
 * startup.
 */
package me.round.app;

import me.round.app.modules.ComponentFactory;
import me.round.app.modules.Dagger;

public class DiRepository {
    public static void initialize(App app) {
        Dagger.initialize(ComponentFactory.createProdComponent(app),
                ComponentFactory.createProdLoaderHelper());
    }
}
