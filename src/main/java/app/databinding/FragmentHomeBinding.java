/*
 * Binds fragment_home, which has four fragment containers, one per tab, and a bottom navigation
 * bar. The constructor is private, so instances only come from bind, either directly or through
 * the inflate overloads, and every field is non-null on any instance a caller holds. bind nests
 * its checks so that one exception at the end covers every missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mibevan.fitness.R;

/** Binding of fragment_home (HomeFragment): one container per tab and the bottom navigation. */
public final class FragmentHomeBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final FragmentContainerView contentSteps;

  public final FragmentContainerView contentProgress;

  public final FragmentContainerView contentArt;

  public final FragmentContainerView contentStart;

  public final BottomNavigationView navigationBarLayout;

  private FragmentHomeBinding(LinearLayout rootView, FragmentContainerView contentSteps,
      FragmentContainerView contentProgress, FragmentContainerView contentArt,
      FragmentContainerView contentStart, BottomNavigationView navigationBarLayout) {
    this.rootView = rootView;
    this.contentSteps = contentSteps;
    this.contentProgress = contentProgress;
    this.contentArt = contentArt;
    this.contentStart = contentStart;
    this.navigationBarLayout = navigationBarLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so inflation gets no parent layout parameters and nothing is attached; the
   * caller must add getRoot to a container itself.
   */
  public static FragmentHomeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup runs only if the previous one succeeded, and id is overwritten just before each
   * lookup. When a lookup returns null, control falls out of the nesting with id still naming that
   * view. For example, if contentArt is absent, id holds the contentArt id when the message is
   * built.
   */
  public static FragmentHomeBinding bind(View rootView) {
    int id = R.id.contentSteps;
    FragmentContainerView contentSteps = ViewBindings.findChildViewById(rootView, id);
    if (contentSteps != null) {
      id = R.id.contentProgress;
      FragmentContainerView contentProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentProgress != null) {
        id = R.id.contentArt;
        FragmentContainerView contentArt = ViewBindings.findChildViewById(rootView, id);
        if (contentArt != null) {
          id = R.id.contentStart;
          FragmentContainerView contentStart = ViewBindings.findChildViewById(rootView, id);
          if (contentStart != null) {
            id = R.id.navigationBarLayout;
            BottomNavigationView navigationBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (navigationBarLayout != null) {
              return new FragmentHomeBinding((LinearLayout) rootView, contentSteps, contentProgress,
                  contentArt, contentStart, navigationBarLayout);
            }
          }
        }
      }
    }
    // Reached only when a lookup failed, because every successful path returns inside the nesting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
