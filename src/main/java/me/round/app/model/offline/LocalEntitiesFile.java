/*
 * Holds a copy of the given entities in its own ArrayList, so later changes to the source list are
 * not seen.
 */
package me.round.app.model.offline;

import java.util.ArrayList;
import java.util.List;

//Wrapper for LocalEntity list
public class LocalEntitiesFile {

    private ArrayList<LocalEntityImpl> entityList;

    public LocalEntitiesFile(List<LocalEntityImpl> src) {
        entityList = new ArrayList<>(src);
    }

    public List<LocalEntityImpl> getEntityList() {
        return entityList;
    }
}
