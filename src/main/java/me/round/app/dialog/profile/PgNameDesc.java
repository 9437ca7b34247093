/*
 * Profile page for editing the user's display name and description. applyUserInfo fills both
 * inputs from the user and sets the dialog's navigation, and updateUserModel copies the inputs
 * back into the user.
 */
package me.round.app.dialog.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.round.app.R;
import me.round.app.model.User;

class PgNameDesc extends UserProfilePage {

    @InjectView(R.id.et_name) EditText etName;
    @InjectView(R.id.et_desc) EditText etDesc;

    public PgNameDesc(DlgProfileSettings dlg) {
        super(dlg);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        ButterKnife.inject(this, view);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.profile_page_name_desc;
    }

    @Override
    protected boolean updateUserModel(User user) {
        // The name is required: if it is empty, the user is left untouched and the method returns
        // false. An empty description is stored as an empty string; for example, name "Ann" with
        // no description sets about to "".
        if (!TextUtils.isEmpty(etName.getText())) {
            user.setName(etName.getText().toString());
            user.setAbout(TextUtils.isEmpty(etDesc.getText()) ? "" : etDesc.getText().toString());
            return true;
        }
        return false;
    }

    @Override
    protected void applyUserInfo(User user) {
        getDlg().setBackVisible(false);
        getDlg().setNavigationVisible(true);
        etName.setText(user.getName());
        etDesc.setText(user.getAbout());
        // Set after the fields are filled, which ends any LOADING state left by an earlier save.
        getDlg().setState(DlgProfileBase.NavigationState.NORMAL);
    }

    @Override
    public void setPageEnabled(boolean enabled) {
        // Disabling both inputs keeps their text from being edited while the page is disabled.
        etName.setEnabled(enabled);
        etDesc.setEnabled(enabled);
    }
}
