package me.round.app.model;

/**
 * The tour part of a Draft: what is known of a tour that is not published yet. Filled by
 * deserialization only.
 */
public class DraftInfo {
    /**
     * These two fields are filled by deserialization and have no getter.
     */
    private int tour_id;
    private String title;
    /**
     * Picture shown, greyed, in place of the tour while it is a draft.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
