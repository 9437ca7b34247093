/*
 * Starts InstructionService with the alarms extra. The service then reschedules its sync alarm if
 * the account allows it, and stops unless a sync notification is showing.
 */
package me.round.app.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReceiverBootup extends BroadcastReceiver {
  public ReceiverBootup() {}

  @Override
  public void onReceive(Context context, Intent intent) {
    Intent serviceIntent = new Intent(context, InstructionService.class);
    serviceIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    serviceIntent.putExtra("extra:alarms", true);
    context.startService(serviceIntent);
  }
}
