package dalvik.system;

/**
 * Test class path only, outside Robolectric's sandbox; see android.os.SystemProperties in the
 * tests. android-all's Build asks Process.is64Bit() while it initialises, which ends in this
 * class's native method there.
 */
public final class VMRuntime {

    private static final VMRuntime RUNTIME = new VMRuntime();

    public static VMRuntime getRuntime() {
        return RUNTIME;
    }

    public boolean is64Bit() {
        return true;
    }
}
