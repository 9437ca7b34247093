/*
 * Page loader for tours that always returns the fixed stub list, whatever page is asked for. It
 * never reports loading, and stop does nothing. The loaded count is only stored and read back.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.model.Tour;
import me.round.app.mvp.model.DataReceiver;

public class TourLoaderStub implements TourLoader {
  private int loadedCount;

  @Override
  public void loadNextPage(DataReceiver<List<Tour>> receiver) {
    receiver.onReceived(Tour.stubList());
  }

  @Override public boolean isLoading() {
    return false;
  }

  @Override public void stop() {

  }

  @Override
  public void setLoadedCount(int count) {
    this.loadedCount = count;
  }

  @Override
  public int getLoadedCount() {
    return loadedCount;
  }
}
