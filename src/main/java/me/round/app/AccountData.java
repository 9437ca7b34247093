/*
 * Caches the signed-in account (id, picture, cover, name and a full User model) in injected
 * SharedPreferences. The constructor restores the cached fields and, when a stored id exists, asks
 * UserModel for a fresh user. The result arrives in onReceived, which saves it and notifies
 * listeners. Saves and the deferred JSON parse of the stored model all run on one single-thread
 * executor, so they execute in the order they were submitted. signOut clears prefs, fields and
 * cookies, then starts InstructionService with a cleanup flag.
 */
package me.round.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.net.CookieStore;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.model.ErrorMessage;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.UserModel;
import me.round.app.service.InstructionService;

public class AccountData implements Runnable, DataReceiver<User> {

    public interface ChangeListener {

        public void onAccountChanged(AccountData accountData);
    }

    /**
     * Preference keys; KEY_USER_MODEL holds the User serialised by Gson, and KEY_SYNC_TIME is
     * written only by setLastSyncTime and removed on signOut.
     */
    private static final String KEY_USER_ID = "account:userId";
    private static final String KEY_USER_PIC = "account:userPic";
    private static final String KEY_COVER_PIC = "account:coverPic";
    private static final String KEY_USER_NAME = "account:userName";
    private static final String KEY_SYNC_TIME = "account:syncTime";
    private static final String KEY_USER_MODEL = "account:coverModel";

    /**
     * -1 means no account; isLogged, load and signOut all rely on this sentinel.
     */
    private int userId = -1;
    private String userPic, coverPic;
    private String userName;
    /**
     * Filled asynchronously by the task that load submits, so it can still be null just after
     * construction even when an account is stored.
     */
    @Nullable
    User user;

    /**
     * One worker thread keeps the startup parse and later saves ordered; save() submits this
     * object itself, so run() is the save task.
     */
    private ExecutorService service = Executors.newSingleThreadExecutor();
    private Context context;
    /**
     * Copy-on-write lets listeners be added or removed while notifyAccountChanged iterates.
     */
    private List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    private boolean loaded;
    /**
     * -1 means not yet read from prefs; getLastSyncTimeMillis then loads it, defaulting to 0.
     */
    private long syncTimeMillis = -1;

    @Inject
    UserModel model;
    @Inject
    Gson gson;
    @Inject
    CookieStore cookieStore;
    @Inject
    @Named("acc_data")
    SharedPreferences prefs;

    public AccountData(App app) {
        // Injection has to happen first because load() reads prefs and the next lines call model.
        Dagger.component().inject(this);
        context = app.getApplicationContext();
        // loaded is false in every new instance, so this rests on load(): only with a stored id is
        // the user refreshed and loaded set, which makes later listeners get an immediate
        // callback.
        if (!loaded && load()) {
            model.getCurrentUser(this);
            loaded = true;
        }
    }

    public String getUserPic() {
        return userPic;
    }

    public String getUserName() {
        return userName;
    }

    public int getUserId() {
        return userId;
    }

    @Nullable
    public String getCoverPic() {
        return coverPic;
    }

    public boolean isLogged() {
        return userId != -1;
    }

    @Override
    public void onReceived(User object) {
        // userId is not taken from the response; only picture, cover and name are copied before
        // the queued save.
        user = object;
        userPic = user.getAvatar();
        coverPic = user.getCover();
        userName = user.getUsername();
        save();
        notifyAccountChanged();
    }

    @Override
    public void onException(ErrorMessage exception) {
        // Only an HTTP 401 signs the user out; other codes and errors without a response are
        // ignored.
        if (exception.getErrorResponse() != null) {
            if (exception.getErrorResponse().getCode() == 401) {
                signOut();
            }
        }
    }

    @Nullable
    public User getUser() {
        return user;
    }

    public void update() {
        if (isLogged()) {
            model.getCurrentUser(this);
        }
    }

    /**
     * Replaces the in-memory model and notifies but does not persist it; it is written on the next
     * save.
     */
    public void update(User user) {
        this.user = user;
        notifyAccountChanged();
    }

    public String getUserCoverPic() {
        return coverPic;
    }

    /**
     * Save task run on the executor. It stores an empty model string when user is null or
     * serialisation throws ConcurrentModificationException, and commit() writes synchronously on
     * that background thread.
     */
    @Override
    public void run() {
        SharedPreferences prefs;
        if (context != null) {
            prefs = getPrefs(context);
            String model = "";
            if (user != null) {
                try {
                    model = gson.toJson(user);
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                }
            }
            prefs.edit().putInt(KEY_USER_ID, userId)
                    .putString(KEY_USER_PIC, userPic)
                    .putString(KEY_COVER_PIC, coverPic)
                    .putString(KEY_USER_NAME, userName)
                    .putString(KEY_USER_MODEL, model)
                    .commit();
        }
    }

    public boolean hasOfflineSpacesFeature() {
        return user != null && user.hasOfflineSpacesFeature();
    }

    private SharedPreferences getPrefs(Context context) {
        return prefs;
    }

    public void signOut() {
        // commit() blocks until prefs are cleared, then the in-memory fields are reset.
        getPrefs(context).edit().remove(KEY_USER_ID)
                .remove(KEY_USER_PIC)
                .remove(KEY_USER_NAME)
                .remove(KEY_COVER_PIC)
                .remove(KEY_USER_MODEL)
                .remove(KEY_SYNC_TIME)
                .commit();
        userId = -1;
        userPic = null;
        coverPic = null;
        userName = null;
        user = null;
        // Set to 0 rather than -1, so getLastSyncTimeMillis returns 0 afterwards without reading
        // prefs.
        syncTimeMillis = 0;
        cookieStore.removeAll();
        context.startService(new Intent(context, InstructionService.class).putExtra("extra:cleanup", true));
        notifyAccountChanged();
    }

    /**
     * Writes into the AccountData that the Dagger component returns, notifies its listeners first
     * and then queues its save.
     */
    public void register(User user) {
        AccountData accountData = Dagger.component().getAccountData();
        accountData.userId = user.getUser_id();
        accountData.userPic = user.getAvatar();
        accountData.coverPic = user.getCover();
        accountData.userName = user.getUsername();
        accountData.user = user;
        accountData.notifyAccountChanged();
        accountData.save();
    }

    private void save() {
        service.submit(this);
    }

    private void notifyAccountChanged() {
        for (ChangeListener listener : listeners) {
            listener.onAccountChanged(this);
        }
    }

    /**
     * Returns true only for a stored id other than -1; missing text fields default to an empty
     * string. The model is parsed on the executor, and malformed JSON is logged and the stored
     * model blanked so the next start does not fail again.
     */
    private boolean load() {
        final SharedPreferences prefs = getPrefs(context);
        if (prefs.contains(KEY_USER_ID)) {
            userId = prefs.getInt(KEY_USER_ID, -1);
            if (userId != -1) {
                userPic = prefs.getString(KEY_USER_PIC, "");
                userName = prefs.getString(KEY_USER_NAME, "");
                coverPic = prefs.getString(KEY_COVER_PIC, "");
                service.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            user = gson.fromJson(prefs.getString(KEY_USER_MODEL, ""), User.class);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            prefs.edit().putString(KEY_USER_MODEL, "").apply();
                        }
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores duplicates; once the account was loaded at startup, a new listener is called at once
     * instead of waiting for the next change.
     */
    public void addOnChangeListener(ChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            if (loaded) {
                listener.onAccountChanged(this);
            }
        }
    }

    public void removeOnChangeListener(ChangeListener listener) {
        if (listeners.remove(listener)) {

        }
    }

    /**
     * Writes only when the value changes; apply() persists asynchronously.
     */
    public void setLastSyncTime(long syncTimeMillis) {
        if (syncTimeMillis != this.syncTimeMillis) {
            this.syncTimeMillis = syncTimeMillis;
            prefs.edit().putLong(KEY_SYNC_TIME, syncTimeMillis).apply();
        }
    }

    public long getLastSyncTimeMillis() {
        if (syncTimeMillis == -1) {
            syncTimeMillis = prefs.getLong(KEY_SYNC_TIME, 0);
        }
        return syncTimeMillis;
    }
}
