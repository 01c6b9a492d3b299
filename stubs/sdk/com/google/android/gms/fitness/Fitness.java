/** Stand-in for Google Fit's Fitness (not served / can't run here): hands out the history, recording and sensors clients, which work on this device's local store. */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.Objects;

public final class Fitness {
    private Fitness() {
    }

    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        Objects.requireNonNull(account, "account");
        return new HistoryClient(FitnessStore.of(context));
    }

    public static RecordingClient getRecordingClient(Context context, GoogleSignInAccount account) {
        Objects.requireNonNull(account, "account");
        return new RecordingClient(context, FitnessStore.of(context));
    }

    public static SensorsClient getSensorsClient(Context context, GoogleSignInAccount account) {
        Objects.requireNonNull(account, "account");
        return new SensorsClient(context);
    }
}
