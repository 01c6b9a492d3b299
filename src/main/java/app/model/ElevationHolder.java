package app.model;

public final class ElevationHolder {
    private double elevation;

    public final double getElevation() {
        return this.elevation;
    }
}
