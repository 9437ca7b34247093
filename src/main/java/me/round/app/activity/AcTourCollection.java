package me.round.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageButton;

import me.round.app.R;
import me.round.app.fragment.FrTourCollection;
import me.round.app.fragment.FrTourGeoCollection;
import me.round.app.model.TourCollection;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.TourCollectionPresenter;
import me.round.app.mvp.presenter.collection.CollectionToursPresenter;
import me.round.app.mvp.presenter.collection.ToursPagePresenter;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;
import me.round.app.view.ExtToolbar;

/**
 * The tours of one collection, as cards (FrTourCollection) or on a map (FrTourGeoCollection).
 * Both share one presenter, kept in PresenterCache under PRESENTER_TAG while the screen lives.
 */
public class AcTourCollection extends BaseActivity implements View.OnClickListener {

    public static final String PRESENTER_TAG = "AcTourCollection:presenter";
    public static final String EXTRA_COLLECTION = "AcTourCollection:extra_collection";

    private static final String STATE_SHOW_MAP = "AcTourCollection:state_showmap";
    private static final String TAG_LIST = "AcTourCollection:list";
    private static final String TAG_MAP = "AcTourCollection:map";

    private TourCollection collection;
    private TourCollectionPresenter presenter;
    private boolean mapShown;

    private View containerCollection;
    private View containerMap;
    private ImageButton btnSwitchView;

    public static void open(Context context, TourCollection collection) {
        context.startActivity(new Intent(context, AcTourCollection.class).putExtra(EXTRA_COLLECTION, collection));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        collection = getIntent().getParcelableExtra(EXTRA_COLLECTION);
        if (collection == null) {
            finish();
            return;
        }
        mapShown = savedInstanceState != null && savedInstanceState.getBoolean(STATE_SHOW_MAP, false);

        setContentView(R.layout.ac_collection);
        containerCollection = findViewById(R.id.ac_collection_containerCollection);
        containerMap = findViewById(R.id.ac_collection_containerMap);
        btnSwitchView = (ImageButton) findViewById(R.id.ac_collection_btnSwitchView);
        btnSwitchView.setOnClickListener(this);

        ExtToolbar toolbar = (ExtToolbar) findViewById(R.id.ac_collection_tabToolbar);
        toolbar.setTitle(collection.getTitle());
        toolbar.getArrowDrawable().setProgress(1f);
        toolbar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The presenter goes into the cache before the fragments are added: the map fragment
        // finds it there under PRESENTER_TAG.
        presenter = PresenterCache.getInstance().getPresenter(PRESENTER_TAG, new PresenterFactory<TourCollectionPresenter>() {
            @Nullable
            @Override
            public TourCollectionPresenter createPresenter() {
                return AcTourCollection.createPresenter(collection);
            }
        });

        FragmentManager fm = getSupportFragmentManager();
        Fragment list = fm.findFragmentByTag(TAG_LIST);
        FrTourCollection frList = list instanceof FrTourCollection ? (FrTourCollection) list : new FrTourCollection();
        // The list fragment has no presenter factory of its own; set before it starts, the
        // presenter is started and bound by the fragment's own lifecycle.
        frList.setPagedPresenter(presenter);
        if (list == null || fm.findFragmentByTag(TAG_MAP) == null) {
            FragmentTransaction transaction = fm.beginTransaction();
            if (list == null) {
                transaction.add(R.id.ac_collection_containerCollection, frList, TAG_LIST);
            }
            if (fm.findFragmentByTag(TAG_MAP) == null) {
                transaction.add(R.id.ac_collection_containerMap, new FrTourGeoCollection(), TAG_MAP);
            }
            transaction.commitNow();
        }
        showMode();
    }

    /**
     * Editor's picks are read page by page from their space page; any other collection shows the
     * tours that came with it in the collection list.
     */
    static TourCollectionPresenter createPresenter(TourCollection collection) {
        if (collection.getSpacePage() != null) {
            return new ToursPagePresenter(collection.getSpacePage());
        }
        return new CollectionToursPresenter(collection);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SHOW_MAP, mapShown);
    }

    @Override
    protected void onPresenterRemove() {
        PresenterCache.getInstance().removePresenter(PRESENTER_TAG);
    }

    @Override
    public void onClick(View v) {
        mapShown = !mapShown;
        showMode();
    }

    private void showMode() {
        ViewUtils.setInvisible(containerCollection, mapShown);
        ViewUtils.setInvisible(containerMap, !mapShown);
        // The icon names the mode the button switches to.
        ImageUtils.load(btnSwitchView, mapShown ? R.drawable.ic_search_mode_list : R.drawable.ic_search_mode_map);
    }
}
