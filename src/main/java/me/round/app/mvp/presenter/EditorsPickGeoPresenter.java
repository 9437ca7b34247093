package me.round.app.mvp.presenter;

import java.util.List;

import me.round.app.model.ErrorMessage;
import me.round.app.model.MapBounds;
import me.round.app.model.Tour;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.EditorsGeoModel;
import me.round.app.mvp.view.View;

/**
 * A {@link Presenter} responsible to present data
 * for the Editor's Pick tours
 */
public class EditorsPickGeoPresenter extends BaseGeoPresenter<Tour> implements DataReceiver<List<Tour>> {

    /**
     * The model which loads the data
     */
    private final EditorsGeoModel model;

    /**
     * Creates a new instance of {@link EditorsPickGeoPresenter}
     */
    public EditorsPickGeoPresenter() {
        // The base constructor creates the ordered item map before the model exists.
        super();
        model = new EditorsGeoModel();
    }

    /**
     * Makes a request to a {@link Model} in order to get
     * the map data
     *
     * @param mapBounds the bounds of the map
     * @return true if the request was issued successfully (or is questionable)
     */
    @Override
    protected boolean requestGeoData(MapBounds mapBounds) {
        model.requestEditorGeoData(mapBounds, this);
        // Reports success right away, so progress shows for every request with non-null bounds.
        return true;
    }

    @Override
    public void onReceived(List<Tour> tours) {
        // Results pass through addItems for deduplication and the size cap.
        addItems(tours);
    }

    @Override
    public void onException(ErrorMessage errorMessage) {

        // The progress indicator is left as it is on error.
        for (View view : getViewList()) {
            view.onHandleError(errorMessage);
        }
    }
}
