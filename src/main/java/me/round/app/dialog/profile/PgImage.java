/*
 * Lets the user replace their avatar or cover picture; the isAvatar flag chooses which kind once,
 * at construction. The capture and upload buttons first check a storage permission, then launch a
 * camera or gallery activity through the owning dialog, using a request code specific to the
 * picture kind. onActivityResult and onRequestPermissionsResult act only on the two codes of this
 * page's kind and return whether they did. A granted permission replays the button click. A
 * returned image is shown at once and handed to the presenter while the dialog is in LOADING
 * state. A result that arrives before the views exist is kept in intentResult and replayed by
 * applyUserInfo.
 */
package me.round.app.dialog.profile;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;

import javax.inject.Inject;

import me.round.app.R;
import me.round.app.model.ErrorMessage;
import me.round.app.model.RoundmeEndpoints;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtImageView;

public class PgImage extends UserProfilePage {

    /**
     * Two codes per kind, capture and pick, all four distinct, so avatar and cover results never
     * match each other; each code serves both the permission request and the activity it unlocks.
     */
    public static final int CAPTURE_AVATAR_REQUEST_CODE = 0x3A;
    public static final int CAPTURE_COVER_REQUEST_CODE = 0x3B;
    public static final int PICK_AVATAR_REQUEST_CODE = 0x3C;
    public static final int PICK_COVER_REQUEST_CODE = 0x3D;

    @InjectView(R.id.iv_image) ExtImageView ivImage;

    @InjectView(R.id.btn_capture) ImageButton btnCapture;
    @InjectView(R.id.btn_upload) ImageButton btnUpload;
    @Optional @InjectView(R.id.btn_delete) ImageButton btnDelete;

    private boolean isAvatar;
    /**
     * Filled during construction; its static endpoint prefixes the picture URLs evicted from
     * Picasso's cache in onUserUpdated.
     */
    @Inject RoundmeEndpoints endpoints;

    public PgImage(DlgProfileSettings dlg, boolean isAvatar) {
        super(dlg);
        Dagger.component().inject(this);
        this.isAvatar = isAvatar;
    }

    protected void init(View view) {
        super.init(view);
        ButterKnife.inject(this, view);
    }

    @Override
    public void onUserUpdated(User user) {
        super.onUserUpdated(user);
        // Evicts Picasso's cached copy of the server picture, built as static endpoint plus
        // /upload/user/ plus the file name, so applyUserInfo loads it again even when the stored
        // name did not change.
        if (isAvatar)
            Picasso.with(getView().getContext()).invalidate(endpoints.getStaticEndpoint() + "/upload/user/" + user.getAvatar());
        else
            Picasso.with(getView().getContext()).invalidate(endpoints.getStaticEndpoint() + "/upload/user/" + user.getCover());
        applyUserInfo(user);
    }

    @Override
    protected boolean updateUserModel(User user) {
        // Clears the picture name to an empty string and sends the user to the presenter;
        // returning true reports that the model changed.
        if (isAvatar) user.setAvatar("");
        else user.setCover("");
        getPresenter().updateUser(user);
        return true;
    }

    @Override
    protected void applyUserInfo(User user) {
        getDlg().setNavigationVisible(false);
        getDlg().setBackVisible(true);
        // While the dialog is LOADING, the image view keeps the locally loaded preview instead of
        // being overwritten with the server copy.
        if (getDlg().getState() != DlgProfileBase.NavigationState.LOADING) {
            if (isAvatar) ImageUtils.loadUserPic(ivImage, user.getAvatar());
            else Picasso.with(getView().getContext()).load(ImageUtils.getUserUploadUrl(user.getCover())).fit().into(ivImage);
        }
        // Replays an activity result that came before the views were bound, then drops it so it
        // runs only once.
        if (intentResult != null) {
            intentResult.run();
            intentResult = null;
        }
    }

    @Override
    protected int getLayoutResId() {
        return isAvatar ? R.layout.profile_page_avatar : R.layout.profile_page_cover;
    }

    @OnClick(R.id.btn_capture)
    void onCaptureClick() {
        // Without the permission, a request goes out with this capture code and nothing is
        // launched; onRequestPermissionsResult calls this method again once permission is granted.
        if (checkStoragePermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                isAvatar ? CAPTURE_AVATAR_REQUEST_CODE : CAPTURE_COVER_REQUEST_CODE)) {
            // The camera writes its picture to the fixed capture file, and onActivityResult reads
            // it back by building the same path again.
            Uri fileUri = Uri.fromFile(getCaptureFile());
            getDlg().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, fileUri),
                    isAvatar ? CAPTURE_AVATAR_REQUEST_CODE : CAPTURE_COVER_REQUEST_CODE);
        }
    }

    @NonNull
    private File getCaptureFile() {
        // Fixed name per kind in the external storage root, for example avatar_capture.jpg, so
        // each capture overwrites the previous one.
        return new File(Environment.getExternalStorageDirectory(),(isAvatar ? "avatar_" : "cover_") + "capture.jpg");
    }

    public boolean checkStoragePermission(String type, int requestCode) {
        // Runtime permission checks exist only from API 23; on earlier versions the method returns
        // true without asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(getDlg().getContext().checkSelfPermission(type) != PackageManager.PERMISSION_GRANTED) {
                getDlg().requestPermissions(new String[] {type}, requestCode);
                return false;
            }
        }
        return true;
    }

    @OnClick(R.id.btn_delete)
    void onDeleteClick() {
        onNext();
    }

    @OnClick(R.id.btn_upload)
    void onUploadClick() {
        if (checkStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE,
                isAvatar ? PICK_AVATAR_REQUEST_CODE : PICK_COVER_REQUEST_CODE)) {

            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            // If no installed app handles the pick intent, an error is shown instead of starting
            // an activity.
            if (intent.resolveActivity(getDlg().getContext().getPackageManager()) != null)
                getDlg().startActivityForResult(intent, isAvatar ? PICK_AVATAR_REQUEST_CODE : PICK_COVER_REQUEST_CODE);
            else
                getDlg().showError(getDlg().getTitle(), getString(R.string.no_pics_app));
        }
    }

    /**
     * Deferred replay of onActivityResult. It is set when a result arrives before the page's views
     * exist, and it is run and then cleared in applyUserInfo.
     */
    Runnable intentResult;
    public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // True only for the two codes of this page's kind. For example, code 0x3C on a cover page
        // gives false, and the result is left unhandled.
        final boolean isOur = isAvatar && (requestCode == CAPTURE_AVATAR_REQUEST_CODE || requestCode == PICK_AVATAR_REQUEST_CODE) ||
                !isAvatar && (requestCode == CAPTURE_COVER_REQUEST_CODE || requestCode == PICK_COVER_REQUEST_CODE);

        if (isOur) {
            if (getView() == null || ivImage == null) {
                // The page isn't shown yet: replay the result once the user info is applied
                intentResult = new Runnable() {
                    @Override
                    public void run() {
                        intentResult = null;
                        PgImage.this.onActivityResult(requestCode, resultCode, data);
                    }
                };
            } else if (resultCode == Activity.RESULT_OK) {
                File file = null;
                switch (requestCode) {
                    case CAPTURE_AVATAR_REQUEST_CODE:
                    case CAPTURE_COVER_REQUEST_CODE:
                        file = getCaptureFile();
                        break;
                    case PICK_AVATAR_REQUEST_CODE:
                    case PICK_COVER_REQUEST_CODE:
                        // Turns the picked content URI into a file path through the DATA column. A
                        // missing cursor, column or path leaves file null, which is reported as an
                        // error.
                        String[] filePathColumn = { MediaStore.Images.Media.DATA };
                        Cursor cursor = getView().getContext().getContentResolver().query(data.getData(),
                                filePathColumn, null, null, null);
                        if (cursor != null) {
                            cursor.moveToFirst();
                            int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (columnIndex != -1) {
                                String picturePath = cursor.getString(columnIndex);
                                if (picturePath != null) file = new File(picturePath);
                            }
                            cursor.close();
                        }
                        if (file == null) {
                            onHandleError(new ErrorMessage(new FileNotFoundException("Unable to get picture (-1)")));
                            return false;
                        }
                        break;
                    default:
                        return false;
                }
                // Eviction comes first because the capture file always has the same path, so the
                // cache would otherwise show the previous picture.
                Picasso.with(getView().getContext()).invalidate(file);
                Picasso.with(getView().getContext()).load(file).fit().into(ivImage);
                getDlg().setStyle(DlgProfileBase.Style.NORMAL);
                getDlg().setTitle(getDlg().getCommonTitle(), null);
                // LOADING makes applyUserInfo keep this local preview until the upload finishes.
                getDlg().setState(DlgProfileBase.NavigationState.LOADING);
                if (isAvatar) getPresenter().updateAvatar(file);
                else getPresenter().updateCover(file);
            } else {
                // Any result other than OK, such as a cancelled camera, switches the dialog to its
                // error style with the failed-picture title.
                getDlg().setStyle(DlgProfileBase.Style.ERROR);
                getDlg().setTitle(getString(R.string.failed_make_pic), null);
            }
        }

        return isOur;
    }

    @Override
    public void setPageEnabled(boolean enabled) {
        ViewUtils.setGone(btnCapture, !enabled);
        ViewUtils.setGone(btnDelete, !enabled);
        ViewUtils.setGone(btnUpload, !enabled);
    }

    public boolean onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        final boolean isOur = isAvatar && (requestCode == CAPTURE_AVATAR_REQUEST_CODE || requestCode == PICK_AVATAR_REQUEST_CODE) ||
                !isAvatar && (requestCode == CAPTURE_COVER_REQUEST_CODE || requestCode == PICK_COVER_REQUEST_CODE);
        if (isOur) {
            // An empty grantResults array, which means the request was interrupted, is treated as
            // denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case CAPTURE_AVATAR_REQUEST_CODE:
                    case CAPTURE_COVER_REQUEST_CODE:
                        // Runs the click handler again; the permission check now passes, so it
                        // launches the activity.
                        onCaptureClick();
                        break;
                    case PICK_AVATAR_REQUEST_CODE:
                    case PICK_COVER_REQUEST_CODE:
                        onUploadClick();
                        break;
                }
            } else
                onHandleError(new ErrorMessage(new IllegalAccessError(getString(R.string.storage_permission_required))));
        }
        return isOur;
    }
}
