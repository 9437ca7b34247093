/*
 * Builds each page of the mixed best-new feed from up to three parallel requests: the editor's
 * pick on the first page, collections while BestNewFlow still expects them, and best-new tours. A
 * fresh collector per page waits for all of them, then merges the parts in the flow's slot order
 * with the editor's card first, and advances the flow. Offsets and limits come from the flow;
 * loadedCount only tells the first page from later ones.
 */
package me.round.app.mvp.model.loaders;

import java.util.ArrayList;
import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.model.PreviewCard;
import me.round.app.model.Tour;
import me.round.app.model.TourCollection;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.networking.RMServiceSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("WeakerAccess")
public class LdrMixedBestNew implements PageLoader<PreviewCard> {
    private static final String TAG_EDITOR = "editor";
    private static final String TAG_BEST_NEW = "best_new";
    private static final String TAG_COLLECTIONS = "collections";
    final BestNewFlow flow;

    private volatile int loadedCount = 0;
    private final RoundmeApi api;


    /**
     * Replaced on each loadNextPage call; isLoading reports on the latest one.
     */
    BestNewCollector collector;

    /**
     * Each field is cleared when its response arrives, so stop acts only on requests still
     * pending.
     */
    Subscription subscEditor;
    Subscription subscCollections;
    Subscription subscSpaces;

    public LdrMixedBestNew(BestNewFlow flow) {
        this.flow = flow;
        this.api = Dagger.component().getApi();
    }

    @Override
    public void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
    }

    @Override
    public int getLoadedCount() {
        return loadedCount;
    }

    @Override
    public boolean isLoading() {
        return collector != null && collector.isLoading();
    }

    @Override
    public void stop() {
        if (subscEditor != null) subscEditor.unsubscribe();
        if (subscCollections != null) subscCollections.unsubscribe();
        if (subscSpaces != null) subscSpaces.unsubscribe();
    }

    @Override
    public void loadNextPage(final DataReceiver<List<PreviewCard>> receiver) {
        collector = new BestNewCollector(receiver);
        // The tours tag is blocked first and its request starts last, so an early editor or
        // collections response cannot empty the wait queue and merge too soon.
        collector.block(TAG_BEST_NEW);
        if (getLoadedCount() == 0) {
            collector.block(TAG_EDITOR);
            subscEditor = api
                    .getSpacePage(TAG_EDITOR, 0, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RMServiceSubscriber<ApiResponse<List<Tour>>>() {
                        @Override
                        public void onNext(ApiResponse<List<Tour>> listApiResponse) {
                            // Callbacks read the collector field when they run, so they fill
                            // whichever collector is current then.
                            subscEditor = null;
                            collector.editorPack = listApiResponse.get();
                            collector.release(TAG_EDITOR);
                        }
                    });
        }

        // After an empty collections response this request is skipped and collectionsPack stays
        // null, so the page is all tours.
        if (!flow.isCollectionsLoaded()) {
            collector.block(TAG_COLLECTIONS);
            subscCollections = api.getNewCollectionPage(flow.getCollectionsPos(), flow.getCollectionsLimit())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RMServiceSubscriber<ApiResponse<List<TourCollection>>>() {
                        @Override
                        public void onNext(ApiResponse<List<TourCollection>> listApiResponse) {
                            subscCollections = null;
                            collector.collectionsPack = listApiResponse.get();
                            collector.release(TAG_COLLECTIONS);
                        }
                    });
        }

        subscSpaces = api
                .getSpacePage("bestnew", flow.getTourListPos(), flow.getTourLimit())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<ApiResponse<List<Tour>>>() {
                    @Override
                    public void onNext(ApiResponse<List<Tour>> listApiResponse) {
                        subscSpaces = null;
                        collector.toursPack = listApiResponse.get();
                        collector.release(TAG_BEST_NEW);
                    }
                });
    }

    class BestNewCollector extends Collector<PreviewCard> {
        volatile List<Tour> editorPack;
        volatile List<TourCollection> collectionsPack;
        volatile List<Tour> toursPack;

        BestNewCollector(DataReceiver r) {
            super(r);
        }

        @Override
        protected List<PreviewCard> merge() {
            List<PreviewCard> merged = new ArrayList<>();
            // packToPage must read the pack state before incPage changes it. First page: 5 tours
            // and 2 collections as T C T T C T T, plus the editor's card, give 8 cards and a count
            // of 8.
            merged.addAll(flow.packToPage(toursPack, collectionsPack));
            if (editorPack != null) {
                merged.add(0, TourCollection.createEditorsPicksCollection(editorPack));
            }
            // An empty collections response ends collections; setting the flag before incPage
            // gives all seven slots of the next page to tours.
            if (collectionsPack != null && collectionsPack.size() == 0) {
                flow.setCollectionsLoaded(true);
            }
            setLoadedCount(getLoadedCount() + merged.size());
            flow.incPage();
            return merged;
        }
    }
}
