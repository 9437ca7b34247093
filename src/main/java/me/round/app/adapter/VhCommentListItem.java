/*
 * Shows one tour comment in a list row: the author's avatar and name, the text, the comment's age,
 * and either a delete button or a progress wheel. The holder keeps the owning AdtCommentList and
 * reads its tourUserId to decide whether the delete button shows. Clicks on that button go to the
 * adapter's listener along with the comment stored by the last bind, so bind must run before a
 * click can report anything useful.
 */
package me.round.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.text.ParseException;

import me.round.app.R;
import me.round.app.model.TourComment;
import me.round.app.modules.Dagger;
import me.round.app.utils.DateUtils;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;
import me.round.panview.util.AvatarTransformation;

public class VhCommentListItem extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final View rootView;
    private final AdtCommentList adapter;

    @InjectView(R.id.ivUser)
    ExtImageView ivUser;

    @InjectView(R.id.tvUserName)
    TextView tvUserName;

    @InjectView(R.id.tvComment)
    TextView tvComment;

    @InjectView(R.id.tvCommentTime)
    TextView tvCommentTime;

    @InjectView(R.id.btnCommentDelete)
    ImageButton btnCommentDelete;

    @InjectView(R.id.progressWheel)
    ProgressWheel progressWheel;

    private TourComment comment;

    /**
     * The views are injected before the click listener is set, because btnCommentDelete stays null
     * until ButterKnife.inject fills it.
     */
    public VhCommentListItem(View inflate, AdtCommentList adtCommentList) {
        super(inflate);
        this.rootView = inflate;
        this.adapter = adtCommentList;
        ButterKnife.inject(this, inflate);

        btnCommentDelete.setOnClickListener(this);
    }

    public void bind(TourComment item) {
        this.comment = item;

        ivUser.addTransformation(new AvatarTransformation());
        ivUser.setImageUrl(ImageUtils.getUserUploadUrl(item.getUser().getAvatar()));

        tvUserName.setText(item.getUser().getName());
        tvComment.setText(item.getText());

        try {
            // If the API timestamp cannot be parsed, the time text becomes "??" rather than
            // keeping the value from the row this holder showed before.
            tvCommentTime.setText(DateUtils.getTimeText(rootView.getContext(), DateUtils.parseApiDateTime(item.getCreateTime()), true));
        } catch (ParseException e) {
            tvCommentTime.setText("??");
            e.printStackTrace();
        }

        int accUserId = Dagger.component().getAccountData().getUserId();
        // While this comment is being removed, the progress wheel takes the delete button's place.
        if (item.isRemoving()) {
            ViewUtils.setInvisible(btnCommentDelete, true);
            ViewUtils.setInvisible(progressWheel, false);
        } else {
            // Only the tour owner or the comment author may delete a comment
            ViewUtils.setInvisible(btnCommentDelete, !(accUserId > 0 && adapter.tourUserId > 0) || accUserId != adapter.tourUserId && accUserId != item.getUser_id());
            ViewUtils.setInvisible(progressWheel, true);
        }
    }

    @Override
    public void onClick(View view) {
        // The listener is optional, and the click is dropped when the adapter has none.
        if (adapter.listener != null)
            adapter.listener.onItemClick(comment);
    }
}
