package com.quavizo.lhhgame.ui.fragment;

import android.view.View;

/**
 * Forwards clicks on the H5 tab button to Game1Fragment.h5Clicked. It keeps the fragment
 * referenced while the view holds the listener.
 */
final class Game1FragmentH5ClickListener implements View.OnClickListener {
  private final Game1Fragment fragment;

  private Game1FragmentH5ClickListener(Game1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    fragment.h5Clicked(view);
  }

  public static View.OnClickListener create(Game1Fragment fragment) {
    return new Game1FragmentH5ClickListener(fragment);
  }
}
