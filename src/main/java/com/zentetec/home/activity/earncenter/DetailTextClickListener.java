/*
 * Click listener for the detail text that keeps a reference to its DetailActivity; its click
 * handler has no statements.
 */
package com.zentetec.home.activity.earncenter;

import android.view.View;

class DetailTextClickListener implements View.OnClickListener
{
  final DetailActivity detailActivity;

  DetailTextClickListener(DetailActivity activity)
  {
    this.detailActivity = activity;
  }

  public void onClick(View view)
  {
  }
}
