/*
 * RecyclerView row holder for a user. The constructor binds the picture and name views, adds an
 * image transformation to the picture, and makes the whole row clickable. bind stores the user and
 * fills the views, and a click hands the last bound user to the listener.
 */
package me.round.app.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.round.app.R;
import me.round.app.adapter.OnItemClickListener;
import me.round.app.model.User;
import me.round.app.utils.ImageUtils;
import me.round.panview.util.ImageTransformation;

public class VhUserListItem extends RecyclerView.ViewHolder implements View.OnClickListener {
    @InjectView(R.id.user_pic)
    ExtImageView userPic;
    @InjectView(R.id.user_name)
    TextView userName;

    private final OnItemClickListener<User> listener;
    private User user;

    public VhUserListItem(View itemView, OnItemClickListener<User> listener) {
        super(itemView);
        this.listener = listener;

        ButterKnife.inject(this, itemView);
        itemView.setOnClickListener(this);
        userPic.addTransformation(new ImageTransformation());
    }

    public void bind(User user) {
        this.user = user;
        userPic.setImageUrl(ImageUtils.getUserUploadUrl(user.getAvatar()));
        userName.setText(user.getName());
    }

    @Override
    public void onClick(View v) {
        // The user is whatever bind last stored, so a click before any bind passes null.
        listener.onItemClick(user);
    }

    public ExtImageView getUserPicView() {
        return userPic;
    }
}
