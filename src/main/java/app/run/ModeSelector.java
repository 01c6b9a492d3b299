package app.run;

import com.google.android.material.bottomsheet.b_2;

import app.model.Route;

import core.i_2;

import tc.p_2;

import uc.g_2;
import uc.h_2;
import uc.o_2;

public final class ModeSelector extends h_2 implements p_2 {
    public final b_2 dialog;
    public final o_2<Route> selectedMode;
    public final StartFragment fragment;

    public ModeSelector(o_2<Route> objectRef, StartFragment startFragment, b_2 bottomSheetDialog) {
        super(2);
        this.selectedMode = objectRef;
        this.fragment = startFragment;
        this.dialog = bottomSheetDialog;
    }

    @Override // tc.p_2
    public final Object d(Object obj, Object position) {
        Route route = (Route) obj;
        ((Number) position).intValue();
        g_2.f(route, "mode");
        // The holder is updated before setMode and the icon and name views. Dismissing the sheet
        // comes last.
        this.selectedMode.p = route;
        this.fragment.setMode(route);
        this.fragment.getBinding().modeIcon.setImageResource(route.getIcon());
        this.fragment.getBinding().modeName.setText(route.getTitle());
        this.dialog.dismiss();
        return i_2.a;
    }
}
