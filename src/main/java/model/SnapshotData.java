/*
 * Implements Snapshot as a set of fixed values. The timestamp and origin are stored as public
 * fields, while the interface exposes only config and metrics.
 */
package model;

import o0.r_2;

public final class SnapshotData implements Snapshot {
    public final r_2 config;
    public final Metrics metrics;
    public final Placeholder origin;
    public final long timestamp;

    /**
     * Each of the four values is stored as given and never changed.
     */
    public SnapshotData(long timestamp, Placeholder origin, r_2 config, Metrics metrics) {
        this.timestamp = timestamp;
        this.origin = origin;
        this.config = config;
        this.metrics = metrics;
    }

    @Override // model.Snapshot
    public final r_2 getConfig() {
        return this.config;
    }

    @Override // model.Snapshot
    public final Metrics getMetrics() {
        return this.metrics;
    }
}
