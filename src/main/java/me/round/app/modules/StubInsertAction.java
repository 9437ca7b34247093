package me.round.app.modules;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.api.FollowEntry;

import rx.functions.Action1;

/**
 * Adds one stub follow entry to the front of each response list it sees.
 */
class StubInsertAction
  implements Action1<ApiResponse<List<FollowEntry>>> {
  final MockedUserLoaderModule outer;
  
  StubInsertAction(MockedUserLoaderModule module) {
    this.outer = module;
  }
  
  // Prepends a stub entry based on a random existing entry, or on none if the list is empty
  @Override
  public void call(ApiResponse<List<FollowEntry>> response) {
    List<FollowEntry> list = response.get();
    // The index ranges from 0 to size minus 2, so the last entry is never picked; with size 1 or 0
    // it is 0.
    int index = (int)(Math.random() * (-1 + list.size()));
    // The response list is changed in place, so it must be mutable.
    list.add(0, FollowEntry.stub(list.size() > 0 ? list.get(index) : null, null));
  }
}
