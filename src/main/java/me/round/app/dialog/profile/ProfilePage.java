/*
 * Contract for pages of the profile dialog: next and back handling, enabling, and selection
 * callbacks.
 */
package me.round.app.dialog.profile;

import me.round.app.adapter.BaseViewPagerAdapter;

interface ProfilePage extends BaseViewPagerAdapter.PageView {

    boolean onNext();

    boolean onBack();

    void setPageEnabled(boolean enabled);

    void onPageSelected(DlgProfileBase dlg);
}
