/*
 * Drives the settings screen: the notification and voice switches, the kilometre or mile unit
 * choice, and the menu rows itemProfile, itemSpeeps, itemRate, itemTerms, itemHelp and itemPolicy.
 * onViewCreated checks thirteen child views in a fixed order and builds SettingsBinding. If the
 * activity-scoped HomeViewModel has a current user, it syncs that user, copies the user's flags
 * into the switches, and wires the user-editing listeners. selectUnit is where those listeners
 * end: it highlights the chosen unit row and saves the user.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import app.databinding.SettingsBinding;
import app.home.ActionClickListener;
import app.home.ClickListener;
import app.home.DialogClickListener;
import app.home.HomeViewModel;
import app.model.User;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBindings;
import app.viewmodel.ViewModelFactory;
import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsFragment extends Fragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until onViewCreated finishes its lookups; read it through getBinding().
     */
    public SettingsBinding binding;
    /**
     * Filled by ViewModelInitializer; every use casts getValue() to HomeViewModel.
     */
    public final Lazy viewModel;

    public SettingsFragment() {
        super(com.mibevan.fitness.R.layout.fragment_settings);
        final class ViewModelInitializer extends Lambda implements Function0 {
            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // Scoped to requireActivity(), so fragments of the same activity get one
                // HomeViewModel. The first getValue() call must happen while attached, or
                // requireActivity() throws.
                return (HomeViewModel) ViewModelProviders.of(SettingsFragment.this.requireActivity(), new ViewModelFactory(new SettingsViewModelFactory(SettingsFragment.this))).get(HomeViewModel.class);
            }
        }
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * Exactly one unit row gets the selected background: itemUnitMl when isMiles() is true,
     * itemUnitKm otherwise, and the other row's background is cleared. It then saves the user, so
     * UnitSelectListener calls it as its save step for any flag change, which also redraws the
     * unit rows.
     */
    public final void selectUnit(User user) {
        if (user.isMiles()) {
            getBinding().itemUnitMl.setBackgroundResource(com.mibevan.fitness.R.drawable.background_unit_select);
            getBinding().itemUnitKm.setBackground(null);
        } else {
            getBinding().itemUnitKm.setBackgroundResource(com.mibevan.fitness.R.drawable.background_unit_select);
            getBinding().itemUnitMl.setBackground(null);
        }
        ((HomeViewModel) this.viewModel.getValue()).saveUser(user);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Each lookup records its id so that a missing view can be reported by name
        int id = com.mibevan.fitness.R.id.itemBack;
        ImageView backView = (ImageView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemBack);
        if (backView != null) {
            id = com.mibevan.fitness.R.id.itemHelp;
            TextView helpView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemHelp);
            if (helpView != null) {
                id = com.mibevan.fitness.R.id.itemPolicy;
                TextView policyView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemPolicy);
                if (policyView != null) {
                    id = com.mibevan.fitness.R.id.itemProfile;
                    TextView profileView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemProfile);
                    if (profileView != null) {
                        id = com.mibevan.fitness.R.id.itemRate;
                        TextView rateView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemRate);
                        if (rateView != null) {
                            id = com.mibevan.fitness.R.id.itemSpeeps;
                            TextView speepsView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemSpeeps);
                            if (speepsView != null) {
                                id = com.mibevan.fitness.R.id.itemSwitchNotif;
                                Switch notificationSwitch = (Switch) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemSwitchNotif);
                                if (notificationSwitch != null) {
                                    id = com.mibevan.fitness.R.id.itemTerms;
                                    TextView termsView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemTerms);
                                    if (termsView != null) {
                                        id = com.mibevan.fitness.R.id.itemUnitKm;
                                        TextView unitKmView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemUnitKm);
                                        if (unitKmView != null) {
                                            id = com.mibevan.fitness.R.id.itemUnitMl;
                                            TextView unitMlView = (TextView) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.itemUnitMl);
                                            if (unitMlView != null) {
                                                id = com.mibevan.fitness.R.id.switchVoice;
                                                Switch voiceSwitch = (Switch) ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.switchVoice);
                                                if (voiceSwitch != null) {
                                                    id = com.mibevan.fitness.R.id.textDate;
                                                    // textDate and title only have to be present;
                                                    // neither is passed to SettingsBinding.
                                                    if (ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.textDate) != null) {
                                                        id = com.mibevan.fitness.R.id.title;
                                                        if (ViewBindings.findChildViewById(view, com.mibevan.fitness.R.id.title) != null) {
                                                            LinearLayout root = (LinearLayout) view;
                                                            // Eleven of the thirteen views found above go into
                                                            // the binding.
                                                            this.binding = new SettingsBinding(backView, helpView, policyView, profileView, rateView, speepsView, notificationSwitch, termsView, unitKmView, unitMlView, voiceSwitch);
                                                            getBinding().itemBack.setOnClickListener(new MenuClickListener(this, 0));
                                                            User user = ((HomeViewModel) this.viewModel.getValue()).getCurrentUser();
                                                            if (user != null) {
                                                                HomeViewModel homeViewModel = (HomeViewModel) this.viewModel.getValue();
                                                                // The sync result goes to SettingsResultIgnorer,
                                                                // which discards it; the switches below are set from
                                                                // the local user, not from the sync result.
                                                                UserSync.syncUser(homeViewModel, user, SettingsResultIgnorer.INSTANCE);
                                                                // Switch states are set before their click listeners
                                                                // are attached, and setChecked does not fire an
                                                                // OnClickListener, so loading the values does not
                                                                // save the user.
                                                                getBinding().itemSwitchNotif.setChecked(user.isNotification());
                                                                // Mode 0 copies the notification switch state into
                                                                // the user; the same class with mode 1 on the mile
                                                                // row sets miles instead.
                                                                getBinding().itemSwitchNotif.setOnClickListener(new UnitSelectListener(user, this, 0));
                                                                getBinding().switchVoice.setChecked(user.isVoice());
                                                                getBinding().switchVoice.setOnClickListener(new ClickListener(7, user, this));
                                                                getBinding().itemUnitKm.setOnClickListener(new DialogClickListener(7, user, this));
                                                                getBinding().itemUnitMl.setOnClickListener(new UnitSelectListener(user, this, 1));
                                                                // Draws the unit highlight from the stored flag and,
                                                                // through selectUnit, saves the user once when the
                                                                // screen is created.
                                                                selectUnit(user);
                                                            }
                                                            // These menu rows are wired whether or not a current
                                                            // user exists.
                                                            getBinding().itemProfile.setOnClickListener(new MenuClickListener(this, 1));
                                                            getBinding().itemSpeeps.setOnClickListener(new OptionClickListener(this, 1));
                                                            getBinding().itemRate.setOnClickListener(new ActionClickListener(8, this));
                                                            getBinding().itemTerms.setOnClickListener(new MenuClickListener(this, 2));
                                                            getBinding().itemHelp.setOnClickListener(new OptionClickListener(this, 2));
                                                            getBinding().itemPolicy.setOnClickListener(new OptionClickListener(this, 0));
                                                            return;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; id is the view that was missing.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Returns the binding from onViewCreated; calling it before then throws
     * UninitializedPropertyAccessException.
     */
    public final SettingsBinding getBinding() {
        SettingsBinding settingsBinding = this.binding;
        if (settingsBinding != null) {
            return settingsBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
