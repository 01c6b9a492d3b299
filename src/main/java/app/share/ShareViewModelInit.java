/*
 * Creates HomeViewModel for ShareFragment's view model factory, passing the application context
 * rather than the activity; requireActivity throws if the fragment is not attached when it runs.
 */
package app.share;

import android.content.Context;

import app.home.HomeViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ShareViewModelInit extends Lambda implements Function0 {
   public final ShareFragment fragment;

   public ShareViewModelInit(ShareFragment shareFragment) {
      super(0);
      this.fragment = shareFragment;
   }

   @Override
   public final Object invoke() {
      Context applicationContext = this.fragment.requireActivity().getApplicationContext();
      return new HomeViewModel(applicationContext);
   }
}
