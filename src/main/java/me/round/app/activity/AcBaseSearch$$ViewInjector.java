/*
 * Binds the twenty view fields of an AcBaseSearch instance to views looked up by numeric resource
 * id, and wires five of those views to click handlers on the same instance. inject does every
 * lookup and assignment in one pass, and reset later sets each of those fields back to null. The
 * target's view fields are therefore usable only between the two calls.
 */
package me.round.app.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class AcBaseSearch$$ViewInjector<T extends me.round.app.activity.AcBaseSearch> implements Injector<T> {
    /**
     * findRequiredView throws an exception naming the quoted field when the id is not found in
     * source, so a layout missing any of these views stops injection at that point instead of
     * leaving a null field. castView likewise throws if the found view is not of the field's
     * declared type.
     */
    @Override public void inject(final Finder finder, final T target, Object source) {
        View view;
        // Fields declared as plain View are assigned directly, and only fields of a narrower type
        // go through castView.
        view = finder.findRequiredView(source, 2131755179, "field 'layoutToolbar'");
        target.layoutToolbar = view;
        view = finder.findRequiredView(source, 2131755180, "field 'toolbar'");
        target.toolbar = finder.castView(view, 2131755180, "field 'toolbar'");
        view = finder.findRequiredView(source, 2131755184, "field 'etInput'");
        target.etInput = finder.castView(view, 2131755184, "field 'etInput'");
        view = finder.findRequiredView(source, 2131755173, "field 'containerTourList'");
        target.containerTourList = view;
        view = finder.findRequiredView(source, 2131755171, "field 'containerMap'");
        target.containerMap = view;
        view = finder.findRequiredView(source, 2131755172, "field 'layoutContent'");
        target.layoutContent = view;
        view = finder.findRequiredView(source, 2131755183, "field 'btnSwitchView' and method 'onSwitchViewClick'");
        target.btnSwitchView = finder.castView(view, 2131755183, "field 'btnSwitchView'");
        // The listener goes on the found view, which is the same object just stored in
        // btnSwitchView. DebouncingOnClickListener drops further clicks on any debounced view
        // until the main thread runs its next posted task, so a rapid double tap reaches the
        // handler once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onSwitchViewClick();
            }
          });
        view = finder.findRequiredView(source, 2131755185, "field 'btnDeleteText' and method 'onClearText'");
        target.btnDeleteText = finder.castView(view, 2131755185, "field 'btnDeleteText'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onClearText();
            }
          });
        view = finder.findRequiredView(source, 2131755182, "field 'btnCancelSearch' and method 'onSearchCancelClick'");
        target.btnCancelSearch = finder.castView(view, 2131755182, "field 'btnCancelSearch'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onSearchCancelClick();
            }
          });
        view = finder.findRequiredView(source, 2131755175, "field 'layoutCategories'");
        target.layoutCategories = view;
        // layoutDrawerCategories is held as a plain View but still gets a click listener, which
        // forwards to onCategoryDrawerClick.
        view = finder.findRequiredView(source, 2131755178, "field 'layoutDrawerCategories' and method 'onCategoryDrawerClick'");
        target.layoutDrawerCategories = view;
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onCategoryDrawerClick();
            }
          });
        view = finder.findRequiredView(source, 2131755177, "field 'rvCategories'");
        target.rvCategories = finder.castView(view, 2131755177, "field 'rvCategories'");
        view = finder.findRequiredView(source, 2131755187, "field 'rvSimpleCategories'");
        target.rvSimpleCategories = finder.castView(view, 2131755187, "field 'rvSimpleCategories'");
        view = finder.findRequiredView(source, 2131755189, "field 'rvAutocomplete'");
        target.rvAutocomplete = finder.castView(view, 2131755189, "field 'rvAutocomplete'");
        view = finder.findRequiredView(source, 2131755188, "field 'layoutAutocomplete'");
        target.layoutAutocomplete = view;
        view = finder.findRequiredView(source, 2131755170, "field 'layoutRoot'");
        target.layoutRoot = view;
        view = finder.findRequiredView(source, 2131755181, "field 'toolbarBtnBack'");
        target.toolbarBtnBack = view;
        view = finder.findRequiredView(source, 2131755186, "field 'btnDrawerArrow'");
        target.btnDrawerArrow = finder.castView(view, 2131755186, "field 'btnDrawerArrow'");
        view = finder.findRequiredView(source, 2131755176, "field 'progressWheelCategories'");
        target.progressWheelCategories = view;
        // The fab is the last view bound; its click toggles the nearby filter through onFabClick.
        view = finder.findRequiredView(source, 2131755190, "field 'fab' and method 'onFabClick'");
        target.fab = finder.castView(view, 2131755190, "field 'fab'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onFabClick();
            }
          });
    }

    /**
     * Nulls the same twenty fields that inject filled, so the target no longer holds view
     * references. The click listeners set in inject are not removed here and stay on the views.
     */
    @Override public void reset(T target) {
      target.layoutToolbar = null;
      target.toolbar = null;
      target.etInput = null;
      target.containerTourList = null;
      target.containerMap = null;
      target.layoutContent = null;
      target.btnSwitchView = null;
      target.btnDeleteText = null;
      target.btnCancelSearch = null;
      target.layoutCategories = null;
      target.layoutDrawerCategories = null;
      target.rvCategories = null;
      target.rvSimpleCategories = null;
      target.rvAutocomplete = null;
      target.layoutAutocomplete = null;
      target.layoutRoot = null;
      target.toolbarBtnBack = null;
      target.btnDrawerArrow = null;
      target.progressWheelCategories = null;
      target.fab = null;
    }
  }
