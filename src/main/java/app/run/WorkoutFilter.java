package app.run;

import app.model.Route;
import app.model.Trail;
import app.model.User;

import java.util.ArrayList;
import java.util.Iterator;

import core.i_2;

import tc.l_2;

import uc.g_2;
import uc.h_2;
import uc.o_2;

public final class WorkoutFilter extends h_2 implements l_2 {
    public final StartFragment fragment;
    public final o_2<String> typeLabel;
    public final User user;
    public final Trail workout;

    public WorkoutFilter(Trail trail, o_2<String> objectRef, User user, StartFragment startFragment) {
        super(1);
        this.workout = trail;
        this.typeLabel = objectRef;
        this.user = user;
        this.fragment = startFragment;
    }

    @Override // tc.l_2
    public final Object e(Object obj) {
        ArrayList list = (ArrayList) obj;
        g_2.f(list, "list");
        Trail trail = this.workout;
        o_2<String> objectRef = this.typeLabel;
        User user = this.user;
        StartFragment startFragment = this.fragment;
        Iterator it = list.iterator();
        // Every route whose type equals the trail id is renamed and selected. If several match,
        // the last one becomes the mode. An empty list changes nothing.
        while (it.hasNext()) {
            Route route = (Route) it.next();
            if (g_2.a(route.getRouteType(), trail.getId())) {
                // Name is the shared label, a space, then the distance in the user's unit.
                route.setRouteName(objectRef.p + " " + trail.formatDistance(user.isMiles()));
                route.setRouteDistance(trail.getDistance());
                startFragment.setMode(route);
            }
        }
        return i_2.a;
    }
}
