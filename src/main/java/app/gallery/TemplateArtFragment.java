package app.gallery;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.p1_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.k0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.ButtonClickAction;
import app.home.HomeViewModel;
import app.util.ViewFinder;
import app.viewmodel.LambdaViewModelFactory;
import app.views.GpsArtBinding;
import com.mibevan.fitness.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Template list screen with a back button. The binding exists only after onViewCreated succeeds.
 */
public final class TemplateArtFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;

    public GpsArtBinding binding;
    public final kc.f_2 viewModel$delegate;

    public TemplateArtFragment() {
        super(R.layout.fragment_template_art);
        // Resolves the HomeViewModel shared with the hosting activity
        final class ViewModelProducer extends Lambda implements Function0 {
            public ViewModelProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return (HomeViewModel) k0_2.a(TemplateArtFragment.this.requireActivity(), new LambdaViewModelFactory(new TemplateViewModelFactory(TemplateArtFragment.this))).a(HomeViewModel.class);
            }
        }
        ViewModelProducer producer = new ViewModelProducer();
        this.viewModel$delegate = new kc.f_2<>(producer);
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // id always holds the view being looked up, so the exception below names the first missing
        // one.
        int id = R.id.itemBack;
        ImageView itemBack = (ImageView) ViewFinder.findChildViewById(view, R.id.itemBack);
        if (itemBack != null) {
            id = R.id.recyclerViewTemplate;
            RecyclerView recyclerViewTemplate = (RecyclerView) ViewFinder.findChildViewById(view, R.id.recyclerViewTemplate);
            if (recyclerViewTemplate != null) {
                id = R.id.textDate;
                TextView textDate = (TextView) ViewFinder.findChildViewById(view, R.id.textDate);
                if (textDate != null) {
                    // The root view is cast to LinearLayout. Any other root type throws
                    // ClassCastException here.
                    this.binding = new GpsArtBinding((LinearLayout) view, itemBack, recyclerViewTemplate, textDate);
                    ((ImageView) this.getBinding().itemBack).setOnClickListener(new ButtonClickAction(9, this));
                    ((RecyclerView) this.getBinding().recyclerViewTemplate).post(new p1_2(16, this));
                    return;
                }
            }
        }
        // Reached only when itemBack, recyclerViewTemplate or textDate is absent from the layout.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Throws if called before onViewCreated has set the binding.
     */
    public final GpsArtBinding getBinding() {
        GpsArtBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            // Never reached, because the call above always throws.
            throw null;
        }

        return binding;
    }

    /**
     * The value comes from the ViewModelProducer built in the constructor, which needs the
     * fragment to be attached to an activity.
     */
    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModel$delegate.a();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
