/*
 * Loads a user's followers through the inherited loader, but sends only the first page (offset 0)
 * through the module's wrapObservable, which prepends a stub entry to that page's list; later
 * pages pass through unchanged.
 */
package me.round.app.modules;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.api.FollowEntry;
import me.round.app.mvp.model.loaders.LdrUserFollowers;

import rx.Observable;

class HybridFollowersLoader extends LdrUserFollowers {
	
	  final MockedUserLoaderModule outer;
	  
	  HybridFollowersLoader(MockedUserLoaderModule module, int userId){
		  super(userId);
		  this.outer = module;	  
	  }
	  
	  @Override
	  protected Observable<ApiResponse<List<FollowEntry>>> getObservable(int offset, int limit)
	  {
	    if (offset == 0) {
	      return this.outer.wrapObservable(super.getObservable(offset, limit));
	    }
	    return super.getObservable(offset, limit);
	  }	
}
