/*
 * Binds the viewer activity's views and click handlers through ButterKnife's Finder. inject looks
 * up each view by id in the source, casts it to the field's type, stores it on the target, and
 * attaches click listeners that forward to the target's handler methods. reset later clears the
 * stored view fields. inject has to run once the target's layout is set, because every lookup is
 * required.
 */
package me.round.app.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import me.round.app.R;

public class AcViewer$$ViewInjector<T extends AcViewer> implements Injector<T> {
    /**
     * findRequiredView fails for a missing id, and its error names the field or method given in
     * the description string. castView fails the same way when the found view's class does not
     * match the field's type. Each listener closes over the final target, so a handler sees
     * whatever state the activity holds at click time.
     */
    @Override public void inject(Finder finder, final T target, Object source) {
        target.layoutToolbar = finder.findRequiredView(source, R.id.layoutToolbar, "field 'layoutToolbar'");
        target.panView = finder.castView(finder.findRequiredView(source, R.id.panoramas, "field 'panView'"), R.id.panoramas, "field 'panView'");
        View view;
        view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
        target.fab = finder.castView(view, R.id.fab, "field 'fab'");
        // DebouncingOnClickListener drops clicks that arrive before the pending one has been
        // processed, so a quick double tap does not call onFabClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onFabClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ibMenu, "field 'btnMenu' and method 'onMenuClick'");
        target.btnMenu = finder.castView(view, R.id.ibMenu, "field 'btnMenu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onMenuClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ibShare, "field 'btnShare' and method 'onShareClick'");
        target.btnShare = finder.castView(view, R.id.ibShare, "field 'btnShare'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onShareClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ibComment, "field 'btnComment' and method 'onCommentClick'");
        target.btnComment = finder.castView(view, R.id.ibComment, "field 'btnComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onCommentClick();
            }
        });
        view = finder.findRequiredView(source, R.id.ibFavorite, "field 'btnFavorite' and method 'onFavClick'");
        target.btnFavorite = finder.castView(view, R.id.ibFavorite, "field 'btnFavorite'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onFavClick();
            }
        });
        target.layoutCover = finder.findRequiredView(source, R.id.layoutCover, "field 'layoutCover'");
        target.progressWheel = finder.castView(finder.findRequiredView(source, R.id.progressWheel, "field 'progressWheel'"), R.id.progressWheel, "field 'progressWheel'");
        target.layoutDraft = finder.castView(finder.findRequiredView(source, R.id.layoutDraft, "field 'layoutDraft'"), R.id.layoutDraft, "field 'layoutDraft'");
        view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onDraftAvatarClick'");
        target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onDraftAvatarClick();
            }
        });
        // The avatar and the user name share one handler, so tapping either one leads to the same
        // onDraftAvatarClick call.
        view = finder.findRequiredView(source, R.id.tvUserName, "field 'tvUserName' and method 'onDraftAvatarClick'");
        target.tvUserName = finder.castView(view, R.id.tvUserName, "field 'tvUserName'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onDraftAvatarClick();
            }
        });
        target.cvWelcome = finder.castView(finder.findRequiredView(source, R.id.cvWelcome, "field 'cvWelcome'"), R.id.cvWelcome, "field 'cvWelcome'");
        target.ivBackground = finder.castView(finder.findRequiredView(source, R.id.ivBackground, "field 'ivBackground'"), R.id.ivBackground, "field 'ivBackground'");
        // The logo and the close label are bound only for clicks and get no field, so reset has
        // nothing to clear for them. Both route to onClose.
        view = finder.findRequiredView(source, R.id.ivLogo, "method 'onClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClose();
            }
        });
        view = finder.findRequiredView(source, R.id.tvClose, "method 'onClose'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClose();
            }
        });
        // The sound button is also bound for clicks only. The activity reaches this view through
        // its layout manager rather than through a field set here.
        view = finder.findRequiredView(source, R.id.btnSound, "method 'onSoundClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onSoundClick();
            }
        });
    }

    /**
     * Nulls every view field that inject assigned, so the target no longer refers to those views.
     * The click listeners stay attached to the views themselves.
     */
    @Override public void reset(T target) {
        target.layoutToolbar = null;
        target.panView = null;
        target.fab = null;
        target.btnMenu = null;
        target.btnShare = null;
        target.btnComment = null;
        target.btnFavorite = null;
        target.layoutCover = null;
        target.progressWheel = null;
        target.layoutDraft = null;
        target.ivAvatar = null;
        target.tvUserName = null;
        target.cvWelcome = null;
        target.ivBackground = null;
    }
}
