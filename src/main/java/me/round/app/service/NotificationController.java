/*
 * Keeps the sync notification in step with the tours being synchronised. It collects tour entities
 * whose state is neither UNKNOWN nor VALID, first from the provider's initial list and then from
 * state-change callbacks. The notification is rebuilt from that list. Updates pass through a 500
 * ms Debouncer, except that an emptied list is applied at once. stop unregisters the listener and
 * removes the notification.
 */
package me.round.app.service;

import android.os.Handler;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.inject.Inject;

import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.model.offline.OfflineState;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.offline.OfflineEntityProvider;
import me.round.app.offline.OfflineTourProvider;
import me.round.app.utils.Debouncer;

public class NotificationController
  implements Runnable, DataReceiver<List<OfflineEntity<Tour>>>, OfflineEntityProvider.StateChangeListener<Tour>
{
  private List<OfflineEntity<Tour>> entityList;
  @Inject
  OfflineTourProvider tourProvider;
  private final SyncNotification notification;
  private Debouncer debouncer;
  
  public NotificationController(SyncNotification notification)
  {
    // Copy-on-write, so iteration in updateNotification sees a stable snapshot while callbacks add
    // or remove entities.
    this.entityList = new CopyOnWriteArrayList<>();
    this.notification = notification;
    Dagger.component().inject(this);
    // new Handler() binds to the constructing thread's Looper, so debounced updates run on that
    // thread.
    this.debouncer = new Debouncer(500L, new Handler());
    // onReceived only fills the list; the notification changes only after a state-change callback.
    this.tourProvider.getEntityList(this);
    this.tourProvider.addStateChangeListener(this);
  }

  private void updateNotification() {
	  String defaultTitle = "Roundme";
	  String defaultSubtitle = "Synchronization in progress";
	  String defaultIconUrl = null;
	  OfflineEntity<Tour>  syncProcessEntity = null;
	  int queue = 0;
     if (entityList != null) {
        for(OfflineEntity<Tour> entity: entityList) {
      	  // A SYNC entity becomes the headline, and if there are several, the last in list order
      	  // wins. SYNC and INVALID entities both count toward the queue; for example, states SYNC,
      	  // INVALID, INVALID give "Spaces Left: 3".
      	  if (entity.getState().getState() == OfflineState.State.SYNC) {
      		syncProcessEntity = entity;
      		queue++;
      		continue;
      	  } else if (entity.getState().getState() == OfflineState.State.INVALID) {
        		queue++;
      	  }
        }
     }

     String subtitle = defaultSubtitle;
     if (queue > 0) {
        subtitle = String.format(Locale.US, "Spaces Left: %d", queue);  
     }
	  // With nothing syncing or pending, the notification is removed even if entities in other
	  // states remain listed.
	  if(syncProcessEntity != null || queue > 0)
		  if (syncProcessEntity != null) {
			  notification.title("Roundme: " + syncProcessEntity.getLocal().getTitle()).
	                  subtitle(subtitle).
	                  progress(syncProcessEntity.getState().getSyncProgress()).
	                  iconUrl(syncProcessEntity.getModel() != null ?syncProcessEntity.getModel().getPreviewPicUrl() : defaultIconUrl).
	                  update();
		  } else {
			  notification.title(defaultTitle).
	                  subtitle(subtitle).
	                  progress(0).
	                  update();
		  }
    	 
     else
    	  notification.remove();
      
	  
  }
  
  @Override
  public void onException(ErrorMessage message) {}
  
  @Override
  public void onReceived(List<OfflineEntity<Tour>> list)
  {
	  for(OfflineEntity<Tour> entity: list) {
		  OfflineState.State state = entity.getState().getState();
		  // Skips settled entities and duplicates, so repeated loads do not grow the list.
		  if (state != OfflineState.State.UNKNOWN && state != OfflineState.State.VALID && !this.entityList.contains(entity)) {
			  this.entityList.add(entity);
		  } 
	  }
    
  }
  
  @Override
  public void onStateChanged(OfflineEntity<Tour> offlineEntity)
  {
	  
	  OfflineState.State state = offlineEntity.getState().getState();

      // An entity that becomes UNKNOWN or VALID leaves the list; any other state adds it once.
      if (state == OfflineState.State.UNKNOWN || state == OfflineState.State.VALID) {
          this.entityList.remove(offlineEntity);
      } else {
          if (!entityList.contains(offlineEntity)) {
              entityList.add(offlineEntity);
          }
      }

      // An empty list updates at once, which removes the notification, rather than waiting out the
      // debounce.
      if (entityList.size() == 0) {
    	  updateNotification();
      } else {
    	  debouncer.submit(this);
    	  
      }
    
    
  }
  
  @Override
  public void run()
  {
    updateNotification();
  }
  
  public void stop()
  {
    this.tourProvider.removeStateChangeListener(this);
    this.notification.remove();
  }
}
