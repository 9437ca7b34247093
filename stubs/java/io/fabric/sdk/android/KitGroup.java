// Stand-in for io.fabric.sdk.android.KitGroup (Fabric, not served here): a kit made of other kits,
// which Fabric.with starts as well.
package io.fabric.sdk.android;

import java.util.Collection;

public interface KitGroup {
    Collection<? extends Kit> getKits();
}
