/*
 * Follow relation between two users, plus builders of fake entries for display. stub takes its two
 * users from one of three places: copies of a source entry's users, fresh stub users, or one given
 * user for both sides. It then names them and copies their ids into the id fields. isMocked
 * recognises entries named with the two mock constants, and stubList builds named entries and puts
 * a mock-named copy of a random one first.
 */
package me.round.app.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.round.app.model.User;

/**
 * Relationship entity between two users as follower and a following user respectively
 */
public class FollowEntry {

    private int user_id;
    private int follower_id;
    private int following_user_id;
    private User user;
    private User follow;

    public User getUser() {
        return user;
    }

    public User getFollower() {
        return follow;
    }

    public static final String USER_MOCK_NAME_FOLLOWING = "mocked following";
    public static final String USER_MOCK_NAME_FOLLOWER = "mocked follower";

    public static FollowEntry stub(@Nullable FollowEntry cloneSource, @Nullable User forUser) {
        FollowEntry entry = new FollowEntry();
        if (cloneSource != null) {
            entry.follow = new User(cloneSource.follow);
            entry.user = new User(cloneSource.user);
        }
        else if (forUser == null) {
            entry.follow = User.stub(null, 0, null);
            entry.user = User.stub(null, 0, null);
        }
        // A given user overrides any clone source and becomes the same object on both sides, so
        // both setName calls just reassign its own name.
        if (forUser != null) {
            entry.follow = forUser;
            entry.user = forUser;
            entry.follow.setName(forUser.getName());
            entry.user.setName(forUser.getName());
        } else {
            entry.follow.setName(USER_MOCK_NAME_FOLLOWING);
            entry.user.setName(USER_MOCK_NAME_FOLLOWER);
        }
        // user_id and follower_id both take the user's id, while following_user_id takes the
        // follow side's id; with a given user of id 3119, all three become 3119.
        entry.user_id = entry.user.getUser_id();
        entry.follower_id = entry.user.getUser_id();
        entry.following_user_id = entry.follow.getUser_id();
        return entry;
    }

    /**
     * Check if given entry carries the mock names
     */
    public static boolean isMocked(@NonNull FollowEntry entry) {
        // Both names must be non-null here, since equals is called on them; only entries renamed
        // by stub without a given user match.
        return (entry.follow.getName().equals(USER_MOCK_NAME_FOLLOWING) && entry.user.getName().equals(USER_MOCK_NAME_FOLLOWER));
    }

    /**
     * Get a list of stubs, a random one as an initial
     */
    public static List<FollowEntry> stubList() {

        List<FollowEntry> stubList = new ArrayList<>();
        stubList.addAll(Arrays.asList(
                FollowEntry.stub(null, User.stub(null, 3119, "Demo Tours")),
                FollowEntry.stub(null, User.stub(null, 3359, "Alex Sample")),
                FollowEntry.stub(null, User.stub(null, 3304, "Jordan Example")),
                FollowEntry.stub(null, User.stub(null, 3753, "Demo Game One")),
                FollowEntry.stub(null, User.stub(null, 3690, "Casey Sample")),
                FollowEntry.stub(null, User.stub(null, 4747, "Travel Demo Team")),
                FollowEntry.stub(null, User.stub(null, 3466, "Robin Example")),
                FollowEntry.stub(null, User.stub(null, 8485, "Taylor Sample")),
                FollowEntry.stub(null, User.stub(null, 8938, "Sample Properties")),
                FollowEntry.stub(null, User.stub(null, 22852, "demogame")),
                FollowEntry.stub(null, User.stub(null, 18831, "Morgan Example")),
                FollowEntry.stub(null, User.stub(null, 3300, "Demo Sphere")),
                FollowEntry.stub(null, User.stub(null, 3994, "Demo360")),
                FollowEntry.stub(null, User.stub(null, 24108, "Sample Imaging")),
                FollowEntry.stub(null, User.stub(null, 4885, "Demo Institute - Powered by panorama.example"))));
        // place random item at the start as a mock
        stubList.add(0, FollowEntry.stub(stubList.get((int)(Math.random() * stubList.size())), null));
        // Math.random() times 15 floors to 0..14, so the pick is always in range, and the returned
        // list has 16 entries with the mocked copy at index 0.
        return stubList;
    }
}
