/*
 * Schedules a repeating wake-up alarm that starts InstructionService with the sync action. The
 * first alarm fires about 5000 ms after setUpAlarms, then roughly every 3,660,000 ms, which is 61
 * minutes.
 */
package me.round.app.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmController {
  private static final long FIRST_START_IN_MILLIS = 5000L;
  private static final long SYNC_INTERVAL = 3660000L;
  private final AlarmManager alarmManager;
  private final PendingIntent pendingIntent;
  
  public AlarmController(Context context) {
    this.alarmManager = (AlarmManager)context.getSystemService("alarm");
    // Request code 0 with FLAG_UPDATE_CURRENT yields a matching PendingIntent each time. Setting
    // the alarm again therefore replaces the earlier alarm instead of adding a second one.
    PendingIntent pendingIntent = PendingIntent.getService(context, 0, (new Intent(context, InstructionService.class)).putExtra("extra:action", "extra_action:sync"), PendingIntent.FLAG_UPDATE_CURRENT);
    this.pendingIntent = pendingIntent;
  }
  
  public void setUpAlarms() {
    // The repeat is inexact, so the system may shift or batch the firing times; RTC_WAKEUP wakes
    // the device.
    this.alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 5000L, 3660000L, this.pendingIntent);
  }
}
