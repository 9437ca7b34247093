/*
 * Helpers that compare and search lists by the integer identity of Searchable items, using linear
 * scans.
 */
package me.round.app.model;

import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.List;

public final class IdentityList {
    public interface Searchable {
        int getIdentity();
    }

    /**
     * Treats null as empty. The result is true when the sizes match and every id in likeList is
     * found in newList; only that direction is checked, so [1,1] against [1,2] is true.
     */
    public static <T extends Searchable> boolean compareLists(@Nullable List<T> likeList, @Nullable List<T> newList) {
        if (likeList == null) {
            likeList = Collections.emptyList();
        }
        if (newList == null) {
            newList = Collections.emptyList();
        }

        if (likeList.size() != newList.size()) {
            return false;
        }

        for (T like : likeList) {
            T equal = find(newList, like);
            if (equal == null) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEqual(@Nullable Searchable item1, @Nullable Searchable item2) {
        return item1 != null && item2 != null && item1.getIdentity() == item2.getIdentity();
    }

    public static <T extends Searchable> T find(List<T> list, Searchable element) {
        return find(list, element.getIdentity());
    }

    /**
     * Returns the first item with a matching id, or null.
     */
    public static <T extends Searchable> T find(List<T> list, int id) {
        for (T item : list) {
            if (item.getIdentity() == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Returns the first matching position, or -1 when the id is absent.
     */
    public static int findIndex(List<? extends Searchable> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            Searchable searchable = list.get(i);
            if (searchable.getIdentity() == id) {
                return i;
            }
        }
        return -1;
    }

    public static int findIndex(List<? extends Searchable> list, Searchable searchable) {
        return findIndex(list, searchable.getIdentity());
    }
}
