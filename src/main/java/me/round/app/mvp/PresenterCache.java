package me.round.app.mvp;

import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import me.round.app.mvp.presenter.Presenter;

/**
 * Keeps presenters by tag so they outlive the activities and fragments that use them, e.g. across
 * a rotation; they are dropped with removePresenter when their screen finishes.
 */
public final class PresenterCache {

    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    private static final PresenterCache INSTANCE = new PresenterCache();

    /**
     * Guarded by this object's monitor; every access goes through a synchronized method.
     */
    private final Map<String, Presenter> presenters = new HashMap<>();

    private PresenterCache() {
    }

    public static PresenterCache getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the presenter stored under the tag; when there is none, the factory's presenter is
     * stored and returned, or null without a factory (or when it creates none).
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public synchronized <P extends Presenter> P getPresenter(String tag, @Nullable PresenterFactory<P> factory) {
        // Each tag must stay with one presenter type. A mismatch fails with ClassCastException in
        // the caller, not here.
        P presenter = (P) presenters.get(tag);
        if (presenter == null && factory != null) {
            presenter = factory.createPresenter();
            // A null from the factory is not stored, so the next call asks the factory again.
            if (presenter != null) {
                presenters.put(tag, presenter);
            }
        }
        return presenter;
    }

    /**
     * Removing an unknown tag does nothing.
     */
    public synchronized void removePresenter(String tag) {
        presenters.remove(tag);
    }
}
