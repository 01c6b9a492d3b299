/*
 * One click listener type serves seven kinds of button, picking its action by kind and reading
 * three untyped slots whose meaning depends on that kind. The kinds rate the app, share a route or
 * a training, toggle a tag, page through the drawing or template tutorial, and open the goal
 * sheet. Each constructor fills the slots in the order its case casts them, so a wrong kind or
 * slot order fails with ClassCastException only at click time. Dialogs are held in Ref.ObjectRef,
 * so a click acts on whatever dialog the ref holds at that moment.
 */
package app.home;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.RouteAdapter;
import app.adapter.SingleCheckAdapter;
import app.adapter.TagBoardAdapter;
import app.binding.DialogBottomGoalBinding;
import app.databinding.TabPagerBinding;
import app.drawing.RouteDrawingFragment;
import app.drawing.DialogDismissListener;
import app.drawing.MapTemplateFragment;
import app.drawing.PreviewRouteFragment;
import app.model.Route;
import app.model.SelectableTag;
import app.model.Trail;
import app.run.ModeSelector;
import app.run.StartFragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mibevan.fitness.App;
import com.mibevan.fitness.R;
import com.mibevan.fitness.ShareActivity;
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Meaning depends on kind. For kind 0, first is the dialog ref, second the context and third
     * the listener to run afterwards.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    /**
     * Kind 6 has no case of its own and reaches the default branch. Here the selection ref goes in
     * first, not the fragment.
     */
    public DialogClickListener2(StartFragment fragment, ArrayList modes, Ref.ObjectRef select) {
        this.second = fragment;
        this.third = modes;
        this.first = select;
        this.kind = 6;
    }

    /**
     * Callers must match the slot order of their case; DialogUtils passes dialog ref, context,
     * listener and 0.
     */
    public DialogClickListener2(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    /**
     * Cases 3 and 4 both read this layout: dialog ref in first, binding in second, fragment in
     * third. The kind decides which fragment type third is cast to.
     */
    public DialogClickListener2(TabPagerBinding tutorialBinding, Ref.ObjectRef tutorialDialog, RouteDrawingFragment fragment, int kind) {
        this.kind = kind;
        this.second = tutorialBinding;
        this.first = tutorialDialog;
        this.third = fragment;
    }

    /**
     * The same with the dialog itself (MapTemplateFragment passes it unwrapped); it is wrapped in
     * the ref cases 3 and 4 read.
     */
    public DialogClickListener2(TabPagerBinding tutorialBinding, AlertDialog tutorialDialog, RouteDrawingFragment fragment, int kind) {
        this(tutorialBinding, wrap(tutorialDialog), fragment, kind);
    }

    /**
     * A fresh ref, so the dialog is read the same way as with the ref-taking constructor.
     */
    private static Ref.ObjectRef wrap(AlertDialog dialog) {
        Ref.ObjectRef ref = new Ref.ObjectRef();
        ref.element = dialog;
        return ref;
    }

    @Override
    public final void onClick(final View view) {

        // Any kind other than 0 to 5 falls to the default branch.
        switch (this.kind) {
            case 0:
                final Ref.ObjectRef dialog = (Ref.ObjectRef) this.first;
                final Context context = (Context) this.second;
                final Function0 listener = (Function0) this.third;

                DialogClickListener2.rateApp(dialog, context, listener, view);
                break;

            case 1:
                RouteAdapter adapter = (RouteAdapter) this.first;
                ArrayList points = (ArrayList) this.second;
                Trail item = (Trail) this.third;

                DialogClickListener2.shareRoute(adapter, points, item, view);
                break;

            case 2:
                SelectableTag item2 = (SelectableTag) this.first;
                final TagBoardAdapter.TagBoardViewHolder holder = (TagBoardAdapter.TagBoardViewHolder) this.second;
                final TagBoardAdapter adapter2 = (TagBoardAdapter) this.third;

                DialogClickListener2.toggleTag(item2, holder, adapter2, view);
                break;

            case 3:
                final TabPagerBinding tutorialBinding = (TabPagerBinding) this.second;
                final Ref.ObjectRef tutorialDialog = (Ref.ObjectRef) this.first;
                final MapDrawingFragment fragment = (MapDrawingFragment) this.third;

                DialogClickListener2.showNextDrawingHint(tutorialBinding, tutorialDialog, fragment, view);
                break;

            case 4:
                final TabPagerBinding tutorialBinding2 = (TabPagerBinding) this.second;
                final Ref.ObjectRef tutorialDialog2 = (Ref.ObjectRef) this.first;
                final MapTemplateFragment fragment2 = (MapTemplateFragment) this.third;

                DialogClickListener2.showNextTemplateHint(tutorialBinding2, tutorialDialog2, fragment2, view);
                break;

            case 5:
                PreviewRouteFragment fragment3 = (PreviewRouteFragment) this.first;
                ArrayList points2 = (ArrayList) this.second;
                Trail item3 = (Trail) this.third;

                DialogClickListener2.shareTraining(fragment3, points2, item3, view);
                break;

            default:
                final StartFragment startFragment = (StartFragment) this.second;
                final ArrayList modes = (ArrayList) this.third;
                final Ref.ObjectRef select = (Ref.ObjectRef) this.first;

                DialogClickListener2.showGoalDialog(startFragment, modes, select, view);
        }
    }

    private static final void rateApp(Ref.ObjectRef dialog, Context context, Function0 listener, final View it) {
        ((AlertDialog) dialog.element).dismiss();

        String packageName = context.getPackageName();
        try {
            // Tries the store app's market URI first and falls back to the store web page when no
            // activity handles that scheme. If the web page has no handler either, the exception
            // propagates and the listener and the event below are skipped.
            Uri marketUri = Uri.parse("market://details?id=" + packageName);

            context.startActivity(new Intent(Intent.ACTION_VIEW, marketUri));
        } catch (ActivityNotFoundException ex) {
            Uri webUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);

            context.startActivity(new Intent(Intent.ACTION_VIEW, webUri));
        }

        // Runs after the store is launched, whichever URI succeeded.
        listener.invoke();

        String string;

        string = "ok";
        App.Analytics.trackEvent("rate_us", string);
    }

    private static final void shareRoute(RouteAdapter adapter, ArrayList points, Trail item, View it) {
        Context context = adapter.context;
        // Distance and elevation come from the trail; the last argument is passed as null.
        ShareActivity.ShareLauncher.start(context, points, item.getDistance(), item.getElevation(), null);
    }

    private static final void toggleTag(SelectableTag item, final TagBoardAdapter.TagBoardViewHolder holder, final TagBoardAdapter adapter, View it) {
        item.setChecked(!item.isChecked());
        // The selector is enabled only while the item is unchecked, so toggling an item to checked
        // disables it.
        holder.binding.itemSelector.setEnabled(!item.isChecked());
        boolean anyChecked = false;
        // onSelected is called once, with whether any item is checked.
        Iterator<SelectableTag> iterator = adapter.items.iterator();

        // Scans every item without stopping early. For example, states false, true, false give
        // true, and an empty list gives false.
        while (iterator.hasNext()) {
            if (iterator.next().isChecked()) {
                anyChecked = true;
            }
        }
        adapter.onSelected.invoke(anyChecked);
    }

    private static final void showNextDrawingHint(TabPagerBinding tutorialBinding, Ref.ObjectRef tutorialDialog, MapDrawingFragment fragment, View it) {

        // The pager has pages 0 to 2. From page 0 or 1 it advances one page; on page 2 it closes
        // the tutorial and opens the how-to dialog.
        boolean hasNextPage = tutorialBinding.pager.getCurrentItem() < 2;
        if (hasNextPage) {
            tutorialBinding.pager.setCurrentItem(tutorialBinding.pager.getCurrentItem() + 1);
        } else {
            ((AlertDialog) tutorialDialog.element).dismiss();
            // Inflated without a parent because it becomes the dialog's whole content.
            View howToView = fragment.getLayoutInflater().inflate(R.layout.dialog_how_to_draw, null, false);
            Ref.ObjectRef howToDialog = new Ref.ObjectRef();
            Context context = fragment.requireContext();

            // createDialog has already shown and sized this dialog before it is stored in the ref.
            howToDialog.element = DialogUtils.DialogHelper.createDialog(context, howToView);

            ((LinearLayout) howToView.findViewById(R.id.buttonOk)).setOnClickListener(new DialogDismissListener(howToDialog, 0));

            ((AlertDialog) howToDialog.element).show();
        }
    }

    private static final void showNextTemplateHint(TabPagerBinding tutorialBinding, Ref.ObjectRef tutorialDialog, MapTemplateFragment fragment, View it) {

        // Same three-page rule as the drawing tutorial: pages 0 and 1 advance, page 2 opens the
        // template how-to.
        boolean hasNextPage = tutorialBinding.pager.getCurrentItem() < 2;
        
        if (hasNextPage) {
            tutorialBinding.pager.setCurrentItem(tutorialBinding.pager.getCurrentItem() + 1);
        } else {
            ((AlertDialog) tutorialDialog.element).dismiss();
            View view = fragment.getLayoutInflater().inflate(R.layout.dialog_how_to_draw_template, null, false);
            Context context = fragment.requireContext();

            // Held directly rather than in a ref, since only the lambda on the OK button dismisses
            // it.
            Dialog dialog = DialogUtils.DialogHelper.createDialog(context, view);

            ((LinearLayout) view.findViewById(R.id.buttonOk)).setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        }
    }

    private static final void shareTraining(PreviewRouteFragment fragment, ArrayList points, Trail item, View it) {
        String string = null;
        // Records the share event with no value before starting the share screen.
        App.Analytics.trackEvent("share_training", string);

        Context context = fragment.requireContext();
        ShareActivity.ShareLauncher.start(context, points, item.getDistance(), item.getElevation(), null);
    }

    private static final void showGoalDialog(final StartFragment fragment, ArrayList modes, final Ref.ObjectRef select, View it) {
        // Builds a bottom sheet listing the modes, with the fragment's current mode pre-checked.
        View sheetView = fragment.getLayoutInflater().inflate(R.layout.dialog_bottom_goal, null);

        DialogBottomGoalBinding selector = DialogBottomGoalBinding.bind(sheetView);
        Context sheetContext = fragment.requireContext();
        BottomSheetDialog sheet = new BottomSheetDialog(sheetContext);
        sheet.setContentView(selector.getRoot());
        RecyclerView recycler = selector.recycler;
        Context listContext = fragment.requireContext();
        recycler.setLayoutManager(new LinearLayoutManager(listContext));
        Context adapterContext = fragment.requireContext();

        // Gets the selection ref, the fragment and the sheet, so picking a mode can act on all
        // three.
        ModeSelector onSelected = new ModeSelector(select, fragment, sheet);

        SingleCheckAdapter adapter = new SingleCheckAdapter(adapterContext, modes, onSelected);
        Route selectedMode = fragment.selectedMode;
        // With no current mode on the fragment, nothing is pre-checked.
        if (selectedMode != null) {
            adapter.selectMode(selectedMode);
        }
        // The adapter is attached before the sheet is shown.
        selector.recycler.setAdapter(adapter);
        sheet.show();
    }
}
