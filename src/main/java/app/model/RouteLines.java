/*
 * Pairs two RouteStats objects, a drawn line and a road line, each null until its setter runs.
 */
package app.model;

public final class RouteLines {

    private RouteStats drawLine;
    private RouteStats roadLine;

    public final RouteStats getDrawLine() {
        return this.drawLine;
    }

    public final RouteStats getRoadLine() {
        return this.roadLine;
    }

    public final void setDrawLine(RouteStats drawLine) {
        this.drawLine = drawLine;
    }

    public final void setRoadLine(RouteStats roadLine) {
        this.roadLine = roadLine;
    }
}
