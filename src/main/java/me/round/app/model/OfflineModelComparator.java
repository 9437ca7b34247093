/*
 * Decides whether two lists of sync models differ, by identity and by update time.
 */
package me.round.app.model;

import android.support.annotation.Nullable;

import java.util.List;

class OfflineModelComparator {
    interface Interface extends IdentityList.Searchable {
        String getUpdateTime();
    }

    /**
     * Returns true when the lists differ. Null against non-null, or different sizes, gives true;
     * both null, or both empty, gives false. Otherwise any id missing from either side, or a
     * differing update time where likeList's is non-null, gives true, and full agreement gives
     * false.
     */
    public static <T extends Interface> boolean compareLists(@Nullable List<T> likeList, @Nullable List<T> neewList) {
        boolean result = true;
        if (likeList == null) {
            result = neewList != null;

        } else if (neewList != null && likeList.size() == neewList.size()) {
            if (likeList.size() == 0) {
                result = false;

            } else {
                for (T neew : neewList) {
                    if (IdentityList.find(likeList, neew) == null) {
                        return result;
                    }
                }
                for (T like : likeList) {
                    T equal = IdentityList.find(neewList, like);
                    if (equal == null || !(like.getUpdateTime() == null || like.getUpdateTime().equals (equal.getUpdateTime()))) {
                        return result;
                    }
                }
                return false;
            }
        }
        return result;
    }

    private OfflineModelComparator() {}
}
