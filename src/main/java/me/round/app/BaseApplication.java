/*
 * Empty base that gives App multidex support through MultiDexApplication.
 */
package me.round.app;

import android.support.multidex.MultiDexApplication;

public class BaseApplication extends MultiDexApplication {
}
