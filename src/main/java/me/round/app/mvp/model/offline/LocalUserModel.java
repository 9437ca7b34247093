/*
 * Reads a user stored on the device from user.json in the entity's storage folder using Gson.
 * readFull simply delegates to readShort, so both return the same result.
 */
package me.round.app.mvp.model.offline;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import me.round.app.model.User;
import me.round.app.model.offline.LocalEntity;
import me.round.app.modules.Dagger;
import me.round.app.offline.OfflineStorage;
import me.round.app.utils.GsonUtils;

public class LocalUserModel implements LocalModel<User> {

    private final OfflineStorage storage;

    private final Gson gson;

    private final GsonUtils gsonUtils;

    public LocalUserModel(OfflineStorage storage) {
        this.storage = storage;
        gson = Dagger.component().getGson();
        gsonUtils = Dagger.component().getGsonUtils();
    }

    @Override
    public User readShort(LocalEntity local) throws IOException {
        // The folder is keyed by the local entity id, the same scheme LocalTourModel uses for
        // tour.json.
        File folder = storage.getEntityPath(local.getId());
        File userFile = new File(folder, "user.json");
        return gsonUtils.fromFile(userFile, gson, User.class);
    }

    @Override
    public User readFull(LocalEntity local) throws IOException {
        return readShort(local);
    }
}
