/*
 * Builds the share screen once its layout is inflated. onViewCreated binds each child view by ID
 * and fails with the name of the first one missing. It then sets up a two-page ViewPager2 of
 * ShareMapParent pages with side padding and a page transformer, a worm-style indicator that
 * follows it, a back button, and an info switch that toggles both pages. It also assembles the row
 * of share targets from installed apps and posts it to the recycler view. binding is written only
 * there, and getBinding, which the listeners call, throws until it is set.
 */
package app.share;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.mibevan.fitness.R;
import com.zhpan.indicator.IndicatorView;

import app.home.HomeViewModel;
import app.databinding.FragmentShareBinding;
import app.model.ShareTarget;

import app.action.ButtonClickAction;

import kotlin.collections.ArraysKt;

import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import com.zhpan.indicator.enums.IndicatorSlideMode;
import com.zhpan.indicator.option.IndicatorOptions;

import app.viewmodel.ViewModelFactory;

import androidx.viewbinding.ViewBindings;
import core.Lazy;

public final class ShareFragment extends Fragment {
   /**
    * Null until onViewCreated finds every required view; read it through getBinding.
    */
   public FragmentShareBinding binding;
   public static final int defaultIndex = 0;
   /**
    * Preferred share apps; they appear in the order the package manager lists them, not in this
    * array's order.
    */
   public final String[] sharePackages = {"com.facebook.katana", "com.instagram.android", "com.whatsapp"};

   /**
    * Gets HomeViewModel from the activity's ViewModelProvider, so one instance is kept per
    * activity and shared by fragments that ask the same activity for that class;
    * ShareViewModelInit builds it when none exists yet.
    */
   public final class ViewModelGetter extends Lambda implements Function0 {
      public ViewModelGetter() {
         super(0);
      }

      @Override
      public final Object invoke() {
         return new ViewModelProvider(ShareFragment.this.requireActivity(), new ViewModelFactory(new ShareViewModelInit(ShareFragment.this))).get(HomeViewModel.class);
      }
   }

   public ShareFragment() {
      super(R.layout.fragment_share);
      ViewModelGetter viewModelGetter = new ViewModelGetter();
      LazyKt.lazy(viewModelGetter);
   }

   @Override // androidx.fragment.app.Fragment
   public final void onViewCreated(View view, Bundle bundle) {
      super.onViewCreated(view, bundle);
      // ID of the view looked up last, reported when it is missing
      int id = R.id.indicatorViewArt;
      // Lookups are nested so the first missing view stops the chain with id still pointing at it;
      // for example, if textDate is absent, the exception names textDate's resource.
      IndicatorView indicatorViewArt = (IndicatorView) ViewBindings.findChildViewById(view, R.id.indicatorViewArt);
      if (indicatorViewArt != null) {
         id = R.id.itemBack;
         ImageView itemBack = (ImageView) ViewBindings.findChildViewById(view, R.id.itemBack);
         if (itemBack != null) {
            id = R.id.itemHeader;
            ImageView itemHeader = (ImageView) ViewBindings.findChildViewById(view, R.id.itemHeader);
            if (itemHeader != null) {
               id = R.id.itemShowInfo;
               Switch itemShowInfo = (Switch) ViewBindings.findChildViewById(view, R.id.itemShowInfo);
               if (itemShowInfo != null) {
                  id = R.id.layoutProgress;
                  LinearLayout layoutProgress = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutProgress);
                  if (layoutProgress != null) {
                     id = R.id.recyclerView;
                     RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                     if (recyclerView != null) {
                        id = R.id.textDate;
                        TextView textDate = (TextView) ViewBindings.findChildViewById(view, R.id.textDate);
                        if (textDate != null) {
                           id = R.id.viewPagerArt;
                           ViewPager2 viewPagerArt = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewPagerArt);
                           if (viewPagerArt != null) {
                              // The layout's root must be a FrameLayout, or this cast fails.
                              FrameLayout rootLayout = (FrameLayout) view;
                              binding = new FragmentShareBinding(rootLayout, indicatorViewArt, itemBack, itemHeader, itemShowInfo, layoutProgress, recyclerView, textDate, viewPagerArt);

                              // With only two pages, a limit of 2 keeps both pages created, which
                              // lets findFragment reach positions 0 and 1.
                              getBinding().viewPagerArt.setOffscreenPageLimit(2);
                              ViewPager2 viewPager2 = this.getBinding().viewPagerArt;
                              FragmentActivity activity = this.requireActivity();
                              // The adapter is bound to the activity, so its pages live in the
                              // activity's support fragment manager, which is where findFragment
                              // searches.
                              viewPager2.setAdapter(new ArtPagerAdapter(activity));
                              getBinding().viewPagerArt.setClipToPadding(false);
                              ViewPager2 pager = getBinding().viewPagerArt;
                              // Turning off clipping lets the neighbouring page draw into the
                              // padding set below, so it peeks in at the edge.
                              pager.setClipToPadding(false);
                              pager.setClipChildren(false);
                              pager.setOffscreenPageLimit(2);
                              // This is 32dp on each side; at a density of 2.0 that is 64 px.
                              getBinding().viewPagerArt.setPadding(this.dpToPx(32), 0, this.dpToPx(32), 0);
                              SharePageTransformer pageTransformer = new SharePageTransformer();
                              getBinding().viewPagerArt.setPageTransformer(pageTransformer);
                              IndicatorOptions indicatorOptions = new IndicatorOptions();
                              int color = this.getResources().getColor(R.color.normalColor);
                              int color2 = this.getResources().getColor(R.color.checkedColor);
                              indicatorOptions.setNormalSliderColor(color);
                              indicatorOptions.setCheckedSliderColor(color2);
                              // Normal and checked dots share a 6dp size and differ only by color.
                              indicatorOptions.setSliderHeight(this.dpToPx(6));
                              indicatorOptions.setNormalSliderWidth(this.dpToPx(6));
                              indicatorOptions.setCheckedSliderWidth(this.dpToPx(6));
                              getBinding().indicatorViewArt.setIndicatorOptions(indicatorOptions);
                              // Slide mode and orientation go on after the options, which replace
                              // the view's own.
                              getBinding().indicatorViewArt.setSlideMode(IndicatorSlideMode.WORM);
                              getBinding().indicatorViewArt.setOrientation(0);
                              IndicatorView indicatorView = getBinding().indicatorViewArt;
                              ViewPager2 indicatorPager = getBinding().viewPagerArt;
                              // Links the indicator to the pager last, after its options, slide
                              // mode and orientation are set.
                              indicatorView.setupWithViewPager(indicatorPager);
                              getBinding().itemBack.setOnClickListener(new ButtonClickAction(18, this));
                              ArrayList<ShareTarget> items = new ArrayList<>();
                              // Package names already added; both loops check it, so no app
                              // appears twice.
                              ArrayList listedPackages = new ArrayList();
                              // On Android 11 and later, this list holds only the packages visible
                              // to this app under the package-visibility rules.
                              List<ApplicationInfo> installedApplications = this.requireActivity().getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
                              Drawable drawable;
                              // The first pass adds only installed preferred apps, at most three,
                              // since sharePackages has three names.
                              for (ApplicationInfo applicationInfo : installedApplications) {
                                 String packageName = applicationInfo.packageName;
                                 // Application's package is included in sharePackages and hasn't been
                                 // added before, add the application to the installed list
                                 if (ArraysKt.contains(this.sharePackages, packageName) && !listedPackages.contains(packageName)) {
                                    listedPackages.add(packageName);
                                    drawable = applicationInfo.loadIcon(this.requireActivity().getPackageManager());
                                    String label = applicationInfo.loadLabel(this.requireActivity().getPackageManager()).toString();
                                    String itemId = applicationInfo.packageName;
                                    items.add(new ShareTarget(drawable, label, itemId));
                                 }
                              }
                              // The second pass tops the list up to three. Example: with two
                              // preferred apps installed, the first other app listed is added and
                              // the rest are skipped; with three preferred apps installed, nothing
                              // is added.
                              for (ApplicationInfo applicationInfo : installedApplications) {
                                 // Fill up to three entries with other apps, skipping those already listed
                                 if (items.size() < 3 && !listedPackages.contains(applicationInfo.packageName)) {
                                    listedPackages.add(applicationInfo.packageName);
                                    drawable = applicationInfo.loadIcon(this.requireActivity().getPackageManager());
                                    String label = applicationInfo.loadLabel(this.requireActivity().getPackageManager()).toString();
                                    String itemId = applicationInfo.packageName;
                                    items.add(new ShareTarget(drawable, label, itemId));
                                 }
                              }
                              Context context = this.requireContext();
                              // The fixed last entry has a null id, which ShareImageAction treats
                              // as no target package; checkNotNull throws if the drawable can't be
                              // loaded.
                              Drawable moreIcon = ContextCompat.getDrawable(context, R.drawable.ic_share_other);
                              Intrinsics.checkNotNull(moreIcon);
                              items.add(new ShareTarget(moreIcon, "More", null));
                              // Posting delays handing the list to the recycler view until after
                              // onViewCreated returns, on the main thread; IndexedRunnable gets
                              // the code 7 with the fragment and the list.
                              this.getBinding().recyclerView.post(new IndexedRunnable(7, this, items));
                              getBinding().viewPagerArt.registerOnPageChangeCallback(new PageChangeCallback());
                              getBinding().itemShowInfo.setOnCheckedChangeListener(new CheckedChangeListener(this));
                              return;
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null; the message ends with the full resource name of
      // that view, in the form package:id/name.
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
   }

   /**
    * Relies on FragmentStateAdapter tagging each page "f" plus its item ID, which by default
    * equals its position, so position 1 looks up "f1"; a page not created yet gives null.
    */
   public static Fragment findFragment(ViewPager2 pager2, FragmentManager fragmentManager, int position) {
      return fragmentManager.findFragmentByTag("f" + position);
   }

   /**
    * Serves the two map pages; each ShareMapParent receives its index under the "position"
    * argument.
    */
   public static final class ArtPagerAdapter extends FragmentStateAdapter {
      public ArtPagerAdapter(FragmentActivity fragmentActivity) {
         super(fragmentActivity);
      }

      @Override
      public final Fragment createFragment(int position) {
         ShareMapParent shareMapParent = new ShareMapParent();
         Bundle bundle = new Bundle();
         bundle.putInt("position", position);
         shareMapParent.setArguments(bundle);
         return shareMapParent;
      }

      @Override // androidx.recyclerview.widget.RecyclerView.Adapter
      public final int getItemCount() {
         // Fixed at two pages, matching the positions 0 and 1 that CheckedChangeListener looks up.
         return 2;
      }
   }

   /**
    * Uses the system display density and truncates; for example, 6dp at density 2.625 is 15.75,
    * giving 15 px.
    */
   public final int dpToPx(int dp) {
      return (int) (((float) dp) * Resources.getSystem().getDisplayMetrics().density);
   }

   /**
    * The throw null raises a NullPointerException, so calling this before onViewCreated has bound
    * the views fails.
    */
   public final FragmentShareBinding getBinding() {
      FragmentShareBinding binding = this.binding;
      if (binding != null) {
         return binding;
      }
      throw null;
   }
}
