/*
 * One row of the settings list, holding icon and title resource ids plus the page it opens, which
 * may be null; subclasses can override getPage.
 */
package me.round.app.dialog.profile;

public class UserSettingsPage {
    private int icon;
    private int title;
    private ProfilePage page;

    public UserSettingsPage(int icon, int title, ProfilePage page) {
        this.icon = icon;
        this.title = title;
        this.page = page;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public ProfilePage getPage() {
        return page;
    }
}
