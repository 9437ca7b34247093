/*
 * Loads tour categories from a CategoryModel and pushes them to every bound CollectionView,
 * keeping the last received list so that a view bound later is filled at once. start loads only
 * when nothing is cached. updateCategoryList clears the cache, asks the model unless it is already
 * loading, and shows progress. Results come back through onReceived or onException, and both hide
 * progress.
 */
package me.round.app.mvp.presenter;

import java.util.ArrayList;
import java.util.List;

import me.round.app.model.ErrorMessage;
import me.round.app.model.TourCategory;
import me.round.app.mvp.model.CategoryModel;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.view.CollectionView;

/**
 * A {@link Presenter} that fetches categories
 */
public class CategoryPresenterImpl extends BasePresenter<CollectionView<TourCategory>> implements DataReceiver<List<TourCategory>>, CategoryPresenter {

    /**
     * The categories loaded so far
     */
    private List<TourCategory> categoryList;
    private final CategoryModel model;

    /**
     * Creates a new instance of {@link CategoryPresenterImpl}
     */
    public CategoryPresenterImpl() {
        categoryList = new ArrayList<>();
        model = new CategoryModel();
    }

    /**
     * Triggered when we need to fill up the list of categories
     */
    public void updateCategoryList() {

        //clean the list
        categoryList.clear();

        // The request is skipped while one is running, to avoid a second callback. Progress is
        // still shown because the pending request will answer through onReceived or onException.
        if (!model.isLoading()) {
            model.getCategoryList(this);
        }

        for (CollectionView<TourCategory> view : getViewList()) {
            view.setProgressVisible(true);
        }
    }

    @Override
    public void start() {
        if (categoryList.size() == 0) {
            updateCategoryList();
        }
    }

    @Override
    public void stop() {

    }

    @Override
    protected void onViewBind(CollectionView<TourCategory> view) {
        super.onViewBind(view);

        // With nothing cached the view is not cleared here; it is cleared and filled when
        // onReceived arrives.
        if (categoryList.size() > 0) {
            view.clearCollection();
            view.addToCollection(categoryList);
        }
    }

    @Override
    public void onReceived(List<TourCategory> tourCategories) {
        // The list is replaced rather than appended to, so a repeated load does not duplicate
        // categories; views are cleared before adding for the same reason.
        categoryList.clear();
        categoryList.addAll(tourCategories);

        for (CollectionView<TourCategory> view : getViewList()) {
            view.setProgressVisible(false);
            view.clearCollection();
            view.addToCollection(tourCategories);
        }
    }

    @Override
    public void onException(ErrorMessage errorMessage) {
        for (CollectionView<TourCategory> view : getViewList()) {
            view.setProgressVisible(false);
            view.onHandleError(errorMessage);
        }
    }
}
