package me.round.app.mvp.model;

import javax.inject.Inject;

import me.round.app.api.RoundmeApi;
import me.round.app.modules.Dagger;

/**
 * Model for tour collections; nothing asks it for data yet.
 */
public class CollectionModel {

    @Inject
    RoundmeApi api;

    /**
     * The api field is set from the application component during construction.
     */
    public CollectionModel() {
        Dagger.component().inject(this);
    }
}
