package com.quavizo.lhhgame.ui.fragment;

import android.view.View;

/**
 * Forwards clicks on the mobile tab button to Game1Fragment.gameClicked. It keeps the fragment
 * referenced for as long as the view holds the listener.
 */
final class Game1FragmentGameClickListener implements View.OnClickListener {
  private final Game1Fragment fragment;

  private Game1FragmentGameClickListener(Game1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.gameClicked(view);
  }

  /**
   * The constructor is private, so instances come only from this factory.
   */
  public static View.OnClickListener create(Game1Fragment fragment) {
    return new Game1FragmentGameClickListener(fragment);
  }
}
