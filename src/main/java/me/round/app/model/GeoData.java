/*
 * Holds a tour result list plus deprecated clusters; setTourList replaces the contents in place,
 * so a list returned earlier by getTourList reflects the change.
 */
package me.round.app.model;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class GeoData {

    @Deprecated
    private ArrayList<MapCluster> clusters = new ArrayList<>();
    private ArrayList<Tour> hits = new ArrayList<>();

    @Deprecated
    public List<MapCluster> getClusterList() {
        return clusters;
    }

    public List<Tour> getTourList() {
        return hits;
    }

    public void setTourList(List<Tour> tours) {
        hits.clear();
        hits.addAll(tours);
    }
}
