package me.round.panview.render;

/**
 * Smooths sensor readings in place: an exponential low-pass per axis, then a moving average over
 * the last few filtered readings.
 */
class LowPassFilter {

    private final float alpha;
    private final float[][] history;
    private final int smoothWindow;
    private float[] filtered;
    private int count;
    private int next;

    /**
     * @param window       readings kept for the moving average
     * @param alpha        weight of a new reading, 0..1 (1 means no filtering)
     * @param smoothWindow how many of the kept readings smooth averages over, at most window
     */
    LowPassFilter(int window, float alpha, int smoothWindow) {
        this.alpha = alpha;
        // At least one slot, so the modulo in smooth never divides by zero.
        this.history = new float[Math.max(1, window)][];
        // Clamped to 1..window, e.g. window 5 with smoothWindow 8 averages over 5.
        this.smoothWindow = Math.max(1, Math.min(smoothWindow, history.length));
    }

    /**
     * values = filtered + alpha * (values - filtered); the first reading is taken as it is.
     */
    void apply(float[] values) {
        // On the first call or a change of length, the reading becomes the state and values is
        // left as it is.
        if (filtered == null || filtered.length != values.length) {
            filtered = values.clone();
            return;
        }
        for (int i = 0; i < values.length; i++) {
            // e.g. alpha 0.2, filtered 10 and reading 20 give 12.
            filtered[i] = filtered[i] + alpha * (values[i] - filtered[i]);
            values[i] = filtered[i];
        }
    }

    /**
     * Replaces values by the average of it and the previous smoothWindow - 1 readings.
     */
    void smooth(float[] values) {
        float[] slot = history[next];
        if (slot == null || slot.length != values.length) {
            slot = new float[values.length];
            history[next] = slot;
        }
        System.arraycopy(values, 0, slot, 0, values.length);
        next = (next + 1) % history.length;
        // count stops at the history length; until it gets there fewer readings are averaged, so
        // the first call returns the reading itself.
        if (count < history.length) {
            count++;
        }
        final int n = Math.min(count, smoothWindow);
        for (int i = 0; i < values.length; i++) {
            float sum = 0;
            for (int k = 1; k <= n; k++) {
                // Adding history.length keeps the index non-negative, since Java's % keeps the
                // sign.
                float[] reading = history[(next - k + history.length) % history.length];
                // A stored reading that is shorter adds 0 for the missing axes.
                sum += reading.length > i ? reading[i] : 0;
            }
            values[i] = sum / n;
        }
    }
}
