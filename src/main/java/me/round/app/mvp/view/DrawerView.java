/*
 * Drawer callbacks for the signed-in or signed-out state and for blocking every item.
 */
package me.round.app.mvp.view;

import me.round.app.model.User;

public interface DrawerView extends View {
    void showLogInButton();
    void showLogOutButton(User user);
    void blockAllItems();
    void unBlockAllItems();
}
