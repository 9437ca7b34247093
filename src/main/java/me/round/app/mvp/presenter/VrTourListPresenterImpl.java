/*
 * Presents a card list to VR views that speak ModelCallback rather than CollectionView. Each
 * callback is wrapped in a CollectionViewAdapter, so the base presenter's progress, item, clear
 * and error events reach the callback. adapterList keeps one adapter per callback, compared by
 * identity, so binding the same callback again passes the same adapter object to bindView. The
 * scroll position is only stored, for whoever reads it back.
 */
package me.round.app.mvp.presenter;

import java.util.ArrayList;
import java.util.List;

import me.round.app.model.ErrorMessage;
import me.round.app.model.PreviewCard;
import me.round.app.mvp.view.CollectionView;
import me.round.panview.CollectionProvider;
import me.round.panview.ModelCallback;

public class VrTourListPresenterImpl<T extends PreviewCard> extends SimpleCollectionPresenter<T>
        implements VrCardListPresenter<T>, CollectionProvider {

    private List<CollectionViewAdapter> adapterList = new ArrayList<>();
    private int scrollPos;

    public VrTourListPresenterImpl() {
        // Starts without a model. The owner must call setCollectionModel before any loading, as
        // VrNavigatorPresenterImpl does.
        super(null);
    }

    @Override
    public void setScrollPos(int scrollPos) {
        this.scrollPos = scrollPos;
    }

    @Override
    public int getScrollPos() {
        return scrollPos;
    }

    @Override
    public void unbindAllViews() {
        // Always unbinds the first view, which relies on unbindView removing it from getViewList.
        // The adapters stay in adapterList, so binding the same callback again reuses them.
        while (getViewList().size() > 0) {
            unbindView(getViewList().get(0));
        }
    }

    @Override
    public void bindDestCollectionView(ModelCallback view) {
        CollectionViewAdapter adapter = null;
        // The lookup uses reference equality, so two different callback objects get separate
        // adapters.
        for (CollectionViewAdapter viewAdapter : adapterList) {
            if (viewAdapter.destCollection == view) {
                adapter = viewAdapter;
                break;
            }
        }
        if (adapter == null) {
            adapter = new CollectionViewAdapter(view);
            adapterList.add(adapter);
        }
        bindView(adapter);
    }

    @Override
    public void unbindDestCollectionView(ModelCallback view) {
        CollectionViewAdapter adapter = null;
        for (CollectionViewAdapter viewAdapter : adapterList) {
            if (viewAdapter.destCollection == view) {
                adapter = viewAdapter;
                break;
            }
        }
        if (adapter != null) {
            adapterList.remove(adapter);
            unbindView(adapter);
        } else {
            unbindView(new CollectionViewAdapter(view));
        }
    }

    /**
     * Turns CollectionView calls into the matching ModelCallback calls on destCollection.
     */
    private class CollectionViewAdapter implements CollectionView {
        ModelCallback destCollection;

        CollectionViewAdapter(ModelCallback callback) {
            destCollection = callback;
        }

        @Override
        public void setProgressVisible(boolean visible) {
            destCollection.onLoadingChanged(visible);
        }

        @Override
        public void addToCollection(List list) {
            destCollection.onItemsLoaded(list);
        }

        @Override
        public void clearCollection() {
            destCollection.onCleared();
        }

        @Override
        public void onHandleError(ErrorMessage errorMessage) {
            // Only errors that carry a service exception reach the callback. Any other
            // ErrorMessage produces no callback.
            if (errorMessage.getServiceException() != null) {
                destCollection.onError(errorMessage.getServiceException());
            }
        }
    }
}
