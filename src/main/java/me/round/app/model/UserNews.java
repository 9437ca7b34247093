/*
 * Holds one entry of a user's news feed: who acted, which tour or followed user it concerns, and
 * when. The raw type string is mapped lazily to a NewsType, whose flag decides whether the entry
 * is shown as a panorama card. Cover URLs come from the tour cover or, failing that, the panorama
 * id. stub and stubList build placeholder entries that skip type parsing and may use a random
 * thumbnail.
 */
package me.round.app.model;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.round.app.StaticStorage;
import me.round.app.utils.DateUtils;

public class UserNews {

    /**
     * Each constant pairs the string it is matched against with whether the news is drawn as a
     * panorama card; only the tour publish and tour panorama events set that flag.
     */
    public enum NewsType {
        EVENT_TOUR_PUBLISH("tour/publish", true),
        EVENT_TOUR_PANORAMA("tour/panorama", true),
        EVENT_TOUR_FAVORITE("tour/favorite", false),
        EVENT_TOUR_COMMENT("tour/comment", false),
        EVENT_REGISTER("register", false),
        EVENT_FOLLOW("follow", false),
        EVENT_UNKNOWN("", false);

        NewsType(String codeName, boolean isPanoCard) {
            this.codeName = codeName;
            this.isPanoCard = isPanoCard;
        }

        /**
         * Compares the input with each codeName exactly, in declaration order; null or an
         * unmatched string gives EVENT_UNKNOWN, and so does an empty string, since that is
         * EVENT_UNKNOWN's own code.
         */
        static NewsType parse(String type) {
            if (type != null)
                for (NewsType t : values())
                    if (t.codeName.equals(type))
                        return t;
            return EVENT_UNKNOWN;
        }

        public boolean isPanoCard() {
            return isPanoCard;
        }

        private final String codeName;
        private final boolean isPanoCard;
    }

    private String newsmaker_username;
    private String newsmaker_name;
    private String newsmaker_avatar;

    private String following_user_username;
    private String following_user_name;

    private String tour_name;
    private String tour_location;
    private String snapshot_version;
    private String create_time;
    private String type;
    private int newsmaker_user_id;
    private int news_id;
    private int tour_id;
    private int tour_cover;
    private int tour_panorama_id;
    private int user_id;

    /**
     * Cache for getType; transient keeps it out of serialization, so after an object is read back
     * it is null and rebuilt from the type string.
     */
    private transient NewsType newsType;

    /**
     * Uses tour_cover when it is positive, otherwise tour_panorama_id; for example cover 0 and
     * panorama 42 give <static endpoint>/upload/thumb/42.jpg?versionid=0.
     */
    public String getCoverUrl(RoundmeEndpoints endpoints) {
        return endpoints.getStaticEndpoint() + "/upload/thumb/" + (tour_cover > 0 ? tour_cover : tour_panorama_id) + ".jpg?versionid=" + 0;
    }

    public String getAvatarUrl() {
        return newsmaker_avatar;
    }

    public String getTourName() {
        return tour_name;
    }

    public int getToutId() {
        return tour_id;
    }

    public int getNews_id() {
        return news_id;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Parses on the first call only; stub sets the cache directly, so its null type string is
     * never parsed.
     */
    public NewsType getType() {
        if (newsType == null)
            newsType = NewsType.parse(type);
        return newsType;
    }

    /**
     * A missing time is reported as a ParseException at offset 0 instead of reaching the parser,
     * so callers handle a single exception type.
     */
    public Date getCreateTime() throws ParseException {
        if (create_time == null)
            throw new ParseException("create_time is null", 0);
        return DateUtils.parseApiDateTime(create_time);
    }

    public int getNewsmaker_user_id() {
        return newsmaker_user_id;
    }

    public String getNewsmaker_username() {
        return newsmaker_username;
    }

    public String getNewsmaker_name() {
        return newsmaker_name;
    }

    public String getFollowing_user_username() {
        return following_user_username;
    }

    public String getFollowing_user_name() {
        return following_user_name;
    }

    public String getNewsmaker_avatar() {
        return newsmaker_avatar;
    }

    public String getTourLocation() {
        return tour_location;
    }

    public String getSnapshot_version() {
        return snapshot_version;
    }

    public int getTour_cover() {
        return tour_cover;
    }

    /**
     * One stub per NewsType, seven in all, returned in a modifiable list.
     */
    public static List<UserNews> stubList() {
        List<UserNews> newses = new ArrayList<>();
        newses.addAll(Arrays.asList(stub(NewsType.EVENT_TOUR_PUBLISH),
                                    stub(NewsType.EVENT_TOUR_PANORAMA),
                                    stub(NewsType.EVENT_TOUR_FAVORITE),
                                    stub(NewsType.EVENT_TOUR_COMMENT),
                                    stub(NewsType.EVENT_FOLLOW),
                                    stub(NewsType.EVENT_UNKNOWN),
                                    stub(NewsType.EVENT_REGISTER)));
        return newses;
    }

    public static UserNews stub(NewsType type) {
        // Anonymous subclass so the cover comes from a random stored thumbnail when one exists,
        // falling back to the normal URL.
        UserNews stub = new UserNews() {
            @Override
            public String getCoverUrl(RoundmeEndpoints endpoints) {
                String rndUrl = StaticStorage.getRandomThumbnail();
                return rndUrl == null ? super.getCoverUrl(endpoints) : rndUrl;
            }
        };
        stub.newsType = type;
        stub.newsmaker_username = "newsmaker";
        stub.following_user_username = "following user";
        stub.tour_location = "location";
        return stub;
    }
}
