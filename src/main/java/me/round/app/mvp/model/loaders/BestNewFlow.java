/*
 * Plans how the mixed best-new feed splits each seven-card page between tours and collections.
 * Tours come in packs that grow by one, with a collection slot between packs while collections
 * remain, so a fresh flow lays out T C T T C T T and asks for 5 tours and 2 collections. Pack
 * state carries over between pages: packToPage must use the state of the page being built, and
 * incPage then advances the offsets and computes the next limits.
 */
package me.round.app.mvp.model.loaders;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import me.round.app.model.PreviewCard;
import me.round.app.model.Tour;
import me.round.app.model.TourCollection;

public class BestNewFlow {
    private static final int DEFAULT_ITEMS_TO_LOAD = 7;

    /**
     * Offsets for the next tour and collection requests; the limits say how many of each that page
     * needs.
     */
    private int tourListPos;
    private int tourLimit;

    private int collectionsPos;
    private int collectionLimit;

    /**
     * Tours already placed in the current pack and that pack's size; equal values mean the pack is
     * full.
     */
    private int currentTourPackPos;
    private int currentTourPackSize;

    private boolean collectionsLoaded;

    public BestNewFlow() {
        reset();
    }

    /**
     * Replays the slot pattern without changing the pack state. From position 2 of a size-3 pack
     * it gives T, then C opening a size-4 pack, then four T, then C: 5 tours and 2 collections.
     */
    private void calculateLimits() {
        tourLimit = 0;
        collectionLimit = 0;
        int pos = currentTourPackPos;
        int size = currentTourPackSize;
        int left = DEFAULT_ITEMS_TO_LOAD;
        while (left > 0) {
            // Until collections are loaded, a full pack takes one collection slot and opens a pack
            // one tour larger.
            if (!collectionsLoaded && pos == size) {
                pos = 0;
                size++;
                collectionLimit++;
            } else {
                pos++;
                tourLimit++;
            }
            left--;
        }
    }

    /**
     * Lays out the received items in the same slot order, starting from the current pack state.
     * Without a collection list the tours are returned as they are. A slot whose list has run out
     * is skipped but still counts toward the seven, so the page comes out shorter.
     */
    List<PreviewCard> packToPage(List<Tour> t, @Nullable List<TourCollection> c) {
        List<PreviewCard> mix = new ArrayList<>();
        if (c == null) {
            mix.addAll(t);
        } else {
            int itemsLeft = DEFAULT_ITEMS_TO_LOAD;
            int pos = currentTourPackPos;
            int size = currentTourPackSize;
            int tourAt = 0;
            int collectionAt = 0;
            while (itemsLeft > 0) {
                if (pos == size) {
                    pos = 0;
                    size++;
                    if (collectionAt < c.size()) {
                        mix.add(c.get(collectionAt));
                        collectionAt++;
                    }
                } else {
                    pos++;
                    if (tourAt < t.size()) {
                        mix.add(t.get(tourAt));
                        tourAt++;
                    }
                }
                itemsLeft--;
            }
        }
        return mix;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public int getTourListPos() {
        return tourListPos;
    }

    @SuppressWarnings("unused")
    public int getTourLimit() {
        return tourLimit;
    }

    @SuppressWarnings("unused")
    public int getCollectionsPos() {
        return collectionsPos;
    }

    @SuppressWarnings("unused")
    public int getCollectionsLimit() {
        return collectionLimit;
    }

    @Override
    public String toString() {
        return "Flow >>> Tour (start/limit): (" +
                tourListPos +
                " / " +
                tourLimit +
                ") Collection (start/limit): " +
                collectionsPos +
                " / " +
                collectionLimit +
                ") Tour Pack (position/size): " +
                currentTourPackPos +
                " / " +
                currentTourPackSize;
    }

    /**
     * Walks the same seven slots, stores the resulting pack state and moves the offsets past what
     * this page used. From a fresh flow this leaves a size-3 pack at position 2 and offsets of 5
     * tours and 2 collections.
     */
    void incPage() {
        int collectionAdd = 0;
        int itemsLeft = DEFAULT_ITEMS_TO_LOAD;
        int tourAdd = 0;
        int pos = currentTourPackPos;
        int size = currentTourPackSize;

        tourLimit = 0;
        collectionLimit = 0;
        while (itemsLeft > 0) {
            if (collectionsLoaded || pos != size) {
                pos++;
                tourAdd++;
                tourLimit++;
            } else {
                pos = 0;
                size++;
                collectionAdd++;
                collectionLimit++;
            }
            itemsLeft--;
        }
        currentTourPackPos = pos;
        currentTourPackSize = size;

        tourListPos += tourAdd;
        collectionsPos += collectionAdd;

        calculateLimits();
    }

    /**
     * Starts with a one-tour pack, so the first page opens with a tour.
     */
    public void reset() {
        collectionsPos = 0;
        currentTourPackPos = 0;
        tourListPos = 0;
        tourLimit = 0;
        collectionLimit = 0;

        currentTourPackSize = 1;
        setCollectionsLoaded(false);

        calculateLimits();
    }

    /**
     * Once true, every later slot in calculateLimits and incPage goes to tours.
     */
    public void setCollectionsLoaded(boolean collectionsLoaded) {
        this.collectionsLoaded = collectionsLoaded;
    }

    public boolean isCollectionsLoaded() {
        return collectionsLoaded;
    }
}
