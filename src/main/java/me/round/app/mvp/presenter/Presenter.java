/*
 * Base presenter contract: views bind and unbind, and the presenter starts and stops.
 */
package me.round.app.mvp.presenter;

import me.round.app.mvp.view.View;

public interface Presenter<V extends View> {
    void bindView(V it);
    void unbindView(V it);
    void start();
    void stop();
}
