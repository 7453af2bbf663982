/*
 * Robolectric tests for the exchange flow reached from the zentetec HomeActivity, together with
 * exchange records, personal account fields and the exchange password. setUp gives the user 25000
 * coins and a QQ account before z.start(). Most tests then open ExchangeActivity, click a row and
 * go through PassWordActivity. They check the toast, z.user's balances, the orders in the store
 * and the request codes z.count records. Because ExchangeActivity does not receive
 * PassWordActivity's result on its own here, exchange() passes that result back by hand.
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
import static standin.AppRun.until;
import static standin.ZHome.type;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.velmero.R;
import com.zentetec.exchange.activity.ExchangeActivity;
import com.zentetec.exchange.activity.ExchangeRecordActivity;
import com.zentetec.personal.activity.ChangePwActivity;
import com.zentetec.personal.activity.FixPersonalActivity;
import com.zentetec.personal.activity.PassWordActivity;
import com.zentetec.tools.FileUtil;
import com.zentetec.tools.GlobalState;

import java.net.InetSocketAddress;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Exchange, exchange records, personal info and the exchange password, from HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class ZExchangeJobsTest {
	ZHome z;
	/** a new user's exchange password: the last 6 digits of the 赚钱号 */
	String firstPassword;

	@Before
	public void setUp() throws Exception {
		z = new ZHome();
		firstPassword = z.user.mid.substring(z.user.mid.length() - 6);
		// 25000 coins cover the 10000-coin first row but not the 30000-coin third row that a later
		// test relies on.
		z.user.coins = 25000;
		z.user.qq = "10001";
	}

	@After
	public void tearDown() {
		z.stop();
	}

	/** Clicks the exchange button of a row of the shown tab; the password screen is what comes next. */
	PassWordActivity pick(ExchangeActivity ex, int row) throws Exception {
		// Layout first so the row views exist; each row carries its own exchange button.
		ListView list = (ListView) AppRun.layout(ex).findViewById(R.id.exchange_list);
		list.getChildAt(row).findViewById(R.id.exchange_item_button).performClick();
		return next(PassWordActivity.class);
	}

	void exchange(ExchangeActivity ex, int row, String password) throws Exception {
		PassWordActivity pw = pick(ex, row);
		type(pw, R.id.password_edit, password);
		pw.findViewById(R.id.password_commit).performClick();
		assertTrue(pw.isFinishing());
		// The password screen's result is delivered to the exchange screen with AppRun.started as
		// the request code; without this the order would never be submitted.
		shadowOf(ex).receiveResult(AppRun.started, shadowOf(pw).getResultCode(), shadowOf(pw).getResultIntent());
	}

	ExchangeActivity exchangeScreen() throws Exception {
		return open(z.home.findViewById(R.id.personal_exchange), ExchangeActivity.class);
	}

	@Test
	public void exchangeCoinsForQqCoinsThenSeeTheOrder() throws Exception {
		z.start();
		final ExchangeActivity ex = exchangeScreen();
		// The coins tab lists five items, and the balance shown is the 25000 seeded in setUp.
		assertEquals(5, ((ListView) ex.findViewById(R.id.exchange_list)).getCount());
		assertEquals("25000", text(ex, R.id.exchange_balance));
		exchange(ex, 0, firstPassword);
		toast("您的兑换订单提交成功，可在兑换记录里查看兑换结果");
		// Row 0 costs 10000 coins, so the balance falls from 25000 to 15000, and exchCoins records
		// the 10000 spent.
		until(() -> text(ex, R.id.exchange_balance).equals("15000"));
		assertEquals(15000, z.user.coins);
		assertEquals(10000, z.user.exchCoins);

		ExchangeRecordActivity records = open(z.home.findViewById(R.id.personal_exrecord), ExchangeRecordActivity.class);
		View row = ((ListView) records.findViewById(R.id.exchange_list)).getChildAt(0);
		assertEquals("10Q币", text(row, R.id.exchange_item_obj));
		assertEquals("10000", text(row, R.id.exchange_item_coins));
		assertEquals("兑换中", text(row, R.id.exchange_item_state));
	}

	@Test
	public void pointsTabSpendsPoints() throws Exception {
		z.user.score = 1500;
		z.user.zfbAc = "pay@example.com";
		z.start();
		ExchangeActivity ex = exchangeScreen();
		ex.findViewById(R.id.exchange_score_button).performClick();
		assertEquals(1, ((ListView) ex.findViewById(R.id.exchange_list)).getCount());
		exchange(ex, 0, firstPassword);
		toast("您的兑换订单提交成功，可在兑换记录里查看兑换结果");
		// The single points item costs 1000, so 1500 points fall to 500 and the coin balance is
		// untouched.
		assertEquals(500, z.user.score, 0);
		assertEquals(25000, z.user.coins);
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		z.start();
		exchange(exchangeScreen(), 0, "000000");
		toast("密码不匹配");
		assertEquals(25000, z.user.coins);
		assertTrue(ZExchangeOps.orders(z.server.store, z.user).isEmpty());
	}

	@Test
	public void serverRefusesWhenTooFewCoinsAreLeft() throws Exception {
		z.start();
		// The home screen already read 25000, so the client-side balance check passes; the server
		// sees only 5000 and refuses, and no order is stored.
		z.user.coins = 5000; // spent since the home screen read the balance
		exchange(exchangeScreen(), 0, firstPassword);
		toast("金币不足兑换");
		assertEquals(5000, z.user.coins);
		assertTrue(ZExchangeOps.orders(z.server.store, z.user).isEmpty());
	}

	/** The phone's Wi-Fi answers every request with its login page. */
	static HttpServer loginPage() throws Exception {
		// Port 0 lets the system pick a free loopback port, and every path answers with the same
		// 200 HTML page of its exact byte length.
		HttpServer portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		portal.createContext("/", ex -> {
			byte[] page = "<html><body>Wi-Fi login</body></html>".getBytes("UTF-8");
			ex.sendResponseHeaders(200, page.length);
			ex.getResponseBody().write(page);
			ex.close();
		});
		portal.start();
		// The chosen port goes into http.proxyPort, so HTTP requests that use that proxy setting
		// receive the login page instead of JSON.
		System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
		return portal;
	}

	@Test
	public void anUnreadableOrMissingCatalogueOpensAnEmptyScreen() throws Exception {
		z.start();
		HttpServer portal = loginPage();
		exchangeScreen().findViewById(R.id.exchange_score_button).performClick();
		// With the HTML page in place of the catalogue, the points tab shows the empty-record
		// toast.
		toast("您还没有兑换记录");

		portal.stop(0); // now nothing answers: no catalogue, no award tip
		exchangeScreen().findViewById(R.id.exchange_score_button).performClick();
		z.home.findViewById(R.id.spread_info).performClick();
		// The never-true condition just waits a second; the home must still be running after the
		// requests go unanswered.
		until(() -> false, 1000);
		assertFalse(z.home.isFinishing());
	}

	@Test
	public void missingAccountOrBalanceStopsBeforeThePassword() throws Exception {
		z.user.qq = "";
		z.user.number = "13800000000";
		z.start();
		ExchangeActivity ex = exchangeScreen();
		// The info screen that opens by itself on this visit is taken off the queue, so the final
		// null check sees only starts caused by the row clicks.
		next(com.zentetec.exchange.activity.InfoActivity.class);
		ListView list = (ListView) ex.findViewById(R.id.exchange_list);
		list.getChildAt(0).findViewById(R.id.exchange_item_button).performClick();
		toast("还没有设置QQ账号");
		// Row 0 stops because the QQ account is empty; row 2 stops because 25000 is below its
		// 30000-coin cost. Neither reaches the password screen.
		list.getChildAt(2).findViewById(R.id.exchange_item_button).performClick(); // 30元话费, 30000 coins
		toast("对不起，金币余额不足");
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void passwordAndShareButtons() throws Exception {
		z.start();
		ExchangeActivity ex = exchangeScreen();
		ex.findViewById(R.id.exchange_exchangepassword).performClick();
		next(ChangePwActivity.class);
		ex.findViewById(R.id.exchange_share).performClick();
		next(com.zentetec.exchange.activity.InfoActivity.class);
	}

	void order(int i, int state) throws Exception {
		// Each new order goes in at index 0, so the list runs newest first; i % 9 + 1 keeps the
		// day digit between 1 and 9.
		ZExchangeOps.orders(z.server.store, z.user).add(0, new JSONObject().put("date", "2026-12-0" + (i % 9 + 1) + " 10:00")
				.put("type", 2).put("exc_Num", 30).put("coins", 30000).put("state", state));
	}

	@Test
	public void recordsPageByScrollAndFooter() throws Exception {
		for (int i = 0; i < 15; i++) {
			// States cycle through 0 to 3. The last order added, i = 14, has state 2, and it is
			// the one shown first.
			order(i, i % 4);
		}
		z.start();
		ExchangeRecordActivity records = open(z.home.findViewById(R.id.personal_exrecord), ExchangeRecordActivity.class);
		final ListView list = (ListView) records.findViewById(R.id.exchange_list);
		// The first page shows 10 of the 15 orders; the footer view is left out of the count.
		assertEquals(10, list.getCount() - list.getFooterViewsCount());
		View row = list.getChildAt(0);
		assertEquals("30元话费", text(row, R.id.exchange_item_obj));
		assertEquals("账号有误", text(row, R.id.exchange_item_state)); // the newest order, state 2

		AppRun.scrolled(list);
		until(() -> list.getCount() - list.getFooterViewsCount() == 15);
		list.setSelection(list.getCount() - 1);
		AppRun.layout(records);
		// Clicking the footer requests a third page, which is empty; the footer is then removed,
		// and another scroll gives the no-more-records toast. That makes three 30002 requests in
		// total.
		list.getChildAt(list.getChildCount() - 1).performClick(); // the footer: page 3 is empty
		until(() -> list.getFooterViewsCount() == 0);
		AppRun.scrolled(list);
		toast("没有更多兑换记录");
		assertEquals(3, z.count("30002"));
	}

	@Test
	public void savedAccountsAreWhatTheExchangeChecks() throws Exception {
		z.user.qq = "";
		z.start();
		FixPersonalActivity fix = open(z.home.findViewById(R.id.spread_fixinfo), FixPersonalActivity.class);
		fix.findViewById(R.id.fix_text_qq).performClick();
		type(fix, R.id.fix_edit_qq, "123456789");
		((TextView) fix.findViewById(R.id.fix_edit_qq)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("123456789", text(fix, R.id.fix_text_qq));
		assertEquals(View.GONE, fix.findViewById(R.id.fix_edit_qq).getVisibility());
		fix.findViewById(R.id.fix_text_zhifubao).performClick();
		type(fix, R.id.fix_edit_zhifubao, "pay@example.com");
		fix.findViewById(R.id.fix_commit).performClick();
		toast("修改成功");
		assertTrue(fix.isFinishing());
		assertEquals("123456789", z.user.qq);
		assertEquals("pay@example.com", z.user.zfbAc);
		// GlobalState.currentUser is refreshed asynchronously; the exchange screen checks the QQ
		// account against it, so the wait must finish before the row is picked.
		until(() -> "123456789".equals(GlobalState.currentUser.getQq()));

		// With the saved QQ account the first row now goes on to the password screen.
		pick(exchangeScreen(), 0);
	}

	@Test
	public void changeTheExchangePassword() throws Exception {
		z.start();
		ChangePwActivity change = open(z.home.findViewById(R.id.spread_fixpw), ChangePwActivity.class);
		commit(change, firstPassword, "abc123", "abc123");
		toast("修改成功");
		// The server stores the new password only as its FileUtil.md5 hash.
		assertEquals(FileUtil.md5("abc123"), z.user.password);

		// The original password is no longer the old one, so this change is refused and the hash
		// stays unchanged.
		commit(change, firstPassword, "xyz789", "xyz789");
		toast("旧密码输入错误");
		assertEquals(FileUtil.md5("abc123"), z.user.password);
	}

	@Test
	public void inputIsCheckedBeforeAnythingIsSent() throws Exception {
		z.start();
		ChangePwActivity change = open(z.home.findViewById(R.id.spread_fixpw), ChangePwActivity.class);
		commit(change, "", "abc123", "abc123");
		toast("请输入旧密码");
		commit(change, firstPassword, "", "");
		toast("请输入新密码");
		commit(change, firstPassword, "abc密码", "abc密码");
		toast("不能包含汉字");
		commit(change, firstPassword, "abc123", "abc124");
		toast("新密码,两次输入不一致");
		// None of the four bad inputs gets as far as a 10006 request, and the user's stored
		// password stays null.
		assertEquals(0, z.count("10006"));
		assertNull(z.user.password);
	}

	void commit(Activity change, String old, String pw, String again) {
		// Filling all three fields before every click means each attempt replaces the previous
		// attempt's input.
		type(change, R.id.change_edit_opw, old);
		type(change, R.id.change_edit_npw, pw);
		type(change, R.id.change_edit_affirm, again);
		change.findViewById(R.id.change_commit).performClick();
	}
}
