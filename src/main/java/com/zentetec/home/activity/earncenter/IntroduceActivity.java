/*
 * Shows one app taken from the "app" intent extra: cover image, name, size, description and a
 * swipeable pager of screenshots. The label of an action button depends on the "state" extra,
 * "down" or "check". The instance, button, app and mode are held in static fields so
 * IntroduceHandler can show progress and close the screen, and onDestroy clears them. Pressing the
 * button records the app in GlobalState.promoTasks and currentTask, then calls AppHelper.launchApp
 * with its getPageName value.
 */
package com.zentetec.home.activity.earncenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.tools.AppHelper;
import com.zentetec.tools.GlobalState;
import com.zentetec.tools.ImageLoader;

import java.util.ArrayList;

public class IntroduceActivity extends Activity implements View.OnClickListener
{
  static Activity instance;
  static Button actionButton;
  static AppInfo2 currentApp = null;


  static String mode = null;
  /**
   * True from onCreate until onDestroy.
   */
  public static boolean isShowing = false;
  /**
   * Static so other code can post progress without holding the activity; IntroduceHandler works
   * only through the static fields above.
   */
  public static Handler progressHandler = new IntroduceHandler();
  private ImageView coverImage;
  private TextView nameText;
  private TextView sizeText;
  private TextView detailText;
  private TextView introText;
  private Button backButton;
  private ViewPager pager;
  private ArrayList<View> pageViews;

  @Override
  protected void onResume() {
    JPushInterface.onResume(this);
    super.onResume();
  }

  @Override
  protected void onPause() {
    JPushInterface.onPause(this);
    super.onPause();
  }

  protected void onDestroy()
  {
    // After this reset IntroduceHandler returns early on its null currentApp check, so late
    // progress messages do nothing.
    isShowing = false;
    currentApp = null;
    mode = null;
    this.pageViews.clear();
    super.onDestroy();
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_introduce);
    instance = this;
    // Both extras are required, because currentApp and mode are dereferenced below without null
    // checks.
    currentApp = (AppInfo2)getIntent().getSerializableExtra("app");
    isShowing = true;
    mode = getIntent().getStringExtra("state");
    this.coverImage = ((ImageView)findViewById(R.id.introduce_image));
    this.nameText = ((TextView)findViewById(R.id.introduce_name));
    this.sizeText = ((TextView)findViewById(R.id.introduce_size));
    this.detailText = ((TextView)findViewById(R.id.introduce_detail));
    this.introText = ((TextView)findViewById(R.id.introduce_introduce));
    this.backButton = ((Button)findViewById(R.id.common_back));
    actionButton = (Button)findViewById(R.id.introduce_go);
    // Any other mode keeps the label set in the layout.
    if (mode.equals("down")) this.actionButton.setText("下载");
    else if (mode.equals("check")) { this.actionButton.setText("体验"); }
    this.backButton.setOnClickListener(this);
    actionButton.setOnClickListener(this);
    this.pager = ((ViewPager)findViewById(R.id.introduce_pages));

    new ImageLoader().load(this.coverImage, currentApp.getTitle(), new IntroduceCoverListener(this));
    this.nameText.setText(currentApp.getName());
    // For example, a size of 12 displays as "12M".
    this.sizeText.setText(currentApp.getSize() + "M");
    this.detailText.setText(currentApp.getDesc() + "\n" + currentApp.getDetail());
    this.introText.setText(currentApp.getIconUrl());
    LayoutInflater inflater = getLayoutInflater();
    this.pageViews = new ArrayList<View>();
    // One page per URL; a null or empty array leaves the pager with zero pages.
    if ((currentApp.getUrls() != null) && (currentApp.getUrls().length > 0)) {
      // All page views are inflated first so the adapter can index pageViews by position, then
      // each image is loaded into its own page.
      for (int i = 0; i < currentApp.getUrls().length; i++) {
        this.pageViews.add(inflater.inflate(R.layout.activity_introduce_image, null));
      }
      for (int i = 0; i < currentApp.getUrls().length; i++) {
        ImageView image = (ImageView)this.pageViews.get(i).findViewById(R.id.introduce_viewpage_image);
        new ImageLoader().load(image, currentApp.getUrls()[i], new IntroducePageListener(this));
      }
    }
    this.pager.setAdapter(new IntroducePagerAdapter());
  }

  public void onClick(View v) {
    int viewId = v.getId();
    switch (viewId)
    {
      case R.id.common_back:
        finish();
        break;
      case R.id.introduce_go:
        // Starts the trial or the sign-in; MoneyService times it
        if (mode.equals("check")) currentApp.setSuccess(AppHelper.rateTask(currentApp));
        // Keyed by getPageName, so a later app with the same key replaces the earlier entry.
        GlobalState.promoTasks.put(currentApp.getPageName(), currentApp);
        GlobalState.currentTask = currentApp;
        AppHelper.launchApp(this, currentApp.getPageName());
        break;
      default:
    }
  }

  /**
   * Serves the prebuilt views in pageViews directly, without creating or recycling views.
   */
  class IntroducePagerAdapter extends PagerAdapter
  {
    IntroducePagerAdapter()
    {
    }

    public int getCount()
    {
      return IntroduceActivity.this.pageViews.size();
    }

    public boolean isViewFromObject(View view, Object obj)
    {
      // instantiateItem returns the page view itself as the key, so an identity check matches
      // them.
      return view == obj;
    }

    public int getItemPosition(Object object)
    {
      return super.getItemPosition(object);
    }

    /**
     * The view stays in pageViews, so it can be added again when the user swipes back.
     */
    public void destroyItem(View view, int position, Object obj)
    {
      ((ViewPager)view).removeView(IntroduceActivity.this.pageViews.get(position));
    }

    public Object instantiateItem(View view, int position)
    {
      ((ViewPager)view).addView(IntroduceActivity.this.pageViews.get(position));
      return IntroduceActivity.this.pageViews.get(position);
    }

    public void restoreState(Parcelable state, ClassLoader loader)
    {
    }

    public Parcelable saveState()
    {
      // Returning null gives the pager no saved state to restore.
      return null;
    }

    public void startUpdate(View container)
    {
    }

    public void finishUpdate(View container)
    {
    }
  }
}
