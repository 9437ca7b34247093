/*
 * Declares an empty package-private class with no members.
 */
package me.round.app.modules;

class DaggerComponentFactory_StubLoaderComponent$1 {}
