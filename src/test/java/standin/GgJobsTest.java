/*
 * Robolectric tests of the screens reached from the home and gift pages: guide articles, the game
 * list and new-game downloads, referral, VIP by phone bill, the daily chest, redeem-record paging
 * and the Alipay order signature. setUp gives each test a started GiftHome, so every test begins
 * on a loaded home screen with its user m.me. Tests reach screens by tapping labelled text through
 * GiftHome.open and take the started activity with next. They wait on background loads with until,
 * then check the views, the server's store (m.server.store) or request counts from m.count.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppRun.next;
import static standin.AppRun.scrolled;
import static standin.AppRun.text;
import static standin.AppRun.until;
import static standin.GiftHome.open;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mz.cn.activity.ExchangeRecordActivity;
import com.mz.cn.dj.GiftDetailActivity;
import com.mz.cn.dj.MyActivity;
import com.mz.cn.getgift.GGGamesActivity;
import com.mz.cn.model.BannerInfo;
import com.mz.cn.spread.GGSpreadActivity;
import com.mz.cn.vip.AlipayPayment;
import com.mz.cn.vip.GGLogActivity;
import com.mz.cn.vip.GGVipActivity;
import com.mz.cn.vip.PayVipActivity;
import com.mz.cn.vip.VelmeRoChests;
import com.mz.velmero.R;

import java.io.File;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.util.Base64;
import java.util.Random;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GgJobsTest {
	/**
	 * Harness for one test. setUp creates and starts it, so m.home and m.me are ready before any
	 * test body runs.
	 */
	GiftHome m;

	@Before
	public void setUp() throws Exception {
		m = new GiftHome();
		// start writes the preference that skips the first-run prompt, then returns only after the
		// home grid, games config, profile and marquee have all loaded.
		m.start();
	}

	@After
	public void tearDown() {
		// JUnit runs this after every test, failing ones included, so no harness outlives its
		// test.
		m.stop();
	}

	@Test
	public void hotArticleOpensWithItsText() throws Exception {
		final GGVipActivity vip = open(m.home, "礼包攻略", GGVipActivity.class);
		final ListView list = (ListView) vip.findViewById(R.id.main_game_list);
		// The rows load in the background, so the wait must end before any row is clicked;
		// position 1 is the second of the two articles.
		until(() -> list.getAdapter().getCount() == 2);
		// Lays out the activity so the list has row views; before layout, getChildAt(1) would
		// return no view to click.
		AppRun.layout(vip);
		list.performItemClick(list.getChildAt(1), 1, 1);
		final GGLogActivity log = next(GGLogActivity.class);
		// The article text arrives after the log page starts, so the title is empty until the load
		// completes.
		until(() -> text(log, R.id.gglog_title).length() > 0);
		assertEquals("碎片快速集齐技巧", text(log, R.id.gglog_title));
		assertEquals("2026-12-12", text(log, R.id.gglog_date));
		assertEquals("玩家投稿", text(log, R.id.gglog_source));
		assertTrue(text(log, R.id.gglog_text).startsWith("大型礼品盒一次获得50张碎片"));
	}

	@Test
	public void gameListAndANewGameDownloadsToItsInstaller() throws Exception {
		final GGGamesActivity games = open(m.home, "游戏礼包", GGGamesActivity.class);
		// The three titles asserted next are only present once the adapter holds all three games.
		until(() -> ((ListView) games.findViewById(R.id.main_game_list)).getAdapter().getCount() == 3);
		AppRun.layout(games);
		assertTrue(AppRun.texts(games).containsAll(java.util.Arrays.asList("王者荣耀", "火麒麟、雷神7天体验", "英雄联盟")));

		GGVipActivity vip = open(m.home, "礼包攻略", GGVipActivity.class);
		// The right button shows the new-games list, which the app keeps in the static
		// GGVipActivity.gameListView.
		vip.findViewById(R.id.common_right_button).performClick();
		// Each poll lays out again, because the progress label tagged 601_persent only exists once
		// the row has been laid out.
		until(() -> AppRun.layout(vip) != null && GGVipActivity.gameListView.findViewWithTag("601_persent") != null);
		// A tap on the row's background image starts the download of the game served as 601.apk.
		GGVipActivity.gameListView.getChildAt(0).findViewById(R.id.imageView_bg).performClick();
		// The one-element array lets the lambda pass the started intent out of the wait.
		final Intent[] install = new Intent[1];
		// Polls until the app starts an activity, which happens only after the download has
		// finished.
		until(() -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		// A VIEW intent with the package-archive type is how the app hands the file to the system
		// installer.
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		// The saved file must match the served bytes exactly, so a truncated or altered download
		// fails here.
		assertTrue(java.util.Arrays.equals(StaticFiles.zip("apps.example/gg/601.apk"), Files.readAllBytes(apk.toPath())));
		// One more step lets the row's progress label show the finished state.
		AppRun.step();
		assertEquals("100%", ((TextView) GGVipActivity.gameListView.findViewWithTag("601_persent")).getText().toString());
	}

	@Test
	public void aFailedGameDownloadCanBeTappedAgain() throws Exception {
		// Changes the catalog before the screen loads it, so the first new game's download goes to
		// a path that fails.
		m.server.store.catalog.getJSONObject("gg").getJSONArray("new_games").getJSONObject(0).put("file_url", "http://apps.example/gg/gone");
		final GGVipActivity vip = open(m.home, "礼包攻略", GGVipActivity.class);
		vip.findViewById(R.id.common_right_button).performClick();
		until(() -> AppRun.layout(vip) != null && GGVipActivity.gameListView.findViewWithTag("601_persent") != null);
		// Keeps the view so its BannerInfo tag can be read after the failure.
		final View bg = GGVipActivity.gameListView.getChildAt(0).findViewById(R.id.imageView_bg);
		bg.performClick();
		// After one failed request the row's BannerInfo is no longer selected, and that cleared
		// flag is what lets a second tap start again.
		until(() -> m.count("GET apps.example/gg/gone") == 1 && !((BannerInfo) bg.getTag()).isSelected());
		bg.performClick();
		// A second request proves that the failed row was not left locked.
		until(() -> m.count("GET apps.example/gg/gone") == 2);
	}

	@Test
	public void referralShowsMyCodeAndUrl() throws Exception {
		MyActivity my = open(m.gift(0), "免费金币", MyActivity.class);
		// Counts 80005 requests before the referral screen opens; the equal count afterwards shows
		// the screen sent none.
		int before = m.count("80005");
		GGSpreadActivity spread = open(my, "推广赚金币", GGSpreadActivity.class);
		assertEquals(String.valueOf(m.me.code()), text(spread, R.id.gg_spread_code));
		// The URL ends with the same code that the code field shows.
		assertEquals("http://server.example/invite?code=" + m.me.code(), text(spread, R.id.gg_spread_url));
		assertEquals(before, m.count("80005"));
	}

	@Test
	public void vipByPhoneBillAfterAnUnpaidAlipayOrder() throws Exception {
		GiftDetailActivity gift = m.gift(0);
		PayVipActivity pay = open(gift, "话费开通", PayVipActivity.class);
		assertEquals("话费支付说明", text(pay, R.id.pay_title));
		pay.findViewById(R.id.common_left_button).performClick();
		// Pressing Alipay with no payment made gives a failure toast and leaves the page open.
		pay.findViewById(R.id.pay_vip_commit_zfb).performClick();
		until(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(pay.isFinishing());

		pay.findViewById(R.id.common_right_button).performClick();
		// Marks a phone-bill payment at VIP level 2 in the store before imageView is clicked, so
		// the check that the click starts finds it paid.
		MVipPayOps.markPaid(m.server.store, 2, "460001234567890", 2);
		pay.findViewById(R.id.imageView).performClick();
		until(() -> pay.isFinishing());
		// Success closes the page with result code 1 and a true success extra, and the store's
		// user moves to level 2.
		assertEquals(1, shadowOf(pay).getResultCode());
		assertTrue(shadowOf(pay).getResultIntent().getBooleanExtra("success", false));
		assertEquals(2, m.me.vip);
	}

	@Test
	public void chestDrawsAPrizeAndShowsIt() throws Exception {
		// This Random's nextInt always returns bound - 1, for example 9 for nextInt(10), so every
		// server draw takes its last choice; that choice is the 1 Q币 prize checked below.
		Store.random = new Random() {
			public int nextInt(int bound) {
				return bound - 1;
			}
		};
		final VelmeRoChests chests = open(m.home, "每日宝箱", VelmeRoChests.class);
		// The intro text shows before the chest is opened.
		assertEquals("每日宝箱：每天可免费开启一次，金币、Q币等你拿！", text(chests, R.id.chests_text));
		chests.findViewById(R.id.chests_open_button).performClick();
		until(() -> text(chests, R.id.chests_text).startsWith("恭喜获得"));
		assertEquals("恭喜获得：1Q币", text(chests, R.id.chests_text));
		// The draw is stored as a record of type 1 in state 0, and it uses up the day's free
		// opening, leaving 0.
		JSONObject record = MChestOps.records(m.server.store, m.me).get(0);
		assertEquals(1, record.getInt("type"));
		assertEquals(0, record.getInt("state"));
		assertEquals(0, MChestOps.remain(m.me));
	}

	@Test
	public void redeemRecordsPageByScrolling() throws Exception {
		// 12 records with a page size of 10: the first page gives 10 rows, and the footer makes
		// the count 11.
		final ExchangeRecordActivity rec = records(12);
		final ListView list = (ListView) rec.findViewById(R.id.exchange_list);
		assertEquals(10 + 1, list.getCount());
		AppRun.layout(rec);
		assertTrue(AppRun.texts(rec).containsAll(java.util.Arrays.asList("2026-12-12 10:00", "5元话费", "发奖成功")));
		// Scrolling to the end asks for page two, which brings the remaining 2 rows: 12 rows plus
		// the footer gives 13, after two 30002 requests in all.
		scrolled(list);
		until(() -> list.getCount() == 12 + 1);
		assertEquals(2, m.count("30002"));
	}

	@Test
	public void theOtherRecordsScreenPagesByScrollingToo() throws Exception {
		// Starts the getgift variant of the records screen with the extras of the first screen, so
		// both screens page over the same 12 records.
		Intent first = new Intent(RuntimeEnvironment.getApplication(), com.mz.cn.getgift.ExchangeRecordActivity.class).putExtras(records(12).getIntent());
		com.mz.cn.getgift.ExchangeRecordActivity rec = org.robolectric.Robolectric.buildActivity(com.mz.cn.getgift.ExchangeRecordActivity.class, first).setup().get();
		final ListView list = (ListView) rec.findViewById(R.id.exchange_list);
		scrolled(list);
		until(() -> list.getCount() == 12 + 1);
		assertEquals(2, m.count("30002"));
	}

	@Test
	public void anUnpaidPhoneBillOrderChangesNothing() throws Exception {
		GiftDetailActivity gift = m.gift(0);
		PayVipActivity pay = open(gift, "话费开通", PayVipActivity.class);
		// Confirming with no paid record sends one 80007 request; the wait also lets the progress
		// dialog close before the checks run.
		pay.findViewById(R.id.imageView).performClick();
		until(() -> m.count("80007") == 1 && !ShadowDialog.getLatestDialog().isShowing());
		assertFalse(pay.isFinishing());
		// Nothing changed: the VIP level is still 0, and the gift page still shows the
		// ordinary-user label.
		assertEquals(0, m.me.vip);
		assertEquals("普通用户", text(gift, R.id.tv_vip));
	}

	@Test
	public void pagingEndsWhenAPageComesBackEmpty() throws Exception {
		final ExchangeRecordActivity rec = records(3);
		final ListView list = (ListView) rec.findViewById(R.id.exchange_list);
		// With only 3 records, the last child is the footer; clicking it asks for the next page,
		// which comes back empty.
		list.getChildAt(list.getChildCount() - 1).performClick();
		// An empty page removes the footer, leaving the count at exactly the 3 records.
		until(() -> list.getFooterViewsCount() == 0);
		assertEquals(3, list.getCount());
		scrolled(list);
		assertEquals("没有更多兑换记录", ShadowToast.getTextOfLatestToast());
		// A scroll after the end only shows a toast, so there are still just two 30002 requests:
		// the first page and the empty one.
		assertEquals(2, m.count("30002"));
	}

	@Test
	public void copyPutsMyInviteUrlOnTheClipboard() throws Exception {
		// Built directly rather than reached by tapping; the URL field fills in the background, so
		// the test waits for it.
		final GGSpreadActivity spread = org.robolectric.Robolectric.buildActivity(GGSpreadActivity.class).setup().get();
		until(() -> text(spread, R.id.gg_spread_url).length() > 0);
		spread.findViewById(R.id.gg_copy).performClick();
		ClipboardManager clip = (ClipboardManager) spread.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://server.example/invite?code=" + m.me.code(), clip.getText().toString());
		// The copy also confirms with a toast.
		assertEquals("成功复制到剪切板,快去告诉朋友吧~!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAlipayOrderIsSignedWithTheAccountKey() throws Exception {
		AlipayPayment ali = new AlipayPayment(m.home);
		String order = ali.buildOrderString("手游礼包黄金VIP", "黄金会员10元", "10.00", "1");
		// The order carries the fee as a quoted string, plus a notify_url with the user's uid, the
		// system and the item id 1.
		assertTrue(order.contains("&total_fee=\"10.00\"&notify_url=\"http://203.0.113.10:8060/alipay_callback_prop?uid=" + m.me.uid
				+ "&sys=ANDROID&app_id=1&itemid=1\""));
		KeyFactory rsa = KeyFactory.getInstance("RSA");
		// The embedded key is PKCS#8 in Base64. Its CRT form holds the modulus and public
		// exponent, so the public key can be rebuilt without a separate copy.
		RSAPrivateCrtKey key = (RSAPrivateCrtKey) rsa.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(AlipayPayment.rsaPrivateKey)));
		java.security.Signature sig = java.security.Signature.getInstance("SHA1WithRSA");
		// Verification uses SHA1withRSA over the UTF-8 order bytes, so it passes only if signOrder
		// signed exactly this string with this key.
		sig.initVerify(rsa.generatePublic(new RSAPublicKeySpec(key.getModulus(), key.getPublicExponent())));
		sig.update(order.getBytes("UTF-8"));
		// The MIME decoder accepts the line breaks that a wrapped Base64 signature may contain.
		assertTrue(sig.verify(Base64.getMimeDecoder().decode(ali.signOrder(order))));
	}

	/** The redeem records screen (免费金币, 兑换记录) of n earlier records of this user, the newest dated 2026-12-12 10:00. */
	ExchangeRecordActivity records(int n) throws Exception {
		// Counts i down so the records are added oldest first; the day is 12 - i, so n = 3 adds
		// days 10, 11 and 12, and %02d pads n = 12's first day to 01.
		for (int i = n - 1; i >= 0; i--) {
			// Type 2 with exc_Num 5 and state 1 is the row that shows as 5元话费 and 发奖成功.
			MChestOps.records(m.server.store, m.me).add(new JSONObject().put("date", String.format("2026-12-%02d 10:00", 12 - i))
					.put("type", 2).put("exc_Num", 5).put("coins", 500).put("state", 1));
		}
		// The records screen opens from the free-coins page of the first game's gift page.
		MyActivity my = open(m.gift(0), "免费金币", MyActivity.class);
		return open(my, "兑换记录", ExchangeRecordActivity.class);
	}
}
