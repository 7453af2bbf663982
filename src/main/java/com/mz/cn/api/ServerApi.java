/*
 * Wraps each server command this client uses in one blocking static method that POSTs an encrypted
 * parameter list and turns the reply into a model object. Every method follows the same path. It
 * opens an HttpURLConnection to the one endpoint and builds a list of JsonPair entries with a
 * numeric "cmd" plus arguments. It encrypts the list's string form with CipherUtil.encryptParam,
 * writes it as the body, reads the whole reply, and hands the text to a ServerResponseParser
 * method. The only shared input is AppConfig.nickname, read as "uid" at call time. Failures never
 * propagate: each method logs, may signal AppConfig, and returns null or false.
 */
package com.mz.cn.api;

import android.app.Activity;
import android.util.Log;

import com.mz.cn.model.AdInfo;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.model.CheckInfo;
import com.mz.cn.model.ChestInfo;
import com.mz.cn.model.PrizeInfo;
import com.mz.cn.model.GiftInfo;
import com.mz.cn.model.PointsInfo;
import com.mz.cn.model.RedeemInfo;
import com.mz.cn.model.ScoreConfig;
import com.mz.cn.model.ShareInfo;
import com.mz.cn.model.BannerInfo;
import com.mz.cn.model.TaskListInfo;
import com.mz.cn.model.UserInfo;
import com.mz.cn.model.VersionInfo;
import com.mz.cn.model.WithdrawInfo;
import com.mz.cn.tools.AppConfig;
import com.mz.cn.tools.CipherUtil;
import com.mz.cn.tools.ServerResponseParser;
import com.mz.cn.tools.JsonPair;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stateless facade: the only shared state is AppConfig, so methods are independent and may be
 * called in any order, but each one blocks the calling thread for a full request and response
 * round trip.
 */
public class ServerApi {

	/**
	 * Selectors for getGameList: ALL, HOT and NEW map to cmd 80000, 80008 and 80009, and the same
	 * value is passed on to parseItemList.
	 */
	public static final int GAME_TYPE_ALL = 0;
	public static final int GAME_TYPE_HOT = 1;
	public static final int GAME_TYPE_NEW = 2;

	static OutputStreamWriter logWriter = null;
	static BufferedWriter logBuffer = null;

	/**
	 * Fetches the profile for the current uid with cmd 10002 and returns the parsed UserInfo. It
	 * returns null on a non-200 status or any IOException. An IOException also triggers
	 * AppConfig.notifyUiUpdate before the null is returned.
	 */
	public static UserInfo getUserInfo() {
		try {
			// All methods post to this same URL; the server tells requests apart only by the "cmd"
			// value inside the encrypted body.
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			// Only the connect phase is bounded at 10000 ms; no read timeout is set, so reading
			// the reply uses the connection's default.
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			// Parameters are held in insertion order and sent as the list's toString, so the
			// server sees them in the order they are added here.
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 10002));
			// uid is whatever AppConfig.nickname holds at the moment of the call; a change made
			// after the request is built is not sent.
			params.add(new JsonPair("uid", AppConfig.nickname));

			// The body is the encrypted form of the parameter list rather than form fields or raw
			// JSON, so any new parameter must be added to the list before this line.
			String messageData = CipherUtil.encryptParam(params.toString());

			// The output stream is written and closed before getResponseCode is called, so the
			// full request is sent before the status is read.
			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			// Only exactly 200 is treated as success; any other status, including other 2xx codes,
			// falls to the logging branch and ends in null.
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				// Reads in 1024-byte chunks until read returns -1 at end of stream. A 2500-byte
				// reply, for example, arrives as 1024 + 1024 + 452 bytes followed by -1. Each
				// chunk is decoded to text separately and appended.
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);
				
				// Parsing is left to ServerResponseParser; whatever it returns, including null, is
				// passed straight back to the caller.
				return ServerResponseParser
						.parseUserInfo(result.toString());
			} else {
				// Non-200 replies are only logged with the status code; the body is not read and
				// the method returns null.
				Log.i("状态", "个人信息异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// A network failure tells the UI through AppConfig.notifyUiUpdate before the stack
			// trace is printed, so screens can react even though the caller only sees null.
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		// Reached on a non-200 status or after either caught exception; the caller cannot tell
		// these cases apart.
		return null;
	}

	/**
	 * Asks for the latest version with cmd 40001 and returns the parsed VersionInfo, or null.
	 * Unlike the other methods, an IOException here calls finish on the given activity instead of
	 * notifying AppConfig, so activity must be non-null whenever the network can fail.
	 */
	public static VersionInfo checkVersion(Activity activity) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 40001));
			// vtype is fixed at 8 for this command, while other commands in this class send 3 or
			// 4.
			params.add(new JsonPair("vtype", 8));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				return ServerResponseParser
						.parseVersionInfo(result.toString());
			} else {
				Log.i("版本检测状态", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Closing the calling screen is this method's only reaction to a network failure; the
			// null return follows after the stack trace.
			activity.finish();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Claims the reward for one app with cmd 40002 and returns the coin value extracted by
	 * parseCoins as a String, or null on any failure.
	 */
	public static String claimReward(int appid) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 40002));
			params.add(new JsonPair("uid", AppConfig.nickname));
			// appid is an int here, while the other appid-taking methods use Integer; it is still
			// sent under the same "appid" key.
			params.add(new JsonPair("appid", appid));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// The reply is reduced to a String by parseCoins rather than to a model object.
				return ServerResponseParser
						.parseCoins(result.toString());
			} else {
				Log.i("领取奖励状态", urlc.getResponseCode() + "异常");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Loads sign-in information with cmd 80106, passing id as "op", and returns the TaskListInfo
	 * built by parseSignInfo, or null.
	 */
	public static TaskListInfo getSignInInfo(Integer id) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80106));
			params.add(new JsonPair("uid", AppConfig.nickname));
			// The caller's id is sent unchanged as "op"; its meaning is decided by the server.
			params.add(new JsonPair("op", id));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				return ServerResponseParser.parseSignInfo(result
						.toString());
			} else {
				Log.i("签到信息返回", urlc.getResponseCode() + "异常");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Requests the startup notice with cmd 40005 and returns the notice text extracted by
	 * parseNotice, or null.
	 */
	public static String getBootNotice() {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 40005));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// parseNotice yields a String, so a caller receives the notice text itself rather
				// than a model object.
				return ServerResponseParser.parseNotice(result
						.toString());
			} else {
				Log.i("开机公告", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Requests the scrolling record list with cmd 80004 and returns the single String produced by
	 * parseRecordList, or null.
	 */
	public static String getScrollList() {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80004));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// The list is returned as one String, so any splitting into entries is left to the
				// caller.
				return ServerResponseParser.parseRecordList(result
						.toString());
			} else {
				Log.i("滚动名单", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends cmd 80006 with "op" = id and returns the CheckInfo from parseSignStats, or null. The
	 * same command serves both values of id; only the log tag in the failure branch changes with
	 * it.
	 */
	public static CheckInfo doSignIn(Integer id) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80006));
			// id is auto-unboxed in the comparison below, so a null id is sent here but then
			// throws NullPointerException on a non-200 reply, which is not caught.
			params.add(new JsonPair("op", id));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);
				return ServerResponseParser
						.parseSignStats(result.toString());
			} else {
				// id 1 and every other id log under different tags, so failures of the two uses
				// can be told apart in the log.
				if (id == 1)
					Log.i("获取签到记录", "异常" + urlc.getResponseCode());
				else
					Log.i("签到", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches one game list and returns the ArrayList from parseItemList, or null. type picks the
	 * command and is passed to the parser as well.
	 */
	public static ArrayList<BannerInfo> getGameList(Integer type) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			// Switching on the Integer unboxes it, so a null type throws NullPointerException
			// before any request is made, and the catch blocks do not handle it.
			switch (type) {
			case GAME_TYPE_ALL:
				params.add(new JsonPair("cmd", 80000));
				break;
			case GAME_TYPE_HOT:
				params.add(new JsonPair("cmd", 80008));
				break;
			case GAME_TYPE_NEW:
				params.add(new JsonPair("cmd", 80009));
				break;
			default:
				break;
			}

			// uid is added after cmd in every branch.
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// The same type value goes to the parser, so the parser can treat hot, new and
				// full lists differently.
				return ServerResponseParser
						.parseItemList(result.toString(), type);
			} else {
				Log.i("获取游戏列表", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches lottery data for one game with cmd 80001 and returns the PointsInfo from
	 * parseExchangeInfo, or null.
	 */
	public static PointsInfo getLotteryInfo(Integer id) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80001));
			// The caller's id travels as "gameid"; drawLottery sends the same key with the same
			// meaning.
			params.add(new JsonPair("gameid", id));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				return ServerResponseParser
						.parseExchangeInfo(result.toString());
			} else {
				Log.i("获取抽奖信息", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Performs a draw with cmd 80002 for game id, sending counts as "idx". It returns the
	 * WithdrawInfo from parseLottery, or null on any failure.
	 */
	public static WithdrawInfo drawLottery(Integer counts, Integer id) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80002));
			// counts goes out under the key "idx" and id under "gameid", so the argument order
			// does not match the order of keys in the body.
			params.add(new JsonPair("idx", counts));
			params.add(new JsonPair("gameid", id));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				return ServerResponseParser
						.parseLottery(result.toString());
			} else {
				Log.i("获取抽奖结果", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Requests promotion data with cmd 80005 and returns the PointsInfo produced by parseVipInfo,
	 * or null.
	 */
	public static PointsInfo getPromotionInfo() {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80005));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// Uses the same return type as getLotteryInfo but a different parser, so the two
				// results are filled from differently shaped replies.
				PointsInfo exchangeInfo = ServerResponseParser
						.parseVipInfo(result.toString());
				return exchangeInfo;
			} else {
				Log.i("获取推广", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Submits a prize claim with cmd 80003 and returns the result of isOk. It returns false on a
	 * non-200 status or a caught exception, so a rejected claim and a network failure look the
	 * same to the caller.
	 */
	public static boolean claimPrize(String qq, String name) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80003));
			params.add(new JsonPair("uid", AppConfig.nickname));
			params.add(new JsonPair("qq", qq));
			// The second argument, name, is sent under the key "code", not "name".
			params.add(new JsonPair("code", name));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// The boolean comes entirely from ServerResponseParser.isOk on the raw body.
				return ServerResponseParser.isOk(result.toString());
			} else {
				Log.i("领取奖品", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		// False is also the result after either exception, alongside the non-200 case.
		return false;
	}

	/**
	 * Loads one article with cmd 80010 and "id" = id, returning the ShareInfo from parseArticle,
	 * or null.
	 */
	public static ShareInfo getGuide(Integer id) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80010));
			params.add(new JsonPair("id", id));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				return ServerResponseParser
						.parseArticle(result.toString());
			} else {
				Log.i("获取攻略", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Requests VIP activation with cmd 80007 from fields of prize and returns isSuccess on the
	 * reply, or false on any failure. prize must be non-null, because it is dereferenced while
	 * building the parameters, outside any null check.
	 */
	public static boolean openVip(PrizeInfo prize) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80007));
			// PrizeInfo fields are repurposed: getCount supplies "vip" and getPrice supplies "t".
			params.add(new JsonPair("vip", prize.getCount()));
			params.add(new JsonPair("t", prize.getPrice()));
			// The price value also picks the identifier key. With price 1, the title is sent as
			// "serialno". With any other price, for example 2, the icon is sent as "IMSI" instead,
			// so exactly one of the two keys appears.
			if (prize.getPrice() == 1)
				params.add(new JsonPair("serialno", prize.getTitle()));
			else
				params.add(new JsonPair("IMSI", prize.getIcon()));
			// uid is appended after the conditional pair, whichever branch ran.
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// Uses isSuccess rather than the isOk used by claimPrize, so the two boolean
				// results are judged by different parser checks.
				return ServerResponseParser.isSuccess(result.toString());
			} else {
				Log.i("开通Vip", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Fetches channel switch data with cmd 70001 and returns parseAppWall's map of keys to AdInfo
	 * lists, or null.
	 */
	public static HashMap<String, ArrayList<AdInfo>> getChannelSwitches() {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 70001));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// The map structure, including which keys exist, is defined entirely by
				// parseAppWall.
				return ServerResponseParser.parseAppWall(result.toString());
			} else {
				Log.i("渠道开关", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reports a purchase outcome with cmd 80011 and returns nothing. The reply only goes through
	 * checkError, and failures are visible only through logging and AppConfig.notifyUiUpdate.
	 */
	public static void reportPurchase(Integer sdk_tag, String sdk_uid,
			Integer purchase_diff, Integer purchase_vip, String pay_id) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80011));
			// Arguments are renamed on the wire: sdk_tag goes as "vip", purchase_vip as "paytype",
			// purchase_diff as "success", sdk_uid as "IMSI" and pay_id as "yijie_uid".
			params.add(new JsonPair("vip", sdk_tag));
			params.add(new JsonPair("paytype", purchase_vip));
			params.add(new JsonPair("success", purchase_diff));
			params.add(new JsonPair("IMSI", sdk_uid));
			params.add(new JsonPair("yijie_uid", pay_id));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// Any result or side effect of checkError stays inside the parser, because nothing
				// is returned to the caller.
				ServerResponseParser.checkError(result.toString());
			} else {
				Log.i("上报加载易接SDK", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
	}

	/**
	 * Sends cmd 10007 with "op" = id and vtype 4, and returns the list from parseUrls, or null.
	 */
	public static ArrayList<String> getPromoteCenter(Integer id) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 10007));
			params.add(new JsonPair("uid", AppConfig.nickname));
			params.add(new JsonPair("op", id));
			// The vtype 4 pair is the only request difference from getMoneyCenter, which sends the
			// same cmd and op but reads its reply with parsePayConfig.
			params.add(new JsonPair("vtype", 4));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				return ServerResponseParser.parseUrls(result.toString());
			} else {
				Log.i("推广中心状态", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches chest data with cmd 80105 and returns the ChestInfo produced by parsePopup, or null.
	 */
	public static ChestInfo getBoxInfo() {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80105));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// The parser method is parsePopup, so the reply is handled through the popup
				// parsing path even though the result type is ChestInfo.
				return ServerResponseParser.parsePopup(result
						.toString());
			} else {
				Log.i("宝箱信息", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Queries the points mall with cmd 80107 and returns the ScoreConfig from parseSidPage, or
	 * null.
	 */
	public static ScoreConfig getPointMall(Integer id, Integer count,
			String imsi) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 80107));
			params.add(new JsonPair("op", id));
			// count goes out as "sid" and imsi as "IMSI", beside id as "op".
			params.add(new JsonPair("sid", count));
			params.add(new JsonPair("IMSI", imsi));
			params.add(new JsonPair("uid", AppConfig.nickname));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				return ServerResponseParser
						.parseSidPage(result.toString());
			} else {
				Log.i("获取积分商城", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Checks an app's completion status with cmd 20003 and vtype 3. It returns the reply body as
	 * received, with no parsing or decryption, or null on failure.
	 */
	public static String getAppExperienceStatus(Integer appid) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 20003));
			params.add(new JsonPair("uid", AppConfig.nickname));
			params.add(new JsonPair("appid", appid));
			params.add(new JsonPair("vtype", 3));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// The caller receives the raw response text, so any decoding of it is the caller's
				// job.
				return result.toString();
			} else {
				Log.i("体验完成状态", urlc.getResponseCode() + "异常");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Reports a download state with cmd 20004 and returns the reply decrypted with
	 * CipherUtil.aesDecrypt. It returns null on a non-200 status, a decryption error or a caught
	 * exception.
	 */
	public static String reportDownloadStatus(Integer appid, String appMd5,
			Integer appStatus) {
		// pad the MD5 hex string with leading zeros to 32 characters
		while (appMd5 != null && appMd5.length() < 32) {
			// Each pass prepends one '0'. A 30-character hash, for example, takes two passes and
			// gains "00". A 32-character or longer value is left as it is, and a null value skips
			// the loop entirely.
			StringBuffer sb = new StringBuffer(appMd5);
			sb.insert(0, '0');
			appMd5 = sb.toString();
		}
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 20004));
			params.add(new JsonPair("type", appStatus));
			params.add(new JsonPair("vtype", 3));
			params.add(new JsonPair("uid", AppConfig.nickname));
			params.add(new JsonPair("appid", appid));
			// A null appMd5 leaves out the app_md5 pair altogether rather than sending an empty
			// value.
			if (appMd5 != null) {
				params.add(new JsonPair("app_md5", appMd5));
			}

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				// The reply is decrypted with AppConfig.channelTag as the key; if decryption
				// throws, the error is printed and execution falls through to the final return
				// null.
				try {
					return CipherUtil.aesDecrypt(result.toString(),
							AppConfig.channelTag);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.i("上报下载状态", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			// Only this method signals AppConfig.notifyUiError for a malformed URL; the other
			// methods just print the trace.
			AppConfig.notifyUiError();
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		// Shared exit for the non-200 status, a failed decryption and both caught exceptions.
		return null;
	}

	/**
	 * Fetches one page of apps for a caller-chosen cmd and returns parseGameList's result, or
	 * null. The command number is not fixed here, so one method serves several list requests.
	 */
	public static ArrayList<AppInfo2> getAppList(Integer cmd, Integer page) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			// This request allows only 5000 ms to connect, half the limit used by the other
			// methods.
			urlc.setConnectTimeout(5000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			StringBuffer sbf = new StringBuffer();

			List<JsonPair> params = new ArrayList<JsonPair>();
			// Parameters are added in a different order than elsewhere, with uid and vtype first
			// and cmd third, so the encrypted body differs in layout from the other requests.
			params.add(new JsonPair("uid", AppConfig.nickname));
			params.add(new JsonPair("vtype", 3));
			
			params.add(new JsonPair("cmd", cmd));
			params.add(new JsonPair("page", page));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				// The reply is decoded explicitly as UTF-8 and read line by line, unlike the
				// byte-chunk reads in the other methods.
				BufferedReader br = new BufferedReader(new InputStreamReader(
						input, "UTF-8"));
				String line;
				while ((line = br.readLine()) != null) {
					// readLine strips line endings, so a "\n" is added back after every line. A
					// two-line reply "a" and "b" therefore becomes "a\nb\n", with a trailing
					// newline even if the server sent none.
					sbf.append(line + "\n");
					result.append(line + "\n");
				}
				// The input stream is closed here after reading, which the other methods do not
				// do.
				input.close();

				return ServerResponseParser
						.parseGameList(result.toString());
			} else {
				Log.i("获取应用列表状态", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Sends cmd 10007 with "op" = id and returns the GiftInfo from parsePayConfig, or null.
	 */
	public static GiftInfo getMoneyCenter(Integer id) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			// This is the same cmd as getPromoteCenter but without the vtype pair, so the server
			// receives a different request.
			params.add(new JsonPair("cmd", 10007));
			params.add(new JsonPair("uid", AppConfig.nickname));
			params.add(new JsonPair("op", id));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				return ServerResponseParser
						.parsePayConfig(result.toString());
			} else {
				Log.i("赚钱中心状态", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Fetches one page of exchange records with cmd 30002 and returns parseExchangeRecords' list,
	 * or null.
	 */
	public static ArrayList<RedeemInfo> getExchangeRecords(Integer page) {
		try {
			URL url = new URL("http://server.example/api");
			HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
			urlc.setConnectTimeout(10000);
			urlc.setRequestMethod("POST");
			urlc.setDoOutput(true);

			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 30002));
			params.add(new JsonPair("uid", AppConfig.nickname));
			// The page number is passed through unchanged; paging rules, such as where counting
			// starts, are left to the server.
			params.add(new JsonPair("page", page));

			String messageData = CipherUtil.encryptParam(params.toString());

			OutputStream outputStream = urlc.getOutputStream();
			outputStream.write(messageData.getBytes());
			outputStream.flush();
			outputStream.close();

			StringBuilder result = new StringBuilder("");
			if (urlc.getResponseCode() == 200) {
				InputStream input = urlc.getInputStream();
				byte[] buff = new byte[1024];
				int retLen = -1;
				do {
					retLen = input.read(buff);
					if (retLen > 0)
						result.append(new String(buff, 0, retLen));
					else
						break;
				} while (true);

				return ServerResponseParser
						.parseExchangeRecords(result.toString());
			} else {
				Log.i("兑换记录状态", "异常" + urlc.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			AppConfig.notifyUiUpdate();
			e.printStackTrace();
		}
		// As in every method, a failed request returns null rather than an empty list, so callers
		// must check for null before iterating.
		return null;
	}
}
