package me.round.app.mvp.presenter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import me.round.app.Log;
import me.round.app.Log.Config;
import me.round.app.mvp.view.View;

/**
 * A Template Method version of the {@link me.round.app.mvp.presenter.Presenter}
 */
public abstract class BasePresenter<T extends View> implements Presenter<T> {

    private final Log log;

    /**
     * The list of {@link View}s this {@link Presenter}
     * presents data to
     */
    private List<T> viewList;

    /**
     * Creates a new instance of {@link BasePresenter}
     */
    public BasePresenter() {
        // CopyOnWriteArrayList lets a view be bound or unbound while another loop iterates over
        // the views, without a ConcurrentModificationException.
        viewList = new CopyOnWriteArrayList<>();
        log = new Log("BasePresenter", Log.Config.DISABLED, Log.Config.TIMESTAMP);
    }

    /**
     * Binds the {@link View} this {@link BasePresenter}
     * presents data to. Please bear in mind that
     * the implementation of this method is capable of
     * binding multiple Views
     *
     * @param view the {@link View} this {@link BasePresenter} presents
     */
    @Override
    public void bindView(T view) {
        //is this a new view
        if (!viewList.contains(view)) {
            log.it(this, "+View", view);

            // The view is added before onViewBind, so a start() called from the hook already
            // reaches this view.
            viewList.add(view);

            //trigger the modal action
            onViewBind(view);
        }
    }

    /**
     * Triggered right after a {@link View} gets bind to the {@link Presenter}
     *
     * @param view the {@link View} which got bound
     */
    protected void onViewBind(T view) {
        //NO-OP
    }

    /**
     * Unbinds the {@link View} this
     * {@link BasePresenter} presents data to. Please bear in mind that
     * the implementation of this method is capable of
     * binding multiple views!
     *
     * @param view the {@link View} this {@link BasePresenter} presents
     */
    @Override
    public void unbindView(T view) {

        // Unbinding a view that was never bound only logs "(not found)".
        final boolean success = viewList.remove(view);

        log.it(this, "-View", view, success ? "(success)" : "(not found)");
    }

    protected List<T> getViewList() {
        return viewList;
    }

    @Override
    public String toString() {
        // With logging disabled this falls back to Object's toString.
        return log.isEnabled() ? getClass().getSimpleName() + "@" + hashCode() + "{views:" + viewList.size() + "}" : super.toString();
    }
}
