/*
 * Runs presenters and models through the app's own networking against a StubServer that is started
 * on a free port before each test and stopped after it. Each test binds a ViewRecorder proxy of a
 * view interface, calls the presenter and awaits a named callback, reading back what that callback
 * received. Sign-in goes through SignInPresenter, so AccountData holds the session for the calls
 * that follow. pointAppAt rewrites the endpoint prefs and rebuilds the component, which also lets
 * a test aim the app at an unreachable port.
 */
package me.round.app.mvp;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import me.round.app.AccountData;
import me.round.app.App;
import me.round.app.DiRepository;
import me.round.app.model.Draft;
import me.round.app.model.ErrorMessage;
import me.round.app.model.MapBounds;
import me.round.app.model.SimpleGeoPoint;
import me.round.app.model.Tour;
import me.round.app.model.TourCategory;
import me.round.app.model.TourComment;
import me.round.app.model.User;
import me.round.app.model.google.GeocoderAddress;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.UserModelImpl;
import me.round.app.mvp.model.loaders.SearchTourListModelImpl;
import me.round.app.mvp.presenter.BestTourGeoPresenter;
import me.round.app.mvp.presenter.CategoryPresenterImpl;
import me.round.app.mvp.presenter.FeedBackPresenter;
import me.round.app.mvp.presenter.GeocoderPresenter;
import me.round.app.mvp.presenter.ProfilePresenterImpl;
import me.round.app.mvp.presenter.SearchQueryContainerPresenter;
import me.round.app.mvp.presenter.SearchQueryContainerPresenterImpl;
import me.round.app.mvp.presenter.SignInPresenter;
import me.round.app.mvp.presenter.TourCommentPresenterImpl;
import me.round.app.mvp.presenter.TourPresenterImpl;
import me.round.app.mvp.presenter.TourSearchPagedPresenterImpl;
import me.round.app.mvp.presenter.UserPresenterImpl;
import me.round.app.mvp.view.CollectionView;
import me.round.app.mvp.view.CommentsView;
import me.round.app.mvp.view.FeedbackView;
import me.round.app.mvp.view.GeocoderView;
import me.round.app.mvp.view.ProfileView;
import me.round.app.mvp.view.SignInView;
import me.round.app.mvp.view.TourView;
import me.round.app.mvp.view.UserView;
import me.round.app.networking.RMServiceException;
import me.round.stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The models and presenters through the app's own RestAdapter against the stub server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class ModelsAgainstServerTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick any free port.
        server = StubServer.start(0);
        pointAppAt(server.getUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** A new component reads the endpoints again. */
    private static void pointAppAt(String url) {
        App app = (App) RuntimeEnvironment.getApplication();
        // commit is synchronous, so initialize reads the new URLs and not the previous test's.
        app.getSharedPreferences("endpoints", Context.MODE_PRIVATE).edit()
                .putString("endpoint", url).putString("static", url).putString("google", url).commit();
        DiRepository.initialize(app);
    }

    private static User signIn(String login, String password) {
        // Blocks until setLoggedIn fires and returns that user; later calls in the test then run
        // as this account.
        ViewRecorder<SignInView> v = ViewRecorder.of(SignInView.class);
        SignInPresenter presenter = new SignInPresenter();
        presenter.bindView(v.view);
        presenter.signIn(login, password);
        return v.await("setLoggedIn");
    }

    @Test
    public void loadsATourAndReportsADraft() {
        ViewRecorder<TourView> v = ViewRecorder.of(TourView.class);
        // Tour 101 loads through setTour; tour 103 is a draft, and the presenter reports it
        // through onTourInDraft with its owner instead.
        new TourPresenterImpl(101).bindView(v.view);
        assertEquals("Alfama Rooftops", v.<Tour>await("setTour").getTitle());

        new TourPresenterImpl(103).bindView(v.view);
        assertEquals("alice", v.<Draft>await("onTourInDraft").getUser().getUsername());
    }

    @Test
    public void favouritesAndUnfavourites() {
        signIn("bob", "bob-pass");
        ViewRecorder<TourView> v = ViewRecorder.of(TourView.class);
        TourPresenterImpl presenter = new TourPresenterImpl(101);
        presenter.bindView(v.view);
        // Each result is awaited before the next call, so the second await sees the unfavourite
        // and not the earlier favourite.
        presenter.setFavorite(true);
        assertTrue(v.<Boolean>await("setFavorite"));
        presenter.setFavorite(false);
        assertFalse(v.<Boolean>await("setFavorite"));
    }

    @Test
    public void signsUpSignsInAndReportsAWrongPassword() {
        ViewRecorder<SignInView> v = ViewRecorder.of(SignInView.class);
        SignInPresenter presenter = new SignInPresenter();
        presenter.bindView(v.view);

        // Signing up also signs the new account in, so its id becomes AccountData's user id.
        presenter.signUp("dana@example.com", "dana", "Dana", "dana-pass");
        User dana = v.await("setLoggedIn");
        AccountData account = Dagger.component().getAccountData();
        assertEquals(dana.getUser_id(), account.getUserId());

        // A wrong password comes back through onHandleError with the server's message and leaves
        // the flow usable; the correct password then switches the account to user 1.
        presenter.signIn("alice", "wrong");
        assertEquals("Wrong login or password", v.<ErrorMessage>await("onHandleError").getMessage());

        presenter.signIn("alice", "alice-pass");
        assertEquals(1, v.<User>await("setLoggedIn").getUser_id());
        assertEquals(1, account.getUserId());
    }

    @Test
    public void readsAndUpdatesTheCurrentUser() {
        User alice = signIn("alice", "alice-pass");
        ViewRecorder<UserView> v = ViewRecorder.of(UserView.class);
        UserPresenterImpl presenter = new UserPresenterImpl();
        presenter.bindView(v.view);
        // The name is changed on the local object and sent with updateUser; the fresh read through
        // UserModelImpl checks that the server stored it.
        alice.setName("Alice M.");
        presenter.updateUser(alice);
        assertEquals("Alice M.", v.<User>await("onUserUpdated").getName());

        ViewRecorder<DataReceiver> r = ViewRecorder.of(DataReceiver.class);
        new UserModelImpl().getCurrentUser(r.view);
        assertEquals("Alice M.", r.<User>await("onReceived").getName());
    }

    @Test
    public void followsAUser() {
        signIn("alice", "alice-pass");
        ViewRecorder<ProfileView> v = ViewRecorder.of(ProfileView.class);
        ProfilePresenterImpl presenter = new ProfilePresenterImpl(3);
        presenter.bindView(v.view);
        // start loads profile 3; after following, start runs again so the reloaded count shows the
        // server-side increase of one.
        presenter.start();
        int followers = v.<User>await("setUser").getFollowers_count();

        presenter.setFollowing(true);
        assertTrue(v.<Boolean>await("setIsFollowing"));
        presenter.start();
        assertEquals(followers + 1, v.<User>await("setUser").getFollowers_count());
    }

    @Test
    public void addsAndDeletesAComment() {
        signIn("bob", "bob-pass");
        ViewRecorder<CommentsView> v = ViewRecorder.of(CommentsView.class);
        TourCommentPresenterImpl presenter = new TourCommentPresenterImpl(101);
        presenter.bindView(v.view);
        // The initial comment list is awaited first, so the next await sees the added comment and
        // not the first load.
        v.await("addToCollection");

        presenter.addComment("Lovely light");
        TourComment comment = v.await("addUserComment");
        assertEquals("Lovely light", comment.getText());

        presenter.removeComment(comment);
        Object[] removed = v.await("setCommentRemoved");
        // The first argument of setCommentRemoved is true when the delete succeeded.
        assertEquals(true, removed[0]);
    }

    @Test
    public void sendsFeedback() {
        ViewRecorder<FeedbackView> v = ViewRecorder.of(FeedbackView.class);
        FeedBackPresenter presenter = new FeedBackPresenter();
        presenter.bindView(v.view);
        presenter.send("Eve", "eve@example.com", "Works well");
        assertNotNull(v.await("onFeedbackSent"));
    }

    @Test
    public void listsCategories() {
        ViewRecorder<CollectionView> v = ViewRecorder.of(CollectionView.class);
        CategoryPresenterImpl presenter = new CategoryPresenterImpl();
        presenter.bindView(v.view);
        presenter.start();
        // The stub serves three categories.
        assertEquals(3, v.<List<TourCategory>>await("addToCollection").size());
    }

    @Test
    public void findsToursInMapBounds() {
        ViewRecorder<CollectionView> v = ViewRecorder.of(CollectionView.class);
        BestTourGeoPresenter presenter = new BestTourGeoPresenter();
        presenter.bindView(v.view);
        // The bounds are given as two corner points; of the stub's tours only 101 falls inside
        // them.
        presenter.getData(new MapBounds(new SimpleGeoPoint(39.0, -9.5), new SimpleGeoPoint(38.5, -9.0)));
        List<Tour> tours = v.await("addToCollection");
        assertEquals(1, tours.size());
        assertEquals(101, tours.get(0).getId());
    }

    @Test
    public void searchesToursByText() {
        // The paged presenter looks the query container up by this tag in PresenterCache, so the
        // container is cached under it with "kyoto" set beforehand and removed at the end, so it
        // does not carry into other tests.
        String tag = "AcTourSearch:TourSearchQueryContainer";
        SearchQueryContainerPresenter container = PresenterCache.getInstance().getPresenter(tag,
                new PresenterFactory<SearchQueryContainerPresenter>() {
                    @Override
                    public SearchQueryContainerPresenter createPresenter() {
                        return new SearchQueryContainerPresenterImpl();
                    }
                });
        container.getQuery().set("kyoto");
        ViewRecorder<CollectionView> v = ViewRecorder.of(CollectionView.class);
        new TourSearchPagedPresenterImpl(tag, new SearchTourListModelImpl()).bindView(v.view);
        List<Tour> found = v.await("addToCollection");
        assertEquals(1, found.size());
        assertEquals(301, found.get(0).getId());
        PresenterCache.getInstance().removePresenter(tag);
    }

    @Test
    public void geocodesAnAddress() {
        ViewRecorder<GeocoderView> v = ViewRecorder.of(GeocoderView.class);
        // GeocoderPresenter takes its view in the constructor, and its request goes to the stub
        // through the third endpoint pref.
        new GeocoderPresenter(v.view).geocode("Lisbon");
        List<GeocoderAddress> found = v.await("setAddresses");
        assertEquals("Lisbon, Portugal", found.get(0).getFormattedAddress());
    }

    @Test
    public void unauthorisedSessionSignsTheAccountOut() {
        AccountData account = Dagger.component().getAccountData();
        // User.stub registers a local user with no server session, so update gets an unauthorised
        // answer and AccountData signs out and notifies the listener.
        account.register(User.stub(null, 1, "Alice"));
        assertTrue(account.isLogged());
        ViewRecorder<AccountData.ChangeListener> l = ViewRecorder.of(AccountData.ChangeListener.class);
        account.addOnChangeListener(l.view);
        account.update();
        l.await("onAccountChanged");
        assertFalse(account.isLogged());
    }

    @Test
    public void networkFailureGivesANetworkErrorMessage() {
        // Nothing listens on port 1 of the loopback address, so the connection fails and the
        // rebuilt component reports an error of NETWORK kind with a message.
        pointAppAt("http://127.0.0.1:1");
        ViewRecorder<CollectionView> v = ViewRecorder.of(CollectionView.class);
        CategoryPresenterImpl presenter = new CategoryPresenterImpl();
        presenter.bindView(v.view);
        presenter.start();
        ErrorMessage error = v.await("onHandleError");
        assertEquals(RMServiceException.Kind.NETWORK, error.getKind());
        assertNotNull(error.getMessage());
    }
}
