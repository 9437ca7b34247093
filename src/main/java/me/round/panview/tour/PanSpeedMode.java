/*
 * Speed bands for AnimatedPanTarget; each pairs a rate with the widest gap it covers.
 */
package me.round.panview.tour;

enum PanSpeedMode {
    CATCH_UP(180, 120),
    DOCKING(45, 90),
    FOCUS(2.5, 45);

    double speedFactor,
            maxDelta;

    PanSpeedMode(double speedFactor, double maxDelta) {
        // Stored per millisecond, so CATCH_UP's 180 becomes 0.18.
        this.speedFactor = speedFactor / 1000.0;
        this.maxDelta = maxDelta;
    }
}
