/*
 * Binds the feed card's views from a layout source into a VhUserFeedItem, wires its click
 * handlers, and clears the stored views again in reset. For each id, inject calls
 * findRequiredView, which fails when the view is missing, and then castView, which converts it to
 * the field's type. The quoted string names the field or method so the error says which binding
 * failed. Every click goes through DebouncingOnClickListener, which suppresses rapid repeat
 * clicks, and is passed on to onCardClick or onAvatarClick of the target.
 */
package me.round.app.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.round.app.R;
import me.round.app.view.ExtImageView;

public class VhUserFeedItem$$ViewInjector<T extends VhUserFeedItem> implements ButterKnife.Injector<T> {
  /**
   * finder and target are final because the anonymous listeners capture target. Each listener
   * calls the holder's method at click time, so it acts on whatever news item the holder has bound
   * by then.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivEventType = finder.castView(finder.findRequiredView(source, R.id.ivEventType, "field 'ivEventType'"), R.id.ivEventType, "field 'ivEventType'");
    View view;
    // layoutDefaultCard is stored as a plain View, so it needs no cast. Its click goes to
    // onCardClick along with the clicked view.
    view = finder.findRequiredView(source, R.id.layoutDefaultCard, "field 'layoutDefaultCard' and method 'onCardClick'");
    target.layoutDefaultCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    target.tvEventType = finder.castView(finder.findRequiredView(source, R.id.tvEventType, "field 'tvEventType'"), R.id.tvEventType, "field 'tvEventType'");
    target.tvEventTime = finder.castView(finder.findRequiredView(source, R.id.tvEventTime, "field 'tvEventTime'"), R.id.tvEventTime, "field 'tvEventTime'");
    target.tvEventTitle = finder.castView(finder.findRequiredView(source, R.id.tvEventTitle, "field 'tvEventTitle'"), R.id.tvEventTitle, "field 'tvEventTitle'");
    // The same looked-up view is both cast into the field and given the listener. Both avatar
    // views call onAvatarClick, which takes no argument.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.tvEventDesc = finder.castView(finder.findRequiredView(source, R.id.tvEventDesc, "field 'tvEventDesc'"), R.id.tvEventDesc, "field 'tvEventDesc'");
    // typeLineBottom and layoutPanoCard are stored uncast as View and get no listener.
    target.typeLineBottom = finder.findRequiredView(source, R.id.typeLineBottom, "field 'typeLineBottom'");
    target.layoutPanoCard = finder.findRequiredView(source, R.id.layoutPanoCard, "field 'layoutPanoCard'");
    view = finder.findRequiredView(source, R.id.ivPanoBackground, "field 'ivPanoBackground' and method 'onCardClick'");
    target.ivPanoBackground = finder.castView(view, R.id.ivPanoBackground, "field 'ivPanoBackground'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
    target.tvPanoEventType = finder.castView(finder.findRequiredView(source, R.id.tvPanoEventType, "field 'tvPanoEventType'"), R.id.tvPanoEventType, "field 'tvPanoEventType'");
    target.tvPanoEventTime = finder.castView(finder.findRequiredView(source, R.id.tvPanoEventTime, "field 'tvPanoEventTime'"), R.id.tvPanoEventTime, "field 'tvPanoEventTime'");
    view = finder.findRequiredView(source, R.id.ivPanoAvatar, "field 'ivPanoAvatar' and method 'onAvatarClick'");
    target.ivPanoAvatar = finder.castView(view, R.id.ivPanoAvatar, "field 'ivPanoAvatar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.tvPanoTitle = finder.castView(finder.findRequiredView(source, R.id.tvPanoTitle, "field 'tvPanoTitle'"), R.id.tvPanoTitle, "field 'tvPanoTitle'");
    target.tvPanoSubtitle = finder.castView(finder.findRequiredView(source, R.id.tvPanoSubtitle, "field 'tvPanoSubtitle'"), R.id.tvPanoSubtitle, "field 'tvPanoSubtitle'");
    // tvDescription is looked up only to attach the card click, and no field stores it, so reset
    // has nothing to clear for it. A layout without this id still makes inject fail.
    view = finder.findRequiredView(source, R.id.tvDescription, "method 'onCardClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCardClick(p0);
      }
    });
  }

  /**
   * Nulls each of the fifteen fields that inject stored. The click listeners attached in inject
   * stay on their views.
   */
  @Override public void reset(T target) {
    target.ivEventType = null;
    target.layoutDefaultCard = null;
    target.tvEventType = null;
    target.tvEventTime = null;
    target.tvEventTitle = null;
    target.ivAvatar = null;
    target.tvEventDesc = null;
    target.typeLineBottom = null;
    target.layoutPanoCard = null;
    target.ivPanoBackground = null;
    target.tvPanoEventType = null;
    target.tvPanoEventTime = null;
    target.ivPanoAvatar = null;
    target.tvPanoTitle = null;
    target.tvPanoSubtitle = null;
  }
}
