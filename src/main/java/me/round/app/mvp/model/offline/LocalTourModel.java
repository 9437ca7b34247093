/*
 * Reads tours stored on the device as JSON through Gson. readShort loads tour.json from the
 * entity's storage folder, and readFull then replaces each panorama in that tour with the one read
 * from its own panorama.json.
 */
package me.round.app.mvp.model.offline;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;

import me.round.app.model.Panorama;
import me.round.app.model.Tour;
import me.round.app.model.offline.LocalEntity;
import me.round.app.modules.Dagger;
import me.round.app.offline.OfflineStorage;
import me.round.app.utils.GsonUtils;

public class LocalTourModel implements LocalModel<Tour> {

    private final OfflineStorage storage;

    private final Gson gson;

    private final GsonUtils gsonUtils;

    public LocalTourModel(OfflineStorage storage) {
        this.storage = storage;
        gson = Dagger.component().getGson();
        gsonUtils = Dagger.component().getGsonUtils();
    }

    @Override
    public Tour readShort(LocalEntity local) throws IOException {
        File folder = storage.getEntityPath(local.getId());
        File tourFile = new File(folder, "tour.json");
        return gsonUtils.fromFile(tourFile, gson, Tour.class);
    }

    @Override
    public Tour readFull(LocalEntity local) throws IOException {

        // A null short tour is returned as it is, without reading any panoramas.
        Tour tour = readShort(local);

        if (tour != null) {
            // Entries are replaced in place, by index, in the tour's own list, so their order
            // matches tour.json. If any panorama file yields null, the whole result is null: with
            // three panoramas and the second one unreadable, the loop returns at index 1.
            for (int i =0; i < tour.getPanoramas().size(); i++) {
                Panorama panorama = tour.getPanoramas().get(i);
                File panoramaFile = new File(Panorama.getLocalPath(local.getId(), storage, panorama), "panorama.json");
                panorama = gsonUtils.fromFile(panoramaFile, gson, Panorama.class);
                if (panorama == null) {
                    return null;
                } else {
                    tour.getPanoramas().set(i, panorama);
                }
            }
        }

        return tour;
    }
}
