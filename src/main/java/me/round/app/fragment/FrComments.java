/*
 * Shows a tour's comments, posts new ones and deletes one after the user confirms in a dialog. The
 * tour and user ids come from the arguments: createAdapter passes userId to the adapter, and the
 * presenter factory needs a positive tourId. Posting goes through addComment, which asks anonymous
 * users to sign in and otherwise hands the text to the presenter. The presenter answers through
 * the CommentsView callbacks, which toggle the progress wheel, put the new comment first or drop a
 * removed one. itemList is shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged.
 */
package me.round.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.pnikosis.materialishprogress.ProgressWheel;

import me.round.app.R;
import me.round.app.adapter.AdtCommentList;
import me.round.app.adapter.OnItemClickListener;
import me.round.app.dialog.profile.DlgProfileSignIn;
import me.round.app.model.TourComment;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.presenter.TourCommentPresenter;
import me.round.app.mvp.presenter.TourCommentPresenterImpl;
import me.round.app.mvp.view.CollectionView;
import me.round.app.mvp.view.CommentsView;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtToolbar;

public class FrComments
    extends FrPagedDataCollection<TourComment>
    implements OnItemClickListener<TourComment>, CommentsView
{
    public static final String EXTRA_TOUR_ID = "FrComments:extraTourId";
    public static final String EXTRA_TOUR_USER_ID = "FrComments:extraTourUserId";
    /**
     * Stays 0 when the arguments are missing. In that case the factory returns no presenter, and
     * addComment and removeComment do nothing.
     */
    int tourId;
    private int userId;

    @InjectView(R.id.fr_comments_input_control)
    EditText etInput;

    @InjectView(R.id.fr_comments_tb_toolbar)
    ExtToolbar toolbar;

    @InjectView(R.id.fr_comments_pr_add_progress)
    ProgressWheel progressWheel;

    @InjectView(R.id.fr_comments_ib_add_comment)
    ImageButton btnAdd;

    @Override
    protected LinearLayoutManager getLayoutManager() {
        return new LinearLayoutManager(rootView.getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected void init(View view) {
        // getInt returns 0 for an absent key, so a bundle without the tour id also leaves tourId
        // at 0.
        if (getArguments() != null) {
            tourId = getArguments().getInt(EXTRA_TOUR_ID);
            userId = getArguments().getInt(EXTRA_TOUR_USER_ID);
        }

        super.init(view);

        // Injection must come before the code below, because etInput and toolbar are null until it
        // runs.
        ButterKnife.inject(this, view);

        etInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean processed = false;

                // Only the key-down event of Enter posts, so one press sends one comment. Other
                // keys, and Enter on an empty field, return false and are handled by the EditText
                // as usual.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (keyCode == KeyEvent.KEYCODE_ENTER)
                    && (!TextUtils.isEmpty(etInput.getText())))
                {
                    addComment(etInput.getText().toString());
                    processed = true;
                }

                return processed;
            }
        });

        // Sets the look of the toolbar's arrow. Clicking it finishes the host activity, and the
        // null check covers a fragment that is already detached.
        toolbar.getArrowDrawable().setProgress(1);
        toolbar.getArrowDrawable().setColor(getResources().getColor(R.color.tb_arrow_back));
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @OnClick(R.id.fr_comments_ib_add_comment)
    void onAddComment() {
        // This is the same empty check as the Enter handler, so blank input is ignored on both
        // paths.
        if (!TextUtils.isEmpty(etInput.getText())) {
            addComment(etInput.getText().toString());
        }
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * When the user is not logged in, the sign-in callback refreshes the list and calls this
     * method again with the same text, so the post is retried after sign-in. When a presenter is
     * missing, the text is dropped without notice.
     */
    final void addComment(final String text) {
        if (!Dagger.component().getAccountData().isLogged()) {
            // Ask the user to sign in, then retry posting the same text
            DlgProfileSignIn.newInstance(getFragmentManager(), new Runnable() {
                @Override
                public void run() {
                    getAdapter().notifyDataSetChanged();
                    addComment(text);
                }
            });
        } else {
            // This can be null, because the factory returns null when tourId is not positive.
            TourCommentPresenter presenter = (TourCommentPresenter) getPresenter();
            if (presenter != null) {
                presenter.addComment(text);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fr_comments;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter shares itemList with this fragment. The fragment is the item click listener,
        // so tapping a comment opens the delete confirmation.
        AdtCommentList result = new AdtCommentList(userId, itemList);
        result.setOnItemClickListener(this);

        return result;
    }

    @Override
    protected PresenterFactory<PagedDataListPresenter<CollectionView<TourComment>>> getPresenterFactory() {
        return new PresenterFactory<PagedDataListPresenter<CollectionView<TourComment>>>() {
            @Nullable
            @Override
            public PagedDataListPresenter<CollectionView<TourComment>> createPresenter() {
                PagedDataListPresenter<CollectionView<TourComment>> result = null;

                // Only positive ids get a presenter. For example, a missing argument gives tourId
                // 0, and the factory then returns null.
                if (tourId > 0) {
                    result = new TourCommentPresenterImpl(tourId);
                }

                return result;
            }
        };
    }

    @Override
    public void setCommentProgressVisible(boolean flag) {
        ViewUtils.setInvisible(progressWheel, !flag);
        ViewUtils.setInvisible(btnAdd, flag);
        etInput.setEnabled(!flag);
    }

    @Override
    public void addUserComment(TourComment userComment) {
        // Clears the input and inserts the new comment at index 0, the top of the vertical list.
        etInput.setText("");
        itemList.add(0, userComment);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setCommentRemoved(boolean flag, TourComment tourComment) {
        // On success the comment is removed from the shared list. On failure its removing flag is
        // cleared, so removeComment will accept it again.
        if (flag) {
            itemList.remove(tourComment);
        } else {
            tourComment.setRemoving(false);
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onItemClick(final TourComment comment) {
        // Every tap asks first: "No" closes the dialog with no action, and "Yes" calls
        // removeComment.
        new AlertDialog.Builder(rootView.getContext())
            .setMessage(R.string.fr_comments_dl_remove_question)
            .setPositiveButton(R.string.answer_yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeComment(comment);
                }
            })
            .setNegativeButton(R.string.answer_no, null)
            .show();
    }

    final void removeComment(TourComment comment) {
        TourCommentPresenter presenter = (TourCommentPresenter) getPresenter();
        // The removing flag blocks a second request for a comment that already has one pending. It
        // is set after the presenter call and cleared by setCommentRemoved when removal fails.
        if (!comment.isRemoving() && (presenter != null)) {
            presenter.removeComment(comment);
            comment.setRemoving(true);
            getAdapter().notifyDataSetChanged();
        }
    }
}
