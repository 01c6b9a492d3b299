/*
 * Builds a fresh HomeViewModel for ShareMapParent from the application context of its activity, as
 * a no-argument Kotlin function. requireActivity throws if the page is not attached when invoke
 * runs.
 */
package app.share;

import android.content.Context;

import app.home.HomeViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Same as ShareViewModelInit, but for a ShareMapParent page; uses the application context.
 */
public final class ShareMapParentViewModelInit extends Lambda<HomeViewModel> implements Function0<HomeViewModel> {
   public final ShareMapParent fragment;

   public ShareMapParentViewModelInit(ShareMapParent shareMapParent) {
      super(0);
      this.fragment = shareMapParent;
   }

   @Override
   public final HomeViewModel invoke() {
      Context applicationContext = this.fragment.requireActivity().getApplicationContext();
      return new HomeViewModel(applicationContext);
   }
}
