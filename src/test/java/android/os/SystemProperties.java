package android.os;

/**
 * Test class path only, outside Robolectric's sandbox: android-all (provided scope) is also on the
 * plain test class path, and RxJava 1 and Conscrypt probe it through the system class loader
 * (Class.forName("android.os.Build$VERSION")). Its Build initialises from native system
 * properties, which fail there, and the failure then breaks every Rx scheduler. This copy answers
 * every property with its default (the ABI lists excepted, which Build indexes), so that Build
 * loads and reports SDK_INT 0, "not Android". Inside the sandbox Robolectric loads the framework's
 * own class from android-all.
 */
public class SystemProperties {

    public static String get(String key) {
        return get(key, "");
    }

    public static String get(String key, String def) {
        if ("ro.product.cpu.abilist".equals(key)) {
            return "x86_64,x86";
        } else if ("ro.product.cpu.abilist64".equals(key)) {
            return "x86_64";
        } else if ("ro.product.cpu.abilist32".equals(key)) {
            return "x86";
        }
        return def;
    }

    public static int getInt(String key, int def) {
        return def;
    }

    public static long getLong(String key, long def) {
        return def;
    }

    public static boolean getBoolean(String key, boolean def) {
        return def;
    }

    public static void set(String key, String val) {
    }
}
