/*
 * Contract for reading a synchronizable model from local storage in a short form and a full form,
 * where either read may throw IOException.
 */
package me.round.app.mvp.model.offline;

import java.io.IOException;

import me.round.app.model.offline.LocalEntity;
import me.round.app.model.offline.Synchronizable;

public interface LocalModel<T extends Synchronizable> {

    public T readShort(LocalEntity entity) throws IOException;

    public T readFull(LocalEntity entity) throws IOException;
}
