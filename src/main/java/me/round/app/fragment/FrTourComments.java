/*
 * Declares FrTourComments as an empty class with no members.
 */
package me.round.app.fragment;

public class FrTourComments {
}
