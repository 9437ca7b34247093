/*
 * Local record of an offline item: id, title, subtitle and an enabled flag that can be changed.
 */
package me.round.app.model.offline;

import me.round.app.model.IdentityList;

public interface LocalEntity extends IdentityList.Searchable {
    int getId();

    String getTitle();

    String getSubtitle();

    void setEnabled(boolean enabled);

    boolean isEnabled();
}
