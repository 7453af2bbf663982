package com.zentetec.tools;

import android.content.Context;
import android.util.Log;

import com.velmero.R;
import com.zentetec.home.activity.gamecenter.GiftResult;
import com.zentetec.home.model.AdEntry;
import com.zentetec.home.model.AwardItem;
import com.zentetec.home.model.EventItem;
import com.zentetec.home.model.FirstLevelInfo;
import com.zentetec.home.model.ItemGroup;
import com.zentetec.home.model.LevelInfo;
import com.zentetec.home.model.Lottery;
import com.zentetec.home.model.LotteryResult;
import com.zentetec.home.model.LotteryTicket;
import com.zentetec.home.model.LuckyStar;
import com.zentetec.home.model.QueryResult;
import com.zentetec.home.model.Ranking;
import com.zentetec.home.model.RankingGroup;
import com.zentetec.home.model.TextItem;
import com.zentetec.personal.model.ContactInfo;
import com.zentetec.personal.model.EarnCenter;
import com.zentetec.personal.model.ExchangeOption;
import com.zentetec.personal.model.IncomeRecord;
import com.zentetec.personal.model.IncomeRecords;
import com.zentetec.personal.model.RecordEntry;
import com.zentetec.personal.model.UpdateInfo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseParser
{
	/**
	 * Decrypts a server response; returns an empty string, which no parser reads as JSON, if decryption fails.
	 */
	public static String decode(String paramString)
	{
		// Returns "" when decryption throws. Every parser here except parseNoticeBoard passes
		// its input through this first.
		String str = "";
		try
		{
			str = CryptoUtils.decryptAes(paramString, GlobalState.cipherSeed);
		}
		catch (Exception localException)
		{
			localException.printStackTrace();
		}
		return str;
	}

	public static ArrayList<com.zentetec.home.model.AppInfo2> parseAppList(String paramString)
	{
		String str = decode(paramString);
		ArrayList<com.zentetec.home.model.AppInfo2> localArrayList = new ArrayList<com.zentetec.home.model.AppInfo2>();
		localArrayList.clear();
		try
		{
			// The keys read outside the inner try blocks (appid, pic, name, fs, furl, package) are
			// required. If any is missing, the JSONException leaves the loop, and the list holds
			// only the entries parsed before the bad one.
			JSONArray localJSONArray = (JSONArray) new JSONObject(str).get("list");
			int i = localJSONArray.length();
			for (int k = 0; k < i; k++)
			{
				com.zentetec.home.model.AppInfo2 localAppInfo = new com.zentetec.home.model.AppInfo2();
				JSONObject localJSONObject = localJSONArray.getJSONObject(k);
				localAppInfo.setAppId(localJSONObject.getInt("appid") + "");
				localAppInfo.setTitle(localJSONObject.getString("pic"));
				localAppInfo.setName(localJSONObject.getString("name"));
				try
				{
					// "secs" feeds both the secs and the used-secs fields. If it is missing,
					// neither is set and the entry is kept.
					localAppInfo.setSecs(localJSONObject.getInt("secs") + "");
					localAppInfo.setUseSecs(localJSONObject.getInt("secs") + "");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// file size in MB followed by the first digit of the remaining bytes
				localAppInfo.setSize(localJSONObject.getInt("fs") / 1024 / 1024 + "." + (localJSONObject.getInt("fs") % (1024 * 1024) + "").substring(0, 1));
				try
				{
					localAppInfo.setDetail(localJSONObject.getString("detail"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					localAppInfo.setIconUrl(localJSONObject.getString("intro"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					JSONArray localJArray = localJSONObject.getJSONArray("screens");
					// When "screens" is empty, setUrls is never called for this entry.
					if (localJArray != null && localJArray.length() > 0)
					{
						String[] urls = new String[localJArray.length()];
						for (int j = 0; j < localJArray.length(); j++)
						{
							urls[j] = localJArray.getString(j);
						}
						localAppInfo.setUrls(urls);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				localAppInfo.setDownloadUrl(localJSONObject.getString("furl"));
				// These seven keys share one try block, so the first missing key leaves every
				// later setter in the block unapplied for this entry. The entry is still added.
				try
				{
					localAppInfo.setDesc(localJSONObject.getString("desc"));
					localAppInfo.setExp(localJSONObject.getInt("exp1"));
					localAppInfo.setLimit(localJSONObject.getInt("limit_exp1"));
					localAppInfo.setPreExp(localJSONObject.getInt("pre_exp"));
					localAppInfo.setPreExpCoin(localJSONObject.getInt("pre_exp_price"));
					localAppInfo.setOp(localJSONObject.getInt("op"));
					localAppInfo.setExpNo(localJSONObject.getInt("exp_n"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				localAppInfo.setPageName(localJSONObject.getString("package"));
				localArrayList.add(localAppInfo);

			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localArrayList;
	}

	public static com.zentetec.personal.model.UserInfo parseUserInfo(String paramString)
	{
		String str = decode(paramString);
		// This never returns null. On a parse failure the caller gets this object with only the
		// fields set before the failing key.
		com.zentetec.personal.model.UserInfo localUserInfo = new com.zentetec.personal.model.UserInfo();
		try
		{
			JSONObject localJSONObject = new JSONObject(str);
			localUserInfo.setMid(localJSONObject.getString("mid"));
			localUserInfo.setACoins(localJSONObject.getInt("a_coins"));
			// ECoins is always 0; no response key feeds it.
			localUserInfo.setECoins(0);
			localUserInfo.setBonus(localJSONObject.getInt("exch_coins"));
			localUserInfo.setLevel(localJSONObject.getInt("a_score"));
			localUserInfo.setScore(localJSONObject.getInt("exch_score"));
			localUserInfo.setNickname(localJSONObject.getString("nickname"));
			localUserInfo.setQq(localJSONObject.getString("QQ"));
			localUserInfo.setNumber(localJSONObject.getString("number"));
			localUserInfo.setZfbAccount(localJSONObject.getString("zfb_ac"));
			try
			{
				// "is_captain" is optional. Only the value 1 sets VIP; any other value or a
				// missing key leaves it unset.
				if (localJSONObject.getInt("is_captain") == 1)
				{
					localUserInfo.setVip(true);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			localUserInfo.setMyAppUrl(localJSONObject.getString("apk_url"));
			localUserInfo.setMyWebUrl(localJSONObject.getString("web_url"));
			localUserInfo.setAvatarUrl(localJSONObject.getString("createtime"));

			// "vip" is required and read last. If it is missing, everything above is already
			// filled, but the registered flag stays unset.
			if (1 == localJSONObject.getInt("vip"))
			{
				localUserInfo.setRegistered(true);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localUserInfo;
	}

	/**
	 * 获取客服电话和web地址
	 */
	public static EarnCenter parseEarnCenter(String paramString)
	{
		String str = decode(paramString);
		EarnCenter ec = new EarnCenter();
		try
		{
			JSONObject localJSONObject = new JSONObject(str);
			// There is no "err" check. A missing key stops parsing, and the object is returned
			// with only the earlier fields set.
			ec.setOp(localJSONObject.getInt("op"));
			ec.setPhoneUrl(localJSONObject.getString("phoen_url"));
			ec.setWebUrl(localJSONObject.getString("web_url"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return ec;
	}

	public static ArrayList<ExchangeOption> parseExchangeList(String paramString)
	{
		String str = decode(paramString);

		System.out.println("兑换列表" + str);

		ArrayList<ExchangeOption> localArrayList = new ArrayList<ExchangeOption>();
		try
		{
			JSONObject localJSONObject = new JSONObject(str);
			// A missing key in any entry stops the loop, and the options parsed before it are
			// returned. An unparsable response gives an empty list, never null.
			JSONArray localJSONArray = localJSONObject.getJSONArray("list");
			int i = localJSONArray.length();
			for (int j = 0; j < i; j++)
			{
				ExchangeOption option = new ExchangeOption();
				JSONObject localObject = (JSONObject) localJSONArray.get(j);
				option.setId(localObject.getInt("id"));
				option.setType(localObject.getInt("type"));
				option.setNumber(localObject.getInt("exc_Num"));
				option.setCoins(localObject.getInt("coins"));
				option.setLabel(localObject.getString("title"));
				localArrayList.add(option);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localArrayList;
	}

	public static ArrayList<String> parseAdvertList(String paramString)
	{
		System.out.println(paramString);

		String str = decode(paramString);
		ArrayList<String> localArrayList = new ArrayList<String>();
		try
		{
			// The result is positional: index 0 is the phone URL, 1 the web URL and 2 the "err"
			// value as text. Missing URLs become "" to hold their positions. A missing "err"
			// leaves only two entries, and an unparsable response leaves the list empty.
			JSONObject localJSONObject = new JSONObject(str);
			try
			{
				localArrayList.add(localJSONObject.getString("phone_url"));
			}
			catch (Exception e)
			{
				localArrayList.add("");
				e.printStackTrace();
			}
			try
			{
				localArrayList.add(localJSONObject.getString("web_url"));
			}
			catch (Exception e)
			{
				localArrayList.add("");
				e.printStackTrace();
			}
			localArrayList.add(localJSONObject.getString("err"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localArrayList;
	}

	public static boolean parseChangePasswordResult(String paramString)
	{
		// Unlike parsePasswordCheck, a nonzero "err" is not forwarded to GlobalState.sendMessageWhat.
		// This only returns false, as it also does when decoding or parsing fails or "err" is
		// absent.
		String str = decode(paramString);
		boolean bool = false;
		try
		{
			JSONObject localJSONObject = new JSONObject(str);
			if (localJSONObject.getInt("err") == 0)
			{
				bool = true;
			}
		}
		catch (JSONException localJSONException)
		{
			localJSONException.printStackTrace();
		}
		return bool;
	}

	public static IncomeRecords parseIncomeRecords(String paramString)
	{
		String str = decode(paramString);
		IncomeRecords localIncomeRecords = new IncomeRecords();
		try
		{
			JSONObject localJSONObject1 = new JSONObject(str);
			// The six summary fields share one block, so a missing key skips the ones after it.
			// The list below is still parsed.
			try
			{
				localIncomeRecords.setExpCoins(localJSONObject1.getString("exp_c"));
				localIncomeRecords.setDayExpCoins(localJSONObject1.getString("day_exp_c"));
				localIncomeRecords.setCaptainCoins(localJSONObject1.getString("captain_c"));
				localIncomeRecords.setDayCaptainCoins(localJSONObject1.getString("day_captain_c"));
				localIncomeRecords.setActCoins(localJSONObject1.getString("act_c"));
				localIncomeRecords.setDayActCoins(localJSONObject1.getString("day_act_c"));
			}
			catch (Exception e)
			{
			}

			JSONArray localJSONArray = localJSONObject1.getJSONArray("list");
			ArrayList<IncomeRecord> localArrayList = new ArrayList<IncomeRecord>();
			int i = localJSONArray.length();
			for (int j = 0; j < i; j++)
			{
				IncomeRecord localIncomeRecord = new IncomeRecord();
				JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
				// the title may come under any of these keys
				try
				{
					// When several title keys are present, the last one read wins: "title" over
					// "itemname" over "appname".
					localIncomeRecord.setTitle(localJSONObject2.getString("appname"));
				}
				catch (Exception e)
				{
				}
				try
				{
					localIncomeRecord.setTitle(localJSONObject2.getString("itemname"));
				}
				catch (Exception e)
				{
				}
				try
				{
					localIncomeRecord.setTitle(localJSONObject2.getString("title"));
				}
				catch (Exception e)
				{
				}
				// "date" is required. A record without it ends the loop through the outer catch,
				// and setRecords is only reached after the loop, so no records are set at all.
				localIncomeRecord.setDate(localJSONObject2.getString("date"));
				try
				{
					// Likewise, "coins" overrides "a_coins" when both are present.
					localIncomeRecord.setCoins(localJSONObject2.getString("a_coins"));
				}
				catch (Exception e)
				{
				}
				try
				{
					localIncomeRecord.setCoins(localJSONObject2.getString("coins"));
				}
				catch (Exception e)
				{
				}
				try
				{
					localIncomeRecord.setMid(localJSONObject2.getString("mid"));
				}
				catch (Exception e)
				{
				}
				localArrayList.add(localIncomeRecord);
			}
			localIncomeRecords.setRecords(localArrayList);
		}
		catch (JSONException localJSONException)
		{
			localJSONException.printStackTrace();
		}
		return localIncomeRecords;
	}

	public static ArrayList<RecordEntry> parseExchangeRecords(String paramString)
	{
		String str = decode(paramString);
		ArrayList<RecordEntry> localArrayList = new ArrayList<RecordEntry>();
		try
		{
			JSONObject localJSONObject1 = new JSONObject(str);
			// As in parseExchangeList, a bad entry ends the loop and the earlier entries are kept.
			JSONArray localJSONArray = localJSONObject1.getJSONArray("list");
			int i = localJSONArray.length();
			for (int j = 0; j < i; j++)
			{
				RecordEntry entry = new RecordEntry();
				JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
				entry.setTitle(localJSONObject2.getString("date"));
				entry.setAmount(localJSONObject2.getInt("type"));
				entry.setQuantity(localJSONObject2.getInt("exc_Num"));
				entry.setTotal(localJSONObject2.getInt("coins"));
				entry.setBalance(localJSONObject2.getInt("state"));
				localArrayList.add(entry);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localArrayList;
	}

	public static UpdateInfo parseUpdateInfo(String paramString)
	{
		String str = decode(paramString);

		UpdateInfo localUpdateInfo = new UpdateInfo();
		try
		{
			// Any missing key makes the whole result null rather than partially filled.
			JSONObject localJSONObject = new JSONObject(str);
			localUpdateInfo.setVersion(localJSONObject.getString("version"));
			localUpdateInfo.setDetail(localJSONObject.getString("detail"));
			localUpdateInfo.setApkUrl(localJSONObject.getString("apk_url"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			localUpdateInfo = null;
		}
		return localUpdateInfo;
	}

	public static String parseRewardResult(String paramString)
	{
		String str1 = decode(paramString);
		String str2 = null;
		try
		{
			// "err" is not checked here. getString also accepts a numeric "coins" and returns its
			// text form.
			JSONObject localJSONObject = new JSONObject(str1);
			str2 = localJSONObject.getString("coins");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return str2;
	}

	public static ContactInfo parseContactInfo(Context paramContext, String paramString)
	{
		String str = decode(paramString);
		ContactInfo localContactInfo = new ContactInfo();
		try
		{
			// The QQ numbers and groups come from string resources, in the order one then two, not
			// from the response. They are only attached when the three response keys parse;
			// otherwise the result is null.
			JSONObject localJSONObject = new JSONObject(str);
			localContactInfo.setActiveUsers(localJSONObject.getInt("active_user"));
			localContactInfo.setCaptains(localJSONObject.getInt("captain"));
			localContactInfo.setNotice(localJSONObject.getString("notice"));
			ArrayList<String> localArrayList1 = new ArrayList<String>();
			localArrayList1.add(paramContext.getString(R.string.qq_one));
			localArrayList1.add(paramContext.getString(R.string.qq_two));
			localContactInfo.setQqNumbers(localArrayList1);
			ArrayList<String> localArrayList2 = new ArrayList<String>();
			localArrayList2.add(paramContext.getString(R.string.qq_group_one));
			localArrayList2.add(paramContext.getString(R.string.qq_group_two));
			localContactInfo.setQqGroups(localArrayList2);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			localContactInfo = null;
		}
		return localContactInfo;
	}

	/**
	 * Parses a plain (not encrypted) response.
	 */
	public static RankingGroup parseNoticeBoard(String paramString)
	{
		RankingGroup localRankingGroup = new RankingGroup();
		ArrayList<Ranking> localArrayList = new ArrayList<Ranking>();
		try
		{
			// The input goes to JSONObject as is, without decode. On a parse failure the group is
			// returned with setRankings never called.
			JSONObject localJSONObject1 = new JSONObject(paramString);
			localRankingGroup.setTitle(localJSONObject1.getString("notice"));
			localRankingGroup.setSubtitle(localJSONObject1.getString("update_time"));
			JSONArray localJSONArray = localJSONObject1.getJSONArray("list");
			int i = localJSONArray.length();
			for (int j = 0; j < i; j++)
			{
				Ranking localRanking = new Ranking();
				JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
				localRanking.setMoneyCode(localJSONObject2.getString("mid"));
				localRanking.setName(localJSONObject2.getString("nickname"));
				// "union" is read from the top-level object, so every ranking gets the same
				// avatar. If it is missing, the first entry already aborts the loop.
				localRanking.setAvatar(localJSONObject1.getString("union"));
				try
				{
					localRanking.setCoins(localJSONObject2.getInt("num") + "");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				localArrayList.add(localRanking);
			}
			localRankingGroup.setRankings(localArrayList);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localRankingGroup;
	}

	public static Lottery parseLottery(String paramString)
	{
		String str = decode(paramString);

		Lottery localLottery = new Lottery();
		try
		{
			JSONObject localJSONObject1 = new JSONObject(str);
			// Null comes back both for a nonzero "err", which is first forwarded to
			// GlobalState.sendMessageWhat, and for a decode or parse failure. The return value
			// alone does not tell the two apart.
			if (localJSONObject1.getInt("err") == 0)
			{
				localLottery.setRemaining(localJSONObject1.getInt("secs"));
				localLottery.setPrizeName(localJSONObject1.getString("seq"));
				localLottery.setRound(localJSONObject1.getInt("coins"));
				localLottery.setTickets(localJSONObject1.getInt("empty_tickets"));
				JSONArray localJSONArray1 = localJSONObject1.getJSONArray("cur_tickets");
				int j = localJSONArray1.length();
				int[] arrayOfInt = new int[j];
				for (int k = 0; k < j; k++)
					arrayOfInt[k] = localJSONArray1.getInt(k);
				localLottery.setCurTickets(arrayOfInt);
				JSONArray localJSONArray2 = localJSONObject1.getJSONArray("awards");
				int m = localJSONArray2.length();
				ArrayList<AwardItem> localArrayList = new ArrayList<AwardItem>();
				for (int n = 0; n < m; n++)
				{
					JSONObject localJSONObject2 = localJSONArray2.getJSONObject(n);
					AwardItem localAwardItem = new AwardItem();
					localAwardItem.setId(localJSONObject2.getInt("id"));
					localAwardItem.setPic(localJSONObject2.getString("pic"));
					localAwardItem.setSeq(localJSONObject2.getString("seq"));
					localAwardItem.setCoins(localJSONObject2.getInt("coins"));
					localArrayList.add(localAwardItem);
				}
				localLottery.setAwards(localArrayList);
			}
			else
			{
				GlobalState.sendMessageWhat(localJSONObject1.getInt("err"));
				localLottery = null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			localLottery = null;
		}
		return localLottery;
	}

	public static LotteryResult parseLotteryResult(String paramString)
	{
		String str = decode(paramString);
		LotteryResult localLotteryResult = new LotteryResult();
		try
		{
			JSONObject localJSONObject1 = new JSONObject(str);
			if (localJSONObject1.getInt("err") == 0)
			{
				localLotteryResult.setNum(localJSONObject1.getInt("num"));
				localLotteryResult.setSeg(localJSONObject1.getString("seq"));
				localLotteryResult.setBonus(localJSONObject1.getInt("coins"));
				JSONArray localJSONArray1 = localJSONObject1.getJSONArray("pre_tickets");
				int j = localJSONArray1.length();
				int[] arrayOfInt = new int[j];
				for (int k = 0; k < j; k++)
					arrayOfInt[k] = localJSONArray1.getInt(k);
				localLotteryResult.setCodes(arrayOfInt);
				// Any nonzero "mine" counts as lucky, not only 1.
				if (localJSONObject1.getInt("mine") == 0)
					localLotteryResult.setLucky(false);
				else
					localLotteryResult.setLucky(true);
				JSONArray localJSONArray2 = localJSONObject1.getJSONArray("list");
				int m = localJSONArray2.length();
				ArrayList<LuckyStar> localArrayList = new ArrayList<LuckyStar>();
				for (int n = 0; n < m; n++)
				{
					LuckyStar localLuckyStar = new LuckyStar();
					JSONObject localJSONObject2 = localJSONArray2.getJSONObject(n);
					localLuckyStar.setId(localJSONObject2.getString("mid"));
					localLuckyStar.setName(localJSONObject2.getString("nickname"));
					localLuckyStar.setScore(localJSONObject2.getInt("n"));
					localArrayList.add(localLuckyStar);
				}
				localLotteryResult.setStars(localArrayList);
			}
			else
			{
				GlobalState.sendMessageWhat(localJSONObject1.getInt("err"));
				localLotteryResult = null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			localLotteryResult = null;
		}
		return localLotteryResult;
	}

	public static LotteryTicket parseLotteryTicket(String paramString)
	{
		String str = decode(paramString);
		// This starts as null and is only created once "err" is 0, so every failure path returns
		// null.
		LotteryTicket localLotteryTicket = null;
		try
		{
			JSONObject localJSONObject1 = new JSONObject(str);
			if (localJSONObject1.getInt("err") == 0)
			{
				localLotteryTicket = new LotteryTicket();
				localLotteryTicket.setNum(localJSONObject1.getInt("num"));
				localLotteryTicket.setEmptyTickets(localJSONObject1.getInt("empty_tickets"));
			}
			else
			{
				GlobalState.sendMessageWhat(localJSONObject1.getInt("err"));
				localLotteryTicket = null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return localLotteryTicket;
	}

	public static ArrayList<EventItem> parseEventList(String paramString)
	{
		String str = decode(paramString);
		ArrayList<EventItem> localArrayList = new ArrayList<EventItem>();
		try
		{
			// An empty "list" gives an empty list, but a missing key in any entry turns the whole
			// result into null.
			JSONArray localJSONArray = new JSONObject(str).getJSONArray("list");
			int i = localJSONArray.length();
			for (int j = 0; j < i; j++)
			{
				JSONObject localJSONObject = localJSONArray.getJSONObject(j);
				EventItem item = new EventItem();
				item.setAppId(localJSONObject.getInt("appid"));
				item.setName(localJSONObject.getString("name"));
				item.setPic(localJSONObject.getString("pic"));
				item.setDesc(localJSONObject.getString("desc"));
				item.setDetail(localJSONObject.getString("detail"));
				localArrayList.add(item);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			localArrayList = null;
		}
		return localArrayList;
	}

	public static GiftResult parseGiftResult(String paramString)
	{
		String str = decode(paramString);
		// Null unless "err" is 0 and all three fields parse. A nonzero code is forwarded before
		// returning.
		GiftResult localGiftResult = null;
		try
		{
			JSONObject localJSONObject = new JSONObject(str);
			if (localJSONObject.getInt("err") != 0)
			{
				GlobalState.sendMessageWhat(localJSONObject.getInt("err"));
			}
			else
			{
				localGiftResult = new GiftResult();

				localGiftResult.setTotalCoins(localJSONObject.getInt("a_coins"));

				localGiftResult.setCoins(localJSONObject.getInt("coins"));
				localGiftResult.setIndex(localJSONObject.getInt("idx"));
			}
		}
		catch (JSONException e)
		{

			e.printStackTrace();
		}
		return localGiftResult;
	}

	public static QueryResult parseQueryResult(String paramString)
	{
		String str = decode(paramString);
		QueryResult localQueryResult = null;
		try
		{
			JSONObject localJSONObject1 = new JSONObject(str);
			if (localJSONObject1.getInt("err") == 0)
			{
				localQueryResult = new QueryResult();
				localQueryResult.setTotal(localJSONObject1.getInt("a_members"));
				localQueryResult.setToday(localJSONObject1.getInt("day_members"));
				localQueryResult.setVisibleTotal(localJSONObject1.getInt("a_vmembers"));
				localQueryResult.setVisibleToday(localJSONObject1.getInt("day_vmembers"));
				localQueryResult.setExtraTotal(localJSONObject1.getInt("a_gold_vip"));
				localQueryResult.setExtraToday(localJSONObject1.getInt("day_gold_vip"));
				localQueryResult.setExtraVisibleTotal(localJSONObject1.getInt("a_diamond_vip"));
				localQueryResult.setExtraVisibleToday(localJSONObject1.getInt("day_diamond_vip"));
				JSONArray localJSONArray1 = localJSONObject1.getJSONArray("day_list");
				int j = localJSONArray1.length();
				ArrayList<LevelInfo> localArrayList1 = new ArrayList<LevelInfo>();
				for (int k = 0; k < j; k++)
				{
					LevelInfo localLevelInfo1 = new LevelInfo();
					JSONObject localJSONObject2 = localJSONArray1.getJSONObject(k);
					// Only levels 2 to 9 get a name. Any other "lev" leaves the name unset, but
					// the entry is still added with its member count. The same mapping is repeated
					// for "all_list" below, and both must change together.
					switch (localJSONObject2.getInt("lev"))
					{
					case 2:
						localLevelInfo1.setLevelName("二级推广");
						break;
					case 3:
						localLevelInfo1.setLevelName("三级推广");
						break;
					case 4:
						localLevelInfo1.setLevelName("四级推广");
						break;
					case 5:
						localLevelInfo1.setLevelName("五级推广");
						break;
					case 6:
						localLevelInfo1.setLevelName("六级推广");
						break;
					case 7:
						localLevelInfo1.setLevelName("七级推广");
						break;
					case 8:
						localLevelInfo1.setLevelName("八级推广");
						break;
					case 9:
						localLevelInfo1.setLevelName("九级推广");
						break;
					}
					localLevelInfo1.setMembers(localJSONObject2.getInt("members"));
					localArrayList1.add(localLevelInfo1);

				}
				localQueryResult.setDayList(localArrayList1);
				JSONArray localJSONArray2 = localJSONObject1.getJSONArray("all_list");
				int m = localJSONArray2.length();
				ArrayList<LevelInfo> localArrayList2 = new ArrayList<LevelInfo>();
				for (int n = 0; n < m; n++)
				{
					LevelInfo localLevelInfo2 = new LevelInfo();
					JSONObject localJSONObject3 = localJSONArray2.getJSONObject(n);
					switch (localJSONObject3.getInt("lev"))
					{
					case 2:
						localLevelInfo2.setLevelName("二级推广");
						break;
					case 3:
						localLevelInfo2.setLevelName("三级推广");
						break;
					case 4:
						localLevelInfo2.setLevelName("四级推广");
						break;
					case 5:
						localLevelInfo2.setLevelName("五级推广");
						break;
					case 6:
						localLevelInfo2.setLevelName("六级推广");
						break;
					case 7:
						localLevelInfo2.setLevelName("七级推广");
						break;
					case 8:
						localLevelInfo2.setLevelName("八级推广");
						break;
					case 9:
						localLevelInfo2.setLevelName("九级推广");
						break;
					}
					localLevelInfo2.setMembers(localJSONObject3.getInt("members"));
					localArrayList2.add(localLevelInfo2);
				}
				localQueryResult.setTotalList(localArrayList2);
			}
			else
			{
				GlobalState.sendMessageWhat(localJSONObject1.getInt("err"));
				localQueryResult = null;
			}
		}

		catch (JSONException e)
		{
			e.printStackTrace();
			localQueryResult = null;
		}
		return localQueryResult;
	}

	public static ArrayList<FirstLevelInfo> parseFirstLevelList(String paramString)
	{
		String str = decode(paramString);
		ArrayList<FirstLevelInfo> localArrayList = new ArrayList<FirstLevelInfo>();
		try
		{
			JSONObject localJSONObject1 = new JSONObject(str);
			// Null on a nonzero "err" (after forwarding it) or on any parse failure. An empty
			// "list" gives an empty list.
			if (localJSONObject1.getInt("err") == 0)
			{
				JSONArray localJSONArray = localJSONObject1.getJSONArray("list");
				int i = localJSONArray.length();
				for (int j = 0; j < i; j++)
				{
					FirstLevelInfo localFirstLevelInfo = new FirstLevelInfo();
					JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
					localFirstLevelInfo.setDate(localJSONObject2.getString("date"));
					localFirstLevelInfo.setMid(localJSONObject2.getString("mid"));
					localFirstLevelInfo.setNickname(localJSONObject2.getString("nickname"));
					localArrayList.add(localFirstLevelInfo);
				}
			}
			else
			{
				GlobalState.sendMessageWhat(localJSONObject1.getInt("err"));
				localArrayList = null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			localArrayList = null;
		}
		return localArrayList;
	}

	public static HashMap<String, ArrayList<AdEntry>> parseChannelSwitches(String paramString)
	{
		String str = decode(paramString);
		HashMap<String, ArrayList<AdEntry>> localHashMap = new HashMap<String, ArrayList<AdEntry>>();
		ArrayList<AdEntry> localArrayList1 = new ArrayList<AdEntry>();
		ArrayList<AdEntry> localArrayList2 = new ArrayList<AdEntry>();
		try
		{
			JSONObject localJSONObject1 = new JSONObject(str);
			if (localJSONObject1.getInt("err") == 0)
			{
				JSONArray localJSONArray1 = localJSONObject1.getJSONArray("app_list");
				int j = localJSONArray1.length();
				for (int k = 0; k < j; k++)
				{
					AdEntry localAdEntry1 = new AdEntry();
					JSONObject localJSONObject2 = localJSONArray1.getJSONObject(k);
					localAdEntry1.setId(localJSONObject2.getInt("id"));
					localAdEntry1.setCode(localJSONObject2.getString("code"));
					localAdEntry1.setName(localJSONObject2.getString("name"));
					localArrayList1.add(localAdEntry1);
				}
				// The map keys are fixed: "wall" holds "app_list" and "ad" holds "ad_list". A
				// failure in the second list still discards the whole map, because the catch sets
				// it to null.
				localHashMap.put("wall", localArrayList1);
				JSONArray localJSONArray2 = localJSONObject1.getJSONArray("ad_list");
				int m = localJSONArray2.length();
				for (int n = 0; n < m; n++)
				{
					AdEntry localAdEntry2 = new AdEntry();
					JSONObject localJSONObject3 = localJSONArray2.getJSONObject(n);
					localAdEntry2.setId(localJSONObject3.getInt("id"));
					localAdEntry2.setCode(localJSONObject3.getString("code"));
					localAdEntry2.setName(localJSONObject3.getString("name"));
					localArrayList2.add(localAdEntry2);
				}
				localHashMap.put("ad", localArrayList2);
			}
			else
			{
				GlobalState.sendMessageWhat(localJSONObject1.getInt("err"));
				localHashMap = null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			localHashMap = null;
		}
		return localHashMap;
	}

	public static String parseAdReward(String paramString)
	{
		String str1 = decode(paramString);
		String str2 = null;
		try
		{
			JSONObject localJSONObject = new JSONObject(str1);
			// "coins" is read as an int and returned as text. The result is null on a nonzero
			// "err" or any failure.
			if (localJSONObject.getInt("err") != 0)
			{
				GlobalState.sendMessageWhat(localJSONObject.getInt("err"));
			}
			else
			{
				str2 = localJSONObject.getInt("coins") + "";
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return str2;
	}

	public static boolean parsePasswordCheck(String str)
	{
		// This returns true only for "err" == 0. A nonzero code is forwarded to
		// GlobalState.sendMessageWhat. A decode or parse failure returns false with nothing sent.
		String result = decode(str);
		boolean valid = false;
		try
		{
			JSONObject json = new JSONObject(result);
			int err = json.getInt("err");
			if (err != 0)
				GlobalState.sendMessageWhat(err);
			else
				valid = true;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return valid;
	}

	public static String parseStartupNotice(String str)
	{
		String result = decode(str);
		Log.i("开机公告--------->", result);
		String notice = null;
		try
		{
			JSONObject json = new JSONObject(result);
			if (json.getInt("err") == 0)
				notice = json.getString("notice");
			else
				GlobalState.sendMessageWhat(json.getInt("err"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return notice;
	}

	public static ItemGroup parseItemGroup(String str)
	{
		String result = decode(str);
		ItemGroup group = new ItemGroup();
		ArrayList<TextItem> items = new ArrayList<TextItem>();
		// The item list is attached before parsing, so items added below appear in the group. On a
		// nonzero "err" or any parse failure, the group itself is null.
		group.setItems(items);
		Log.i("限时活动--------->", result);
		try
		{
			JSONObject js = new JSONObject(result);
			if (js.getInt("err") == 0)
			{
				group.setName(js.getString("tip"));
				JSONArray arr = js.getJSONArray("list");
				int size = arr.length();
				for (int i = 0; i < size; i++)
				{
					JSONObject j = arr.getJSONObject(i);
					TextItem item = new TextItem();
					item.setTitle(j.getString("uid"));
					item.setSubtitle(j.getString("and_n"));
					item.setUrl(j.getString("ios_n"));
					items.add(item);
				}
			}
			else
			{
				GlobalState.sendMessageWhat(js.getInt("err"));
				group = null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			group = null;
		}
		return group;
	}
}
