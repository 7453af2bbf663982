/*
 * Shows details for one app passed in the intent: name, size, a cover image, text and a swipeable
 * pager of images. The app, state, action button and activity live in static fields so
 * ProgressHandler can update the button while progress is reported, and can close the screen. The
 * action button reuses the list row's own button: it asks GoodCenter's adapter for that row and
 * clicks the view tagged with the app id. onDestroy clears the static app and state, so later
 * progress messages are ignored.
 */
package com.zentetec.home.activity.goodcenter;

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
import com.zentetec.tools.ImageLoader;

import java.util.ArrayList;

public class IntroduceActivity extends Activity implements View.OnClickListener {
	/**
	 * Set in onCreate and cleared in onDestroy. ProgressHandler checks it for null before touching
	 * the button.
	 */
	static AppInfo2 app = null;
	static String state = null;
	/**
	 * True between onCreate and onDestroy.
	 */
	public static boolean active = false;
	private ImageView image;
	private TextView nameView, sizeView, detailView, introView;

	private ViewPager pager;
	private ArrayList<View> pageViews;

	private Button backButton;
	/**
	 * Static so ProgressHandler can show percent text on it and disable it during a download.
	 */
	static Button goButton;

	static Activity activity;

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

	@Override
	protected void onDestroy() {
		active = false;
		app = null;
		state = null;
		pageViews.clear();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_introduce);
		activity = this;
		// The extra must be present, because the lines below call methods on app without a null
		// check.
		app = (AppInfo2) getIntent().getSerializableExtra("app");
		active = true;
		state = getIntent().getStringExtra("state");

		image = (ImageView) findViewById(R.id.introduce_image);

		nameView = (TextView) findViewById(R.id.introduce_name);
		sizeView = (TextView) findViewById(R.id.introduce_size);
		detailView = (TextView) findViewById(R.id.introduce_detail);
		introView = (TextView) findViewById(R.id.introduce_introduce);

		backButton = (Button) findViewById(R.id.common_back);
		goButton = (Button) findViewById(R.id.introduce_go);
		// Picks one of two labels, depending on whether the package named by getPageName is
		// already installed.
		if (AppHelper.isUserAppInstalled(this, app.getPageName(), true)) {
			goButton.setText("打  开");
		} else {
			goButton.setText("安  装");
		}

		backButton.setOnClickListener(this);
		goButton.setOnClickListener(this);

		pager = (ViewPager) findViewById(R.id.introduce_pages);

		// The image loads asynchronously. CoverImageCallback sets it only when a non-null bitmap
		// arrives.
		new ImageLoader().load(image, app.getTitle(),
				new CoverImageCallback(this));
		nameView.setText(app.getName());
		// Appends M to whatever getSize returns, so 12 becomes "12M".
		sizeView.setText(app.getSize() + "M");
		detailView.setVisibility(View.GONE);
		introView.setText(app.getIconUrl());

		LayoutInflater inflater = getLayoutInflater();

		pageViews = new ArrayList<View>();
		// With no urls the pager gets an empty list and shows no pages.
		if (app.getUrls() != null && app.getUrls().length > 0) {
			// All page views are inflated first, one per url, so page i and url i share an index
			// in the second loop.
			for (int i = 0; i < app.getUrls().length; i++) {
				pageViews.add(inflater.inflate(R.layout.activity_introduce_image, null));
			}

			for (int i = 0; i < app.getUrls().length; i++) {
				ImageView img = (ImageView) pageViews.get(i).findViewById(
						R.id.introduce_viewpage_image);
				new ImageLoader().load(img, app.getUrls()[i],
						new PageImageCallback(this));
			}
		}

		pager.setAdapter(new ImagePagerAdapter());

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.common_back) {
			finish();
		}
		if (view.getId() == R.id.introduce_go) {
			// Does what the app's button in the list does (open, install or download), on a row
			// the adapter makes for it: the row in the list may be scrolled off.
			GoodCenter.adapter.getView(GoodCenter.apps.indexOf(app), null, GoodCenter.listView)
					.findViewWithTag(app.getAppId()).performClick();
		}
	}

	/**
	 * Serves the pre-inflated pageViews. instantiateItem adds the view for a position to the pager
	 * and returns that view as its key, so isViewFromObject is an identity check. destroyItem
	 * removes the same view. Views stay in the list and are reused, never re-inflated.
	 */
	class ImagePagerAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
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
			// No adapter state is saved, and restoreState ignores what it receives.
			return null;
		}

		@Override
		public void startUpdate(View container) {
		}

	}

	/**
	 * Static, so it is shared by every instance of this screen. ProgressHandler handles its id and
	 * progress messages.
	 */
	public static Handler handler = new ProgressHandler();

}
