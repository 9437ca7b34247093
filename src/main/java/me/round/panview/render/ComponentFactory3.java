package me.round.panview.render;

/**
 * The builder's factory: the default wiring.
 */
class ComponentFactory3 extends DefaultComponentFactory {

    /**
     * Adds nothing; all the wiring comes from DefaultComponentFactory.
     */
    ComponentFactory3(PanoramaBuilder builder) {
        super(builder);
    }
}
