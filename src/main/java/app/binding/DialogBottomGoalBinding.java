/*
 * inflate always inflates without attaching and adds the root to parent itself when asked. bind
 * then looks up the RecyclerView and wraps both views; every path ends in bind, so a binding never
 * exists without its recycler.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mibevan.fitness.R;

/** View binding of dialog_bottom_goal: the bottom sheet with one list of modes. */
public final class DialogBottomGoalBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView recycler;

    private DialogBottomGoalBinding(LinearLayout root, RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DialogBottomGoalBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes have no container to be resolved against.
        return inflate(inflater, null, false);
    }

    public static DialogBottomGoalBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent still supplies layout params even though attaching is left to the next
        // step; attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_bottom_goal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogBottomGoalBinding bind(View rootView) {
        // The recycler may sit at any depth under the root, not only as a direct child.
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, R.id.recycler);
        if (recycler == null) {
            // The message names the missing id by its resource name, read from the same view's
            // resources.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(R.id.recycler)));
        }
        // rootView must be a LinearLayout, or the cast throws ClassCastException.
        return new DialogBottomGoalBinding((LinearLayout) rootView, recycler);
    }
}
