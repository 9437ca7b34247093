/*
 * Describes a tour category identified by a numeric id and a text alias; the ALIAS_ constants name
 * the known aliases, and a transient checked flag holds local selection state. getIdentity exposes
 * the id for IdentityList lookups.
 */
package me.round.app.model;

public class TourCategory implements IdentityList.Searchable {

    public static final String ALIAS_VEHICLES = "vehicles";
    public static final String ALIAS_SPORT = "sport";
    public static final String ALIAS_SHOPPING = "shopping";
    public static final String ALIAS_SIGHTSEEING = "sightseeing";
    public static final String ALIAS_NATURE = "nature";
    public static final String ALIAS_HOTEL = "hotel";
    public static final String ALIAS_FOOD = "food";
    public static final String ALIAS_ENTERTAINMENT = "entertainment";
    public static final String ALIAS_BUSINESS = "business";
    public static final String ALIAS_AERIAL = "aerial";


    private boolean is_deleted;
    private String create_time;
    private String name;
    private int id;
    private String alias;
    /**
     * Local selection state set through setChecked; it starts as false and is not part of the
     * category's own data.
     */
    private transient boolean checked;

    public TourCategory(int id, String alias) {
        this.id = id; this.alias = alias;
    }

    public int getId() {
        return id;
    }
    public String getAlias(){
        return alias;
    }
    public String getName() {
        return alias;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getIdentity() {
        return id;
    }
}
