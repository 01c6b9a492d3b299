/*
 * Fragment that shows routes as horizontal cards sized from the screen width, with links to fuller
 * lists and an empty state. onViewCreated binds eight child views, hides the routes section, wires
 * three buttons and calls updateLayout to start the first load. A receiver for "delete.route"
 * repeats updateLayout and is unregistered in onDestroyView. Results go to SavedListUpdater, which
 * sets layoutRoutes and emptyLayoutSave by list size and installs the adapter. The HomeViewModel
 * is fetched lazily from the activity's ViewModelProvider and is shared with other fragments on
 * that activity.
 */
package app.gallery;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.FragmentSavedArtBinding;
import app.errors.ClickListener;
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

public final class SavedArtFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;

    public FragmentSavedArtBinding binding;
    /**
     * Set in onViewCreated and unregistered in onDestroyView. It is null until a view is first
     * created, which the check there handles.
     */
    public BroadcastReceiver receiver;
    public final Lazy viewModelLazy;

    public SavedArtFragment() {
        super(R.layout.fragment_saved_art);
        // Resolves the HomeViewModel shared with the hosting activity
        final class ViewModelProducer extends Lambda implements Function0 {
            public ViewModelProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (HomeViewModel) new ViewModelProvider(SavedArtFragment.this.requireActivity(), new ViewModelFactory(new SavedViewModelFactory(SavedArtFragment.this))).get(HomeViewModel.class);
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
        // view. If showAllDrawings is absent, for example, id has just been set to
        // R.id.showAllDrawings.
        int id = R.id.createArt;
        TextView createArt = (TextView) ViewBindings.findChildViewById(view, R.id.createArt);
        if (createArt != null) {
            id = R.id.emptyLayoutSave;
            LinearLayout emptyLayoutSave = (LinearLayout) ViewBindings.findChildViewById(view, R.id.emptyLayoutSave);
            if (emptyLayoutSave != null) {
                id = R.id.layoutDrawings;
                LinearLayout layoutDrawings = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutDrawings);
                if (layoutDrawings != null) {
                    id = R.id.layoutRoutes;
                    LinearLayout layoutRoutes = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layoutRoutes);
                    if (layoutRoutes != null) {
                        id = R.id.recyclerViewDrawings;
                        RecyclerView recyclerViewDrawings = (RecyclerView) ViewBindings.findChildViewById(view,
                                R.id.recyclerViewDrawings);
                        if (recyclerViewDrawings != null) {
                            id = R.id.recyclerViewRoutes;
                            RecyclerView recyclerViewRoutes = (RecyclerView) ViewBindings.findChildViewById(view,
                                    R.id.recyclerViewRoutes);
                            if (recyclerViewRoutes != null) {
                                id = R.id.showAllDrawings;
                                TextView showAllDrawings = (TextView) ViewBindings.findChildViewById(view, R.id.showAllDrawings);
                                if (showAllDrawings != null) {
                                    id = R.id.showAllRoutes;
                                    TextView showAllRoutes = (TextView) ViewBindings.findChildViewById(view, R.id.showAllRoutes);
                                    if (showAllRoutes != null) {
                                        // The root view of this layout is a FrameLayout
                                        FrameLayout rootLayout = (FrameLayout) view;
                                        // The argument order must follow FragmentSavedArtBinding's
                                        // constructor. The two RecyclerViews, the two TextViews
                                        // and the LinearLayouts each share a type, so a swapped
                                        // pair would still compile.
                                        this.binding = new FragmentSavedArtBinding(rootLayout, createArt, emptyLayoutSave, layoutDrawings, layoutRoutes,
                                                recyclerViewDrawings, recyclerViewRoutes, showAllDrawings, showAllRoutes);
                                        this.getBinding().createArt.setOnClickListener(new ActionClickListener(3, this));
                                        // The routes section starts hidden and stays hidden until
                                        // SavedListUpdater receives a non-empty list.
                                        this.getBinding().layoutRoutes.setVisibility(View.GONE);
                                        // Replaces the fragment in the activity's R.id.contentArt
                                        // container with a new DrawingArtFragment and adds the
                                        // change to the back stack, so pressing back returns here.
                                        // This fragment's view is destroyed meanwhile, and
                                        // onDestroyView unregisters the receiver.
                                        this.getBinding().showAllDrawings.setOnClickListener(v -> requireActivity().getSupportFragmentManager()
                                                .beginTransaction().replace(R.id.contentArt, new DrawingArtFragment()).addToBackStack(null).commit());
                                        this.getBinding().showAllRoutes.setOnClickListener(new ClickListener(9, this));
                                        // Must come after the binding is assigned, because
                                        // updateLayout reads it through getBinding.
                                        this.updateLayout();
                                        // Reloads the lists when a route is deleted
                                        this.receiver = new BroadcastReceiver() {
                                            @Override
                                            public final void onReceive(Context context, Intent intent) {
                                                // Goes through updateLayout instead of loadRoutes,
                                                // so the routes section is hidden before the reload
                                                // is queued.
                                                SavedArtFragment.this.updateLayout();
                                            }
                                        };
                                        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps
                                        // away from this receiver. It is registered on the
                                        // activity, so it is unregistered from the activity in
                                        // onDestroyView.
                                        ContextCompat.registerReceiver(this.requireActivity(), this.receiver, new IntentFilter("delete.route"),
                                        ContextCompat.RECEIVER_NOT_EXPORTED);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eight lookups returned null, with id naming that view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Throws if called before onViewCreated has assigned the binding.
     */
    public final FragmentSavedArtBinding getBinding() {
        FragmentSavedArtBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return binding;
    }

    /**
     * Hides the routes layout and then posts the reload. The reload runs on the
     * UI thread after this call returns.
     */
    public final void updateLayout() {
        this.getBinding().layoutRoutes.setVisibility(View.GONE);
        this.getBinding().recyclerViewRoutes.post(this::loadRoutes);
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

    /** Loads the user's routes from the backend into the horizontal cards (or the empty state). */
    public final void loadRoutes() {
        // The queued call can run after the fragment has been removed; getResources and the view
        // model need it attached.
        if (isAdded()) {
            // Cards take four fifths of the screen's width, so the next one peeks in.
            int cardWidth = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
            // The width is captured now and carried in the callback, so the cards use the width
            // from the time of the request.
            getViewModel().loadRoutes(0, 100, new SavedListUpdater(this, cardWidth));
        }
    }
}
