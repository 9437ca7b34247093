/*
 * Lists the three navigation modes a SpaceNavigator can check for and switch between.
 */
package me.round.panview;

public enum NavigationMode {
    EXPLORE, PROFILE, SPACE
}
