/*
 * Pages new tour collections and puts an editor's pick card in front of the first page. Each call
 * blocks a collections tag, plus an editor tag when nothing is loaded yet, and starts the matching
 * requests. A new MixCollector merges the answers once every blocked tag is released.
 */
package me.round.app.mvp.model.loaders;

import java.util.ArrayList;
import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.model.Tour;
import me.round.app.model.TourCollection;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.networking.RMServiceSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("WeakerAccess")
public class LdrMixedCollections implements PageLoader<TourCollection> {
    private static final String TAG_EDITOR = "editor";
    private static final String TAG_COLLECTIONS = "collections";

    private volatile int loadedCount = 0;
    private RoundmeApi api = Dagger.component().getApi();

    MixCollector collector;

    Subscription subscEditor;
    Subscription subscCollections;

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
    }

    @Override
    public void loadNextPage(final DataReceiver<List<TourCollection>> receiver) {
        collector = new MixCollector(receiver);
        // Blocked before the editor request starts, so an editor answer that arrives first cannot
        // release the last tag and merge without collections.
        collector.block(TAG_COLLECTIONS);
        // A count of 0 marks the first page, the only one that asks for the editor's single pick.
        if (getLoadedCount() == 0) {
            collector.block(TAG_EDITOR);
            subscEditor = api
                    .getSpacePage(TAG_EDITOR, 0, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RMServiceSubscriber<ApiResponse<List<Tour>>>() {
                        @Override
                        public void onNext(ApiResponse<List<Tour>> listApiResponse) {
                            subscEditor = null;
                            collector.editorPick = listApiResponse.get();
                            collector.release(TAG_EDITOR);
                        }
                    });
        }

        // The offset is the number of collections received so far; the limit is the 20-item size
        // from BasicPageLoader.
        subscCollections = api
                .getNewCollectionPage(getLoadedCount(), LdrCollections.PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<ApiResponse<List<TourCollection>>>() {
                    @Override
                    public void onNext(ApiResponse<List<TourCollection>> listApiResponse) {
                        subscCollections = null;
                        collector.collections = listApiResponse.get();
                        collector.release(TAG_COLLECTIONS);
                    }
                });
    }


    class MixCollector extends Collector<TourCollection> {

        public List<Tour> editorPick;
        public List<TourCollection> collections;

        MixCollector(DataReceiver r) {
            super(r);
        }

        @Override
        protected List<TourCollection> merge() {
            // Only server collections are counted, not the editor card: a first page of 20
            // collections returns 21 cards and the next request starts at 20.
            setLoadedCount(getLoadedCount() + collections.size());
            // With an editor's pick the card goes into a copied list, leaving the response's list
            // unchanged; otherwise the response's list is returned as is.
            List<TourCollection> mix = editorPick != null ? new ArrayList<>(collections) : collections;
            if (editorPick != null) {
                mix.add(0, TourCollection.createEditorsPicksCollection(editorPick));
            }
            return mix;
        }
    }
}
