/*
 * Base for one page of a profile dialog: it holds the owning dialog, inflates the subclass's
 * layout on demand, passes that view to the subclass's init and caches it. Both navigation hooks
 * report false unless a subclass overrides them.
 */
package me.round.app.dialog.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.round.app.mvp.presenter.Presenter;

abstract class BasicProfilePage <T extends DlgProfileBase> implements ProfilePage {
    private final T dlg;
    private View view;

    public BasicProfilePage(T dlg) {
        this.dlg = dlg;
    }

    @Override
    public View getView() {
        // Null until instantiateView has run.
        return view;
    }

    @Override
    public View instantiateView(ViewGroup container) {
        // Inflated without attaching to the container, so whoever calls this must add the view
        // itself.
        view = LayoutInflater.from(container.getContext()).inflate(getLayoutResId(), container, false);
        init(view);
        return view;
    }

    @Override
    public boolean onNext() {
        return false;
    }

    @Override
    public boolean onBack() {
        return false;
    }

    @Override
    public void setPageEnabled(boolean enabled) {}

    public T getDlg() {
        return dlg;
    }

    protected String getString(int id) {
        // Returns an empty string instead of reading resources while the dialog is not added.
        if (getDlg().isAdded()) {
            return getDlg().getResources().getString(id);
        } else {
            return "";
        }
    }

    protected abstract int getLayoutResId();

    protected abstract void init(View v);

    public abstract Presenter getPresenter();

}
