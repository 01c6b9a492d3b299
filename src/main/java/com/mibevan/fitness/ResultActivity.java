/*
 * Shows the results screen: after base setup it logs a view event, sets the result layout and puts
 * a new ResultFragment into its content frame.
 */
package com.mibevan.fitness;

import android.os.Bundle;

import app.home.BaseActivity;

import app.result.ResultFragment;

// Activity for displaying the results
public final class ResultActivity extends BaseActivity {
    @Override public final void onCreate(Bundle state) {
        super.onCreate(state);
        getViewModel();
        App.Companion.logEvent("view_activity", null);
        setContentView(R.layout.activity_result);
        // Runs on every onCreate, including recreation, so a fresh ResultFragment replaces
        // whatever the manager restored into content_frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new ResultFragment()).commit();
    }
}
