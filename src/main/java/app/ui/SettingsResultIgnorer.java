/*
 * A callback that accepts a UserProfile and does nothing with it; SettingsFragment passes the
 * shared INSTANCE to UserSync.syncUser. A null argument makes checkNotNullParameter throw, and an
 * argument of another type fails the cast.
 */
package app.ui;

import app.model.UserProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SettingsResultIgnorer extends Lambda implements Function1 {
    public static final SettingsResultIgnorer INSTANCE = new SettingsResultIgnorer();

    public SettingsResultIgnorer() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((UserProfile) obj, "it");
        return Unit.INSTANCE;
    }
}
