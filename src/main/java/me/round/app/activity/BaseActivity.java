/*
 * Records whether instance state was saved since the last resume, which lets it tell a destroy
 * that follows saved state apart from any other destroy and call the onPresenterRemove hook only
 * for the latter. It also forwards Twitter login results with a matching request code and offers
 * isAlive as a guard against acting on a dying activity.
 */
package me.round.app.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

public class BaseActivity extends AppCompatActivity {

  /**
   * Both flags are set together in onSaveInstanceState and cleared together in onResume.
   */
  private boolean isSavedState;
  private boolean isDestroyedBySystem;

  @Override
  protected void onResume() {
    super.onResume();
    isSavedState = false;
    isDestroyedBySystem = false;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    isSavedState = true;
    isDestroyedBySystem = true;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (!isDestroyedBySystem) {
      onPresenterRemove();
    }
  }

  /**
   * Empty by default; subclasses override it to drop cached presenters.
   */
  protected void onPresenterRemove() {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only results whose request code equals the Twitter auth config's request code are passed on
    // to a new TwitterAuthClient.
    if (TwitterCore.getInstance() != null && TwitterCore.getInstance().getAuthConfig().getRequestCode() == requestCode)
      new TwitterAuthClient().onActivityResult(requestCode, resultCode, data);
  }

  public boolean isAlive() {
    // isDestroyed does not exist before API 17, so on older devices that check counts as passed.
    return !isSavedState && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !isDestroyed() : true) && !isFinishing();
  }

}
