/*
 * Declares an empty package-private class with no fields or methods.
 */
package me.round.app.modules;

class DaggerComponentFactory_ProdComponent$1 {
}
