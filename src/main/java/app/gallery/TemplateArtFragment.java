/*
 * Fragment that shows templates in a two-column grid. onViewCreated binds three views, makes the
 * back button call the activity's onBackPressed and posts loadTemplates. loadTemplates installs an
 * empty SizedTemplateAdapter first and lets DrawingAdapterUpdater swap in the results. The view
 * model's artSource decides which of two HomeViewModel loads fills the grid. The view model comes
 * lazily from the activity's ViewModelProvider and is shared with other fragments on that
 * activity.
 */
package app.gallery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.home.HomeViewModel;
import androidx.viewbinding.ViewBindings;
import app.viewmodel.ViewModelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.databinding.FragmentTemplateArtBinding;
import app.adapter.SizedTemplateAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import java.util.ArrayList;
import com.mibevan.fitness.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TemplateArtFragment extends Fragment {

    public FragmentTemplateArtBinding binding;
    public final Lazy viewModelLazy;

    public TemplateArtFragment() {
        super(R.layout.fragment_template_art);
        // Resolves the HomeViewModel shared with the hosting activity
        final class ViewModelProducer extends Lambda implements Function0 {
            public ViewModelProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (HomeViewModel) new ViewModelProvider(TemplateArtFragment.this.requireActivity(), new ViewModelFactory(new TemplateViewModelFactory(TemplateArtFragment.this))).get(HomeViewModel.class);
            }
        }
        ViewModelProducer producer = new ViewModelProducer();
        // The lookup is deferred until getViewModel is first called, because requireActivity
        // throws during construction.
        this.viewModelLazy = LazyKt.lazy(producer);
    }

    /**
     * The suppression covers the lint check on notifyDataSetChanged; the call itself happens in
     * DrawingAdapterUpdater.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // id is updated before each lookup so the exception at the end names the first view that
        // was missing.
        int id = R.id.itemBack;
        ImageView itemBack = (ImageView) ViewBindings.findChildViewById(view, R.id.itemBack);
        if (itemBack != null) {
            id = R.id.recyclerViewTemplate;
            RecyclerView recyclerViewTemplate = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewTemplate);
            if (recyclerViewTemplate != null) {
                id = R.id.textDate;
                TextView textDate = (TextView) ViewBindings.findChildViewById(view, R.id.textDate);
                if (textDate != null) {
                    // The cast requires the layout root to be a LinearLayout; any other root type
                    // throws ClassCastException.
                    this.binding = new FragmentTemplateArtBinding((LinearLayout) view, itemBack, recyclerViewTemplate, textDate);
                    this.getBinding().itemBack.setOnClickListener(v -> requireActivity().onBackPressed());
                    // post queues loadTemplates to run after onViewCreated returns. Before layout,
                    // getWidth returns 0, which would make every cell 0 wide.
                    this.getBinding().recyclerViewTemplate.post(this::loadTemplates);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when one of the three lookups returned null, with id naming that view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final FragmentTemplateArtBinding getBinding() {
        FragmentTemplateArtBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return binding;
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Fills the two-column list with the featured templates (artSource 0) or the popular ones
     * (artSource 1) from the backend.
     */
    public final void loadTemplates() {
        // The queued call can run after the fragment is removed; requireContext below needs it
        // attached.
        if (!isAdded()) {
            return;
        }
        RecyclerView list = getBinding().recyclerViewTemplate;
        // Each column gets half the list's width. A 1080-pixel list gives 540, and integer
        // division drops the remainder, so a 1081-pixel list also gives 540.
        SizedTemplateAdapter adapter = new SizedTemplateAdapter(requireContext(), list.getWidth() / 2,
                new ArrayList(), new ItemClickCallback(this));
        // The span count of 2 must match the divide-by-2 above for the cells to fill the width.
        list.setLayoutManager(new GridLayoutManager(requireContext(), 2));
        list.setAdapter(adapter);
        // Only an artSource of exactly 1 takes the popular path; every other value goes to
        // loadTemplates.
        if (getViewModel().artSource == 1) {
            // The literals 100 and 1 are passed as given. Both branches use DrawingAdapterUpdater
            // to swap the results into the adapter.
            getViewModel().loadPopularTemplates(100, 1, new DrawingAdapterUpdater(adapter));
        } else {
            getViewModel().loadTemplates(100, new DrawingAdapterUpdater(adapter));
        }
    }
}
