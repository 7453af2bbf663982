/*
 * Shows the user's own page. Every onResume starts a task that loads the user id and sends an
 * encrypted profile request whose callback gets this activity. The save button sends the edited
 * phone and QQ fields back the same way, to the same address. Other buttons open the card list,
 * the spread page with the stored profile, and a task that loads records.
 */
package com.mz.cn.dj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.mz.velmero.R;
import com.mz.cn.app.VelmeRoApp;
import com.mz.cn.djbean.EditPersonRequest;
import com.mz.cn.djbean.PersonBack;
import com.mz.cn.djbean.PersonRequest;
import com.mz.cn.spread.GGSpreadActivity;
import com.mz.cn.tools.AppConfig;

import org.apache.http.entity.StringEntity;

public class MyActivity extends Activity implements View.OnClickListener {

	/**
	 * Public so the callbacks and tasks given this activity can reach it; nothing in this class
	 * assigns it.
	 */
	public PersonBack personBack;
	
	TextView userIdText;
	EditText qqEdit;
	EditText phoneEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		
		findViewById(R.id.img_back).setOnClickListener(this);
		findViewById(R.id.img_my_card).setOnClickListener(this);
		
		userIdText = (TextView)findViewById(R.id.tv_userID);

		qqEdit = (EditText)findViewById(R.id.edt_my_qq);
		phoneEdit = (EditText)findViewById(R.id.edt_my_phone);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.img_my_card:
			Intent intent = new Intent(v.getContext(), MyCardActivity.class);
			startActivity(intent);
			break;
		default:
				break;
		}

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Both calls start on every resume, so edits saved elsewhere show when the user comes
		// back. Neither waits for the other.
		loadUserId();
		
		requestPerson();
	}
	
	public void onSave(View v) {
		// Argument order matters: saveInfo takes the phone first and the QQ second, matching the
		// two setters it calls.
		saveInfo(phoneEdit.getText().toString(), qqEdit.getText().toString());
	
	}
	
	public void requestPerson() {
		
		String url = "http://gift-host.example/jjlibao";
		
		PersonRequest params = new PersonRequest();
		params.setUid(AppConfig.nickname);
		
		String paramsJson = VelmeRoApp.getInstance().getGson().toJson(params);

		// the request body is the encrypted JSON
		RequestParams entity = new RequestParams();
		try {
			String encryptStr = AesCipher.encrypt(paramsJson, AppConfig.channelTag);
			StringEntity postingString = new StringEntity(encryptStr);
			entity.setBodyEntity(postingString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST, url, entity, new PersonInfoCallback(MyActivity.this));
		
	}
	
	public void saveInfo(String phone, String qq) {
		String url = "http://gift-host.example/jjlibao";

		EditPersonRequest params = new EditPersonRequest();
		params.setUid(AppConfig.nickname);
		// The text is sent as typed. An empty field sends an empty string, with no length or
		// format check here.
		params.setNumber(phone);
		params.setQQ(qq);
		
		String paramsJson = VelmeRoApp.getInstance().getGson().toJson(params);

		RequestParams entity = new RequestParams();
		try {
			// As in requestPerson, a failed encryption prints a trace and the POST is still sent
			// without a body.
			String encryptStr = AesCipher.encrypt(paramsJson, AppConfig.channelTag);
			StringEntity postingString = new StringEntity(encryptStr);
			entity.setBodyEntity(postingString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// SaveSuccessCallback gets this activity; nothing here waits for it or refreshes the
		// fields after saving.
		VelmeRoApp.getInstance().getHttpUtils().send(HttpMethod.POST, url, entity, new SaveSuccessCallback(MyActivity.this));

	}
	
	public void goSpread(View v) {
		Intent intent = new Intent(v.getContext(), GGSpreadActivity.class);
		// Passes the app's stored profile under the "vip" key as it stands at the moment of the
		// tap.
		intent.putExtra("vip", VelmeRoApp.getInstance().getProfile());
		startActivity(intent);
	}
	
	public void goRecords(View v) {
		// A new task is started on each tap, so repeated taps start repeated loads.
		new RecordLoadTask(MyActivity.this).execute();
	}
	
	public void loadUserId(){
		
		new UserIdTask(MyActivity.this).execute();
		
	}
	
}
