package me.round.app.dialog.profile;

/**
 * Settings item for the e-mail.
 */
class PgSettings$2 extends UserSettingsPage {
  final PgSettings settings;

  PgSettings$2(PgSettings settings, int icon, int title, ProfilePage page) {
    super(icon, title, page);
    this.settings = settings;
  }

  // E-mail editing goes through the current password page first
  @Override
  public ProfilePage getPage() {
                        // Only sets the target if none is set yet: a click on an item clears it
                        // first, and the title lookup of UserProfilePage must not change it.
                        if (settings.getDlg().pgCurrentPassword.nextPage == null) {
                            settings.getDlg().pgCurrentPassword.nextPage = settings.getDlg().pgEmailEdit;
                        }
                        return settings.getDlg().pgCurrentPassword;
                    }
}
