/*
 * Picks a workout mode for StartFragment from a loaded list of routes. Each route whose route type
 * equals the trail's type gets a new name and the trail's distance, and becomes the fragment's
 * mode. The name is the shared holder's value, a space and the trail's formatted distance.
 */
package app.run;

import app.model.Route;
import app.model.Trail;
import app.model.User;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class WorkoutFilter extends Lambda implements Function1 {
    public final StartFragment fragment;
    public final Ref.ObjectRef<String> namePrefix;
    public final User user;
    public final Trail trail;

    public WorkoutFilter(Trail trail, Ref.ObjectRef<String> namePrefix, User user, StartFragment startFragment) {
        super(1);
        this.trail = trail;
        this.namePrefix = namePrefix;
        this.user = user;
        this.fragment = startFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ArrayList list = (ArrayList) obj;
        // Throws when the list is null.
        Intrinsics.checkNotNullParameter(list, "list");
        Trail trail = this.trail;
        Ref.ObjectRef<String> namePrefix = this.namePrefix;
        User user = this.user;
        StartFragment startFragment = this.fragment;
        Iterator it = list.iterator();
        // Every route whose type equals the trail's type is renamed and selected. If several match,
        // the last one becomes the mode. An empty list changes nothing.
        while (it.hasNext()) {
            Route route = (Route) it.next();
            if (Intrinsics.areEqual(route.getRouteType(), trail.getType())) {
                // If the holder holds "Park Loop" and formatDistance returns "3.1 mi", the name
                // becomes "Park Loop 3.1 mi". A null holder value becomes "null". The user must be
                // non-null.
                route.setRouteName(namePrefix.element + " " + trail.formatDistance(user.isMiles()));
                route.setRouteDistance(trail.getDistance());
                startFragment.setMode(route);
            }
        }
        return Unit.INSTANCE;
    }
}
