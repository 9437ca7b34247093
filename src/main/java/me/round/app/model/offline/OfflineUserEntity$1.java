/*
 * Declares an empty package-private class that has no members.
 */
package me.round.app.model.offline;

class OfflineUserEntity$1 {}
