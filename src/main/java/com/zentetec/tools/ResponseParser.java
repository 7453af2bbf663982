/*
 * Turns server responses into the app's model objects. All parsers except parseNoticeBoard first
 * pass their input through decode, then read the JSON with org.json getters, which throw
 * JSONException when a key is missing or has the wrong type. Each method catches that exception
 * itself and returns an empty list, a partly filled object or null; which one depends on the
 * method. Many parsers read an "err" code first, forward any nonzero code to
 * GlobalState.sendMessageWhat and return no data. The class keeps no state of its own; decode
 * reads the shared GlobalState.cipherSeed.
 */
package com.zentetec.tools;

import android.content.Context;
import android.util.Log;

import com.velmero.R;
import com.zentetec.home.activity.gamecenter.GiftResult;
import com.zentetec.home.model.AdEntry;
import com.zentetec.home.model.AppInfo2;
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
import com.zentetec.personal.model.UserInfo;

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
	public static String decode(String response)
	{
		// Returns "" when decryption throws. Every parser here except parseNoticeBoard passes
		// its input through this first.
		String decoded = "";
		try
		{
			// GlobalState.cipherSeed is passed along with the text, so it has to hold its expected
			// value before any parser runs.
			decoded = CryptoUtils.decryptAes(response, GlobalState.cipherSeed);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return decoded;
	}

	/**
	 * Builds one AppInfo2 per element of "list". A JSONException from a required key (appid, pic,
	 * name, fs, furl, package) ends the whole loop, so the list returned keeps only the apps
	 * before the failing one. Optional keys are read inside their own try blocks and are just left
	 * unset.
	 */
	public static ArrayList<AppInfo2> parseAppList(String response)
	{
		String decoded = decode(response);
		ArrayList<AppInfo2> apps = new ArrayList<AppInfo2>();
		apps.clear();
		try
		{
			JSONArray list = (JSONArray) new JSONObject(decoded).get("list");
			int count = list.length();
			for (int i = 0; i < count; i++)
			{
				AppInfo2 app = new AppInfo2();
				JSONObject item = list.getJSONObject(i);
				// The numeric appid is stored as a string.
				app.setAppId(item.getInt("appid") + "");
				app.setTitle(item.getString("pic"));
				app.setName(item.getString("name"));
				try
				{
					// Both setters take the same "secs" value; a missing key leaves both unset.
					app.setSecs(item.getInt("secs") + "");
					app.setUseSecs(item.getInt("secs") + "");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// file size in MB followed by the first digit of the remaining bytes
				app.setSize(item.getInt("fs") / 1024 / 1024 + "." + (item.getInt("fs") % (1024 * 1024) + "").substring(0, 1));
				try
				{
					app.setDetail(item.getString("detail"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					app.setIconUrl(item.getString("intro"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				try
				{
					// Urls stay unset when the array is empty, as well as when the key is missing.
					JSONArray screens = item.getJSONArray("screens");
					if (screens != null && screens.length() > 0)
					{
						String[] urls = new String[screens.length()];
						for (int k = 0; k < screens.length(); k++)
						{
							urls[k] = screens.getString(k);
						}
						app.setUrls(urls);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				app.setDownloadUrl(item.getString("furl"));
				// These keys share one try block, so the first missing key skips every setter
				// after it (for example, no "exp1" also means no limit, preExp, op or expNo).
				try
				{
					app.setDesc(item.getString("desc"));
					app.setExp(item.getInt("exp1"));
					app.setLimit(item.getInt("limit_exp1"));
					app.setPreExp(item.getInt("pre_exp"));
					app.setPreExpCoin(item.getInt("pre_exp_price"));
					app.setOp(item.getInt("op"));
					app.setExpNo(item.getInt("exp_n"));
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				app.setPageName(item.getString("package"));
				apps.add(app);

			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return apps;
	}

	/**
	 * Fills a UserInfo from one JSON object. On a parse failure the partly filled object is
	 * returned, never null. Fields read before the failing key keep their values.
	 */
	public static UserInfo parseUserInfo(String response)
	{
		String decoded = decode(response);
		UserInfo user = new UserInfo();
		try
		{
			JSONObject json = new JSONObject(decoded);
			user.setMid(json.getString("mid"));
			user.setACoins(json.getInt("a_coins"));
			// ECoins is always 0 and is not read from the response.
			user.setECoins(0);
			user.setBonus(json.getInt("exch_coins"));
			user.setLevel(json.getInt("a_score"));
			user.setScore(json.getInt("exch_score"));
			user.setNickname(json.getString("nickname"));
			user.setQq(json.getString("QQ"));
			user.setNumber(json.getString("number"));
			user.setZfbAccount(json.getString("zfb_ac"));
			try
			{
				// Vip is set only when is_captain equals 1; a missing key is tolerated and leaves
				// vip at its default.
				if (json.getInt("is_captain") == 1)
				{
					user.setVip(true);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			user.setMyAppUrl(json.getString("apk_url"));
			user.setMyWebUrl(json.getString("web_url"));
			// The avatar URL is read from the "createtime" key.
			user.setAvatarUrl(json.getString("createtime"));

			// A missing "vip" key throws here and ends parsing. Every field above is already set
			// by then.
			if (1 == json.getInt("vip"))
			{
				user.setRegistered(true);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * 获取客服电话和web地址
	 */
	public static EarnCenter parseEarnCenter(String response)
	{
		String decoded = decode(response);
		EarnCenter ec = new EarnCenter();
		try
		{
			JSONObject json = new JSONObject(decoded);
			// Returns the EarnCenter even when parsing fails; fields after the failing key stay
			// unset.
			ec.setOp(json.getInt("op"));
			ec.setPhoneUrl(json.getString("phoen_url"));
			ec.setWebUrl(json.getString("web_url"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return ec;
	}

	/**
	 * Prints the decoded text to standard output before parsing. An element missing any of its
	 * five keys stops the loop, and the earlier options are still returned.
	 */
	public static ArrayList<ExchangeOption> parseExchangeList(String response)
	{
		String decoded = decode(response);

		System.out.println("兑换列表" + decoded);

		ArrayList<ExchangeOption> options = new ArrayList<ExchangeOption>();
		try
		{
			JSONObject json = new JSONObject(decoded);
			JSONArray list = json.getJSONArray("list");
			int count = list.length();
			for (int i = 0; i < count; i++)
			{
				ExchangeOption option = new ExchangeOption();
				JSONObject item = (JSONObject) list.get(i);
				option.setId(item.getInt("id"));
				option.setType(item.getInt("type"));
				option.setNumber(item.getInt("exc_Num"));
				option.setCoins(item.getInt("coins"));
				option.setLabel(item.getString("title"));
				options.add(option);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return options;
	}

	/**
	 * The result is positional: index 0 is phone_url, index 1 is web_url, each replaced by "" when
	 * absent, and index 2 is "err". A missing "err" leaves two entries, and a decode or parse
	 * failure leaves the list empty, so callers must check the size before reading by index.
	 */
	public static ArrayList<String> parseAdvertList(String response)
	{
		System.out.println(response);

		String decoded = decode(response);
		ArrayList<String> urls = new ArrayList<String>();
		try
		{
			JSONObject json = new JSONObject(decoded);
			try
			{
				urls.add(json.getString("phone_url"));
			}
			catch (Exception e)
			{
				urls.add("");
				e.printStackTrace();
			}
			try
			{
				urls.add(json.getString("web_url"));
			}
			catch (Exception e)
			{
				urls.add("");
				e.printStackTrace();
			}
			urls.add(json.getString("err"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return urls;
	}

	public static boolean parseChangePasswordResult(String response)
	{
		// Unlike parsePasswordCheck, a nonzero "err" is not forwarded to GlobalState.sendMessageWhat.
		// This only returns false, as it also does when decoding or parsing fails or "err" is
		// absent.
		String decoded = decode(response);
		boolean changed = false;
		try
		{
			JSONObject json = new JSONObject(decoded);
			if (json.getInt("err") == 0)
			{
				changed = true;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return changed;
	}

	/**
	 * Reads six summary strings, then one IncomeRecord per element of "list".
	 */
	public static IncomeRecords parseIncomeRecords(String response)
	{
		String decoded = decode(response);
		IncomeRecords records = new IncomeRecords();
		try
		{
			JSONObject json = new JSONObject(decoded);
			// These six share one silent try block, so the first missing key leaves it and all
			// later ones unset, with no log output.
			try
			{
				records.setExpCoins(json.getString("exp_c"));
				records.setDayExpCoins(json.getString("day_exp_c"));
				records.setCaptainCoins(json.getString("captain_c"));
				records.setDayCaptainCoins(json.getString("day_captain_c"));
				records.setActCoins(json.getString("act_c"));
				records.setDayActCoins(json.getString("day_act_c"));
			}
			catch (Exception e)
			{
			}

			// If "list" is missing, setRecords is never called and the summary fields set above
			// are kept.
			JSONArray list = json.getJSONArray("list");
			ArrayList<IncomeRecord> entries = new ArrayList<IncomeRecord>();
			int count = list.length();
			for (int i = 0; i < count; i++)
			{
				IncomeRecord record = new IncomeRecord();
				JSONObject item = list.getJSONObject(i);
				// the title may come under any of these keys
				try
				{
					record.setTitle(item.getString("appname"));
				}
				catch (Exception e)
				{
				}
				try
				{
					record.setTitle(item.getString("itemname"));
				}
				catch (Exception e)
				{
				}
				try
				{
					record.setTitle(item.getString("title"));
				}
				catch (Exception e)
				{
				}
				// "date" is required: a missing date ends the loop before setRecords, so none of
				// the records parsed so far are attached.
				record.setDate(item.getString("date"));
				try
				{
					record.setCoins(item.getString("a_coins"));
				}
				catch (Exception e)
				{
				}
				// Read after "a_coins", so "coins" takes precedence when both keys exist.
				try
				{
					record.setCoins(item.getString("coins"));
				}
				catch (Exception e)
				{
				}
				try
				{
					record.setMid(item.getString("mid"));
				}
				catch (Exception e)
				{
				}
				entries.add(record);
			}
			records.setRecords(entries);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * Maps each list element onto a RecordEntry: date to title, type to amount, exc_Num to
	 * quantity, coins to total and state to balance. A bad element ends the loop and the earlier
	 * entries are still returned.
	 */
	public static ArrayList<RecordEntry> parseExchangeRecords(String response)
	{
		String decoded = decode(response);
		ArrayList<RecordEntry> records = new ArrayList<RecordEntry>();
		try
		{
			JSONObject json = new JSONObject(decoded);
			JSONArray list = json.getJSONArray("list");
			int count = list.length();
			for (int i = 0; i < count; i++)
			{
				RecordEntry entry = new RecordEntry();
				JSONObject item = list.getJSONObject(i);
				entry.setTitle(item.getString("date"));
				entry.setAmount(item.getInt("type"));
				entry.setQuantity(item.getInt("exc_Num"));
				entry.setTotal(item.getInt("coins"));
				entry.setBalance(item.getInt("state"));
				records.add(entry);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * Returns null on any parse failure, including failed decryption, so callers must null-check
	 * before using the result.
	 */
	public static UpdateInfo parseUpdateInfo(String response)
	{
		String decoded = decode(response);

		UpdateInfo info = new UpdateInfo();
		try
		{
			JSONObject json = new JSONObject(decoded);
			info.setVersion(json.getString("version"));
			info.setDetail(json.getString("detail"));
			info.setApkUrl(json.getString("apk_url"));
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			info = null;
		}
		return info;
	}

	public static String parseRewardResult(String response)
	{
		String decoded = decode(response);
		String coins = null;
		try
		{
			JSONObject json = new JSONObject(decoded);
			coins = json.getString("coins");
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return coins;
	}

	/**
	 * Only active_user, captain and notice come from the response. The two QQ numbers and two
	 * group numbers come from string resources in the given Context, and they are attached only if
	 * the three server fields were all read. Returns null on a parse failure.
	 */
	public static ContactInfo parseContactInfo(Context context, String response)
	{
		String decoded = decode(response);
		ContactInfo contact = new ContactInfo();
		try
		{
			JSONObject json = new JSONObject(decoded);
			contact.setActiveUsers(json.getInt("active_user"));
			contact.setCaptains(json.getInt("captain"));
			contact.setNotice(json.getString("notice"));
			ArrayList<String> qqNumbers = new ArrayList<String>();
			qqNumbers.add(context.getString(R.string.qq_one));
			qqNumbers.add(context.getString(R.string.qq_two));
			contact.setQqNumbers(qqNumbers);
			ArrayList<String> qqGroups = new ArrayList<String>();
			qqGroups.add(context.getString(R.string.qq_group_one));
			qqGroups.add(context.getString(R.string.qq_group_two));
			contact.setQqGroups(qqGroups);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			contact = null;
		}
		return contact;
	}

	/**
	 * Parses a plain (not encrypted) response.
	 */
	public static RankingGroup parseNoticeBoard(String response)
	{
		RankingGroup group = new RankingGroup();
		ArrayList<Ranking> rankings = new ArrayList<Ranking>();
		try
		{
			// Reads the raw response as JSON, without calling decode.
			JSONObject json = new JSONObject(response);
			group.setTitle(json.getString("notice"));
			group.setSubtitle(json.getString("update_time"));
			JSONArray list = json.getJSONArray("list");
			int count = list.length();
			for (int i = 0; i < count; i++)
			{
				Ranking ranking = new Ranking();
				JSONObject item = list.getJSONObject(i);
				ranking.setMoneyCode(item.getString("mid"));
				ranking.setName(item.getString("nickname"));
				// Every ranking gets the same avatar, taken from the top-level "union" key, not
				// from the element.
				ranking.setAvatar(json.getString("union"));
				try
				{
					// A missing or non-integer "num" leaves the coins unset but keeps the ranking.
					ranking.setCoins(item.getInt("num") + "");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				rankings.add(ranking);
			}
			group.setRankings(rankings);
		}
		catch (JSONException e)
		{
			// On failure the group is returned with whatever it has so far; the rankings are
			// attached only after the whole list parses.
			e.printStackTrace();
		}
		return group;
	}

	/**
	 * Returns a filled Lottery only when "err" is 0. A nonzero code is forwarded and null is
	 * returned. A missing "err" or any other parse failure also returns null.
	 */
	public static Lottery parseLottery(String response)
	{
		String decoded = decode(response);

		Lottery lottery = new Lottery();
		try
		{
			JSONObject json = new JSONObject(decoded);
			if (json.getInt("err") == 0)
			{
				// The response keys are mapped as follows: secs to remaining, seq to prizeName,
				// coins to round, empty_tickets to tickets.
				lottery.setRemaining(json.getInt("secs"));
				lottery.setPrizeName(json.getString("seq"));
				lottery.setRound(json.getInt("coins"));
				lottery.setTickets(json.getInt("empty_tickets"));
				JSONArray curTickets = json.getJSONArray("cur_tickets");
				int ticketCount = curTickets.length();
				// The array is sized exactly to cur_tickets, so an empty JSON array gives a
				// zero-length int array rather than null.
				int[] tickets = new int[ticketCount];
				for (int i = 0; i < ticketCount; i++)
					tickets[i] = curTickets.getInt(i);
				lottery.setCurTickets(tickets);
				JSONArray awardList = json.getJSONArray("awards");
				int awardCount = awardList.length();
				ArrayList<AwardItem> awards = new ArrayList<AwardItem>();
				for (int i = 0; i < awardCount; i++)
				{
					JSONObject item = awardList.getJSONObject(i);
					AwardItem award = new AwardItem();
					award.setId(item.getInt("id"));
					award.setPic(item.getString("pic"));
					award.setSeq(item.getString("seq"));
					award.setCoins(item.getInt("coins"));
					awards.add(award);
				}
				lottery.setAwards(awards);
			}
			else
			{
				GlobalState.sendMessageWhat(json.getInt("err"));
				lottery = null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			lottery = null;
		}
		return lottery;
	}

	/**
	 * Same err handling as parseLottery: data only for err 0, and null both on a nonzero code and
	 * on a parse failure.
	 */
	public static LotteryResult parseLotteryResult(String response)
	{
		String decoded = decode(response);
		LotteryResult result = new LotteryResult();
		try
		{
			JSONObject json = new JSONObject(decoded);
			if (json.getInt("err") == 0)
			{
				result.setNum(json.getInt("num"));
				result.setSeg(json.getString("seq"));
				result.setBonus(json.getInt("coins"));
				JSONArray preTickets = json.getJSONArray("pre_tickets");
				int ticketCount = preTickets.length();
				int[] codes = new int[ticketCount];
				for (int i = 0; i < ticketCount; i++)
					codes[i] = preTickets.getInt(i);
				result.setCodes(codes);
				// Any nonzero "mine" value counts as lucky, not just 1.
				if (json.getInt("mine") == 0)
					result.setLucky(false);
				else
					result.setLucky(true);
				JSONArray list = json.getJSONArray("list");
				int starCount = list.length();
				ArrayList<LuckyStar> stars = new ArrayList<LuckyStar>();
				for (int i = 0; i < starCount; i++)
				{
					LuckyStar star = new LuckyStar();
					JSONObject item = list.getJSONObject(i);
					star.setId(item.getString("mid"));
					star.setName(item.getString("nickname"));
					// A star's score comes from the short key "n".
					star.setScore(item.getInt("n"));
					stars.add(star);
				}
				result.setStars(stars);
			}
			else
			{
				GlobalState.sendMessageWhat(json.getInt("err"));
				result = null;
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
	 * The ticket is created only after "err" reads 0. If "num" or "empty_tickets" then fails, the
	 * catch does not reset it, so a partly filled ticket is returned. Null comes back for a
	 * nonzero err or a failure before creation.
	 */
	public static LotteryTicket parseLotteryTicket(String response)
	{
		String decoded = decode(response);
		LotteryTicket ticket = null;
		try
		{
			JSONObject json = new JSONObject(decoded);
			if (json.getInt("err") == 0)
			{
				ticket = new LotteryTicket();
				ticket.setNum(json.getInt("num"));
				ticket.setEmptyTickets(json.getInt("empty_tickets"));
			}
			else
			{
				GlobalState.sendMessageWhat(json.getInt("err"));
				ticket = null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return ticket;
	}

	/**
	 * Unlike parseAppList, one bad element makes the whole result null, discarding the events
	 * already parsed.
	 */
	public static ArrayList<EventItem> parseEventList(String response)
	{
		String decoded = decode(response);
		ArrayList<EventItem> events = new ArrayList<EventItem>();
		try
		{
			JSONArray list = new JSONObject(decoded).getJSONArray("list");
			int count = list.length();
			for (int i = 0; i < count; i++)
			{
				JSONObject json = list.getJSONObject(i);
				EventItem item = new EventItem();
				item.setAppId(json.getInt("appid"));
				item.setName(json.getString("name"));
				item.setPic(json.getString("pic"));
				item.setDesc(json.getString("desc"));
				item.setDetail(json.getString("detail"));
				events.add(item);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			events = null;
		}
		return events;
	}

	/**
	 * Null for a nonzero err, a decode failure or a missing "err". If a later key is missing after
	 * the GiftResult is created, the partly filled gift is still returned.
	 */
	public static GiftResult parseGiftResult(String response)
	{
		String decoded = decode(response);
		GiftResult gift = null;
		try
		{
			JSONObject json = new JSONObject(decoded);
			if (json.getInt("err") != 0)
			{
				GlobalState.sendMessageWhat(json.getInt("err"));
			}
			else
			{
				gift = new GiftResult();

				// totalCoins comes from "a_coins", while coins and index come from "coins" and
				// "idx".
				gift.setTotalCoins(json.getInt("a_coins"));

				gift.setCoins(json.getInt("coins"));
				gift.setIndex(json.getInt("idx"));
			}
		}
		catch (JSONException e)
		{

			e.printStackTrace();
		}
		return gift;
	}

	/**
	 * Only an err of 0 yields a result. It carries eight counters plus two per-level lists built
	 * the same way from "day_list" and "all_list". A nonzero code or any parse failure returns
	 * null.
	 */
	public static QueryResult parseQueryResult(String response)
	{
		String decoded = decode(response);
		QueryResult result = null;
		try
		{
			JSONObject json = new JSONObject(decoded);
			if (json.getInt("err") == 0)
			{
				result = new QueryResult();
				result.setTotal(json.getInt("a_members"));
				result.setToday(json.getInt("day_members"));
				result.setVisibleTotal(json.getInt("a_vmembers"));
				result.setVisibleToday(json.getInt("day_vmembers"));
				// Keys are mapped as follows: the gold VIP counts go to extraTotal and extraToday,
				// and the diamond VIP counts go to extraVisibleTotal and extraVisibleToday.
				result.setExtraTotal(json.getInt("a_gold_vip"));
				result.setExtraToday(json.getInt("day_gold_vip"));
				result.setExtraVisibleTotal(json.getInt("a_diamond_vip"));
				result.setExtraVisibleToday(json.getInt("day_diamond_vip"));
				JSONArray dayList = json.getJSONArray("day_list");
				int dayCount = dayList.length();
				ArrayList<LevelInfo> dayLevels = new ArrayList<LevelInfo>();
				for (int i = 0; i < dayCount; i++)
				{
					LevelInfo level = new LevelInfo();
					JSONObject item = dayList.getJSONObject(i);
					// Only lev values 2 through 9 get a fixed label; any other value leaves the
					// level name unset, but the entry is still added with its member count.
					switch (item.getInt("lev"))
					{
					case 2:
						level.setLevelName("二级推广");
						break;
					case 3:
						level.setLevelName("三级推广");
						break;
					case 4:
						level.setLevelName("四级推广");
						break;
					case 5:
						level.setLevelName("五级推广");
						break;
					case 6:
						level.setLevelName("六级推广");
						break;
					case 7:
						level.setLevelName("七级推广");
						break;
					case 8:
						level.setLevelName("八级推广");
						break;
					case 9:
						level.setLevelName("九级推广");
						break;
					}
					level.setMembers(item.getInt("members"));
					dayLevels.add(level);

				}
				result.setDayList(dayLevels);
				JSONArray allList = json.getJSONArray("all_list");
				int allCount = allList.length();
				ArrayList<LevelInfo> allLevels = new ArrayList<LevelInfo>();
				for (int i = 0; i < allCount; i++)
				{
					LevelInfo level = new LevelInfo();
					JSONObject item = allList.getJSONObject(i);
					// This uses the same lev-to-label mapping as the day list above, so a change
					// to one switch has to be made in the other too.
					switch (item.getInt("lev"))
					{
					case 2:
						level.setLevelName("二级推广");
						break;
					case 3:
						level.setLevelName("三级推广");
						break;
					case 4:
						level.setLevelName("四级推广");
						break;
					case 5:
						level.setLevelName("五级推广");
						break;
					case 6:
						level.setLevelName("六级推广");
						break;
					case 7:
						level.setLevelName("七级推广");
						break;
					case 8:
						level.setLevelName("八级推广");
						break;
					case 9:
						level.setLevelName("九级推广");
						break;
					}
					level.setMembers(item.getInt("members"));
					allLevels.add(level);
				}
				result.setTotalList(allLevels);
			}
			else
			{
				GlobalState.sendMessageWhat(json.getInt("err"));
				result = null;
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
	 * An empty list means err was 0 with no members; null means a nonzero err or a parse failure.
	 * One bad element makes the whole result null.
	 */
	public static ArrayList<FirstLevelInfo> parseFirstLevelList(String response)
	{
		String decoded = decode(response);
		ArrayList<FirstLevelInfo> members = new ArrayList<FirstLevelInfo>();
		try
		{
			JSONObject json = new JSONObject(decoded);
			if (json.getInt("err") == 0)
			{
				JSONArray list = json.getJSONArray("list");
				int count = list.length();
				for (int i = 0; i < count; i++)
				{
					FirstLevelInfo member = new FirstLevelInfo();
					JSONObject item = list.getJSONObject(i);
					member.setDate(item.getString("date"));
					member.setMid(item.getString("mid"));
					member.setNickname(item.getString("nickname"));
					members.add(member);
				}
			}
			else
			{
				GlobalState.sendMessageWhat(json.getInt("err"));
				members = null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			members = null;
		}
		return members;
	}

	/**
	 * On err 0 the map has exactly two keys, "wall" from app_list and "ad" from ad_list, each
	 * holding a list that may be empty. Both lists must parse, since a failure in either, even
	 * after "wall" was stored, returns null for the whole map.
	 */
	public static HashMap<String, ArrayList<AdEntry>> parseChannelSwitches(String response)
	{
		String decoded = decode(response);
		HashMap<String, ArrayList<AdEntry>> switches = new HashMap<String, ArrayList<AdEntry>>();
		ArrayList<AdEntry> walls = new ArrayList<AdEntry>();
		ArrayList<AdEntry> ads = new ArrayList<AdEntry>();
		try
		{
			JSONObject json = new JSONObject(decoded);
			if (json.getInt("err") == 0)
			{
				JSONArray appList = json.getJSONArray("app_list");
				int appCount = appList.length();
				for (int i = 0; i < appCount; i++)
				{
					AdEntry wall = new AdEntry();
					JSONObject item = appList.getJSONObject(i);
					wall.setId(item.getInt("id"));
					wall.setCode(item.getString("code"));
					wall.setName(item.getString("name"));
					walls.add(wall);
				}
				switches.put("wall", walls);
				JSONArray adList = json.getJSONArray("ad_list");
				int adCount = adList.length();
				for (int i = 0; i < adCount; i++)
				{
					AdEntry ad = new AdEntry();
					JSONObject item = adList.getJSONObject(i);
					ad.setId(item.getInt("id"));
					ad.setCode(item.getString("code"));
					ad.setName(item.getString("name"));
					ads.add(ad);
				}
				switches.put("ad", ads);
			}
			else
			{
				GlobalState.sendMessageWhat(json.getInt("err"));
				switches = null;
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			switches = null;
		}
		return switches;
	}

	/**
	 * Returns the integer "coins" converted to a string. Null comes back for a nonzero err, which
	 * is forwarded, and for any parse failure, including a non-integer "coins".
	 */
	public static String parseAdReward(String response)
	{
		String decoded = decode(response);
		String coins = null;
		try
		{
			JSONObject json = new JSONObject(decoded);
			if (json.getInt("err") != 0)
			{
				GlobalState.sendMessageWhat(json.getInt("err"));
			}
			else
			{
				coins = json.getInt("coins") + "";
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return coins;
	}

	/**
	 * Returns true only when "err" parses and equals 0. A nonzero code is forwarded and yields
	 * false, as does any decode or parse failure.
	 */
	public static boolean parsePasswordCheck(String response)
	{
		String result = decode(response);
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

	public static String parseStartupNotice(String response)
	{
		String result = decode(response);
		// Logs the decoded text before parsing; on a decode failure that text is empty.
		Log.i("开机公告--------->", result);
		String notice = null;
		try
		{
			JSONObject json = new JSONObject(result);
			// A notice is returned only for err 0; a nonzero code is forwarded and null is
			// returned, as on a parse failure.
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

	/**
	 * The items list is attached before parsing and filled in place. On err 0 the group's name
	 * comes from "tip", and each item maps uid to title, and_n to subtitle and ios_n to url. A
	 * nonzero err or any parse failure returns null, even if some items were already added.
	 */
	public static ItemGroup parseItemGroup(String response)
	{
		String result = decode(response);
		ItemGroup group = new ItemGroup();
		ArrayList<TextItem> items = new ArrayList<TextItem>();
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
