/*
 * Reports a battery blocker for sync when the device is on battery below 20 percent, fed by the
 * system battery-changed broadcast it registers for on construction. onReceive turns each
 * broadcast into a level fraction and a charging flag, notifies an optional BatteryChange listener
 * when a value changed, and calls the single SyncBlockUpdate listener only when the blocker result
 * flips. Until the first broadcast arrives, hasBatteryInfo is false and no blocker is reported.
 */
package me.round.app.offline;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Calendar;

import me.round.app.R;

public class BatteryBlock extends BroadcastReceiver implements SyncBlock {
    public static final float MIN_BATTERY_LEVEL = 0.2f;
    private final Context context;
    private float batteryLevel = -1;
    /**
     * Time the device was last seen unplugged, or 0 while charging; it starts at construction
     * time, so the count begins there until a plug event arrives.
     */
    private long unpluggedTime = Calendar.getInstance().getTimeInMillis();
    /**
     * Raised by either setter when a value changes and cleared by getBatteryLevel, which
     * getBlocker calls whenever battery info exists and the device is not charging.
     */
    private boolean isBatteryStateChanged = false;
    private boolean isCharging;
    private boolean isRegistrited;
    private SyncBlockUpdate listener;
    private boolean hasBatteryInfo;
    private BatteryChange batteryChange;

    public BatteryBlock(Context context) {
        this.context = context;
        register();
    }

    @Override
    public Blocker getBlocker() {
        Blocker result = null;
        
        if (hasBatteryInfo && !isCharging() && getBatteryLevel() < MIN_BATTERY_LEVEL) {
            result = Blocker.BATTERY;
        }

        return result;
    }

    @Override
    public String getBlockDesc() {
        return context.getString(R.string.network_battery_level);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void addUpdateListener(SyncBlockUpdate listener) {
        // Only the first listener is kept; later ones are ignored until it is removed by the same
        // reference.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    @Override
    public void removeUpdateListener(SyncBlockUpdate listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Blocker old = getBlocker();

        int level = intent.getIntExtra("level", 0);
        int scale = intent.getIntExtra("scale", 0);
        boolean isCharging = intent.getIntExtra("plugged", 0) > 0;

        if (scale > 0) {
            // Converts to a 0..1 fraction: level 45 on scale 200 gives 45 / 2.0 / 100 = 0.225. A
            // missing or zero scale leaves the previous level untouched, avoiding a division by
            // zero.
            setBatteryLevel((level / (scale / 100.0f)) / 100);
        }
        setCharging(isCharging);

        hasBatteryInfo = true;

        if (isBatteryStateChanged && batteryChange != null) {
            batteryChange.onBatteryChange(batteryLevel, isCharging);
        }

        if (old != getBlocker() && listener != null) {
            listener.onSyncBlockUpdated(this);
        }
    }

    private void unregister() {
        if (isRegistrited) {
            context.unregisterReceiver(this);
            isRegistrited = false;
        }
    }

    private void register() {
        if (!isRegistrited) {
            context.registerReceiver(this, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            isRegistrited = true;
        }
    }

    public boolean isBatteryStateChanged() {
        return isBatteryStateChanged;
    }

    public float getBatteryLevel() {
        isBatteryStateChanged = false;
        return batteryLevel;
    }

    public void setBatteryLevel(float batteryLevel) {
        if (this.batteryLevel != batteryLevel) {
            isBatteryStateChanged = true;
            this.batteryLevel = batteryLevel;
        }
    }

    public int getChargeTimeInMins() {
        if (unpluggedTime > 0) {
            // Example: 150,000 ms since unplugging gives 150 s, then 2 minutes; while charging
            // unpluggedTime is 0 and the method returns 0.
            long timeInMillis = Calendar.getInstance().getTimeInMillis() - unpluggedTime;
            int result = (int) (timeInMillis / 1000);
            return result / 60;
        }
        return 0;
    }

    public void setCharging(boolean isCharging) {
        if (this.isCharging != isCharging) {
            isBatteryStateChanged = true;
            this.isCharging = isCharging;
            unpluggedTime = isCharging ? 0 : Calendar.getInstance().getTimeInMillis();
        }
    }

    public boolean isCharging() {
        return isCharging;
    }

    public void setBatteryChange(BatteryChange batteryChange) {
        this.batteryChange = batteryChange;
        if (this.batteryChange != null) {
            this.batteryChange.onBatteryChange(batteryLevel, isCharging);
        }
    }

    public interface BatteryChange {
        void onBatteryChange(float newLevel, boolean isCharging);
    }

}
