package me.round.app.dialog.profile;

/**
 * Settings item for the nickname.
 */
class PgSettings$1 extends UserSettingsPage {
  final PgSettings settings;

  PgSettings$1(PgSettings settings, int icon, int title, ProfilePage page) {
    super(icon, title, page);
    this.settings = settings;
  }

  // Login editing goes through the current password page first
  @Override
  public ProfilePage getPage() {
                        // Only sets the target if none is set yet: a click on an item clears it
                        // first, and the title lookup of UserProfilePage must not change it.
                        if (settings.getDlg().pgCurrentPassword.nextPage == null) {
                            settings.getDlg().pgCurrentPassword.nextPage = settings.getDlg().pgLogin;
                        }
                        return settings.getDlg().pgCurrentPassword;
                    }
}
