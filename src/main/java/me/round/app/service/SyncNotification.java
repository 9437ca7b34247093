/*
 * Builds the sync-progress notification for a foreground service and keeps it posted. The chained
 * setters only store state, and update() turns that state into a new Notification each time: the
 * first call promotes the service to the foreground, and later calls replace the notification
 * under the same id. Every build fills a collapsed and an expanded RemoteViews from one layout.
 * The collapsed view hides the controls. The expanded view wires the stop and pause/resume buttons
 * to service intents that carry an action extra. remove() takes the notification down and resets
 * the state, so the next update() starts the foreground again.
 */
package me.round.app.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import me.round.app.R;
import me.round.app.activity.AcMain;
import me.round.panview.util.CircleTransform;

@SuppressWarnings("ALL")
public class SyncNotification {

    private final Context context;
    private final Service service;
    private final int notificationId;
    private final NotificationManager notificationManager;
    private String title, subtitle;
    private float progress;
    private String iconUrl;
    private boolean paused;
    private boolean notificationExists;
    /**
     * One CircleTransform instance is reused for every icon load instead of being created on each
     * build.
     */
    private Transformation trCircle = new CircleTransform(); //cache it
    /**
     * Starts at notificationId and grows with each button PendingIntent. Extras do not count when
     * PendingIntents are matched, so distinct request codes keep the stop and pause/resume intents
     * from sharing one PendingIntent and overwriting each other's action.
     */
    private int requestCode;

    public SyncNotification(int notificationId, Service service) {
        this.notificationId = notificationId;
        this.requestCode = notificationId;
        // The application context serves system services, intents and Picasso; the Service itself
        // is kept only for startForeground and stopForeground.
        this.context = service.getApplicationContext();
        this.service = service;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public SyncNotification title(String title) {
        this.title = title;
        return this;
    }

    public SyncNotification subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public SyncNotification progress(float progress) {
        this.progress = progress;
        return this;
    }

    public SyncNotification iconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public Notification build() {
        //open the main screen on tap
        Intent i = new Intent(context, AcMain.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means every build reuses and refreshes the same
        // tap intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        //init with default style first
        Notification notification = new NotificationCompat.Builder(context)
                .setCategory(NotificationCompat.CATEGORY_PROGRESS)
                .setContentTitle("Roundme")
                .setContentText("Running")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_stat_status)
                .build();

        //custom small and big views
        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.notification_synch);
        // Both views inflate the same layout; updateRemoteViews makes them differ by hiding the
        // control panel in the collapsed one.
        notification.bigContentView = new RemoteViews(context.getPackageName(), R.layout.notification_synch);

        // Each call sets the icon, texts and progress of one view, so both views show the same
        // state.
        updateRemoteViews(notification, false);
        updateRemoteViews(notification, true);

        return notification;
    }

    private void updateRemoteViews(Notification n, boolean big) {
        RemoteViews rv = big ? n.bigContentView : n.contentView;
        if (iconUrl != null) {
            // Picasso loads asynchronously and, given the notification id and object, posts the
            // notification again once the image arrives, so the icon can appear after the first
            // notify.
            Picasso.with(context).load(iconUrl).transform(trCircle).into(rv, R.id.ui_icon, notificationId, n);
        }

        //controls
        if (Build.VERSION.SDK_INT < 21) { //pre Lollipop
            // The paused state shows the play icon, since a tap will resume. Below API 21 the
            // non-white drawables are used.
            rv.setTextViewCompoundDrawables(R.id.ui_ctrl_pause_resume, paused ? R.drawable.ic_play : R.drawable.ic_pause, 0, 0, 0);
        } else { // post Lollipop
            // From API 21 on, the white variants of the same icons are used.
            rv.setTextViewCompoundDrawables(R.id.ui_ctrl_pause_resume, paused ? R.drawable.ic_play_white : R.drawable.ic_pause_white, 0, 0, 0);
        }

        rv.setTextViewText(R.id.ui_title, title);
        // While paused, the second line shows a fixed paused message instead of the subtitle.
        rv.setTextViewText(R.id.ui_path, paused ? "Synchronization paused" : subtitle);

        if (progress > 0) {
            // progress is a fraction scaled to a 0..100 bar, e.g. 0.42 gives 42 after truncation.
            rv.setProgressBar(R.id.ui_progress, 100, (int) (progress * 100f), false);
        } else {
            // Zero or negative progress shows an indeterminate bar.
            rv.setProgressBar(R.id.ui_progress, 0, 0, true);
        }

        if (!big) { //hide all controls
            rv.setViewVisibility(R.id.ui_ctrl_panel, View.GONE);
            rv.setViewVisibility(R.id.ui_ctrl_divider, View.GONE);
        } else {
            rv.setOnClickPendingIntent(R.id.ui_ctrl_stop, pendingIntent("extra_action:stop"));
            // The action flips with the state: a paused notification sends resume, a running one
            // sends pause.
            rv.setOnClickPendingIntent(R.id.ui_ctrl_pause_resume, pendingIntent(paused ? "extra_action:resume" : "extra_action:pause"));
            rv.setTextViewText(R.id.ui_ctrl_pause_resume, context.getString(paused ? R.string.universal_action_resume : R.string.universal_action_pause));
        }
    }

    private PendingIntent pendingIntent(String action) {
        // Each call uses up a new request code, so every build consumes two codes for the expanded
        // view's buttons.
        return PendingIntent.getService(
                context,
                requestCode++,
                new Intent(context, InstructionService.class).putExtra("extra:action", action),
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Rebuilds the whole notification from the current fields on every call.
     */
    public void update() {
        if (notificationExists) {
            notificationManager.notify(notificationId, build());
        } else {
            this.service.startForeground(notificationId, build());
            this.notificationExists = true;
        }
    }

    public SyncNotification paused(boolean b) {
        paused = b;
        return this;
    }

    public void remove() {
        // Passing true also removes the foreground notification; the flag reset makes the next
        // update() call startForeground again.
        service.stopForeground(true);
        notificationManager.cancel(notificationId);
        this.notificationExists = false;
    }

    public boolean isVisible() {
        return notificationExists;
    }
}
