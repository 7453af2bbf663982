/*
 * Drives the spread-center screens of HomeActivity under Robolectric against the ZHome test
 * server. Each test seeds referred users in the server's store, starts the app to HomeActivity,
 * opens a screen with AppRun.open and checks the texts and list rows it shows. setUp builds a
 * fresh ZHome for every test and tearDown stops it, so no store or GlobalState carries over
 * between tests.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppRun.next;
import static standin.AppRun.open;
import static standin.AppRun.text;
import static standin.AppRun.toast;
import static standin.AppRun.until;
import static standin.ZHome.at;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.velmero.R;
import com.zentetec.StartActivity;
import com.zentetec.home.activity.spreadcenter.SpreadEvent;
import com.zentetec.home.activity.spreadcenter.SpreadFirstLevel;
import com.zentetec.home.activity.spreadcenter.SpreadQuery;
import com.zentetec.home.activity.spreadcenter.SpreadUrl;
import com.zentetec.wxapi.SpreadInfo;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Contest ranking, referral links, spread info and referral statistics, from HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class ZSpreadJobsTest {
	ZHome z;

	@Before
	public void setUp() throws Exception {
		z = new ZHome();
	}

	@After
	public void tearDown() {
		z.stop();
	}

	/**
	 * getChildAt counts only the rows the ListView has laid out, so i must be one of the visible
	 * rows, not merely below getCount().
	 */
	static String row(ListView list, int i, int id) {
		return text(list.getChildAt(i), id);
	}

	@Test
	public void contestRankingAndRefresh() throws Exception {
		User other = z.server.store.register("Z", new JSONObject(), "imei-other");
		at("2026-11-20T10:00:00"); // before the contest
		z.referral(other, "b0", "Android 9");
		// From here the clock is inside the contest. z.user gains a1, a2 and i1 (android 2, ios 1,
		// sum 3) and other gains b1 (sum 1), while other's earlier b0 is left out, so the ranking
		// has two rows with z.user first.
		at("2026-12-15T10:00:00");
		z.referral(z.user, "a1", "Android 9");
		z.referral(z.user, "a2", "Android 9");
		z.referral(z.user, "i1", "iOS 17");
		z.referral(other, "b1", "Android 9");
		z.start();
		final SpreadEvent ev = open(z.home.findViewById(R.id.spread_event), SpreadEvent.class);
		assertEquals(z.server.store.catalog.getJSONObject("z_spread_event").getString("tip"), text(ev, R.id.event_tip));
		final ListView list = (ListView) ev.findViewById(R.id.event_list);
		assertEquals(2, list.getCount());
		assertEquals(z.user.mid, row(list, 0, R.id.id));
		assertEquals("2", row(list, 0, R.id.android));
		assertEquals("1", row(list, 0, R.id.ios));
		assertEquals("3", row(list, 0, R.id.sum));
		assertEquals("1", row(list, 1, R.id.sum));

		// Three iOS referrals give other b1 to b4, a sum of 4, above z.user's 3, and a new
		// referrer gets c1. After the refresh the order is other 4, z.user 3, the new referrer 1.
		for (int i = 2; i < 5; i++) {
			z.referral(other, "b" + i, "iOS 17");
		}
		z.referral(z.server.store.register("Z", new JSONObject(), "imei-third"), "c1", "Android 9");
		ev.findViewById(R.id.refresh).performClick();
		// The refresh answers asynchronously, so the test waits until other's code heads the list
		// before it reads the counts.
		until(() -> row((ListView) AppRun.layout(ev).findViewById(R.id.event_list), 0, R.id.id).equals(other.mid));
		assertEquals(3, list.getCount());
		assertEquals("4", row(list, 0, R.id.sum));
		assertEquals("1", row(list, 2, R.id.sum));
	}

	@Test
	public void linksAreMadeOnTheFirstPressThenCopied() throws Exception {
		z.start();
		final SpreadUrl url = open(z.home.findViewById(R.id.spread_url), SpreadUrl.class);
		// Opening the link screen for the first time shows the toast that greets a new captain.
		toast("又一枚高大上的队长诞生了，你的小伙伴等待你的邀请呢");
		final ClipboardManager clipboard = (ClipboardManager) url.getSystemService(Context.CLIPBOARD_SERVICE);
		// Both links are built from the user's mid: the phone link ends in .apk and the web link
		// has no suffix.
		final String phone = "http://apps.example/s/" + z.user.mid + ".apk";
		final String web = "http://www.web.example/s/" + z.user.mid;
		// The first press has to make the link, so the copy reaches the clipboard later and the
		// test waits for it before checking the label.
		url.findViewById(R.id.spread_phone_button).performClick();
		until(() -> phone.equals(String.valueOf(clipboard.getText())));
		assertEquals(phone, text(url, R.id.spread_phone_url));
		toast("复制成功，发给你的小伙伴吧");
		url.findViewById(R.id.spread_web_button).performClick();
		until(() -> web.equals(String.valueOf(clipboard.getText())));
		assertEquals(web, text(url, R.id.spread_web_url));

		// A second screen already shows the phone link. Its two presses are checked with no wait,
		// so they copy at once. The phone press comes last, so its link is the one left on the
		// clipboard.
		SpreadUrl again = open(z.home.findViewById(R.id.spread_url), SpreadUrl.class);
		assertEquals(phone, text(again, R.id.spread_phone_url));
		again.findViewById(R.id.spread_web_button).performClick();
		again.findViewById(R.id.spread_phone_button).performClick();
		assertEquals(phone, String.valueOf(clipboard.getText()));
		assertEquals(4, z.count("10007"));
	}

	@Test
	public void noCaptainSlotLeftGives106() throws Exception {
		// With isCaptain 0 and no captain slots, the click is refused: the toast shows and no
		// activity is started.
		z.user.isCaptain = 0;
		z.server.store.catalog.getJSONObject("z_spread_url").put("captain_slots", 0);
		z.start();
		z.home.findViewById(R.id.spread_url).performClick();
		toast("没抢到，不担心，后面名额妥妥的，请关注最新公告噢");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// Once slots exist, the same click opens SpreadUrl and the store's User becomes a captain,
		// with isCaptain 1.
		z.server.store.catalog.getJSONObject("z_spread_url").put("captain_slots", 1000);
		open(z.home.findViewById(R.id.spread_url), SpreadUrl.class);
		assertEquals(1, z.user.isCaptain);
	}

	@Test
	public void spreadInfoShowsTheAwardTip() throws Exception {
		z.start();
		SpreadInfo info = open(z.home.findViewById(R.id.spread_info), SpreadInfo.class);
		assertEquals(z.server.store.catalog.getJSONObject("score_award").getString("tip"), text(info, R.id.spread_info_content));
		// The get_vip button closes the info screen, which isFinishing confirms.
		info.findViewById(R.id.get_vip).performClick();
		assertTrue(info.isFinishing());
	}

	@Test
	public void startActivityToInfoOpensTheSameScreen() throws Exception {
		// StartActivity with toInfo set leads to SpreadInfo instead of home. SpreadInfo shows the
		// info extra as its content, and the isCaptain extra is expected on AppRun.started.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra("toInfo", true)
				.putExtra("info", "恭喜成为推广员").putExtra("isCaptain", true);
		Robolectric.buildActivity(StartActivity.class, intent).setup();
		SpreadInfo info = next(SpreadInfo.class);
		assertEquals("恭喜成为推广员", text(info, R.id.spread_info_content));
		assertTrue(AppRun.started.getBooleanExtra("isCaptain", false));
	}

	@Test
	public void androidStatisticsAndFirstLevelPaging() throws Exception {
		// z.user refers a0 to a11, twelve Android users, plus one iOS user who is not counted on
		// the Android screen. a0 refers one more user, who appears as one second-level referral.
		User first = z.referral(z.user, "a0", "Android 9");
		first.coins = 100;
		User last = null;
		for (int i = 1; i < 12; i++) {
			last = z.referral(z.user, "a" + i, "Android 9");
		}
		last.nickname = "小明";
		z.referral(z.user, "i1", "iOS 17");
		z.referral(first, "second", "Android 9");
		z.start();
		SpreadQuery q = open(z.home.findViewById(R.id.spread_android), SpreadQuery.class);
		assertEquals("Android推广明细查询", text(q, R.id.spread_title));
		assertEquals("12", text(q, R.id.spread_total));
		assertEquals("12", text(q, R.id.spread_today));
		assertEquals("1", text(q, R.id.spread_visible_total));
		ListView levels = (ListView) q.findViewById(R.id.spread_query_list);
		assertEquals("二级推广", row(levels, 0, R.id.spread_query_level));
		assertEquals("1", row(levels, 0, R.id.spread_query_num));

		SpreadFirstLevel firstLevel = open(q.findViewById(R.id.spread_total_layout), SpreadFirstLevel.class);
		final ListView list = (ListView) firstLevel.findViewById(R.id.firstlevel_list);
		// The first page holds 10 of the 12 rows, newest first: a11, which was given a nickname,
		// heads it, and a10 shows the placeholder for no nickname.
		assertEquals(10, list.getCount());
		assertEquals(last.mid, row(list, 0, R.id.firstlevel_item_mid));
		assertEquals("小明", row(list, 0, R.id.firstlevel_item_name));
		assertEquals("未更改昵称", row(list, 1, R.id.firstlevel_item_name));
		// Scrolling to the end loads the remaining 2 rows. The test then keeps scrolling until the
		// empty page gives the no-more-information toast.
		AppRun.scrolled(list);
		until(() -> list.getCount() == 12);
		until(() -> {
			AppRun.scrolled(list);
			return "没有更多信息".equals(ShadowToast.getTextOfLatestToast());
		});
		assertEquals(3, z.count("30005"));
	}

	@Test
	public void iosStatisticsCountIosReferralsOnly() throws Exception {
		// With one iOS and one Android referral, only the iOS one is totalled and listed on the
		// iOS screen.
		User ios = z.referral(z.user, "i1", "iOS 17");
		z.referral(z.user, "a1", "Android 9");
		z.start();
		SpreadQuery q = open(z.home.findViewById(R.id.spread_ios), SpreadQuery.class);
		assertEquals("IOS推广明细查询", text(q, R.id.spread_title));
		assertEquals("1", text(q, R.id.spread_total));
		SpreadFirstLevel firstLevel = open(q.findViewById(R.id.spread_total_layout), SpreadFirstLevel.class);
		ListView list = (ListView) firstLevel.findViewById(R.id.firstlevel_list);
		assertEquals(1, list.getCount());
		assertEquals(ios.mid, row(list, 0, R.id.firstlevel_item_mid));
	}
}
