/*
 * Shows tutorial entries as an image with a title whose leading "Rule N:" part is tinted with the
 * accent colour, where N is the position plus one. onCreateViewHolder builds the binding by hand,
 * resolving two children and throwing if either is missing. onBindViewHolder colours the prefix
 * and sets the image from the entry's resource id.
 */
package app.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.mibevan.fitness.R;

import app.model.ImageTitle;
import app.databinding.ItemTutorialBinding;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialAdapter extends RecyclerView.Adapter {
    public ArrayList<ImageTitle> items;

    public static final class TutorialViewHolder extends RecyclerView.ViewHolder {
        /**
         * The binding is created in onCreateViewHolder and kept for the holder's lifetime; its
         * root is the item view.
         */
        public final ItemTutorialBinding binding;

        public TutorialViewHolder(ItemTutorialBinding itemBinding) {
            super(itemBinding.getRoot());
            this.binding = itemBinding;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        TutorialViewHolder tutorialViewHolder = (TutorialViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(tutorialViewHolder, "holder");
        Object obj = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "list[position]");
        ImageTitle imageTitle = (ImageTitle) obj;
        // The span length follows the position, e.g. position 9 gives "Rule 10:", which is 8
        // characters. Text shorter than that makes setSpan throw IndexOutOfBoundsException.
        SpannableString spannableString = new SpannableString(imageTitle.getTitle());
        // highlight the "Rule N:" prefix
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(tutorialViewHolder.itemView.getContext(), R.color.colorAccent)), 0, ("Rule " + (position + 1) + ':').length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The span only colours part of the text, while setText shows the whole title. The colour
        // comes from the item view's context, so it follows that context's resources.
        tutorialViewHolder.binding.itemTitle.setText(spannableString);
        // getImage is used as a drawable resource id and set directly, with no image loading
        // library.
        tutorialViewHolder.binding.imageOne.setImageResource(imageTitle.getImage());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tutorial, parent, false);
        // id follows the child being resolved, so the error message names the first missing one.
        int id = R.id.imageOne;
        ImageView imageOne = ViewBindings.findChildViewById(view, R.id.imageOne);
        if (imageOne != null) {
            id = R.id.itemTitle;
            TextView itemTitle = ViewBindings.findChildViewById(view, R.id.itemTitle);
            if (itemTitle != null) {
                // The layout's root must be a LinearLayout, or this cast throws
                // ClassCastException.
                LinearLayout layout = (LinearLayout) view;
                ItemTutorialBinding itemBinding = new ItemTutorialBinding(layout, imageOne, itemTitle);
                return new TutorialViewHolder(itemBinding);
            }
        }
        String s = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(s);
    }

    /**
     * The list is stored without a null check, and getItemCount reads it on every call.
     */
    public TutorialAdapter(ArrayList<ImageTitle> list) {
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
