/*
 * Shows a two-page lottery screen: the first page holds the current draw with its countdown, the
 * awards list and a footer for picking a two-digit number and an amount; the second shows the
 * previous draw's result and winners. Both draws come from the intent in onCreate, and on restart
 * LoadLotteryTask and LoadLastLotteryTask reload them, writing lottery, lastLottery and ticketList
 * and calling the two update methods. Package-private fields are the state shared with the
 * handlers and listeners: CountdownHandler writes the timer views, the number listeners set
 * firstNumber and secondNumber, and the popup listener sets the amount label.
 */
package com.zentetec.home.activity.gamecenter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.home.appmgmt.LotteryAdapters;
import com.zentetec.home.model.AwardItem;
import com.zentetec.home.model.Lottery;
import com.zentetec.home.model.LotteryResult;
import com.zentetec.home.model.LuckyStar;
import com.zentetec.view.LoadingDialog;

import java.util.ArrayList;

public class LotteryActivity extends Activity implements View.OnClickListener
{
	LoadingDialog progressDialog = null;
	/**
	 * Shared with both load tasks, which send 3 to show the loading dialog and 2 to dismiss it.
	 */
	Handler dialogHandler = new LotteryDialogHandler(this);
	/**
	 * Posts to itself with what 0; removeMessages(0) in updateLotteryInfo relies on that code.
	 */
	Handler countdownHandler = new CountdownHandler(this);

	private Button backButton;

	/**
	 * The two pages in order, current draw then previous draw; PagesAdapter serves them by index.
	 */
	private ArrayList<View> pageViews;
	private ViewGroup rootView;
	private ViewPager pager;
	private View firstPage;
	private View secondPage;
	
	/**
	 * Current draw, first from the "lottery" intent extra, then replaced by LoadLotteryTask on
	 * each restart. updateLotteryInfo reads it without a null check.
	 */
	Lottery lottery = null;
	/**
	 * Previous draw, from the "lastlottery" extra and later from LoadLastLotteryTask;
	 * updateLastLottery reads it without a null check.
	 */
	LotteryResult lastLottery = null;
	
	/**
	 * Tens and ones digits of the pick, -1 until a button in that row is tapped; confirm combines
	 * them, so 4 and 2 send 42.
	 */
	int firstNumber = -1;
	int secondNumber = -1;
	
	private TextView titleView;
	private TextView confirmView;

	private ListView awardList;

	/**
	 * Backing list of ticketAdapter; refilled in place on reload so the adapter keeps the same
	 * list.
	 */
	ArrayList<AwardItem> ticketList = new ArrayList<AwardItem>();
	/**
	 * Static so LoadLastLotteryTask can notify it without a reference; each onCreate replaces it
	 * with the newest activity's adapter.
	 */
	public static ArrayAdapter<AwardItem> ticketAdapter;

	private View listFooter;
	
	private TextView issueView;
	private TextView numbersView;
	private TextView coinsView;
	
	/**
	 * updateLotteryInfo hides one of these two depending on the time left, and CountdownHandler
	 * swaps them when the countdown ends.
	 */
	LinearLayout pendingLayout;
	LinearLayout drawnLayout;
	
	TextView hourView;
	TextView minuteView;
	TextView secondView;
	
	/**
	 * Package-private so PopupItemClickListener can dismiss it after a digit is chosen.
	 */
	PopupWindow resultPopup;
	private View popupView;

	
	private TextView lastSegmentView;
	private TextView lastBuyView;
	private TextView lastLuckyNumView;
	private TextView lastCoinsView;
	private TextView lastWinView;
	private TextView lastTitleView;
	private LinearLayout lastLuckyListLayout;
	
	/**
	 * Highlighted button of each row, null until that row is first tapped; the listeners reset it
	 * before highlighting the new one.
	 */
	Button selectedFirstButton = null;
	Button selectedSecondButton = null;
	/**
	 * Set to the footer's amount button in initAwardList; its label is the amount parsed on
	 * confirm.
	 */
	Button selectedAmountButton;

	private Button ticketButton1;
	private Button ticketButton2;
	private Button ticketButton3;
	private Button ticketButton4;
	private Button ticketButton5;
	private Button ticketButton6;
	private Button ticketButton7;
	private Button ticketButton8;
	private Button ticketButton9;
	private Button ticketButton10;
	private Button ticketButton11;
	private Button ticketButton12;
	private Button ticketButton13;
	private Button ticketButton14;
	private Button ticketButton15;
	private Button ticketButton16;
	private Button ticketButton17;
	private Button ticketButton18;
	private Button ticketButton19;
	private Button ticketButton20;
	private Button ticketButton21;
	private Button ticketButton22;
	private Button ticketButton23;
	private Button ticketButton24;
	private Button ticketButton25;
	private Button ticketButton26;
	private Button ticketButton27;
	private Button amountButton;
	private Button ticketButton29;
	private Button ticketButton30;
	private Button ticketButton31;
	private Button ticketButton32;
	private Button ticketButton33;
	
	@Override
	protected void onResume()
	{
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
	protected void onRestart()
	{
		super.onRestart();
		// Reloads both draws when the activity returns to the front; the intent extras are read
		// only in onCreate.
		new LoadLotteryTask(this).execute();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		progressDialog = LoadingDialog.createDialog(this);

		LayoutInflater inflater = getLayoutInflater();

		pageViews = new ArrayList<View>();
		rootView = (ViewGroup) inflater.inflate(R.layout.activity_lottery, null);
		backButton = (Button) rootView.findViewById(R.id.common_back);
		backButton.setOnClickListener(this);

		firstPage = inflater.inflate(R.layout.activity_lottery_one, null);
		secondPage = inflater.inflate(R.layout.activity_lottery_two, null);

		pageViews.add(firstPage);
		pageViews.add(secondPage);

		pager = (ViewPager) rootView.findViewById(R.id.lotteryPages);

		setContentView(rootView);

		pager.setAdapter(new PagesAdapter());
		pager.setOnPageChangeListener(new PageChangeListener());
		pager.setCurrentItem(0);
		
		// Both read views from the pages inflated above, so they must come after that inflation.
		initAwardList();
		initLastLottery();
	}
	
	private void initAwardList()
	{
		titleView = (TextView) firstPage.findViewById(R.id.lottery_title);
		pendingLayout = (LinearLayout) firstPage.findViewById(R.id.lottery_pending);
		drawnLayout = (LinearLayout) firstPage.findViewById(R.id.lottery_drawn);
		hourView = (TextView) firstPage.findViewById(R.id.lottery_hour);
		minuteView = (TextView) firstPage.findViewById(R.id.lottery_minute);
		secondView = (TextView) firstPage.findViewById(R.id.lottery_second);
		issueView = (TextView) firstPage.findViewById(R.id.lottery_issue);
		numbersView = (TextView) firstPage.findViewById(R.id.lottery_numbers);
		coinsView = (TextView) firstPage.findViewById(R.id.lottery_coins);
		confirmView = (TextView) firstPage.findViewById(R.id.lottery_confirm);
		listFooter = getLayoutInflater().inflate(R.layout.activity_lottery_one_footer, null);
		// Each row's child buttons carry labels parsed as integers; the tens row sets firstNumber,
		// the ones row secondNumber.
		bindButtons("ten", rowButtons(R.id.lottery_ten));
		bindButtons("one", rowButtons(R.id.lottery_one));
		amountButton = (Button) listFooter.findViewById(R.id.lottery_amount);
		selectedAmountButton = amountButton;
		popupView = getLayoutInflater().inflate(R.layout.activity_popup_number, null);
		// Focusable, so the popup takes input while it is open.
		resultPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// Each of the ten popup digit buttons copies its label to the amount button and closes the
		// popup when tapped.
		for (int amt : new int[] {R.id.popup_zero, R.id.popup_one, R.id.popup_two, R.id.popup_three, R.id.popup_four,
				R.id.popup_five, R.id.popup_six, R.id.popup_seven, R.id.popup_eight, R.id.popup_nine})
			bindResultButton(selectedAmountButton, amt);
		amountButton.setOnClickListener(this);
		confirmView.setOnClickListener(this);

		awardList = (ListView) firstPage.findViewById(R.id.lotter_award_list);
		awardList.setDivider(null);
		// The footer is added before setAdapter, which older Android versions require.
		awardList.addFooterView(listFooter);
		
		// 填充列表
		
		this.lottery = (Lottery) getIntent().getSerializableExtra("lottery");
		// If the caller left out the "lottery" extra, lottery is null and this line throws
		// NullPointerException.
		ticketList.addAll(lottery.getAwards());
		updateLotteryInfo();
		
		// Built after updateLotteryInfo, over the list already filled with the awards.
		ticketAdapter = LotteryAdapters.createLotteryAdapter(this,
				ticketList);
		awardList.setAdapter(ticketAdapter);
	}
	
	/**
	 * Returns the row's children in layout order; a child that is not a Button throws
	 * ClassCastException, and an empty row gives an empty array.
	 */
	private Button[] rowButtons(int rowId)
	{
		ViewGroup row = (ViewGroup) listFooter.findViewById(rowId);
		Button[] buttons = new Button[row.getChildCount()];
		for (int i = 0; i < buttons.length; i++)
			buttons[i] = (Button) row.getChildAt(i);
		return buttons;
	}

	// "ten" binds the first-number selector, a mode ending in "one" the second-number selector
	private void bindButtons(String mode, Button... buttons)
	{
		// A mode that is neither "ten" nor ends in "one" leaves the buttons unbound.
		if (mode.equals("ten"))
		{
			for (Button b : buttons)
				bindFirstSelector(b);
		}
		else if (mode.endsWith("one"))
		{
			for (Button b : buttons)
				bindSecondSelector(b);
		}
	}

	private void bindFirstSelector(Button button)
	{
		button.setOnClickListener(new FirstNumberClickListener(this));
	}

	private void bindSecondSelector(Button button)
	{
		button.setOnClickListener(new SecondNumberClickListener(this));
	}

	private void bindResultButton(Button button,int amt)
	{
	  ((Button)popupView.findViewById(amt)).setOnClickListener(new PopupItemClickListener(this));
	}

	/**
	 * Refreshes the current-draw page from lottery; called from initAwardList and by
	 * LoadLastLotteryTask after a reload, so lottery and the first-page views must be set.
	 */
	final void updateLotteryInfo() {
		this.titleView.setText(lottery.getPrizeName());
		// Remaining time is in seconds. A positive value starts CountdownHandler and hides the
		// drawn layout; otherwise the pending layout is hidden. A reload restarts the chain
		// rather than adding a second one.
		if (lottery.getRemaining() > 0) {
			this.countdownHandler.removeMessages(0);
			this.countdownHandler.sendEmptyMessage(0);
			this.drawnLayout.setVisibility(View.GONE);
		} else {
			this.pendingLayout.setVisibility(View.GONE);
		}
		// Tickets after the first are padded to two digits and joined with " | ", so {5, 3, 12}
		// shows "5 | 03 | 12"; the first is not padded.
		this.issueView.setText(String.valueOf(lottery.getTickets()));
		this.coinsView.setText(lottery.getRound() + "金币");
		if (lottery.getCurTickets().length > 0) {
			this.numbersView.setText(String.valueOf(lottery.getCurTickets()[0]));
			for (int i = 1; i < lottery.getCurTickets().length; i++) {
				if (lottery.getCurTickets()[i] < 10) {
					this.numbersView.append(" | 0" + lottery.getCurTickets()[i]);
				} else {
					this.numbersView.append(" | " + lottery.getCurTickets()[i]);
				}
			}
		} else {
			// An empty ticket array shows a no-bet message instead of numbers.
			this.numbersView.setText("本期未下注");
		}
	}

	private void initLastLottery() {
		lastSegmentView = (TextView) this.secondPage.findViewById(R.id.lastlottery_seg);
		lastBuyView = (TextView) this.secondPage.findViewById(R.id.lastlottery_buy);
		lastLuckyNumView = (TextView) this.secondPage.findViewById(R.id.lastlottery_luckynum);
		lastCoinsView = (TextView) this.secondPage.findViewById(R.id.lastlottery_coins);
		lastWinView = (TextView) this.secondPage.findViewById(R.id.lastlottery_isluckystar);
		lastTitleView = (TextView) this.secondPage.findViewById(R.id.lastlottery_title);
		lastLuckyListLayout = (LinearLayout) this.secondPage.findViewById(R.id.lastlottery_luckylist);
		
		// If the caller left out the "lastlottery" extra, this is null and updateLastLottery
		// throws.
		lastLottery = (LotteryResult)getIntent().getSerializableExtra("lastlottery");
		
		updateLastLottery();
	}
	
	/**
	 * Fills the previous-draw page from lastLottery; called from initLastLottery and by
	 * LoadLastLotteryTask after a reload.
	 */
	final void updateLastLottery() {
		lastSegmentView.setText(lastLottery.getSeg());
		// Codes are joined like the current tickets, so {8, 15} shows "8 | 15" and {2, 4} shows "2
		// | 04".
		if (lastLottery.getCodes().length > 0) {
			lastBuyView.setText(String.valueOf(lastLottery.getCodes()[0]));
			for (int i = 1; i < lastLottery.getCodes().length; i++) {
				if (lastLottery.getCodes()[i] < 10) {
					lastBuyView.append(" | 0" + lastLottery.getCodes()[i]);
				} else {
					lastBuyView.append(" | " + lastLottery.getCodes()[i]);
				}
			}
		} else {
			lastBuyView.setText("本期未下注");
		}
		
		// The lucky number is always two digits: 7 shows "07", 23 shows "23".
		if (lastLottery.getNum() < 10) {
			lastLuckyNumView.setText("0" + lastLottery.getNum());
		} else {
			lastLuckyNumView.setText(String.valueOf(lastLottery.getNum()));
		}
		
		lastCoinsView.setText(lastLottery.getBonus() + "金币");
		
		if (lastLottery.isLucky()) {
			lastWinView.setText("已中奖");
		} else {
			lastWinView.setText("未中奖");
		}
		
		lastTitleView.setText("中奖者名单(共有" + lastLottery.getStars().size() + "人中奖)");
		// Cleared first so a reload replaces the winner rows instead of adding to them.
		lastLuckyListLayout.removeAllViews();

		for (LuckyStar luckyStar : lastLottery.getStars()) {
			// One inflated row per winner with id, name and score; an empty list leaves the layout
			// empty and the title count at 0.
			View row = View.inflate(this, R.layout.lastlucky_item, null);
			((TextView) row.findViewById(R.id.luckylist_item_id)).setText(luckyStar.getId());
			((TextView) row.findViewById(R.id.luckylist_item_name)).setText(luckyStar.getName());
			((TextView) row.findViewById(R.id.luckylist_item_num)).setText(String.valueOf(luckyStar.getScore()));
			
			lastLuckyListLayout.addView(row);
		}
	}

	@Override
	public void onClick(View v)
	{
		// Back, amount and confirm share this listener; each test compares the clicked view by
		// identity.
		if (v == backButton)
			finish();
		if (v == amountButton)
			resultPopup.showAsDropDown(v);
		// The amount is parsed from the amount button's label, so picks 4 and 2 with label "5"
		// send 42 and 5; a non-numeric label throws NumberFormatException.
		if (v == confirmView)
			new BuyLotteryTask(this).execute(firstNumber * 10 + secondNumber, Integer.valueOf(selectedAmountButton.getText().toString()));
	}
	
	class PageChangeListener implements ViewPager.OnPageChangeListener
	{

		@Override
		public void onPageScrollStateChanged(int state)
		{

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{

		}

		@Override
		public void onPageSelected(int position)
		{

		}

	}

	/**
	 * Serves the two prebuilt page views without recreating them: instantiateItem adds the stored
	 * view and returns it as its own key, which isViewFromObject matches by identity, and
	 * destroyItem only detaches it.
	 */
	class PagesAdapter extends PagerAdapter
	{

		@Override
		public int getCount()
		{
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public int getItemPosition(Object object)
		{
			// The default returns POSITION_UNCHANGED, so the pages keep their positions on
			// notifyDataSetChanged.
			return super.getItemPosition(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager) container).removeView(pageViews.get(position));
		}

		@Override
		public Object instantiateItem(View container, int position)
		{
			((ViewPager) container).addView(pageViews.get(position));
			return pageViews.get(position);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader)
		{

		}

		@Override
		public Parcelable saveState()
		{
			return null;
		}

		@Override
		public void startUpdate(View container)
		{

		}

		@Override
		public void finishUpdate(View container)
		{

		}

	}

}
