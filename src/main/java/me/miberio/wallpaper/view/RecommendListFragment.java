/*
 * Declares an empty class in the view package with no members.
 */
package me.miberio.wallpaper.view;

public class RecommendListFragment {
}
