/*
 * Opens the mode picker as a bottom sheet on each click. It inflates a new dialog_bottom_goal
 * layout and sets it as the content of a new BottomSheetDialog. It fills the sheet's list with a
 * SingleCheckAdapter over modes, with the current selection pre-checked. Picks go to
 * ModeSelectCallback, which gets the fragment and the dialog besides the selection.
 */
package app.drawing;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SingleCheckAdapter;
import app.binding.DialogBottomGoalBinding;
import app.model.Route;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mibevan.fitness.R;
import com.mibevan.fitness.fragments.drawing.MapDrawingFragment;
import com.mibevan.fitness.fragments.drawing.ModeSelectCallback;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;

/**
 * Opens a bottom sheet listing the modes with one checked. selection holds the current choice and is
 * shared by reference with ModeSelectCallback.
 */
public final class GoalPickerListener implements View.OnClickListener {
   public final MapDrawingFragment fragment;
   /**
    * Raw list handed unchanged to the adapter; its element type is not checked here.
    */
   public final ArrayList modes;
   public final Ref.ObjectRef selection;
   public GoalPickerListener(MapDrawingFragment mapDrawingFragment,ArrayList arrayList,Ref.ObjectRef objectRef) {
      this.fragment = mapDrawingFragment;
      this.modes = arrayList;
      this.selection = objectRef;
   }

   @Override
   public final void onClick(View view) {
      MapDrawingFragment fragment = this.fragment;
      ArrayList modes = this.modes;
      Ref.ObjectRef selection = this.selection;
      // Inflated with a null parent, so each click builds its own view tree and no container
      // supplies root layout params.
      DialogBottomGoalBinding selector = DialogBottomGoalBinding.bind(fragment.getLayoutInflater().inflate(R.layout.dialog_bottom_goal, null));
      Context context = fragment.requireContext();
      // Each click creates a new dialog and a new adapter; nothing is reused between clicks.
      BottomSheetDialog dialog = new BottomSheetDialog(context);
      dialog.setContentView(selector.getRoot());
      RecyclerView recyclerView = (RecyclerView)selector.recycler;
      Context layoutContext = fragment.requireContext();
      // Vertical list
      recyclerView.setLayoutManager(new LinearLayoutManager(layoutContext));
      context = fragment.requireContext();
      // The callback receives this click's dialog, so it acts on the sheet that is open now.
      ModeSelectCallback callback = new ModeSelectCallback(selection, fragment, dialog);
      SingleCheckAdapter adapter = new SingleCheckAdapter(context, modes, callback);
      // Pre-checks the current mode. selection.element must be a Route or null.
      adapter.selectMode((Route)selection.element);
      ((RecyclerView)selector.recycler).setAdapter(adapter);
      // The dialog is shown only after the adapter is attached, so the list appears already
      // filled.
      dialog.show();
   }
}
