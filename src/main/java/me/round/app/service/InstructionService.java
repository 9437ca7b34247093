/*
 * Drives offline synchronisation from the intents that start this service. onCreate injects
 * dependencies and builds the sync notification, the controller that tracks it, and the alarm
 * controller. onStartCommand passes each intent to consumeIntent, which handles alarm setup,
 * storage clean-up, or one of the pause, resume, stop, sync and close-up actions. A null intent,
 * or one carrying none of those extras, starts the workers pool instead. onBind returns null, so
 * the service can only be started, never bound.
 */
package me.round.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import me.round.app.AccountData;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineState;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.offline.BackgroundSync;
import me.round.app.offline.InstructionExecutor;
import me.round.app.offline.InstructionFactory;
import me.round.app.offline.InstructionFactory.ExcludeStrategy;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.offline.OfflineUserProvider;

public class InstructionService
  extends Service
{
  public static final String ACTION_PAUSE = "extra_action:pause";
  public static final String ACTION_RESUME = "extra_action:resume";
  public static final String ACTION_STOP = "extra_action:stop";
  public static final String ACTION_SYNC = "extra_action:sync";
  public static final String ACTION_TRY_STOP = "extra_action:closeup";
  public static final String EXTRA_ACTION = "extra:action";
  public static final String EXTRA_CLEAN_UP = "extra:cleanup";
  public static final String EXTRA_INIT_ALARM = "extra:alarms";
  private static final int NOTIFICATION_ID = 13;
  @Inject
  AccountData accountData;
  private AlarmController alarmController;
  @Inject
  InstructionExecutor executor;
  private NotificationController notificationController;
  private BackgroundSync sync;
  SyncNotification syncNotification;
  @Inject
  OfflineTourProvider tourProvider;
  @Inject
  OfflineUserProvider userProvider;
  @Inject
  WorkersPool workers;
  
  /**
   * Returns true when any of the three extras is present, even if the action string is unknown.
   * The extras are tested in the order alarms, clean-up, action, and only the first one found is
   * handled.
   */
  private boolean consumeIntent(@NonNull Intent intent) {
	  
    boolean bool = true;
    if (intent.hasExtra("extra:alarms")) {

      // Alarms are scheduled only for a logged-in account that has the offline spaces feature.
      if ((this.accountData.isLogged()) && (this.accountData.hasOfflineSpacesFeature())) {
            alarmController.setUpAlarms();
      }
      // If the service was woken only to set alarms, it stops itself unless a sync notification is
      // showing.
      if (!syncNotification.isVisible()) {
        stopSelf();
      }
    } else  if (intent.hasExtra("extra:cleanup"))
    {
      // The notification is hidden, the executor stopped and both providers invalidated before the
      // storage clean-up instruction is queued.
      this.syncNotification.remove();
      this.executor.stop();
      this.tourProvider.invalidate();
      this.userProvider.invalidate();
      // Captured as a String so the exclude filter can compare it with file names. For example, a
      // user id of 42 keeps any file named "42".
      final String st_userId = String.valueOf(this.accountData.getUserId());
      // The executor is unpaused because the worker loop exits while it is paused, which would
      // leave the clean-up instruction waiting in the queue.
      this.executor.setPaused(false);
      this.executor.add(InstructionFactory.cleanUpStorage(getApplicationContext(), 
		      new ExcludeStrategy() {
		    	  @Override	
		    	  public boolean exclude(File file) {
		    		  return file.getName().equals(st_userId);
		    	  }
		    	  
		    	  @Override
		    	  public String toString() {
		    		  return "excluding " + st_userId;
		    	  }
      }));
    	  
    }  else if (intent.hasExtra("extra:action")){
      // A missing action string falls back to "", which reaches the default branch and does
      // nothing.
      String str = intent.getExtras().getString("extra:action", "");
      switch (str) {
        default:
        break;
        case "extra_action:pause":
            this.executor.setPaused(true);
            this.syncNotification.paused(true).update();
        break;
        case "extra_action:resume":
            this.executor.setPaused(false);
            this.syncNotification.paused(false).update();
        break;
        case "extra_action:stop":
            this.syncNotification.remove();
            this.executor.stop();
            // After the executor stops, every tour entity is reset to UNKNOWN with zero progress.
            // The service stops whether or not the list loads.
            this.tourProvider.getEntityList(new DataReceiver<List<OfflineEntity<Tour>>>(){
                @Override
                public void onReceived(List<OfflineEntity<Tour>> offlineEntities) {
                    for (OfflineEntity<Tour> offlineEntity : offlineEntities) {
                        offlineEntity.getState().setState(OfflineState.State.UNKNOWN);
                        offlineEntity.getState().setProgress(0f);
                    }
                    stopSelf();
                }

                @Override
                public void onException(ErrorMessage errorMessage) {
                    stopSelf();
                }
            });
        break;
		case "extra_action:sync":
          // The BackgroundSync is created once and reused for later sync intents while this
          // service instance lives.
          if (sync == null) {
            sync = new BackgroundSync();
          }
          sync.startIfNeeded();

        break;
        case "extra_action:closeup":
          // Close-up is ignored while any worker still runs an instruction.
          if (workers.hasRunningInstructions()) {
            break;
          }
          syncNotification.remove();
          stopSelf();

        break;
      }
    } else 
      bool = false;
    return bool;
  }
  
  @Override
  @Nullable
  public IBinder onBind(Intent intent)
  {
    return null;
  }
  
  @Override
  public void onCreate() {
    super.onCreate();
    Dagger.component().inject(this);
    // 13 is the same value as NOTIFICATION_ID.
    syncNotification = new SyncNotification(13, this);
    notificationController = new NotificationController(syncNotification);
    alarmController = new AlarmController(this);
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    // Stopping the controller unregisters its state listener and removes the notification.
    this.notificationController.stop();
  }
  
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // The superclass result is returned unchanged, whichever branch runs.
    int result = super.onStartCommand(intent, flags, startId);
    if ((intent == null) || (!consumeIntent(intent))) {
    	workers.start();
    }
    return result;
  }
}
