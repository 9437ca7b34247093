/*
 * Plain LocalEntity value, built directly or from another entity, a User or a Tour; its identity
 * is its id.
 */
package me.round.app.model.offline;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import me.round.app.model.Tour;
import me.round.app.model.User;

public class LocalEntityImpl implements LocalEntity {

    /**
     * A null title or subtitle becomes an empty string, so neither getter ever returns null.
     */
    public LocalEntityImpl(int id, @Nullable String title, @Nullable String subtitle, boolean enabled) {
        this.id = id;
        this.title = title == null ? "" : title;
        this.subtitle = subtitle == null ? "" : subtitle;
        this.enabled = enabled;
    }

    /**
     * Copies the four values into a new, independent instance.
     */
    public LocalEntityImpl(LocalEntity entity) {
        this(entity.getId(), entity.getTitle(), entity.getSubtitle(), entity.isEnabled());
    }

    @Override
    public String toString() {
        return "LocalEntity{" + id + "-" + title + "(" + enabled + ")}";
    }

    /**
     * A user maps to username as title and name as subtitle, and is always enabled.
     */
    public LocalEntityImpl(User user) {
        this(user.getIdentity(), user.getUsername(), user.getName(), true);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    private int id;
    private String title;
    private String subtitle;
    private boolean enabled;

    /**
     * A tour maps to its title and location, and is enabled exactly when the tour is marked
     * offline.
     */
    public LocalEntityImpl(Tour tour) {
        this(tour.getId(), tour.getTitle(), tour.getLocation(), tour.isOffline());
    }

    @Override
    public int getIdentity() {
        return id;
    }

    /**
     * One entity per Tour stub, in the same order.
     */
    public static List<LocalEntity> stubList() {
        List<LocalEntity> stub = new ArrayList<>();
        for (Tour t : Tour.stubList())
            stub.add(new LocalEntityImpl(t));
        return stub;
    }
}
