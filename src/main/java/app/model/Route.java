/*
 * Serializable description of a route: its goal list, icon, distance, name and title, two separate
 * type strings, and a selected-goal number. getRouteName prefers the explicit route name and falls
 * back to the title.
 */
package app.model;

import java.io.Serializable;
import java.util.ArrayList;

public final class Route implements Serializable {
    /**
     * Null until setGoalList runs, so getGoalList can return null.
     */
    private ArrayList<Goal> goalList;
    private int icon;
    private int routeDistance;
    private String routeName;
    /**
     * Kept apart from type: setRouteType and getRouteType use this field, while setType and
     * getType use the other one.
     */
    private String route_type = "";
    private int selectGoal;
    private String title = "";
    private String type = "";

    public final ArrayList<Goal> getGoalList() {
        return this.goalList;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final String getRouteName() {
        String routeName = this.routeName;
        // A null routeName yields the title, which defaults to an empty string; an empty routeName
        // is returned as it is.
        return routeName != null ? routeName : this.title;
    }

    public final String getRouteType() {
        return this.route_type;
    }

    public final int getSelectGoal() {
        return this.selectGoal;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final void setGoalList(ArrayList<Goal> goalList) {
        this.goalList = goalList;
    }

    public final void setIcon(int icon) {
        this.icon = icon;
    }

    public final void setRouteDistance(int routeDistance) {
        this.routeDistance = routeDistance;
    }

    public final void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public final void setRouteType(String routeType) {
        this.route_type = routeType;
    }

    public final void setSelectGoal(int selectGoal) {
        this.selectGoal = selectGoal;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
