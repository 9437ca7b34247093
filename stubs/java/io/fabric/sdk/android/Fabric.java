// Stand-in for io.fabric.sdk.android.Fabric (Fabric, not served here): keeps the kits it is started
// with, so they can be looked up; nothing is sent anywhere. As in the library, only the first
// with() call starts kits.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Fabric {

    static final String TAG = "Fabric";

    private static volatile Fabric singleton;

    private final Map<Class<? extends Kit>, Kit> kits = new LinkedHashMap<>();

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        if (context == null) {
            throw new IllegalArgumentException("Context must not be null.");
        }
        synchronized (Fabric.class) {
            if (singleton == null) {
                Fabric fabric = new Fabric();
                for (Kit kit : kits) {
                    fabric.add(kit);
                }
                Log.d(TAG, "Initializing Fabric with kits " + fabric.kits.keySet());
                singleton = fabric;
            }
        }
        return singleton;
    }

    private void add(Kit kit) {
        kits.put(kit.getClass(), kit);
        if (kit instanceof KitGroup) {
            for (Kit child : ((KitGroup) kit).getKits()) {
                add(child);
            }
        }
    }

    /**
     * Null when Fabric has not been started or was started without this kit.
     */
    public static <T extends Kit> T getKit(Class<T> kitClass) {
        Fabric fabric = singleton;
        return fabric == null ? null : kitClass.cast(fabric.kits.get(kitClass));
    }
}
