/*
 * Gives read access to a snapshot's config and metrics.
 */
package model;

import o0.r_2;

public interface Snapshot {
    r_2 getConfig();

    Metrics getMetrics();
}
