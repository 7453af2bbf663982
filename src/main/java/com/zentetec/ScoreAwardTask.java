/*
 * Downloads a JSON document from a fixed URL in the background and, if that worked, opens
 * SpreadInfo with the document's tip field as the info extra. loadAwardJson is static and ignores
 * its arguments. It returns null on any URL or I/O error, and onPostExecute then shows nothing.
 */
package com.zentetec;

import android.content.Intent;
import android.os.AsyncTask;

import com.zentetec.wxapi.SpreadInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreAwardTask extends AsyncTask<String, Void, String>
{
	final HomeActivity home;

	ScoreAwardTask(final HomeActivity home)
	{
		this.home = home;
	}

	protected String doInBackground(final String... params)
	{
		return this.loadAwardJson(params);
	}

	protected void onPostExecute(final String result)
	{
		if (result != null)
			this.showAwardTip(result);
	}

	public static String loadAwardJson(final String... path)
	{
		try
		{
			final URL url = new URL("http://award.example/score_award.json");
			try
			{
				final HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				// getInputStream throws IOException when the connection fails, and the catch below
				// turns that into a null result.
				final InputStream in = conn.getInputStream();
				final String content = HomeActivity.readStreamToString(in);
				conn.disconnect();
				in.close();
				return content;
			} catch (final IOException e)
			{
				e.printStackTrace();
			}
		} catch (final MalformedURLException e)
		{
			e.printStackTrace();
		}
		return null;
	}

	protected void showAwardTip(final String data)
	{
		final Intent intent = new Intent(this.home, SpreadInfo.class);
		try
		{
			// If the text is not JSON or has no tip, the exception is printed and SpreadInfo still
			// starts, only without an info extra.
			intent.putExtra("info", new JSONObject(data).getString("tip"));
		} catch (final JSONException e)
		{
			e.printStackTrace();
		}
		this.home.startActivity(intent);
	}
}
