/*
 * Keeps a user's offline entity list as JSON in list.json under files/offline/<path>, and builds
 * per-entity paths beside it. Reads and writes of the list share one in-memory flag: a call that
 * finds the flag taken does no I/O and returns null (read) or false (write) instead of waiting, so
 * callers must handle that result. Gson and GsonUtils are fetched from the Dagger component in the
 * constructor.
 */
package me.round.app.offline;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.round.app.model.offline.LocalEntitiesFile;
import me.round.app.model.offline.LocalEntityImpl;
import me.round.app.modules.Dagger;
import me.round.app.utils.GsonUtils;

public class BasicOfflineStorage implements OfflineStorage {

    private static final String LIST_FILENAME = "list.json";
    public static final String TMP_SUFFIX = "_tmp";
    private static final String SYNC_SUFFIX = "_sync";

    private Context context;
    private final String path;
    /**
     * Set while a list read or write is in progress; touched only through the synchronized
     * acquireLock and releaseLock.
     */
    private boolean listLock;

    @Inject
    Gson gson;

    @Inject
    GsonUtils gUtils;

    public BasicOfflineStorage(Context ctx, String path) {
        this.context = ctx;
        this.path = path;
        gson = Dagger.component().getGson();
        gUtils = Dagger.component().getGsonUtils();
    }

    @Override
    public List<LocalEntityImpl> readEntityList() throws IOException, JsonParseException {
        List<LocalEntityImpl> result = null;

        if (acquireLock()) {
            try {
                File file = new File(getRootFolder(context), path + "/" + LIST_FILENAME);
                gUtils.ensurePath(file.getParentFile());

                // Created before parsing, so a read that gets the lock returns an empty list, not
                // null, when fromFile yields null.
                result = new ArrayList<>();
                LocalEntitiesFile localEntities = gUtils.fromFile(file, gson, LocalEntitiesFile.class);
                if (localEntities != null) {
                    result.addAll(localEntities.getEntityList());
                }
            } finally {
                // Released in finally so a parse or I/O exception does not leave the flag set and
                // block every later call.
                releaseLock();
            }
        }

        return result;
    }

    @Override
    public boolean writeEntityList(List<LocalEntityImpl> list) throws IOException {
        boolean result = false;

        if (acquireLock()) {
            try {
                File file = new File(getRootFolder(context), path + "/" + LIST_FILENAME);
                gUtils.ensurePath(file.getParentFile());

                LocalEntitiesFile localEntities = new LocalEntitiesFile(list);
                gUtils.toFile(localEntities, file, gson);
            } finally {
                releaseLock();
            }
            // Reached only when toFile did not throw; an exception skips this and propagates after
            // the lock is freed.
            result = true;
        }

        return result;
    }

    @Override
    public File getEntityPath(int id) {
        return new File(getRootFolder(context), path + "/" + id);
    }

    @Override
    public File getEntitySyncPath(int id) {
        return new File(getRootFolder(context), path + "/" + id + SYNC_SUFFIX);
    }

    private synchronized void releaseLock() {
        if (listLock) {
            listLock = false;
        }
    }

    private synchronized boolean acquireLock() {
        if (!listLock) {
            listLock = true;
            return true;
        } else {
            return false;
        }
    }

    @NonNull
    public static File getRootFolder(Context context) {
        File result = context.getFilesDir();
        return new File(result, "offline");
    }

}
