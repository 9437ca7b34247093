package me.round.app.dialog.profile;

import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;

import me.round.app.R;

/**
 * A page with one e-mail field; subclasses decide what the address is for.
 */
abstract class PgEmail<T extends DlgProfileBase> extends BasicProfilePage<T> {

    /**
     * Null until init runs, so every accessor below checks for it.
     */
    EditText etEmail;

    public PgEmail(T dlg) {
        super(dlg);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.pg_email;
    }

    @Override
    protected void init(View view) {
        etEmail = (EditText) view.findViewById(R.id.dlg_profile_restore_etEmail);
    }

    @Override
    public void onPageSelected(DlgProfileBase dlg) {
        // Passing null as the message clears an error left from an earlier attempt, and the field
        // is enabled again after a subclass disabled it for a request.
        dlg.setTitle(getTitle(), null);
        dlg.setStyle(DlgProfileBase.Style.NORMAL);
        dlg.setNavigationVisible(true);
        dlg.setCloseVisible(false);
        setPageEnabled(true);
    }

    @Override
    public void setPageEnabled(boolean enabled) {
        if (etEmail != null) {
            etEmail.setEnabled(enabled);
        }
    }

    /**
     * The trimmed text of the field, "" before the view exists.
     */
    String getEmail() {
        return etEmail != null ? etEmail.getText().toString().trim() : "";
    }

    /**
     * A well-formed address passes; otherwise the title shows the error and false is returned.
     */
    boolean validateEmail() {
        String email = getEmail();
        // The text is already trimmed, so an address typed with surrounding spaces still passes.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showInputError(getString(R.string.error_email_invalid));
            return false;
        }
        return true;
    }

    /**
     * Marks the title red with the message under it; the navigation state is left as it is.
     */
    void showInputError(String message) {
        getDlg().setStyle(DlgProfileBase.Style.ERROR);
        getDlg().setTitle(getTitle(), message);
    }

    protected abstract String getTitle();
}
