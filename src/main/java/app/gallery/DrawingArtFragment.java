/*
 * Fragment that shows templates in a horizontal RecyclerView. onViewCreated binds three child
 * views by hand, wires the back button and posts loadTemplates, whose result goes to
 * DrawingListUpdater to build the adapter. The HomeViewModel comes lazily from a ViewModelProvider
 * scoped to the activity. The first fragment to request it creates it through
 * DrawingViewModelFactory, and later requests on the same activity get the stored instance.
 */
package app.gallery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.errors.ClickListener;
import app.home.HomeViewModel;
import app.databinding.FragmentDrawingArtBinding;
import androidx.viewbinding.ViewBindings;
import app.viewmodel.ViewModelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import com.mibevan.fitness.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DrawingArtFragment extends Fragment {

    public FragmentDrawingArtBinding binding;
    public final Lazy viewModelLazy;

    public DrawingArtFragment() {
        super(R.layout.fragment_drawing_art);
        // Resolves the HomeViewModel shared with the hosting activity
        final class ViewModelProducer extends Lambda implements Function0 {
            public ViewModelProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (HomeViewModel) new ViewModelProvider(DrawingArtFragment.this.requireActivity(), new ViewModelFactory(new DrawingViewModelFactory(DrawingArtFragment.this))).get(HomeViewModel.class);
            }
        }
        ViewModelProducer producer = new ViewModelProducer();
        // The lookup is deferred until getViewModel is first called, because requireActivity
        // throws while the fragment is not attached, which is the case during this constructor.
        this.viewModelLazy = LazyKt.lazy(producer);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // id is updated before each lookup so that the exception at the end names the first view
        // that was missing. If recyclerViewTemplate is absent, for example, id still holds
        // R.id.recyclerViewTemplate when control falls through.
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
                    this.binding = new FragmentDrawingArtBinding((LinearLayout) view, itemBack, recyclerViewTemplate, textDate);
                    this.getBinding().itemBack.setOnClickListener(new ClickListener(7, this));
                    // post queues loadTemplates on the view's message queue, so it runs after
                    // onViewCreated returns and not during view setup.
                    this.getBinding().recyclerViewTemplate.post(this::loadTemplates);
                    return;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        // Reached only when one of the three lookups returned null. The message ends with the full
        // resource name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Throws if called before onViewCreated has assigned the binding.
     */
    public final FragmentDrawingArtBinding getBinding() {
        FragmentDrawingArtBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        return binding;
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModelLazy.getValue();
    }

    /** Fills the list with the templates from the backend. */
    public final void loadTemplates() {
        // The posted call can run after the fragment has been removed, so the request is skipped
        // unless the fragment is attached at that moment.
        if (isAdded()) {
            // The literal 100 is passed as given. The result reaches DrawingListUpdater, which
            // builds the adapter from it.
            getViewModel().loadTemplates(100, new DrawingListUpdater(this));
        }
    }
}
