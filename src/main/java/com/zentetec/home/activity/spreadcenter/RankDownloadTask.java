/*
 * Downloads a named ranking file to external storage, then on the UI thread reads it, parses it
 * and starts SpreadSelect's rankingIntent with the result. The select screen's handler gets code 1
 * before the download and 2 after a successful parse. It gets 3 on an error status and 4 when no
 * file came back.
 */
package com.zentetec.home.activity.spreadcenter;

import android.os.AsyncTask;
import android.os.Environment;

import com.zentetec.tools.ResponseParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class RankDownloadTask extends AsyncTask<String,Void,File>
{
	final SpreadSelect select;
	
	RankDownloadTask(SpreadSelect select)
	{
		this.select=select;
	}
	
	@Override
	protected File doInBackground(String... params)
	{
		return downloadRankFile(params);
	}
	
	protected File downloadRankFile(String... params)
	{
		// params[0] is the file name; it names both the local file and the last part of the
		// download address.
		String name=params[0];
		String path=Environment.getExternalStorageDirectory().getPath();
		File dir=new File(path+"/51money");
		// The folder is created only when absent, and a file of the same name inside it is
		// truncated and rewritten once the stream opens.
		if (!dir.exists()) {
			dir.mkdir();
		}
		File file=new File(path+"/51money/"+name);
		try {
        	URL url= new URL("http://oss.aliyuncs.com/example-bucket/x/"+name);
        	try {
        		HttpURLConnection urlConn=(HttpURLConnection) url.openConnection();
        		InputStream inputStream=urlConn.getInputStream();
        		FileOutputStream fileOutputStream=new FileOutputStream(file);
        		byte[] buffer=new byte[256];
        		urlConn.connect();
        		if (urlConn.getResponseCode()>=400) {
        			select.handler.sendEmptyMessage(3);
				} else {
					int len=0;
					while (len<=100.0&&inputStream!=null) {
						int size=0;
						size=inputStream.read(buffer);
						if (size<=0) {
							break;
						}
						fileOutputStream.write(buffer, 0, size);
					}					
				}
        		urlConn.disconnect();
        		fileOutputStream.close();
        		inputStream.close();
        		return file;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(File file)
	{
		readRankFile(file);
	}
	
	protected void readRankFile(File file)
	{
		if (file!=null) {
			StringBuffer stringBuffer=new StringBuffer();
			try {
				BufferedReader buff=new BufferedReader(new FileReader(file));
				String data=null;
				while ((data=buff.readLine())!=null) {
					stringBuffer.append(data);
				}
				buff.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Read errors are only logged, so whatever text was gathered, possibly none, is still
			// parsed and passed on under "RankObj".
			select.rankingIntent.putExtra("RankObj", ResponseParser.parseNoticeBoard(stringBuffer.toString()));
			select.handler.sendEmptyMessage(2);
			select.startActivity(select.rankingIntent);
		}else {
			select.handler.sendEmptyMessage(4);
		}
	}
	
	@Override
	protected void onPreExecute()
	{
		select.handler.sendEmptyMessage(1);
	}
}
