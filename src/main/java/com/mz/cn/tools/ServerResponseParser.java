/*
 * Turns encrypted server response bodies into the app's model objects and UI signals. Every parser
 * except parseVipRights first runs the body through decryptBody and then reads the plaintext as a
 * JSON object with org.json. Most parsers check an "err" field: zero means the payload is read,
 * and any other value is passed to AppConfig.sendUiMessage while the method returns null or false.
 * JSON errors are printed and swallowed, so callers get an empty list, a partly filled object,
 * null or false instead of an exception. parseVipRights also writes the shared AppConfig.deviceId
 * and AppConfig.historyList.
 */
package com.mz.cn.tools;

import java.util.ArrayList;
import java.util.HashMap;

import com.mz.cn.api.ServerApi;
import com.mz.cn.model.AdInfo;
import com.mz.cn.model.AppInfo2;
import com.mz.cn.model.AppInfo3;
import com.mz.cn.model.BannerInfo;
import com.mz.cn.model.CheckInfo;
import com.mz.cn.model.ChestInfo;
import com.mz.cn.model.GiftInfo;
import com.mz.cn.model.OptionInfo;
import com.mz.cn.model.PointsInfo;
import com.mz.cn.model.RedeemInfo;
import com.mz.cn.model.RewardItem;
import com.mz.cn.model.ScoreConfig;
import com.mz.cn.model.ScoreInfo;
import com.mz.cn.model.ShareInfo;
import com.mz.cn.model.TaskListInfo;
import com.mz.cn.model.UserInfo;
import com.mz.cn.model.VersionInfo;
import com.mz.cn.model.WithdrawInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponseParser
{
	/**
	 * Returns an empty string, which no parser reads as JSON, when decryption throws.
	 */
	public static String decryptBody(String body)
	{
		String decryptedBody = "";
		try
		{
			// The key is AppConfig.channelTag, and the plaintext produced here is what the parsers
			// below hand to JSONObject.
			decryptedBody = CipherUtil.aesDecrypt(body, AppConfig.channelTag);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return decryptedBody;
	}
	
	/**
	 * Builds one AppInfo2 per element of the "list" array. Keys read inside their own try blocks
	 * are optional: a missing one is logged and the entry is still added. Keys read outside them
	 * (appid, pic, name, fs, furl, package) are required: a missing one throws a JSONException
	 * that ends the whole loop. The list then keeps only the entries parsed before the bad one.
	 */
	public static ArrayList<AppInfo2> parseGameList(String body)
	{
		body = decryptBody(body);
		
		ArrayList<AppInfo2> list = new ArrayList<AppInfo2>();
		list.clear();
		try
		{
			JSONObject jo = new JSONObject(body);
			//list
			JSONArray ja = (JSONArray) jo.get("list");
			int count = ja.length();
			for (int i = 0; i < count; i++)
			{
				AppInfo2 mi = new AppInfo2();
				JSONObject o = ja.getJSONObject(i);
				// appid is read as an int and turned into text, so a non-numeric appid throws and
				// ends the loop.
				mi.setAppid(String.valueOf(o.getInt("appid")));
				mi.setTitle(o.getString("pic"));
				mi.setName(o.getString("name"));
				
				try
				{
					// Both secs and useSecs start from the same "secs" value.
					mi.setSecs(String.valueOf(o.getInt("secs")));
					mi.setUseSecs(String.valueOf(o.getInt("secs")));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				// Whole megabytes, a dot, then the tenths of a megabyte left over. For example,
				// fs = 5500000 gives 5 MB with 257120 bytes (0.2 MB) left over, so the result is
				// "5.2".
				mi.setSize(o.getInt("fs")/(1024 * 1024) + "." + o.getInt("fs")%(1024 * 1024) * 10 / (1024 * 1024));
				
				try
				{
					mi.setDetail(o.getString("detail"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				try
				{
					mi.setIconUrl(o.getString("intro"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				// screens
				try
				{
					JSONArray iu = o.getJSONArray("screens");
					// An empty screens array leaves the URLs unset rather than setting an empty
					// array.
					if(iu != null && iu.length() > 0)
					{
						String[] urls = new String[iu.length()];
						for(int j=0;j<iu.length();j++)
						{
							urls[j] = iu.getString(j);
						}
						mi.setUrls(urls);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				mi.setDownloadUrl(o.getString("furl"));
				
				// These keys share one try block, so the first missing key skips the rest. For
				// example, if exp1 is absent, desc is set but limit, preExp, preExpCoin, op and
				// expNo keep their defaults.
				try
				{
					mi.setDesc(o.getString("desc"));
					mi.setExp(o.getInt("exp1"));
					mi.setLimit(o.getInt("limit_exp1"));
					mi.setPreExp(o.getInt("pre_exp"));
					mi.setPreExpCoin(o.getInt("pre_exp_price"));
					mi.setOp(o.getInt("op"));
					mi.setExpNo(o.getInt("exp_n"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
				mi.setPageName(o.getString("package"));
				list.add(mi);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Always returns a UserInfo, even when parsing fails. Fields set before the first missing
	 * required key keep their values, and later ones stay at their defaults. is_captain is
	 * optional, while vip is required but read last.
	 */
	public static UserInfo parseUserInfo(String body)
	{
		body = decryptBody(body);
		
		UserInfo userInfo = new UserInfo();
		try
		{
			JSONObject jo = new JSONObject(body);
			userInfo.setMid(jo.getString("mid"));
			userInfo.setACoins(jo.getInt("a_coins"));
			// ECoins is fixed at zero whatever the body holds.
			userInfo.setECoins(0);
			userInfo.setLevel(jo.getInt("exch_coins"));
			userInfo.setBonus(jo.getInt("a_score"));
			userInfo.setRank(jo.getInt("exch_score"));
			
			userInfo.setNickname(jo.getString("nickname"));
			userInfo.setQq(jo.getString("QQ"));
			userInfo.setNumber(jo.getString("number"));
			userInfo.setZfbAc(jo.getString("zfb_ac"));
			userInfo.setMyAppUrl(jo.getString("apk_url"));
			userInfo.setMyWebUrl(jo.getString("web_url"));
			userInfo.setAvatar(jo.getString("createtime"));
			
			try
			{
				// Only the value 1 marks the user signed in; any other value leaves the default.
				if(jo.getInt("is_captain") == 1)
				{
					userInfo.setSignedIn(true);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			if (1 == jo.getInt("vip"))
			{
				userInfo.setVip(true);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return userInfo;
	}

	
	/**
	 * signInfo is created before anything can throw, so the result is never null. If a day entry
	 * fails, the loop stops before setItems, so the title, total and tip stay set but no items are
	 * attached.
	 */
	public static TaskListInfo parseSignInfo(String body)
	{
		body = decryptBody(body);
		
		ArrayList<RewardItem> list = new ArrayList<RewardItem>();
		TaskListInfo signInfo = null;
		try
		{
			signInfo = new TaskListInfo();
			JSONObject jo = new JSONObject(body);
			signInfo.setTitle(jo.getString("title"));
			signInfo.setTotal(jo.getInt("today"));
			signInfo.setTip(jo.getString("condition"));
			
			JSONArray ja = jo.getJSONArray("days");
			int count = ja.length();
			for (int i = 0; i < count; i++)
			{
				RewardItem item = new RewardItem();
				JSONObject o = ja.getJSONObject(i);
				item.setName(o.getString("item"));
				item.setCount(o.getInt("n"));
				item.setTotal(o.getInt("signed"));
				list.add(item);
			}
			signInfo.setItems(list);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return signInfo;
	}
	
	/**
	 * Has no err check; keys missing from the body leave the defaults of the GiftInfo.
	 */
	public static GiftInfo parsePayConfig(String body)
	{
		body = decryptBody(body);
		
		GiftInfo gi = new GiftInfo();
		try
		{
			JSONObject jo = new JSONObject(body);
			gi.setId(jo.getInt("op"));
			gi.setName(jo.getString("phoen_url"));
			gi.setIcon(jo.getString("web_url"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return gi;
	}
	
	/**
	 * Returns true only when err is exactly 0. A nonzero err, a missing err or a body that failed
	 * to decrypt gives false. Unlike isOk, nothing is sent to the UI.
	 */
	public static boolean isErrorZero(String body)
	{
		body = decryptBody(body);
		
		int count = -1;
		try
		{
			JSONObject jo = new JSONObject(body);
			count = jo.getInt("err");
			if (count == 0)
			{
				return true;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * One RedeemInfo per "list" element. A malformed element ends parsing, but the records already
	 * added are still returned.
	 */
	public static ArrayList<RedeemInfo> parseExchangeRecords(String body)
	{
		body = decryptBody(body);
		
		ArrayList<RedeemInfo> recList = new ArrayList<RedeemInfo>();
		try
		{
			JSONObject jo = new JSONObject(body);
			JSONArray ja = jo.getJSONArray("list");
			int count = ja.length();
			for (int i = 0; i < count; i++)
			{
				RedeemInfo ri = new RedeemInfo();
				JSONObject o = ja.getJSONObject(i);
				ri.setCode(o.getString("date"));
				ri.setMin(Integer.valueOf(o.getInt("type")));
				ri.setMax(Integer.valueOf(o.getInt("exc_Num")));
				ri.setStep(Integer.valueOf(o.getInt("coins")));
				ri.setTimes(Integer.valueOf(o.getInt("state")));

				recList.add(ri);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return recList;
	}
	
	/**
	 * Unlike parseUserInfo, any missing key makes this return null rather than a partly filled
	 * object.
	 */
	public static VersionInfo parseVersionInfo(String body)
	{
		body = decryptBody(body);
		
		VersionInfo versionInfo = new VersionInfo();
		try
		{
			JSONObject jo = new JSONObject(body);
			versionInfo.setVersion(jo.getString("version"));
			versionInfo.setDetail(jo.getString("detail"));
			versionInfo.setUrl(jo.getString("apk_url"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			versionInfo = null;
		}
		return versionInfo;
	}
	
	/**
	 * Reads "coins" without checking err; returns null when the body or key is unusable.
	 */
	public static String parseCoins(String body)
	{
		body = decryptBody(body);
		
		String result = null;
		try
		{
			JSONObject jo = new JSONObject(body);
			result = jo.getString("coins");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * On err 0 this returns the integer coins as decimal text, for example 120 gives "120". On a
	 * nonzero err the code goes to the UI and the method returns null.
	 */
	public static String parseCoinsValue(String body)
	{
		body = decryptBody(body);
		
		String coins = null;
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") != 0)
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
			else
			{
				coins = String.valueOf(jo.getInt("coins"));
				return coins;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return coins;
	}
	
	
	/**
	 * Uses the same checks as isOk and isSuccess: true on err 0; otherwise it sends the error to
	 * the UI and returns false.
	 */
	public static boolean isOkWithToast(String body)
	{
		body = decryptBody(body);
		
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") != 0)
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
			else
			{
				return true;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Returns the notice text on err 0. Otherwise it returns null, after passing a nonzero err to
	 * the UI.
	 */
	public static String parseNotice(String body)
	{
		body = decryptBody(body);
		
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") == 0)
			{
				return jo.getString("notice");
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns a ChestInfo only on err 0 with show, enabled and tip all present; any missing key
	 * gives null.
	 */
	public static ChestInfo parsePopup(String body)
	{
		body = decryptBody(body);
		
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") == 0)
			{
				ChestInfo result = new ChestInfo();
				result.setShow(jo.getInt("show"));
				result.setEnabled(jo.getInt("enabled"));
				result.setTip(jo.getString("tip"));
				return result;
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The required keys exch, tip, a_score and remain_times must all be present, or the method
	 * returns null. tab_list is optional and handled below.
	 */
	public static PointsInfo parseExchangeInfo(String body)
	{
		body = decryptBody(body);
		
		try
		{
			JSONObject jo = new JSONObject(body);
			PointsInfo result = new PointsInfo();
			if (jo.getInt("err") == 0)
			{
				result = new PointsInfo();
				result.setExch(jo.getString("exch"));
				result.setRule(jo.getString("tip"));
				result.setScore(jo.getDouble("a_score"));
				result.setRemainTimes(jo.getInt("remain_times"));
				try {
					// Reads exactly the first two tab_list entries: index 0 becomes the low option
					// and index 1 the high option. If the array has one entry, reading index 1
					// throws into the inner catch. The low option is then kept, the high one stays
					// unset, and the result is still returned. If tab_list is missing, neither
					// option is set.
					JSONArray ja = jo.getJSONArray("tab_list");
					for (int i = 0; i < 2; i++)
					{
						OptionInfo opt = new OptionInfo();
						JSONObject o = ja.getJSONObject(i);
						opt.setLabel(o.getString("title"));
						opt.setValue(o.getInt("n"));
						if (i == 0)
						{
							result.setLowOption(opt);
						}
						else if (i == 1)
						{
							result.setHighOption(opt);
						}
					}
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				return result;
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	public static PointsInfo parseVipInfo(String body)
	{
		body = decryptBody(body);
		
		try
		{
			JSONObject jo = new JSONObject(body);
			PointsInfo result = new PointsInfo();
			if (jo.getInt("err") == 0)
			{
				result = new PointsInfo();
				result.setCode(jo.getInt("code"));
				result.setUrl(jo.getString("url"));
				result.setVip(jo.getInt("vip"));
				result.setVipState(jo.getInt("vip_state"));
				result.setBox(jo.getInt("box"));
				result.setStopRecharge(jo.getInt("stop_recharge"));
				// pid and button are optional and share one try block, so a missing pid also
				// leaves the info unset.
				try {
					result.setPid(jo.getInt("pid"));
					result.setInfo(jo.getString("button"));
				}
				catch(Exception e)
				{
					e.printStackTrace();
				}
				return result;
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * On err 0 every one of the five keys is required; any missing key returns null.
	 */
	public static WithdrawInfo parseLottery(String body)
	{
		body = decryptBody(body);
		
		try
		{
			JSONObject jo = new JSONObject(body);
			WithdrawInfo result = new WithdrawInfo();
			if (jo.getInt("err") == 0)
			{
				result = new WithdrawInfo();
				result.setLevel(jo.getInt("win"));
				result.setLabel(jo.getString("award"));
				result.setAmount(jo.getDouble("a_score"));
				result.setNote(jo.getString("code"));
				result.setState(jo.getInt("type"));
				return result;
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	public static boolean isOk(String body)
	{
		body = decryptBody(body);
		
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") == 0)
			{
				return true;
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns the "list" value as text for the caller to parse itself.
	 */
	public static String parseRecordList(String body)
	{
		body = decryptBody(body);
		
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") == 0)
			{
				return jo.getString("list");
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * type picks both the array key and the field mapping. ALL and NEW read "game_list" and HOT
	 * reads "list". ALL maps gameid, logo, title and sub_title. HOT maps id, ico, title and desc,
	 * and NEW maps the same fields plus file_url. type is unboxed by the switch, so a null type
	 * throws NullPointerException.
	 */
	public static ArrayList<BannerInfo> parseItemList(String body, Integer type)
	{
		body = decryptBody(body);
		
		ArrayList<BannerInfo> result = new ArrayList<BannerInfo>();
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") == 0)
			{
				JSONArray ja = null;
				switch (type)
				{
				case ServerApi.GAME_TYPE_ALL:
					ja = jo.getJSONArray("game_list");
					break;
				case ServerApi.GAME_TYPE_HOT:
					ja = jo.getJSONArray("list");
					break;
				case ServerApi.GAME_TYPE_NEW:
					ja = jo.getJSONArray("game_list");
					break;
				default:
					break;
				}
				int count = ja.length();
				for (int i = 0; i < count; i++)
				{
					JSONObject o = ja.getJSONObject(i);
					BannerInfo binfo = new BannerInfo();
					switch (type)
					{
					case ServerApi.GAME_TYPE_ALL:
						binfo.setName(o.getString("title"));
						binfo.setId(o.getInt("gameid"));
						binfo.setIconUrl(o.getString("logo"));
						binfo.setTitle(o.getString("sub_title"));
						break;
					case ServerApi.GAME_TYPE_HOT:
						binfo.setId(o.getInt("id"));
						binfo.setIconUrl(o.getString("ico"));
						binfo.setName(o.getString("title"));
						binfo.setTitle(o.getString("desc"));
						break;
					case ServerApi.GAME_TYPE_NEW:
						binfo.setId(o.getInt("id"));
						binfo.setIconUrl(o.getString("ico"));
						binfo.setName(o.getString("title"));
						binfo.setTitle(o.getString("desc"));
						binfo.setFileUrl(o.getString("file_url"));
						break;
					default:
						break;
					}
					result.add(binfo);
				}
				// The return sits inside the try, so a bad element gives null instead of a partial
				// list, unlike parseGameList.
				return result;
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Counts successes and misses over the "days" array. A nonzero entry counts as a success. A
	 * zero entry counts as a miss only when its one-based day i + 1 is no later than today. For
	 * example, today = 3 and days = [1,0,0,0] give 1 success and 2 misses: day 4 lies in the
	 * future and is not counted.
	 */
	public static CheckInfo parseSignStats(String body)
	{
		body = decryptBody(body);
		
		CheckInfo result = new CheckInfo();
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") == 0)
			{
				result.setTitle(jo.getString("title"));
				result.setToday(jo.getInt("today"));
				result.setStreak(jo.getInt("n"));
				result.setMaxStreak(jo.getInt("ex_n"));
				JSONArray ja = jo.getJSONArray("days");
				int count = ja.length();
				// The array always has 35 slots; slots past the end of the server array stay 0.
				int[] days = new int[35];
				for (int i = 0; i < count; i++)
				{
					days[i] = ja.getInt(i);
					
					if (ja.getInt(i) == 0)
					{
						if (i + 1 <= result.getToday())
						{
							result.incrementMiss();
						}
					}
					else
					{
						result.incrementSuccess();
					}
				}
				result.setDays(days);
				return result;
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	public static boolean isSuccess(String body)
	{
		body = decryptBody(body);
		
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") == 0)
			{
				return true;
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Has no return value; its only effect is sending a nonzero err to the UI.
	 */
	public static void checkError(String body)
	{
		body = decryptBody(body);
		
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") != 0)
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	// Unlike the other parsers, this body is parsed without decryption
	public static AppInfo3 parseVipRights(String body)
	{
		// Reads the body as plain JSON and needs every listed key; any missing one makes the
		// method return null.
		AppInfo3 result = new AppInfo3();
		try
		{
			JSONObject jo = new JSONObject(body);
			result.setName(jo.getString("gold_vip_rights"));
			result.setIcon(jo.getString("diamond_vip_rights"));
			result.setBanner(jo.getString("pay_gold_vip"));
			result.setCode(jo.getString("pay_diamond_vip"));
			
			result.setTitle(jo.getString("SMS_pay_gold_vip"));
			result.setDetail(jo.getString("SMS_pay_diamond_vip"));
			
			result.setVersionCode(jo.getInt("gold_vip_SMS_no"));
			result.setSize(jo.getInt("diamond_vip_SMS_no"));
			
			// Only the value 1 enables this; every other value gives false.
			result.setEnabled(jo.getInt("open_SMS_pay") == 1 ? true : false);
			result.setUrl(jo.getString("pay_vip_tip"));
			
			// deviceId is written before the gift list is read, so it stays updated even if a
			// later key is missing and null is returned.
			AppConfig.deviceId = jo.getString("android_steps");

			// The shared history list is filled only while empty, so repeated calls do not add
			// duplicates but never refresh it. If the loop throws partway, the entries already
			// added keep the list non-empty, so later calls skip the fill.
			if(AppConfig.historyList.isEmpty())
			{
				JSONArray ja = jo.getJSONArray("igame_final_gift");
				int count = ja.length();
				for (int i = 0; i < count; i++)
				{
					AppConfig.historyList.add(ja.getString(i));			
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * On err 0 the title, date, source and text are all required; any missing one returns null.
	 */
	public static ShareInfo parseArticle(String body)
	{
		body = decryptBody(body);

		ShareInfo result = new ShareInfo();
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") == 0)
			{
				result.setTitle(jo.getString("title"));
				result.setUrl(jo.getString("date"));
				result.setText(jo.getString("source"));
				result.setImage(jo.getString("text"));
				return result;
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * pid is read as text at the top level but as an int in each list entry. A bad entry returns
	 * null for the whole page.
	 */
	public static ScoreConfig parseSidPage(String body)
	{
		body = decryptBody(body);
		
		ScoreConfig result = new ScoreConfig();
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") == 0)
			{
				result.setCurSid(jo.getString("cur_sid"));
				result.setButton(jo.getString("button"));
				result.setPid(jo.getString("pid"));
				ArrayList<ScoreInfo> list = new ArrayList<ScoreInfo>();
				JSONArray ja = jo.getJSONArray("list");
				int count = ja.length();
				for (int i = 0; i < count; i++)
				{
					ScoreInfo si = new ScoreInfo();
					JSONObject o = ja.getJSONObject(i);
					si.setSid(o.getString("sid"));
					si.setSn(o.getString("sn"));
					si.setRmb(o.getString("rmb"));
					si.setZfbRmb(o.getString("zfb_rmb"));
					si.setPid(o.getInt("pid"));
					list.add(si);
				}
				result.setScores(list);
				return result;
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * The map always holds a single key, "wall", and its list keeps the server's app order.
	 */
	public static HashMap<String, ArrayList<AdInfo>> parseAppWall(String body)
	{
		body = decryptBody(body);
		
		HashMap<String, ArrayList<AdInfo>> result = new HashMap<String, ArrayList<AdInfo>>();
		ArrayList<AdInfo> list = new ArrayList<AdInfo>();
		
		try
		{
			JSONObject jo = new JSONObject(body);
			if (jo.getInt("err") == 0)
			{
				JSONArray ja = jo.getJSONArray("app_list");
				int count = ja.length();
				for (int i = 0; i < count; i++)
				{
					AdInfo ai = new AdInfo();
					JSONObject o = ja.getJSONObject(i);
					ai.setId(o.getInt("id"));
					ai.setCode(o.getString("code"));
					ai.setName(o.getString("name"));
					list.add(ai);
				}
				result.put("wall", list);
				return result;
			}
			else
			{
				AppConfig.sendUiMessage(jo.getInt("err"));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds a positional list: phone_url, then web_url, then err. A missing URL is replaced by ""
	 * so the positions hold. If err is missing, the outer catch returns the two URL entries only.
	 * A body that does not parse gives an empty list.
	 */
	public static ArrayList<String> parseUrls(String body)
	{
		body = decryptBody(body);
		
		ArrayList<String> result = new ArrayList<String>();
		try
		{
			JSONObject jo = new JSONObject(body);
			try
			{
				String phoneUrl = jo.getString("phone_url");
				result.add(phoneUrl);
			}
			catch (Exception e)
			{
				result.add("");
				e.printStackTrace();
			}
			try
			{
				String webUrl = jo.getString("web_url");
				result.add(webUrl);
			}
			catch (Exception e)
			{
				result.add("");
				e.printStackTrace();
			}
			
			result.add(jo.getString("err")); // err code
			
			return result;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return result;
	}
}
