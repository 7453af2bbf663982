/*
 * Robolectric tests for the screens reached from the zentetec HomeActivity, covering event
 * rewards, the lottery, spread centre, income records, guide, notice, info and good centre. Each
 * test sets the clock with at() before a new ZHome is built, then seeds z.server.store or z.user
 * and calls z.start(). After that it navigates by clicking views: fromTab picks a home tab, and
 * open/next pick up the activity each click starts. Results are checked on the screen, on z.user's
 * balances, and on the request codes that z.count and z.server.log record. Static state on
 * EventCenter, LotteryActivity and Store is shared between screens, so several tests reset it or
 * depend on it.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppRun.next;
import static standin.AppRun.open;
import static standin.AppRun.text;
import static standin.AppRun.toast;
import static standin.ZHome.at;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.velmero.R;
import com.zentetec.GuideActivity;
import com.zentetec.NoticeActivity;
import com.zentetec.exchange.activity.ExchangeActivity;
import com.zentetec.exchange.activity.InfoActivity;
import com.zentetec.home.activity.earncenter.DetailActivity;
import com.zentetec.home.activity.eventcenter.EventCenter;
import com.zentetec.home.activity.gamecenter.LotteryActivity;
import com.zentetec.home.activity.goodcenter.GoodCenter;
import com.zentetec.home.activity.spreadcenter.SpreadCenter;
import com.zentetec.home.activity.spreadcenter.SpreadRanking;
import com.zentetec.home.activity.spreadcenter.SpreadReward;
import com.zentetec.home.activity.spreadcenter.SpreadSelect;
import com.zentetec.home.activity.spreadcenter.SpreadTeach;
import com.zentetec.personal.activity.IncomeDetailActivity;
import com.zentetec.personal.activity.IncomeRecordActivity;
import com.zentetec.personal.activity.IncomeRecordIOSActivity;
import com.zentetec.tools.GlobalState;

import java.time.Duration;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The screens the home's "我的" and "更多" pages, SpreadCenter and the exchange screen open. */
@RunWith(RobolectricTestRunner.class)
public class ZCentreJobsTest {
	ZHome z;

	@Before
	public void setUp() throws Exception {
		// The clock must be fixed before ZHome is built so that the lottery periods, today's
		// income and claim times all follow from it.
		at("2026-12-15T16:00:00");
		z = new ZHome();
		// EventCenter.events is static; clearing it stops one test's event list from satisfying
		// another test's size waits.
		EventCenter.events.clear();
	}

	@After
	public void tearDown() {
		z.stop();
	}

	/** Clicks a home tab, then a row of the page it shows. */
	<T extends Activity> T fromTab(int tab, int page, int row, Class<T> cls) throws Exception {
		// Asserting the flipper's displayed child first makes sure the row is clicked on the page
		// the tab was meant to show. For example, main_more must show child 3.
		z.home.findViewById(tab).performClick();
		assertEquals(page, ((ViewFlipper) z.home.findViewById(R.id.main_flipper)).getDisplayedChild());
		return open(z.home.findViewById(row), cls);
	}

	static ListView laidOut(Activity a, int id) {
		// A ListView builds its row views only during layout, so getChildAt returns nothing useful
		// until this has run.
		AppRun.layout(a);
		return (ListView) a.findViewById(id);
	}

	// --- the jobs ---

	@Test
	public void eventRewardIsCreditedOnceAndItsRowLeaves() throws Exception {
		z.start();
		EventCenter events = fromTab(R.id.main_more, 3, R.id.home_event_center, EventCenter.class);
		// Two events are seeded in the catalogue; the list is re-laid-out on every poll because it
		// fills asynchronously.
		AppRun.until(() -> laidOut(events, R.id.eventcenter_list).getCount() == 2, 5000);
		ListView list = laidOut(events, R.id.eventcenter_list);
		assertEquals("新手礼包", ((TextView) list.getChildAt(0).findViewById(R.id.event_item_name)).getText().toString());
		DetailActivity detail = open(list.getChildAt(0).findViewById(R.id.event_item_detail), DetailActivity.class);
		assertTrue(text(detail, R.id.detail_text).startsWith("活动期间每位用户可领取一次新手礼包"));

		// Claiming row 0 credits its 50 coins and drops it from the static list. The next event
		// then moves to the top, which the last assertion checks.
		list.getChildAt(0).findViewById(R.id.event_item_getaward).performClick();
		toast("领取50金币");
		assertEquals(1, EventCenter.events.size());
		assertEquals(50, z.user.coins);
		assertEquals("推广冲刺奖", ((TextView) laidOut(events, R.id.eventcenter_list).getChildAt(0).findViewById(R.id.event_item_name)).getText().toString());
	}

	@Test
	public void buyTicketsThenClaimTheWinAfterTheDraw() throws Exception {
		// At 100 coins, two tickets are affordable. The pool, shown as 500, rises by 10 per ticket
		// to 520, and the balance falls to 80.
		z.user.coins = 100;
		z.start();
		LotteryActivity lottery = lottery(R.id.main_more);
		assertEquals("20261215", text(lottery, R.id.lottery_title));
		assertEquals("本期未下注", text(lottery, R.id.lottery_numbers));
		assertEquals("500金币", text(lottery, R.id.lottery_coins));
		int left = shownSeconds(lottery);
		// The first period's countdown is read at the fixed start time and must sit in the last
		// minute below five hours, from 17941 to 18000 seconds.
		assertTrue(String.valueOf(left), left <= 5 * 3600 && left > 5 * 3600 - 60);
		assertEquals(View.VISIBLE, lottery.findViewById(R.id.lottery_pending).getVisibility());
		assertEquals(View.GONE, lottery.findViewById(R.id.lottery_drawn).getVisibility());
		((ViewPager) lottery.findViewById(R.id.lotteryPages)).setCurrentItem(1);
		assertEquals("20261214", text(lottery, R.id.lastlottery_seg));
		assertEquals("中奖者名单(共有0人中奖)", text(lottery, R.id.lastlottery_title));
		((ViewPager) lottery.findViewById(R.id.lotteryPages)).setCurrentItem(0);

		// Tens digit 4 and units digit 2 pick 42; popup_two buys two tickets, which are shown as
		// "42 | 42".
		pick(lottery, 4, 2);
		lottery.findViewById(R.id.lottery_amount).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.popup_two).performClick();
		assertEquals("2", text(lottery, R.id.lottery_amount));
		lottery.findViewById(R.id.lottery_confirm).performClick();
		toast("成功购买2注，本期还剩998张彩票");
		AppRun.until(() -> text(lottery, R.id.lottery_numbers).equals("42 | 42"), 5000);
		assertEquals("42 | 42", text(lottery, R.id.lottery_numbers));
		assertEquals("520金币", text(lottery, R.id.lottery_coins));
		assertEquals(80, z.user.coins);

		// the next day the period is drawn with 42: both tickets share the pool
		at("2026-12-16T09:00:00");
		// Replacing the static Store.random makes every draw return 42, so the previous period's
		// draw matches both tickets.
		Store.random = new Random() {
			@Override
			public int nextInt(int bound) {
				return 42;
			}
		};
		// Finishing the first screen and reopening through the game centre reloads both draws,
		// this time for the later clock.
		lottery.finish();
		LotteryActivity after = lottery(0);
		((ViewPager) after.findViewById(R.id.lotteryPages)).setCurrentItem(1);
		assertEquals("20261215", text(after, R.id.lastlottery_seg));
		assertEquals("42", text(after, R.id.lastlottery_luckynum));
		assertEquals("已中奖", text(after, R.id.lastlottery_isluckystar));
		assertEquals("中奖者名单(共有2人中奖)", text(after, R.id.lastlottery_title));
		((ViewPager) after.findViewById(R.id.lotteryPages)).setCurrentItem(0);
		ListView awards = laidOut(after, R.id.lotter_award_list);
		assertEquals(2, LotteryActivity.ticketAdapter.getCount());
		// The two winning tickets share the 520-coin pool, 260 each. Claiming one raises 80 to 340
		// and leaves one row in the static ticketAdapter.
		awards.getChildAt(0).findViewById(R.id.lottery_item_getaward).performClick();
		toast("领取260金币");
		assertEquals(340, z.user.coins);
		assertEquals(1, LotteryActivity.ticketAdapter.getCount());
	}

	static int shownSeconds(LotteryActivity lottery) {
		// Converts the shown hour, minute and second fields into seconds; for example, 4, 59 and
		// 30 give 17970.
		return Integer.parseInt(text(lottery, R.id.lottery_hour)) * 3600 + Integer.parseInt(text(lottery, R.id.lottery_minute)) * 60
				+ Integer.parseInt(text(lottery, R.id.lottery_second));
	}

	/** The game centre row (after a tab click when tab is not 0): GameCenter loads both draws and opens LotteryActivity. */
	LotteryActivity lottery(int tab) throws Exception {
		// Tab 0 means the home is already on a page with the game centre row, as it is after an
		// earlier lottery visit.
		if (tab != 0) {
			fromTab(tab, 3, R.id.home_game_center, com.zentetec.home.activity.gamecenter.GameCenter.class);
		} else {
			open(z.home.findViewById(R.id.home_game_center), com.zentetec.home.activity.gamecenter.GameCenter.class);
		}
		// GameCenter loads both draws and then starts LotteryActivity itself, so the lottery is
		// taken as the next started activity rather than opened by a click here.
		return next(LotteryActivity.class);
	}

	static void pick(LotteryActivity lottery, int ten, int one) {
		// Layout is needed before the digit rows have children to click; ten and one index into
		// the tens and units rows.
		AppRun.layout(lottery);
		((android.view.ViewGroup) lottery.findViewById(R.id.lottery_ten)).getChildAt(ten).performClick();
		((android.view.ViewGroup) lottery.findViewById(R.id.lottery_one)).getChildAt(one).performClick();
	}

	@Test
	public void spreadCentreShowsTheLevelAndTheRankings() throws Exception {
		// With 700 coins on the user, the spread level is expected to read "vip推广" once it has
		// loaded.
		z.user.coins = 700;
		z.start();
		SpreadCenter centre = fromTab(R.id.main_self, 2, R.id.home_spread_center, SpreadCenter.class);
		AppRun.until(() -> text(centre, R.id.spread_level).equals("vip推广"), 5000);
		assertEquals("vip推广", text(centre, R.id.spread_level));
		open(centre.findViewById(R.id.spread_center_query), com.zentetec.home.activity.spreadcenter.SpreadQuery.class);
		SpreadSelect select = open(centre.findViewById(R.id.spread_center_ranking), SpreadSelect.class);
		assertEquals(z.server.store.catalog.getString("z_notice"), text(select, R.id.ranking_notice));
		SpreadRanking ranking = open(select.findViewById(R.id.select_ranking_coins), SpreadRanking.class);
		assertEquals("赚钱排行榜", text(ranking, R.id.ranking_title));
		ListView list = laidOut(ranking, R.id.ranking_list);
		// The seeded store has just this user, so the coin ranking has one row carrying the user's
		// mid.
		assertEquals(1, list.getCount());
		assertEquals(z.user.mid, ((TextView) list.getChildAt(0).findViewById(R.id.ranking_item_code)).getText().toString());
		open(centre.findViewById(R.id.spread_center_teach), SpreadTeach.class);
	}

	@Test
	public void spreadRewardShowsTheRewardItIsGiven() throws Exception {
		z.start();
		SpreadCenter centre = fromTab(R.id.main_self, 2, R.id.home_spread_center, SpreadCenter.class);
		SpreadReward reward = open(centre.findViewById(R.id.spread_center_reward), SpreadReward.class);
		JSONObject award = z.server.store.catalog.getJSONObject("score_award");
		assertEquals(award.getString("title"), text(reward, R.id.spread_reward_title));
		// The catalogue key "cotent" is read exactly as spelled; the screen's content field has to
		// match it.
		assertEquals(award.getString("cotent"), text(reward, R.id.spread_reward_content));
		assertEquals(award.getString("date"), text(reward, R.id.spread_reward_date));
		reward.findViewById(R.id.reward_back).performClick();
		assertTrue(reward.isFinishing());
	}

	@Test
	public void androidIncomeRecordsPageToTheEnd() throws Exception {
		// Twelve ordinary records of 10 coins each give a total of 120, all recorded today. The
		// Apple record of 99 and the 50-coin act record must stay out of both figures.
		for (int i = 1; i <= 12; i++) {
			ZIncomeOps.record(z.server.store, z.user, "exp", "应用" + i, 10, false);
		}
		ZIncomeOps.record(z.server.store, z.user, "exp", "苹果应用", 99, true);
		ZIncomeOps.record(z.server.store, z.user, "act", "新手礼包", 50, false);
		z.start();
		IncomeRecordActivity records = fromTab(R.id.main_self, 2, R.id.home_income, IncomeRecordActivity.class);
		assertEquals("120", text(records, R.id.income_exp_total));
		assertEquals("120", text(records, R.id.income_exp_today));
		assertEquals("50", text(records, R.id.income_act_total));
		IncomeDetailActivity detail = open(records.findViewById(R.id.income_exp), IncomeDetailActivity.class);
		assertEquals("普通收入", text(detail, R.id.detail_title));
		// The first page holds 10 rows; scrolling to the end loads the second page with the
		// remaining 2, giving 12, and the oldest, "应用1", ends up last.
		assertEquals(10, scrollToEnd(detail));
		AppRun.until(() -> laidOut(detail, R.id.detail_list).getCount() == 12, 5000);
		assertEquals("应用1", ((com.zentetec.personal.model.IncomeRecord) laidOut(detail, R.id.detail_list).getItemAtPosition(11)).getName());
		// A further scroll requests a third page that comes back empty, and the toast says all
		// records are shown; the row count stays at 12.
		AppRun.until(() -> scrollToEnd(detail) > 0 && "您的收入记录已经全部显示".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals("您的收入记录已经全部显示", ShadowToast.getTextOfLatestToast());
		assertEquals(12, laidOut(detail, R.id.detail_list).getCount());
		// Every income request went out under the Android code 30001, four in all, and none under
		// 30101.
		assertEquals(4, z.count("api.example:8060/gateway 30001"));
		assertEquals(0, z.count("api.example:8060/gateway 30101"));
	}

	@Test
	public void iosRecordsPageWithTheIosCodes() throws Exception {
		for (int i = 1; i <= 11; i++) {
			// Entries added straight to the ledger keep their own earlier timestamps, so their 11
			// × 5 = 55 coins count toward the total but not toward today's figure.
			JSONObject e = new JSONObject().put("cat", "cap").put("title", "推广收入").put("coins", 5).put("ios", true)
					.put("mid", "2000" + i).put("date", "2026-12-14 10:00:" + (10 + i));
			ZIncomeOps.ledger(z.server.store, z.user).add(e);
		}
		// This Android record of 7 must not appear in the iOS totals.
		ZIncomeOps.record(z.server.store, z.user, "cap", "安卓推广收入", 7, false);
		z.start();
		IncomeRecordIOSActivity ios = fromTab(R.id.main_self, 2, R.id.home_income_ios, IncomeRecordIOSActivity.class);
		assertEquals("55", text(ios, R.id.income_cap_total));
		assertEquals("0", text(ios, R.id.income_cap_today));
		// Clearing the log here leaves only the detail screen's requests: two 30103 pages, the
		// first with 10 rows and the second with 1.
		z.server.log.clear();
		IncomeDetailActivity detail = open(ios.findViewById(R.id.income_cap), IncomeDetailActivity.class);
		assertEquals("苹果推广收入", text(detail, R.id.detail_title));
		scrollToEnd(detail);
		AppRun.until(() -> laidOut(detail, R.id.detail_list).getCount() == 11, 5000);
		assertEquals("[api.example:8060/gateway 30103, api.example:8060/gateway 30103]", z.server.log.toString());
		TextView member = (TextView) laidOut(detail, R.id.detail_list).getChildAt(0).findViewById(R.id.income_item_memberno);
		assertTrue(member.getText().toString(), member.getText().toString().startsWith("下线赚钱号:2000"));
	}

	@Test
	public void guideShowsItsPagesAndStartGoesOnToTheApp() throws Exception {
		z.start();
		GuideActivity guide = fromTab(R.id.main_more, 3, R.id.home_guide, GuideActivity.class);
		// The guide has exactly three pages; its start button finishes the guide only and leaves
		// the home running.
		assertEquals(3, ((ViewPager) guide.findViewById(R.id.guidePages)).getAdapter().getCount());
		guide.findViewById(R.id.immediately_start).performClick();
		assertTrue(guide.isFinishing());
		assertFalse(z.home.isFinishing());
	}

	@Test
	public void startupNoticeIsShownAndCloses() throws Exception {
		// A non-empty z_startup_notice in the catalogue makes the home open NoticeActivity
		// straight after z.start().
		z.server.store.catalog.put("z_startup_notice", "元旦期间兑换暂停一天。");
		z.start();
		NoticeActivity notice = next(NoticeActivity.class);
		assertEquals("元旦期间兑换暂停一天。", text(notice, R.id.notice_text));
		notice.findViewById(R.id.exit).performClick();
		assertTrue(notice.isFinishing());
	}

	@Test
	public void infoOpensWithTheExchangeUntilTurnedOff() throws Exception {
		z.start();
		// On the first visit the exchange screen opens InfoActivity by itself; ticking
		// introduce_switch turns GlobalState.showToast off.
		ExchangeActivity exchange = open(z.home.findViewById(R.id.personal_exchange), ExchangeActivity.class);
		InfoActivity info = next(InfoActivity.class);
		((CheckBox) info.findViewById(R.id.introduce_switch)).setChecked(true);
		assertFalse(GlobalState.showToast);
		info.findViewById(R.id.exit).performClick();
		assertTrue(info.isFinishing());
		exchange.findViewById(R.id.exchange_back).performClick();
		assertTrue(exchange.isFinishing());

		// On the second visit InfoActivity must not open by itself, yet the share button still
		// opens it.
		exchange = open(z.home.findViewById(R.id.personal_exchange), ExchangeActivity.class);
		AppRun.step();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		open(exchange.findViewById(R.id.exchange_share), InfoActivity.class);
	}

	// --- the rules ---

	@Test
	public void aClaimedEventStaysClaimed() throws Exception {
		z.start();
		ActivityController<EventCenter> first = eventCentre();
		// The first claim credits 50 coins; the controller is then torn down fully, so the next
		// EventCenter is a new instance.
		laidOut(first.get(), R.id.eventcenter_list).getChildAt(0).findViewById(R.id.event_item_getaward).performClick();
		toast("领取50金币");
		first.pause().stop().destroy();

		ActivityController<EventCenter> again = eventCentre();
		ListView list = laidOut(again.get(), R.id.eventcenter_list);
		// After reopening, the claimed event is still listed and its award id reads 0. A second
		// click sends no request and leaves the balance at 50.
		assertEquals(0, EventCenter.events.get(0).getAwardId());
		z.server.log.clear();
		list.getChildAt(0).findViewById(R.id.event_item_getaward).performClick();
		AppRun.step();
		assertTrue(z.server.log.toString(), z.server.log.isEmpty());
		assertEquals(50, z.user.coins);
		again.pause().stop().destroy();
	}

	@Test
	public void afterAClaimEachEventRowShowsItsOwnState() throws Exception {
		// A third event is added and an existing claim is seeded under the key uid plus ":302", so
		// three rows appear, each with its own claim state.
		z.server.store.catalog.getJSONArray("z_events").put(new JSONObject().put("appid", 303).put("name", "周末奖").put("coins", 20)
				.put("pic", "http://img.example/z/event302.png").put("desc", "周末领取20金币").put("detail", "周末每人可领取一次20金币。"));
		z.server.store.table("z_event_claims").put(z.user.uid + ":302", Store.now());
		z.start();
		EventCenter events = fromTab(R.id.main_more, 3, R.id.home_event_center, EventCenter.class);
		AppRun.until(() -> laidOut(events, R.id.eventcenter_list).getCount() == 3, 5000);
		laidOut(events, R.id.eventcenter_list).getChildAt(0).findViewById(R.id.event_item_getaward).performClick();
		toast("领取50金币");
		ListView list = laidOut(events, R.id.eventcenter_list);
		// Once row 0 is claimed its button stops being clickable, while row 1's button shows a
		// plain ColorDrawable background.
		assertFalse(list.getChildAt(0).findViewById(R.id.event_item_getaward).isClickable());
		assertTrue(list.getChildAt(1).findViewById(R.id.event_item_getaward).getBackground() instanceof ColorDrawable);
	}

	ActivityController<EventCenter> eventCentre() throws Exception {
		final ActivityController<EventCenter> c = Robolectric.buildActivity(EventCenter.class).setup();
		// The two catalogue events fill the static list asynchronously, and waiting for them keeps
		// clicks from landing on an empty list.
		AppRun.until(() -> EventCenter.events.size() == 2, 5000);
		return c;
	}

	@Test
	public void noTicketsAreSoldOnceThePeriodHasStopped() throws Exception {
		z.user.coins = 100;
		// Moving the clock later in the same period puts it past the point where ticket sales
		// stop, so the purchase is refused and nothing is charged.
		at("2026-12-15T20:55:00");
		z.start();
		LotteryActivity lottery = lottery(R.id.main_more);
		pick(lottery, 0, 7);
		lottery.findViewById(R.id.lottery_confirm).performClick();
		toast("本期已停止购买");
		assertEquals(100, z.user.coins);
		assertEquals("本期未下注", text(lottery, R.id.lottery_numbers));
	}

	@Test
	public void aTicketCostsCoinsTheUserHas() throws Exception {
		z.user.coins = 15;
		z.start();
		LotteryActivity lottery = lottery(R.id.main_more);
		pick(lottery, 0, 7);
		lottery.findViewById(R.id.lottery_amount).performClick();
		// popup_three is chosen, yet with 15 coins only one ticket is bought. Ten coins are taken,
		// leaving 5.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_three).performClick();
		lottery.findViewById(R.id.lottery_confirm).performClick();
		toast("成功购买1注，本期还剩999张彩票");
		assertEquals(5, z.user.coins);
		AppRun.until(() -> text(lottery, R.id.lottery_numbers).equals("7"), 5000);
		assertEquals("7", text(lottery, R.id.lottery_numbers));
	}

	@Test
	public void afterAPurchaseTheCountdownLosesOneSecondPerSecond() throws Exception {
		z.user.coins = 100;
		z.start();
		LotteryActivity lottery = lottery(R.id.main_more);
		pick(lottery, 0, 7);
		lottery.findViewById(R.id.lottery_confirm).performClick();
		AppRun.until(() -> text(lottery, R.id.lottery_numbers).equals("7"), 5000);
		// An extra step lets the screen settle after the purchase, so the countdown read next is
		// the one ticking.
		AppRun.step();
		int before = shownSeconds(lottery);
		// Advancing the main looper by exactly one second must lower the shown countdown by one,
		// so a purchase must not leave a second timer running.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(before - 1, shownSeconds(lottery));
	}

	@Test
	public void aWinTheServerDoesNotPayStaysInTheList() throws Exception {
		JSONObject award = new JSONObject().put("id", 900001).put("uid", z.user.uid).put("seq", "20261214").put("coins", 260)
				.put("pic", z.server.store.catalog.getJSONObject("z_lottery").getString("pic")).put("claimed", false);
		z.server.store.<JSONObject>table("z_lottery_awards").put("900001", award);
		z.start();
		LotteryActivity lottery = lottery(R.id.main_more);
		// The award is listed as unclaimed when the screen loads and only then marked claimed in
		// the store, so the server turns down the click's 40002 request.
		award.put("claimed", true);
		laidOut(lottery, R.id.lotter_award_list).getChildAt(0).findViewById(R.id.lottery_item_getaward).performClick();
		// The wait runs its full 3000 ms because no toast is expected; the row must stay listed.
		AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null, 3000);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(1, z.count("40002"));
		assertEquals(1, LotteryActivity.ticketAdapter.getCount());
	}

	@Test
	public void aGoodCentreReopenedWithNothingListedLetsGoOfTheOldRows() throws Exception {
		z.start();
		GoodCenter good = fromTab(R.id.main_checkin, 1, R.id.home_exchange_layout, GoodCenter.class);
		AppRun.until(() -> laidOut(good, R.id.good_listview).getCount() == 2, 5000);
		good.finish();
		// The catalogue is emptied after the first visit so that the next first page comes back
		// with nothing.
		z.server.store.catalog.put("z_good_apps", new JSONArray());
		// laid out with the rows of the last visit before the empty first page comes back
		ListView list = (ListView) Robolectric.buildActivity(GoodCenter.class).create().get().findViewById(R.id.good_listview);
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		assertEquals(2, list.getCount());
		toast("精选没有上架");
		// The empty page's toast has to come with the list dropping to 0 rows.
		assertEquals(0, list.getCount());
	}

	@Test
	public void aPhoneWithoutAnImeiRegistersAndReachesTheHome() throws Exception {
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		z.start();
		// Exactly one registration request, code 10001, is expected even when the device id is
		// null.
		assertEquals(1, z.count("10001"));
	}

	/** Scrolls the detail list to its last row and lets go; returns the rows before. */
	static int scrollToEnd(IncomeDetailActivity detail) throws Exception {
		// The returned count is taken right after the scroll is reported, before any further page
		// has loaded.
		ListView list = laidOut(detail, R.id.detail_list);
		AppRun.scrolled(list);
		return list.getCount();
	}
}
