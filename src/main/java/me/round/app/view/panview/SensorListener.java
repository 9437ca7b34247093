package me.round.app.view.panview;

/**
 * Describes default sensor event listener behaviors
 *
 */
interface SensorListener {

    /**
     * Notifies when the gravitySensor data is changed, and new event has
     * arrived
     *
     * @param event
     *            Sensor event data container
     */
    void onSensorChanged(final GravitySensor event);

}
