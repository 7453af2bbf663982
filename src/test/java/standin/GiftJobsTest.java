/*
 * Robolectric tests of the gift jobs from the DjMainActivity home: the first-run prompt, the
 * tutorial, gift pages, boxes, cards, claims, the my page, coin and VIP purchases, WeChat results
 * and the event banner. Each test builds a fresh GiftHome but chooses start or firstStart itself.
 * The checks read the server's store through GiftOps and the pay_orders table, and count requests
 * with m.count. errorPage reroutes HTTP through a page that gives HTML instead of the server's
 * reply, so tests can show that a bad reply leaves loaded data unchanged.
 */
package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static standin.AppRun.next;
import static standin.AppRun.open;
import static standin.AppRun.text;
import static standin.AppRun.toast;
import static standin.AppRun.until;
import static standin.GiftHome.confirm;
import static standin.GiftHome.tap;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.dj.ActActivity;
import com.mz.cn.dj.ClickBoxActivity;
import com.mz.cn.dj.CodeActivity;
import com.mz.cn.dj.DjMainActivity;
import com.mz.cn.dj.GiftDetailActivity;
import com.mz.cn.dj.MyActivity;
import com.mz.cn.dj.MyCardActivity;
import com.mz.cn.dj.TopDialogActivity;
import com.mz.cn.dj.TutorialActivity;
import com.mz.cn.vip.GGBuyActivity;
import com.mz.cn.vip.GetVipActivity;
import com.mz.cn.vip.PayVipAliWebViewActivity;
import com.mz.cn.wxapi.WXPayEntryActivity;
import com.mz.velmero.R;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The gift jobs from DjMainActivity, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class GiftJobsTest {
	/**
	 * Not started in setUp, so the first-run test can call firstStart while the others call start.
	 */
	GiftHome m;

	@Before
	public void setUp() throws Exception {
		m = new GiftHome();
	}

	@After
	public void tearDown() {
		m.stop();
	}

	List<JSONObject> cards() {
		// The current user's cards as the server's store holds them, read fresh on each call.
		return GiftOps.cards(m.server.store, m.me);
	}

	/** Until closed, every POST gets a page (an error page, as a proxy or a portal sends) instead of the server's reply; a GET gets 404. */
	AutoCloseable errorPage() throws Exception {
		// Port 0 binds a free loopback port, with a backlog of 5.
		HttpServer page = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 5);
		page.createContext("/", ex -> {
			byte[] b = "<html><body>502 Bad Gateway</body></html>".getBytes("UTF-8");
			// A POST gets status 200 with an HTML body, so the app sees a successful status
			// carrying a body that is not the server's reply.
			ex.sendResponseHeaders("POST".equals(ex.getRequestMethod()) ? 200 : 404, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		page.start();
		// Points http.proxyPort at this page; closing sets it back to m.server.port, so plain HTTP
		// normally goes through the server as a proxy.
		System.setProperty("http.proxyPort", String.valueOf(page.getAddress().getPort()));
		return () -> {
			// Waits 500 ms before switching back, so requests still in flight reach the error page
			// rather than the real server.
			AppRun.until(() -> false, 500);
			System.setProperty("http.proxyPort", String.valueOf(m.server.port));
			page.stop(0);
		};
	}

	JSONObject order() {
		// The first value of pay_orders; the tests that call this create exactly one order before
		// reading it.
		return m.server.store.<JSONObject>table("pay_orders").values().iterator().next();
	}

	/** My cards from the gift page: the one card there is claimed. */
	static void claim(GiftDetailActivity g) throws Exception {
		MyCardActivity my = open(g.findViewById(R.id.img_my_card), MyCardActivity.class);
		ListView list = (ListView) my.findViewById(R.id.listview_card);
		// The card list loads in the background; with exactly one card, row 0 is that card.
		until(() -> list.getCount() == 1);
		AppRun.layout(my);
		list.getChildAt(0).findViewById(R.id.img_one_cards_get_gift).performClick();
	}

	@Test
	public void firstRunAsksForContactInfoOnce() throws Exception {
		m.firstStart();
		// A first start, with no count preference, shows the prompt activity.
		TopDialogActivity top = next(TopDialogActivity.class);
		tap(top, "去完善");
		next(MyActivity.class);
		// 去完善 opens the my page and closes the prompt.
		assertTrue(top.isFinishing());
		TopDialogActivity again = Robolectric.buildActivity(TopDialogActivity.class).setup().get();
		tap(again, "取消");
		assertTrue(again.isFinishing());
		// A later home start shows no prompt again, because the answer was stored.
		Robolectric.buildActivity(DjMainActivity.class).setup();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void tutorialShowsTheGuideImages() throws Exception {
		m.start();
		TutorialActivity t = open(m.home.findViewById(R.id.img_xsjc), TutorialActivity.class);
		// The tutorial list holds three guide images.
		assertEquals(3, ((ListView) t.findViewById(R.id.guide_listview)).getAdapter().getCount());
		tap(t, "返回");
		assertTrue(t.isFinishing());
	}

	@Test
	public void giftPageShowsBalanceVipPricesAndDeadline() throws Exception {
		m.start();
		// These values are set on the store's user before the gift page asks for them, so the page
		// shows them.
		m.me.score = 42;
		m.me.vip = 2;
		// vip_until lies one minute ahead, so the level 2 membership counts as current.
		m.me.data.put("vip_until", Store.now() + 60000);
		GiftDetailActivity g = m.gift(0);
		assertEquals("王者荣耀", text(g, R.id.tv_gift_name));
		// The balance shows the score as a decimal, so 42 reads 42.0.
		assertEquals("金币余额：42.0", text(g, R.id.tv_coin));
		until(() -> text(g, R.id.tv_vip).equals("黄金会员"));
		assertNotNull(((android.widget.TextView) g.findViewById(R.id.tv_vip)).getCompoundDrawables()[0]);
		// statusB is 35, the price of the box under tv_price_by, which is also the cost in
		// openABoxForFragments.
		assertEquals(35, GiftDetailActivity.statusB);
		assertEquals("截止时间:2026-12-31", text(g, R.id.tv_over_time));
		String marquee = text(g, R.id.tv_marqueeText);
		assertTrue(marquee.startsWith("每日开箱"));
		int asked = m.count("80017");
		// Restarting the home activity makes it ask for the marquee again, as the 80017 count
		// shows.
		m.homeRun.pause().stop().restart().start().resume();
		until(() -> m.count("80017") > asked);
		AppRun.step();
		// After the reload, the marquee text is unchanged.
		assertEquals(marquee, DjMainActivity.marqueeText);
	}

	@Test
	public void theCommunityIsNotOpenYet() throws Exception {
		m.start();
		android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) m.home.findViewById(R.id.gridview_gift);
		AppRun.layout(m.home);
		// Grid position 3 is the community entry, which only toasts and starts nothing.
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		assertEquals("社区即将开放，敬请期待", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void pickedPropShowsOnTheGiftPage() throws Exception {
		m.start();
		GiftDetailActivity g = m.gift(0);
		m.pick(g, 1);
		assertEquals("皮肤碎片", text(g, R.id.tv_select_propName));
	}

	/** The box at this price of the gift page, opened. */
	static ClickBoxActivity openBox(GiftDetailActivity g, int price) throws Exception {
		// The price label's parent is the clickable box tile.
		ClickBoxActivity box = open((View) g.findViewById(price).getParent(), ClickBoxActivity.class);
		tap(box, "开启礼品盒");
		return box;
	}

	@Test
	public void openABoxForFragments() throws Exception {
		m.start();
		m.me.score = 100;
		GiftDetailActivity g = m.gift(0);
		m.pick(g, 0);
		// With 100 coins, the box at tv_price_by costs 35 and leaves 65, as checked below.
		ClickBoxActivity box = openBox(g, R.id.tv_price_by);
		until(() -> box.findViewById(R.id.ll_card_parent).getVisibility() == View.VISIBLE);
		int shown = 0;
		// The ten fragment slots hold counts as text, and together they come to 20.
		for (int id : new int[] {R.id.box_card1, R.id.box_card2, R.id.box_card3, R.id.box_card4, R.id.box_card5,
				R.id.box_card6, R.id.box_card7, R.id.box_card8, R.id.box_card9, R.id.box_card10}) {
			shown += Integer.parseInt(text(box, id));
		}
		assertEquals(20, shown);
		assertEquals(65.0, m.me.score, 0);
		assertEquals(1, cards().size());
		// The fragments belong to one new card for prop 101, the prop at pick position 0.
		assertEquals(101, cards().get(0).getInt("propid"));
	}

	@Test
	public void aWholeCardLeadsToMyCards() throws Exception {
		// A card_chance of 1 in every entry makes the draw give a whole card; it must be set
		// before start so the catalog is read with it.
		m.server.store.catalog.getJSONObject("gifts").put("card_chance", new org.json.JSONArray("[1, 1, 1]"));
		m.start();
		m.me.score = 100;
		GiftDetailActivity g = m.gift(1);
		m.pick(g, 1);
		openBox(g, R.id.tv_price_qt);
		// The confirm dialog of a whole card leads to the my-cards screen.
		confirm("恭喜您人品大爆发，直接获得卡片一张，可以兑换该道具，请前往“我的卡片”兑换领取");
		MyCardActivity my = next(MyCardActivity.class);
		until(() -> ((ListView) my.findViewById(R.id.listview_card)).getCount() == 1);
		assertEquals(1, cards().get(0).getInt("recv"));
		assertEquals(202, cards().get(0).getInt("propid"));
	}

	@Test
	public void anErrorPageForBoxCardsOrGiftPageLeavesThemAsTheyWere() throws Exception {
		m.start();
		m.me.score = 100;
		// A finished card with recv 1, so the claim button sends a request.
		GiftOps.newCard(m.server.store, m.me, 1001, 1, 101, "英雄体验卡", "http://img.example/dj/prop101.png").put("recv", 1);
		GiftDetailActivity g = m.gift(0);
		m.pick(g, 0);
		MyCardActivity my = open(g.findViewById(R.id.img_my_card), MyCardActivity.class);
		ListView list = (ListView) my.findViewById(R.id.listview_card);
		until(() -> list.getCount() == 1);
		AppRun.layout(my);
		try (AutoCloseable page = errorPage()) {
			// Each action here gets the error page: opening a box, claiming a card, reloading the
			// cards and opening a second gift page.
			openBox(g, R.id.tv_price_by);
			list.getChildAt(0).findViewById(R.id.img_one_cards_get_gift).performClick();
			Robolectric.buildActivity(MyCardActivity.class).setup();
			android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) m.home.findViewById(R.id.gridview_gift);
			grid.performItemClick(grid.getChildAt(1), 1, 1);
			next(GiftDetailActivity.class);
			toast("网络错误，请检查网络");
		}
		// The price from the first gift page's load stays, so the bad reply did not overwrite it.
		assertEquals(35, GiftDetailActivity.statusB);
	}

	@Test
	public void anErrorPageForHomeOrMyPageKeepsWhatWasLoaded() throws Exception {
		m.start();
		String marquee = DjMainActivity.marqueeText;
		try (AutoCloseable page = errorPage()) {
			// A restart and a fresh home both reload and get the error page, and each shows the
			// network toast.
			m.homeRun.pause().stop().restart().start().resume();
			Robolectric.buildActivity(DjMainActivity.class).setup();
			toast("网络错误，请检查网络");
			ShadowToast.reset();
			Robolectric.buildActivity(MyActivity.class).setup();
			toast("网络错误，请检查网络");
		}
		// The marquee and profile from the earlier load remain, and gift(0) still loads once the
		// proxy is back.
		assertEquals(marquee, DjMainActivity.marqueeText);
		assertNotNull(DjMainActivity.person);
		m.gift(0);
	}

	@Test
	public void tooFewCoinsLeadsToBuyingCoins() throws Exception {
		m.start();
		m.me.score = 30;
		GiftDetailActivity g = m.gift(0);
		m.pick(g, 0);
		// The tv_price_hj box needs 50 coins; 30 is too few, so the app checks this locally.
		openBox(g, R.id.tv_price_hj);
		confirm("宝箱已激活\n开启宝箱需要50金币");
		next(GGBuyActivity.class);
		// No 80013 request and no change in score: the box was never opened on the server.
		assertEquals(0, m.count("80013"));
		assertEquals(30.0, m.me.score, 0);
	}

	@Test
	public void theServerRefusesABoxThePurseCannotPay() throws Exception {
		m.start();
		// 100 coins while the prop is picked, then 10 before opening, so the client lets the open
		// go ahead and the server refuses it.
		m.me.score = 100;
		GiftDetailActivity g = m.gift(0);
		m.pick(g, 2);
		m.me.score = 10;
		openBox(g, R.id.tv_price_qt);
		toast("金币不足");
		assertEquals(10.0, m.me.score, 0);
		assertTrue(cards().isEmpty());
	}

	@Test
	public void noPropChosenNoBox() throws Exception {
		m.start();
		GiftDetailActivity g = m.gift(0);
		((View) g.findViewById(R.id.tv_price_qt).getParent()).performClick();
		assertEquals("请选择道具", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void claimAWholeCard() throws Exception {
		m.start();
		GiftOps.newCard(m.server.store, m.me, 1001, 1, 101, "英雄体验卡", "http://img.example/dj/prop101.png").put("recv", 1);
		GiftDetailActivity g = m.gift(0);
		claim(g);
		confirm("恭喜您获得该礼包，由于自动CDKey发放问题，我们将立马安排客服人员与您联系发放礼包事宜，请确定您在“我的”页面填写了正确的联系方式");
		// The claim moves recv from 1 to 2; two 80014 requests in all are awaited.
		assertEquals(2, cards().get(0).getInt("recv"));
		until(() -> m.count("80014") == 2);
	}

	@Test
	public void aCardRowShowsOnlyItsOwnFragmentsWhenScrolledTo() throws Exception {
		m.start();
		for (int c = 0; c < 5; c++) {
			JSONObject card = GiftOps.newCard(m.server.store, m.me, 1001 + c, 1, 101, "英雄体验卡", "http://img.example/dj/prop101.png");
			// Cards 0 to 3 get ten items of 7 each; card 4 gets a single item of 2.
			for (int i = 1; i <= (c < 4 ? 10 : 1); i++) {
				card.getJSONArray("items").put(new JSONObject().put("id", i).put("n", c < 4 ? 7 : 2));
			}
		}
		MyCardActivity my = open(m.gift(0).findViewById(R.id.img_my_card), MyCardActivity.class);
		ListView list = (ListView) my.findViewById(R.id.listview_card);
		until(() -> list.getCount() == 5);
		AppRun.layout(my);
		// Scrolls far enough that rows are reused: a reused row for card 4 must show 2 in card1
		// and clear card2, not keep a 7 from an earlier card.
		list.scrollListBy(2000);
		// Position 4 minus the first visible position gives the child index of the last card's
		// row.
		View last = list.getChildAt(4 - list.getFirstVisiblePosition());
		assertEquals("2", text(last, R.id.card1));
		assertEquals("", text(last, R.id.card2));
	}

	@Test
	public void aBonusCardNeedsTheQqSavedOnMyPage() throws Exception {
		m.start();
		// A finished card with id 888889; claiming it needs a saved QQ.
		GiftOps.newCard(m.server.store, m.me, 888889, 1, 101, "额外礼包，1Q币", "http://img.example/dj/bonus_qb.png").put("recv", 1);
		GiftDetailActivity g = m.gift(0);
		claim(g);
		confirm("你未填写正确的领取账号，请在我的页面填写清楚后再领取");
		// Without a QQ no 80016 request is sent.
		assertEquals(0, m.count("80016"));

		// my page (MyActivity, as the first-run prompt opens it)
		MyActivity mine = Robolectric.buildActivity(MyActivity.class).setup().get();
		((android.widget.EditText) mine.findViewById(R.id.edt_my_qq)).setText("20001");
		tap(mine, "保存");
		// Saving closes the my page and updates person's QQ; only then does a second claim deliver
		// to that QQ.
		until(() -> mine.isFinishing() && "20001".equals(DjMainActivity.person.getQQ()));
		claim(g);
		confirm("您已成功领取该礼包，我们将自动发放到您所填写的QQ号");
		// The delivery record for card 888889 names the QQ as its target.
		assertEquals("QQ:20001", m.server.store.<JSONObject>table("gift_deliveries").get("888889").getString("to"));
	}

	@Test
	public void myPageShowsMyIdAndSavesQqAndPhone() throws Exception {
		m.firstStart();
		m.me.qq = "30001";
		tap(next(TopDialogActivity.class), "去完善");
		MyActivity mine = next(MyActivity.class);
		// The my page shows the uid and the QQ already stored for the user.
		until(() -> text(mine, R.id.tv_userID).equals(m.me.uid) && text(mine, R.id.edt_my_qq).equals("30001"));
		((android.widget.EditText) mine.findViewById(R.id.edt_my_phone)).setText("13800000000");
		tap(mine, "保存");
		toast("保存成功");
		assertTrue(mine.isFinishing());
		// Saving the phone keeps the stored QQ unchanged.
		assertEquals("13800000000", m.me.number);
		assertEquals("30001", m.me.qq);
	}

	@Test
	public void buyCoinsByWeChatQrCreditedOnlyWhenPaid() throws Exception {
		m.start();
		GGBuyActivity buy = open(m.gift(0).findViewById(R.id.img_buy_coin), GGBuyActivity.class);
		// The price is in yuan, while total_fee below is in fen: 2 yuan is 200.
		assertEquals("¥2", text(buy, R.id.tv_price2));
		buy.findViewById(R.id.img_25).performClick();
		CodeActivity code = open(buy.findViewById(R.id.btn_go_buy_jifen_wx), CodeActivity.class);
		assertEquals("微信", text(code, R.id.tv_type));
		until(() -> ((android.widget.ImageView) code.findViewById(R.id.img_code)).getDrawable() != null);
		// A long press on the QR code offers to copy its payment address, which ends with the
		// order id.
		code.findViewById(R.id.img_code).performLongClick();
		confirm("是否复制支付地址");
		ClipboardManager cb = (ClipboardManager) code.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("weixin://wxpay/bizpayurl?pr=" + order().getString("id"), cb.getText().toString());
		assertEquals(200, order().getInt("total_fee"));
		assertFalse(order().getBoolean("paid"));
		// The order is unpaid and the score stays 0; marking it paid credits the 25 coins of
		// img_25.
		assertEquals(0.0, m.me.score, 0);
		PayGateway.markPaid(m.server.store, order().getString("id"));
		assertEquals(25.0, m.me.score, 0);
	}

	@Test
	public void alipayQrShowsItsPageWhereWeChatPayIsOff() throws Exception {
		// dzx_wx 0 hides the WeChat button; the change must come before start so the app loads it.
		m.server.store.catalog.getJSONObject("games_config").put("dzx_wx", 0);
		m.start();
		GGBuyActivity buy = open(m.gift(0).findViewById(R.id.img_buy_coin), GGBuyActivity.class);
		assertEquals(View.GONE, buy.findViewById(R.id.btn_go_buy_jifen_wx).getVisibility());
		PayVipAliWebViewActivity ali = open(buy.findViewById(R.id.btn_go_buy_jifen), PayVipAliWebViewActivity.class);
		// The Alipay page's web view loads an address that carries the order id.
		assertEquals("http://www.gamepay.example:8060/alipay?order=" + order().getString("id"),
				shadowOf((android.webkit.WebView) ali.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void buyGoldVipStaysOffUnpaid() throws Exception {
		m.start();
		GiftDetailActivity g = m.gift(0);
		GetVipActivity vip = open(g.findViewById(R.id.img_buy_vip), GetVipActivity.class);
		vip.findViewById(R.id.getvip_button_wx).performClick();
		// Pressing pay before choosing a VIP type only toasts.
		assertEquals("请选择开通的VIP类型", ShadowToast.getTextOfLatestToast());
		vip.findViewById(R.id.ll_svip).performClick();
		open(vip.findViewById(R.id.getvip_button_wx), CodeActivity.class);
		// ll_svip gives an order for item 2 at 2000 fen; the level stays 0 until it is paid.
		assertEquals(2, order().getInt("itemid"));
		assertEquals(2000, order().getInt("total_fee"));
		assertEquals(0, m.me.vip);
		PayGateway.markPaid(m.server.store, order().getString("id"));
		// A fresh gift page after payment shows gold membership.
		GiftDetailActivity after = m.gift(0);
		until(() -> text(after, R.id.tv_vip).equals("黄金会员"));
	}

	@Test
	public void weChatPayResultNotPaidShowsTheCodeAndCloses() throws Exception {
		m.start();
		Intent fromWeChat = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
		WXPayEntryActivity unpaid = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get();
		// An intent with no result shows -2 as a toast and closes the screen.
		assertEquals("-2", ShadowToast.getTextOfLatestToast());
		assertTrue(unpaid.isFinishing());
		com.d.a.b.h.c.markNextPaid();
		org.robolectric.android.controller.ActivityController<WXPayEntryActivity> open =
				Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup();
		// Waits 300 ms, long enough for a 40009 request to be made, yet none is sent.
		AppRun.until(() -> false, 300);
		assertEquals(0, m.count("40009"));
		// the next result comes to the open screen as a new intent
		ShadowToast.reset();
		// A new intent to the open screen shows the same -2 toast and closes it.
		open.newIntent(fromWeChat);
		assertEquals("-2", ShadowToast.getTextOfLatestToast());
		assertTrue(open.get().isFinishing());
	}

	@Test
	public void fourTapsOnTheBannerShowTheEventRules() throws Exception {
		m.start();
		GiftDetailActivity g = m.gift(0);
		View banner = g.findViewById(R.id.img_game_banner);
		// Three taps start nothing; the fourth opens ActActivity.
		for (int i = 0; i < 3; i++) {
			banner.performClick();
		}
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		ActActivity act = open(banner, ActActivity.class);
		// The event screen shows the act detail from the games config.
		assertEquals(VelmeRoApp.xmlBack.getAct_detail(), text(act, R.id.tv_act));
	}
}
