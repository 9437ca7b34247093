/*
 * Website and Twitter fields are filled from the user in applyUserInfo and written back, trimmed,
 * by updateUserModel. Trimming means " site " is stored as "site". updateUserModel always returns
 * true, unlike the e-mail page's.
 */
package me.round.app.dialog.profile;

import android.view.View;
import android.widget.EditText;

import me.round.app.R;
import me.round.app.model.User;
import me.round.app.utils.ViewUtils;

/**
 * Page for the user's links: web site and Twitter name.
 */
class PgLinks extends UserProfilePage {

    EditText etWebsite;
    EditText etTwitter;

    public PgLinks(DlgProfileSettings dlg) {
        super(dlg);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pg_links;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        etWebsite = (EditText) view.findViewById(R.id.pg_links_desc_etWebsite);
        etTwitter = (EditText) view.findViewById(R.id.pg_links_desc_etTwitter);
    }

    @Override
    protected boolean updateUserModel(User user) {
        // Empty fields clear the links.
        user.setWebsite(ViewUtils.getTextOrEmpty(etWebsite).trim());
        user.setTwitter(ViewUtils.getTextOrEmpty(etTwitter).trim());
        return true;
    }

    @Override
    protected void applyUserInfo(User user) {
        // Back is hidden and navigation shown before filling; the state is then reset to NORMAL.
        getDlg().setBackVisible(false);
        getDlg().setNavigationVisible(true);
        etWebsite.setText(user.getWebsite());
        etTwitter.setText(user.getTwitter());
        getDlg().setState(DlgProfileBase.NavigationState.NORMAL);
    }

    @Override
    public void setPageEnabled(boolean enabled) {
        // Both fields are created together in init, so checking one covers the other.
        if (etWebsite != null) {
            etWebsite.setEnabled(enabled);
            etTwitter.setEnabled(enabled);
        }
    }
}
