/*
 * Fragment that shows routes from HomeViewModel.loadRoutes in a RecyclerView, with an empty-state
 * layout and a create button. onViewCreated binds five child views, wires the back and create
 * buttons, and posts the first load. It also registers a receiver for the "delete.route" broadcast
 * that posts another load; onDestroyView unregisters that receiver. Each load hands its result to
 * RoutedListUpdater, which installs a RouteAdapter and toggles the empty layout. The HomeViewModel
 * is fetched lazily from the activity's ViewModelProvider, so fragments on the same activity share
 * it.
 */
package app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentRoutedArtBinding;
import com.mibevan.fitness.MainActivity;
import app.home.ActionClickListener;
import app.home.HomeViewModel;
import androidx.viewbinding.ViewBindings;
import app.viewmodel.ViewModelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.mibevan.fitness.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.databinding.ListPanelBinding;

public final class RoutedArtFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public FragmentRoutedArtBinding binding;
    /**
     * Set in onViewCreated and unregistered in onDestroyView. It stays null until a view is first
     * created, and onDestroyView checks for that.
     */
    public BroadcastReceiver receiver;
    public final Lazy viewModelLazy;

    public RoutedArtFragment() {
        super(R.layout.fragment_routed_art);
        // Resolves the HomeViewModel shared with the hosting activity
        final class ViewModelProducer extends Lambda implements Function0 {
            public ViewModelProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (HomeViewModel) new ViewModelProvider(RoutedArtFragment.this.requireActivity(), new ViewModelFactory(new RoutedViewModelFactory(RoutedArtFragment.this))).get(HomeViewModel.class);
            }
        }
        ViewModelProducer producer = new ViewModelProducer();
        // The lookup is deferred until getViewModel is first called, because requireActivity
        // throws during construction.
        this.viewModelLazy = LazyKt.lazy(producer);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // id is updated before each lookup so the exception at the end names the first missing
        // view. If textDate alone is absent, for example, id holds R.id.textDate.
        int id = R.id.createArt;
        TextView createArt = (TextView) ViewBindings.findChildViewById(view, R.id.createArt);
        if (createArt != null) {
            id = R.id.emptyLayoutRouted;
            LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.emptyLayoutRouted);
            if (emptyLayout != null) {
                id = R.id.itemBack;
                ImageView itemBack = (ImageView) ViewBindings.findChildViewById(view, R.id.itemBack);
                if (itemBack != null) {
                    id = R.id.recyclerViewTemplate;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewTemplate);
                    if (recyclerView != null) {
                        id = R.id.textDate;
                        TextView textDate = (TextView) ViewBindings.findChildViewById(view, R.id.textDate);
                        if (textDate != null) {
                            // The root view of this layout is a LinearLayout
                            LinearLayout rootLayout = (LinearLayout) view;
                            this.binding = new FragmentRoutedArtBinding(rootLayout, createArt, emptyLayout, itemBack, recyclerView, textDate);
                            this.getBinding().itemBack.setOnClickListener(new ActionClickListener(2, this));
                            // The cast requires the host activity to be MainActivity; any other
                            // host throws ClassCastException on click.
                            this.getBinding().createArt.setOnClickListener(v -> ((MainActivity) requireActivity()).openMapDrawing());
                            // post queues the first load so it runs after onViewCreated returns.
                            this.getBinding().recyclerViewTemplate.post(this::loadRoutes);
                            // Reloads the list when a route is deleted
                            this.receiver = new BroadcastReceiver() {
                                @Override
                                public final void onReceive(Context context, Intent intent) {
                                    RoutedArtFragment fragment = RoutedArtFragment.this;
                                    // The reload is queued on the RecyclerView instead of running
                                    // inside onReceive; loadRoutes checks isAdded again when it
                                    // runs.
                                    fragment.getBinding().recyclerViewTemplate.post(fragment::loadRoutes);
                                }
                            };
                            // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from
                            // this receiver. It is registered on the activity, so it must be
                            // unregistered from the activity too.
                            ContextCompat.registerReceiver(this.requireActivity(), this.receiver, new IntentFilter("delete.route"),
                                        ContextCompat.RECEIVER_NOT_EXPORTED);
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null, with id naming that view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Throws if called before onViewCreated has assigned the binding.
     */
    public final FragmentRoutedArtBinding getBinding() {
        FragmentRoutedArtBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return binding;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        BroadcastReceiver receiver = this.receiver;
        if (receiver != null) {
            this.requireActivity().unregisterReceiver(receiver);
        }

    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModelLazy.getValue();
    }

    /** Loads the user's routes from the backend into the list (or the empty state). */
    public final void loadRoutes() {
        // The request is skipped if the fragment was removed before the posted call ran.
        if (isAdded()) {
            // The literals 0 and 100 are passed as given, and the result goes to
            // RoutedListUpdater.
            getViewModel().loadRoutes(0, 100, new RoutedListUpdater(this));
        }
    }
}
