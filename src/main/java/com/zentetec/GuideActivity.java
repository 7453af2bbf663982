/*
 * Shows a three-page pager of full-size guide images with a start button that closes the screen,
 * and reports resume and pause to JPush. GuidePagerAdapter serves pages straight from the
 * pageViews list that onCreate fills. That list therefore has to be built before the adapter is
 * attached. The page-change listener only satisfies the interface and reacts to nothing.
 */
package com.zentetec;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;

import java.util.ArrayList;

public class GuideActivity extends Activity {
	private ViewPager pager;
	private Button startButton;
	private ArrayList<View> pageViews;
	private ViewGroup rootView;

	@Override
	protected void onResume()
	{
		// JPush is told before the superclass call, mirroring onPause below.
		JPushInterface.onResume(this);
		super.onResume();
	}
	
	@Override
	protected void onPause()
	{
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		LayoutInflater inflater = getLayoutInflater();

		pageViews = new ArrayList<View>();
		// Each drawable becomes one page in this order, so the pager's position 0 is the first
		// image. FIT_XY stretches the image to the page size without keeping its aspect ratio.
		for (int image : new int[] {R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3}) {
			ImageView page = new ImageView(this);
			page.setImageResource(image);
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			pageViews.add(page);
		}

		// Inflated by hand so the start button and pager can be looked up on the root before it
		// becomes the content view.
		rootView = (ViewGroup) inflater.inflate(R.layout.activity_guide, null);

		pager = (ViewPager) rootView.findViewById(R.id.guidePages);
		startButton = (Button) rootView.findViewById(R.id.immediately_start);
		startButton.setOnClickListener(new GuideFinishListener(this));
		setContentView(rootView);
		// The adapter is attached only after pageViews is complete, because getCount reads its
		// size when the adapter is attached.
		pager.setAdapter(new GuidePagerAdapter());
		pager.setOnPageChangeListener(new GuidePageChangeListener());

		pager.setCurrentItem(0);
	}

	/**
	 * requestWindowFeature is only honoured before content is set, so this must be called before
	 * setContentView to take effect.
	 */
	public void setFullScreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/**
	 * 页卡切换监听
	 */
	class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
		
		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {

		}
	}

	class GuidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {

			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as the key object, so plain identity
			// identifies a page.
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public void finishUpdate(View container) {
		}

		/**
		 * Uses the older View-container overloads. The view added here is the same list entry that
		 * destroyItem later removes by the same position.
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(pageViews.get(position));

			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			// Returning null means the pager keeps no adapter state across recreation.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}
	}
}
