/*
 * Shows a mixed feed of preview cards. Its paged model is built lazily around a loader that holds
 * one BestNewFlow, and refresh resets that flow before the base class reloads.
 */
package me.round.app.mvp.presenter.collection;

import me.round.app.model.PreviewCard;
import me.round.app.mvp.model.loaders.BestNewFlow;
import me.round.app.mvp.model.loaders.LdrMixedBestNew;
import me.round.app.mvp.model.loaders.PagedListModel;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.app.mvp.presenter.SimpleCollectionPresenter;

public class MixedBestNewPresenter extends SimpleCollectionPresenter<PreviewCard> {

    private BestNewFlow flow = new BestNewFlow();

    public MixedBestNewPresenter() {
        // Passing null leaves the model unset until the getCollectionModel override below first
        // creates it.
        super(null);
    }

    // The model is created lazily on first access
    @Override
    protected PagedListModel<PreviewCard> getCollectionModel() {
        PagedListModel<PreviewCard> model = super.getCollectionModel();
        if (model == null) {
            model = new PagedListModelImpl<>(new LdrMixedBestNew(flow));
            setCollectionModel(model);
        }
        return model;
    }

    @Override
    public void refresh() {
        // The flow is reset before the base refresh, so the reload starts from a fresh flow state
        // instead of carrying on from the previous one.
        flow.reset();
        super.refresh();
    }
}
