package me.round.panview.render;

/**
 * The factory contract the builder wires the engine with.
 */
interface ComponentFactory extends ComponentFactory2 {
}
