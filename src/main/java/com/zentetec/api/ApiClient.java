/*
 * Sends the client's requests to one HTTP gateway and turns the replies into the app's model
 * objects. Each public static method opens its own POST connection and builds a list of JsonPair
 * entries. That list always carries a command number under "cmd" and the user id read from
 * GlobalState.uid. Its text is encrypted with CryptoUtils.encryptPayload and written as the
 * request body. Only a 200 reply is read, and its raw text goes to the matching ResponseParser
 * method; any other status is logged and the method returns null or false. An IOException is
 * printed and, in most methods, triggers GlobalState.sendUpdate instead of reaching the caller;
 * apart from GlobalState, the calls share no state and can run in any order.
 */
package com.zentetec.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zentetec.home.activity.gamecenter.GiftResult;
import com.zentetec.home.model.AdEntry;
import com.zentetec.home.model.AppInfo2;
import com.zentetec.home.model.EventItem;
import com.zentetec.home.model.FirstLevelInfo;
import com.zentetec.home.model.ItemGroup;
import com.zentetec.home.model.Lottery;
import com.zentetec.home.model.LotteryResult;
import com.zentetec.home.model.LotteryTicket;
import com.zentetec.home.model.QueryResult;
import com.zentetec.personal.model.ContactInfo;
import com.zentetec.personal.model.EarnCenter;
import com.zentetec.personal.model.ExchangeOption;
import com.zentetec.personal.model.IncomeRecords;
import com.zentetec.personal.model.RecordEntry;
import com.zentetec.personal.model.UpdateInfo;
import com.zentetec.personal.model.UserInfo;
import com.zentetec.tools.CryptoUtils;
import com.zentetec.tools.GlobalState;
import com.zentetec.tools.JsonPair;
import com.zentetec.tools.ResponseParser;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods are used. Each blocks the calling thread for the whole exchange, so callers
 * must run them on a worker thread. Android rejects network access on the main thread with a
 * runtime exception, and none of the catch blocks below handle it. Exceptions thrown by
 * ResponseParser methods that are not IOException or MalformedURLException also pass straight to
 * the caller.
 */
public class ApiClient {
	static OutputStreamWriter out = null;
	static BufferedWriter bfwriter = null;

	/**
	 * Fetches one page of the app list for the command the caller passes in cmd, so one request
	 * shape can serve several list endpoints. It is the only method with a 5 second connect
	 * timeout; the others use 10 seconds. It is also the only one that reads the reply line by
	 * line as UTF-8. The parsed list is returned from the 200 branch; every other path returns
	 * null.
	 */
	public static ArrayList<AppInfo2> requestAppList(Integer cmd, Integer page) {
		HttpURLConnection connect = null;
		ArrayList<AppInfo2> applist = null;
		try {
			// Every method posts to this same gateway address. The "cmd" number in the encrypted
			// body, not the URL path, selects the operation on the server.
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(5000);
			connect.setRequestMethod("POST");
			// setDoOutput(true) has to come before getOutputStream, because HttpURLConnection
			// refuses to hand out a body stream for a connection that was not opened for output.
			connect.setDoOutput(true);
			StringBuffer sb = new StringBuffer();
			// The entries are serialised through List.toString, which keeps insertion order: it
			// puts the JsonPair texts inside square brackets, separated by a comma and a space.
			// That text, not a JSONObject, is what gets encrypted.
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("cmd", cmd));
			params.add(new JsonPair("page", page));
			String data = CryptoUtils.encryptPayload(params.toString());

			OutputStream os = connect.getOutputStream();
			// The encrypted string is turned into bytes with the platform default charset and
			// written as the whole body. The stream is flushed and closed before the status is
			// requested, so the full body is sent first.
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			// getResponseCode finishes sending the request and waits for the status line. A
			// redirect, a 204 or a 500 all count as failure here, because only exactly 200 reaches
			// the parser.
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				// 注意这里的编码格式-----UTF-8
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is, "UTF-8"));
				String line = null;
				while ((line = reader.readLine()) != null) {
					// readLine strips each line ending, and the code then appends a single "\n".
					// Mixed endings therefore come out as plain newlines, and the text always ends
					// with one: a body "a\r\nb" reaches the parser as "a\nb\n". sb receives the
					// same text but is never read after this loop.
					sb.append(line + "\n");
					response.append(line + "\n");
				}
				is.close();
				// The whole reply text goes to ResponseParser.parseAppList in one piece, and the
				// result is returned straight away. A null from the parser comes back to the
				// caller unchanged, so it looks the same as a network failure.
				applist = ResponseParser.parseAppList(response.toString());
				return applist;
			} else {
				// For a status other than 200 the code is only logged. Control then falls to the
				// final return, where applist is still null.
				Log.i("获取应用列表状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			applist = null;
			e.printStackTrace();
		} catch (IOException e) {
			// IOException covers connect timeouts, an unreachable host, write failures and errors
			// while reading the reply. GlobalState.sendUpdate is the only outward signal, and the
			// method still returns null.
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return applist;

	}

	/**
	 * 上报体验完成状态
	 * 
	 * @param appid
	 * @return
	 */
	public static String requestExperienceStatus(Integer appid) {
		// Reports, under command 20003, that the user finished with app appid. The reply body is
		// returned as raw text with no parsing or decoding, so the caller must interpret it. null
		// means a status other than 200 or an exception.
		HttpURLConnection connect = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 20003));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("appid", appid));

			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				// The reply is read in blocks of up to 1024 bytes until read reports end of
				// stream. Each block is turned into text on its own with the platform default
				// charset and then appended. The same loop is repeated in every method below.
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				return response.toString();
			} else {
				Log.i("体验完成状态", connect.getResponseCode() + "异常");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 上报下载完成状态
	 * 
	 * @param appid
	 * @return
	 */
	public static String reportDownload(Integer appid, String md5, Integer type) {
		// Reports a download result for appid under command 20004. The caller picks the result
		// kind in type, and md5 is an optional digest of the app.
		HttpURLConnection connect = null;
		// Left-pads md5 with '0' until it is 32 characters long, the width of a hex MD5 digest.
		// For example, "1a2b" gains 28 leading zeros. A value of 32 or more characters is sent
		// unchanged, and a null value skips the padding.
		if (md5 != null) {
			while (md5.length() < 32) {
				// A new StringBuffer is built on each pass and receives one '0'. The loop runs
				// once per missing character: 28 times for a 4-character input and 32 times for an
				// empty string.
				StringBuffer sb = new StringBuffer(md5);
				sb.insert(0, '0');
				md5 = sb.toString();
			}
		}
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 20004));
			params.add(new JsonPair("type", type));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("appid", appid));
			// When md5 is null, the "app_md5" key is left out of the body instead of being sent
			// empty.
			if (md5 != null)
				params.add(new JsonPair("app_md5", md5));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				try {
					// Unlike the other methods, this one decrypts its reply here with
					// CryptoUtils.decryptAes, keyed by the current value of
					// GlobalState.cipherSeed. The caller gets plain text, or null if decryption
					// throws; that exception is printed and control falls through to the final
					// return.
					return CryptoUtils.decryptAes(response.toString(),
							GlobalState.cipherSeed);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				Log.i("上报下载状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			// In this method a malformed URL triggers GlobalState.sendSuccess, while an I/O
			// failure triggers GlobalState.sendUpdate. Both paths end in a null return.
			GlobalState.sendSuccess();
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取个人信息
	 * 
	 * @return
	 */
	public static UserInfo getPersonalInfo() {
		// Loads the user's profile under command 10002; only the uid is sent. The result is
		// whatever ResponseParser.parseUserInfo builds, or null when the status is not 200 or an
		// exception occurs.
		HttpURLConnection connect = null;
		UserInfo data = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 10002));
			params.add(new JsonPair("uid", GlobalState.uid));
			String pData = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(pData.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				// data keeps its null start value unless this line runs, so the single return
				// below serves the success path and every failure path.
				data = ResponseParser.parseUserInfo(response.toString());
			} else {
				Log.i("状态", "个人信息异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 获取赚钱中心数据
	 * 
	 * @param op
	 * @return
	 */
	public static EarnCenter getEarnCenter(Integer op) {
		// Loads the earnings-centre data under command 10007, with the caller's op. getAdvertList
		// sends the same command and op plus a "vtype" of 4; the two differ in that extra field
		// and in which parser reads the reply.
		HttpURLConnection connect = null;
		EarnCenter ec = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 10007));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("op", op));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				ec = ResponseParser.parseEarnCenter(response.toString());
			} else {
				Log.i("赚钱中心状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return ec;
	}

	/**
	 * 直接兑换物品
	 * 
	 * @param id
	 * @return
	 */
	public static boolean exchangeItem(Integer id, String pw) {
		// Exchanges the item with the given id under command 10005, with the password pw. The
		// result is decided by the "err" field of the decoded reply, not by the HTTP status alone.
		HttpURLConnection connect = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 10005));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("id", id));
			params.add(new JsonPair("pw", pw));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				// The raw body first goes through ResponseParser.decode, and only the decoded text
				// is read as JSON. A reply that is not JSON, or that has no "err" field, throws
				// JSONException. That exception is caught below and the method returns false.
				JSONObject json = new JSONObject(ResponseParser.decode(response
						.toString()));
				// An "err" of 0 returns true. Any other value is passed to
				// GlobalState.sendMessageWhat before false is returned, so the specific code
				// reaches GlobalState even though the caller sees only false.
				if (json.getInt("err") != 0) {
					GlobalState.sendMessageWhat(json.getInt("err"));
					return false;
				} else
					return true;
			} else {
				Log.i("兑换状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 修改个人信息
	 * 
	 * @param reserved
	 *            not sent to the server
	 * @param nickName
	 * @param qq
	 * @param number
	 * @param zfbAc
	 * @return
	 */
	public static boolean updatePersonalInfo(String reserved, String nickName,
			String qq, String number, String zfbAc) {
		// Updates the profile under command 10003. Each null argument is left out of the body, so
		// only supplied fields are sent: updatePersonalInfo(null, "Tom", null, null, null) sends
		// only cmd, uid and nickname. The reserved argument is never added to the body.
		HttpURLConnection connect = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 10003));
			params.add(new JsonPair("uid", GlobalState.uid));
			if (nickName != null)
				params.add(new JsonPair("nickname", nickName));
			// The key for qq is sent as upper-case "QQ", unlike the lower-case keys around it. The
			// name must match what the server reads.
			if (qq != null)
				params.add(new JsonPair("QQ", qq));
			if (number != null)
				params.add(new JsonPair("number", number));
			if (zfbAc != null)
				params.add(new JsonPair("zfb_ac", zfbAc));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				// The body is read to the end but never inspected. true means only that the server
				// answered 200, whatever the body says.
				return true;
			} else {
				Log.i("修改个人信息状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取兑换中心数据
	 * 
	 * @return
	 */
	public static ArrayList<ExchangeOption> getExchangeList() {
		// Loads the exchange-centre options under command 10004, with just the uid. The list comes
		// from ResponseParser.parseExchangeList; null means a failure or a non-200 status.
		HttpURLConnection connect = null;
		ArrayList<ExchangeOption> options = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 10004));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				options = ResponseParser.parseExchangeList(response.toString());
			} else {
				Log.i("兑换中心状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return options;
	}

	/**
	 * 兑换中心兑换物品
	 * 
	 * @param id
	 * @return
	 */
	public static boolean performExchange(Integer id, String pw) {
		// Sends the same command 10005 body as exchangeItem: uid, id and pw. It judges the reply
		// with ResponseParser.parsePasswordCheck, the parser verifyRewardPassword also uses, and
		// never passes error codes to GlobalState.sendMessageWhat.
		HttpURLConnection connect = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 10005));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("id", id));
			params.add(new JsonPair("pw", pw));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				return ResponseParser.parsePasswordCheck(response.toString());
			} else {
				Log.i("兑换操作状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 修改密码
	 * 
	 * @param oldPw
	 * @param newPw
	 * @return
	 */
	public static boolean changePassword(String oldPw, String newPw) {
		// Changes the password under command 10006, sending old_pw and new_pw. A network failure
		// and a rejected old password both return false, so the caller cannot tell the two apart
		// from the result.
		HttpURLConnection connect = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 10006));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("old_pw", oldPw));
			params.add(new JsonPair("new_pw", newPw));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				return ResponseParser.parseChangePasswordResult(response.toString());
			} else {
				Log.i("修改密码状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 获取推广中心的广告列表
	 * 
	 * @return
	 */
	public static ArrayList<String> getAdvertList(Integer op) {
		// Loads the promotion-centre advert list with command 10007, the caller's op and a fixed
		// "vtype" of 4. The reply is parsed into strings by ResponseParser.parseAdvertList.
		HttpURLConnection connect = null;
		ArrayList<String> adlist = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 10007));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("op", op));
			params.add(new JsonPair("vtype", 4));
			// The request text is built once into json, so the same text can be printed to
			// standard output and then encrypted.
			String json = params.toString();
			System.out.println("推广中心发送" + json);
			String data = CryptoUtils.encryptPayload(json);
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				// The raw reply is logged before parsing, so it appears in the log even when
				// parseAdvertList fails or returns null.
				Log.i("推广中心返回josn--------->", response.toString());
				adlist = ResponseParser.parseAdvertList(response.toString());
			} else {
				Log.i("推广中心状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return adlist;
	}

	/**
	 * 安卓获取收入记录
	 * 
	 * @param page_number
	 * @return
	 */
	public static IncomeRecords getIncomeRecords(Integer cmd,
			Integer page_number) {
		// The caller chooses cmd. This method and getIosIncomeRecords build identical bodies (cmd,
		// uid, page) and use the same ResponseParser.parseIncomeRecords, so only the cmd passed in
		// and the log tag tell them apart.
		HttpURLConnection connect = null;
		IncomeRecords entry = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", cmd));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("page", page_number));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				entry = ResponseParser.parseIncomeRecords(response.toString());
			} else {
				Log.i("Android收入记录状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return entry;
	}

	/**
	 * 获取ios收入记录
	 * 
	 * @param page_number
	 * @return
	 */
	public static IncomeRecords getIosIncomeRecords(Integer cmd,
			Integer page_number) {
		// Same request and parsing as getIncomeRecords. page_number is sent under the key "page",
		// and whatever cmd the caller passes decides which record set the server returns.
		HttpURLConnection connect = null;
		IncomeRecords entry = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", cmd));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("page", page_number));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				entry = ResponseParser.parseIncomeRecords(response.toString());
			} else {
				Log.i("IOS收入记录状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return entry;
	}

	/**
	 * 获取兑换记录
	 * 
	 * @param page
	 * @return
	 */
	public static ArrayList<RecordEntry> getExchangeRecords(Integer page) {
		// Loads one page of exchange records under command 30002. page is sent as given, with no
		// range check, so paging rules are left to the server and the caller.
		HttpURLConnection connect = null;
		ArrayList<RecordEntry> res = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 30002));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("page", page));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				res = ResponseParser.parseExchangeRecords(response.toString());
			} else {
				Log.i("兑换记录状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 版本检测
	 * 
	 * @return
	 */
	public static UpdateInfo checkVersion(Activity act) {
		// Checks for a newer version under command 40001, with a fixed "vtype" of 4. The
		// UpdateInfo from ResponseParser.parseUpdateInfo is returned, or null on any failure.
		HttpURLConnection connect = null;
		UpdateInfo info = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 40001));
			params.add(new JsonPair("vtype", 4));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				info = ResponseParser.parseUpdateInfo(response.toString());
			} else {
				Log.i("版本检测状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			// Unlike the other methods, an I/O failure here finishes the given Activity instead of
			// calling GlobalState.sendUpdate. act must therefore be non-null, and a network
			// failure during the check closes that screen before null is returned.
			act.finish();
			e.printStackTrace();
		}
		return info;
	}

	/**
	 * 领取奖励
	 * 
	 * @param id
	 * @return
	 */
	public static String claimReward(int id) {
		// Claims a reward under command 40002. Although the parameter is called id, it is sent
		// under the key "appid". The string returned is whatever ResponseParser.parseRewardResult
		// extracts, or null on failure.
		HttpURLConnection connect = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 40002));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("appid", id));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				return ResponseParser.parseRewardResult(response.toString());
			} else {
				Log.i("领取奖励状态", connect.getResponseCode() + "异常");
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取客服信息，通知
	 * 
	 * @param ctx
	 * @return
	 */
	public static ContactInfo getNotice(Context ctx) {
		// Loads the support contact details and notice under command 40003. ctx is used only to
		// pass through to ResponseParser.parseContactInfo, so any context the parser accepts will
		// do.
		HttpURLConnection connect = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 40003));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				return ResponseParser.parseContactInfo(ctx, response.toString());
			} else {
				Log.i("公告状态", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 获取彩票信息
	 * 
	 */
	public static Lottery getLotteryCenter() {
		// Loads the lottery centre under command 50001. The raw reply is logged before
		// ResponseParser.parseLottery builds the Lottery, and null comes back on a non-200 status
		// or an I/O failure.
		HttpURLConnection connect = null;
		Lottery lottery = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 50001));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				Log.i("彩票中心josn--------->", response.toString());
				lottery = ResponseParser.parseLottery(response.toString());
			} else {
				Log.i("彩票中心", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return lottery;
	}

	/**
	 * 上期彩票结果
	 * 
	 * @return
	 */
	public static LotteryResult getLastLottery() {
		// Loads the previous lottery draw under command 50002, with only the uid in the body. The
		// result comes from ResponseParser.parseLotteryResult.
		HttpURLConnection connect = null;
		LotteryResult result = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 50002));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				result = ResponseParser.parseLotteryResult(response.toString());
			} else {
				Log.i("上期彩票", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 购买彩票
	 * 
	 * @param num
	 * @return
	 */
	public static LotteryTicket buyLottery(int num) {
		// Buys num lottery tickets under command 50003. num is added before cmd and uid, and the
		// list keeps insertion order, so num leads the serialised body. Nothing here checks that
		// num is positive.
		HttpURLConnection connect = null;
		LotteryTicket ticket = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("num", num));
			params.add(new JsonPair("cmd", 50003));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				ticket = ResponseParser.parseLotteryTicket(response.toString());
			} else {
				Log.i("买彩票", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return ticket;
	}

	/**
	 * 获取领取活动的列表
	 * 
	 * @param page
	 * @return
	 */
	public static ArrayList<EventItem> getActivityList(Integer page) {
		// Loads one page of claimable events under command 60001. The reply is logged raw and then
		// turned into EventItem objects by ResponseParser.parseEventList.
		HttpURLConnection connect = null;
		ArrayList<EventItem> events = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			connect = (HttpURLConnection) url.openConnection();
			connect.setConnectTimeout(10 * 1000);
			connect.setRequestMethod("POST");
			connect.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 60001));
			params.add(new JsonPair("page", page));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = connect.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (connect.getResponseCode() == 200) {
				InputStream is = connect.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				Log.i("活动中心josn--------->", response.toString());
				events = ResponseParser.parseEventList(response.toString());
			} else {
				Log.i("活动中心", "异常" + connect.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return events;
	}

	/**
	 * 启动转盘
	 * 
	 * @param coins
	 * @return
	 */
	public static GiftResult spinWheel(Integer coins) {
		// Starts a wheel spin under command 50010, staking the caller's coins. Whatever GiftResult
		// ResponseParser.parseGiftResult builds is returned; null means the request never got a
		// 200 reply or the parser gave nothing.
		HttpURLConnection con = null;
		GiftResult gift = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10 * 1000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("coins", coins));
			params.add(new JsonPair("cmd", 50010));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = con.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (con.getResponseCode() == 200) {
				InputStream is = con.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				gift = ResponseParser.parseGiftResult(response.toString());
			} else {
				Log.i("启动转盘", "异常" + con.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return gift;
	}

	/**
	 * 安卓推广明细
	 * 
	 * @return
	 */
	public static QueryResult getAndroidPromoDetails() {
		// Loads Android promotion details under command 30004. getIosPromoDetails is identical
		// apart from its command, 30104, and log tag, and both parse with
		// ResponseParser.parseQueryResult.
		HttpURLConnection con = null;
		QueryResult result = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10 * 1000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 30004));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = con.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (con.getResponseCode() == 200) {
				InputStream is = con.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				result = ResponseParser.parseQueryResult(response.toString());
			} else {
				Log.i("Android推广明细", "异常" + con.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Ios推广明细
	 * 
	 * @return
	 */
	public static QueryResult getIosPromoDetails() {
		// Uses command 30104 for the iOS promotion details. Null on failure, as in the Android
		// variant, so callers of both handle the same cases.
		HttpURLConnection con = null;
		QueryResult result = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10 * 1000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 30104));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = con.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (con.getResponseCode() == 200) {
				InputStream is = con.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				result = ResponseParser.parseQueryResult(response.toString());
			} else {
				Log.i("IOS推广明细", "异常" + con.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 获取一级推广明细
	 * 
	 * @param cmd
	 * @param page
	 * @return
	 */
	public static ArrayList<FirstLevelInfo> getPromoDetails(Integer cmd,
			Integer page) {
		// Loads one page of first-level promotion members. The caller supplies both cmd and page,
		// and ResponseParser.parseFirstLevelList turns the reply into FirstLevelInfo entries.
		HttpURLConnection con = null;
		ArrayList<FirstLevelInfo> members = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10 * 1000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", cmd));
			params.add(new JsonPair("page", page));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = con.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (con.getResponseCode() == 200) {
				InputStream is = con.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				members = ResponseParser.parseFirstLevelList(response.toString());
			} else {
				Log.i("一级推广明细", "异常" + con.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return members;
	}

	/**
	 * 获取渠道开关
	 * 
	 * @return
	 */
	public static HashMap<String, ArrayList<AdEntry>> getChannelSwitches() {
		// Loads the channel switches under command 70001, as a map from a string key to AdEntry
		// lists built by ResponseParser.parseChannelSwitches. null means failure, so callers must
		// check for null separately from an empty map.
		HttpURLConnection con = null;
		HashMap<String, ArrayList<AdEntry>> switches = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10 * 1000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 70001));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = con.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (con.getResponseCode() == 200) {
				InputStream is = con.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				switches = ResponseParser.parseChannelSwitches(response.toString());
			} else {
				Log.i("渠道开关", "异常" + con.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return switches;
	}

	/**
	 * 获取广告奖励
	 * 
	 * @param id
	 * @return
	 */
	public static String getAdReward(Integer id) {
		// Requests the reward for the ad with the given id under command 70002. res stays null
		// unless a 200 reply reaches ResponseParser.parseAdReward.
		HttpURLConnection con = null;
		String res = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10 * 1000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 70002));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("id", id));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = con.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (con.getResponseCode() == 200) {
				InputStream is = con.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				res = ResponseParser.parseAdReward(response.toString());
			} else {
				Log.i("获取广告奖励", "异常" + con.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 校验密码 领取奖励时
	 * 
	 * @param pw
	 * @return
	 */
	public static boolean verifyRewardPassword(String pw) {
		// Verifies the reward password under command 10008. res starts as false, so a non-200
		// status, an I/O failure and a rejected password all return false.
		HttpURLConnection con = null;
		boolean res = false;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10 * 1000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 10008));
			params.add(new JsonPair("uid", GlobalState.uid));
			params.add(new JsonPair("pw", pw));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = con.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (con.getResponseCode() == 200) {
				InputStream is = con.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				res = ResponseParser.parsePasswordCheck(response.toString());
			} else {
				Log.i("校验密码奖励", "异常" + con.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 获取开机公告
	 * 
	 * @return
	 */
	public static String getStartupNotice() {
		// Loads the startup notice under command 40005, with only the uid sent. The text returned
		// comes from ResponseParser.parseStartupNotice, or null if the request fails.
		HttpURLConnection con = null;
		String res = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10 * 1000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 40005));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = con.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (con.getResponseCode() == 200) {
				InputStream is = con.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				res = ResponseParser.parseStartupNotice(response.toString());
			} else {
				Log.i("开机公告", "异常" + con.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return res;
	}

	/**
	 * 获取活动详情
	 * 
	 * @return
	 */
	public static ItemGroup getActivityDetail() {
		// Loads the activity detail under command 60002 and builds an ItemGroup with
		// ResponseParser.parseItemGroup. Like the others, it returns null on any status other than
		// 200 or on an exception.
		HttpURLConnection con = null;
		ItemGroup item = null;
		try {
			URL url = new URL("http://api.example:8060/gateway");
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(10 * 1000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			List<JsonPair> params = new ArrayList<JsonPair>();
			params.add(new JsonPair("cmd", 60002));
			params.add(new JsonPair("uid", GlobalState.uid));
			String data = CryptoUtils.encryptPayload(params.toString());
			OutputStream os = con.getOutputStream();
			os.write(data.getBytes());
			os.flush();
			os.close();
			StringBuilder response = new StringBuilder("");
			if (con.getResponseCode() == 200) {
				InputStream is = con.getInputStream();
				byte[] chunk = new byte[1024];
				int len = 0;
				while ((len = is.read(chunk)) > 0) {
					String responseStr = new String(chunk, 0, len);
					response.append(responseStr);
				}
				item = ResponseParser.parseItemGroup(response.toString());
			} else {
				Log.i("开机公告", "异常" + con.getResponseCode());
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			GlobalState.sendUpdate();
			e.printStackTrace();
		}
		return item;
	}

}
