/*
 * Click handler for two SettingsFragment controls, chosen by mode. Mode 0 copies the notification
 * switch's checked state into the user, and any other mode sets the user to miles. Both paths end
 * in selectUnit, which redraws the unit rows and saves the user.
 */
package app.ui;

import android.view.View;

import app.model.User;

import kotlin.jvm.internal.Intrinsics;

public final class UnitSelectListener implements View.OnClickListener {
    public final int mode;
    public final User user;
    public final SettingsFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                User user = this.user;
                SettingsFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                user.setNotification(fragment.getBinding().itemSwitchNotif.isChecked());
                fragment.selectUnit(user);
                return;
            }
            default: {
                User user = this.user;
                SettingsFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // This path only sets miles to true; the km row uses a different listener.
                user.setMiles(true);
                fragment.selectUnit(user);
                return;
            }
        }
    }

    public UnitSelectListener(User user, SettingsFragment fragment, int mode) {
        this.mode = mode;
        this.user = user;
        this.fragment = fragment;
    }
}
