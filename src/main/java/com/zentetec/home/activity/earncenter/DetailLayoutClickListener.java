/*
 * Finishes the DetailActivity passed at construction on any click; which view was clicked does not
 * matter.
 */
package com.zentetec.home.activity.earncenter;

import android.view.View;

/**
 * Listener set on DetailActivity's whole layout: a tap outside the text closes the screen.
 */
class DetailLayoutClickListener implements View.OnClickListener
{
  final DetailActivity detailActivity;

  DetailLayoutClickListener(DetailActivity activity)
  {
    this.detailActivity = activity;
  }

  public void onClick(View view)
  {
    this.detailActivity.finish();
  }
}
