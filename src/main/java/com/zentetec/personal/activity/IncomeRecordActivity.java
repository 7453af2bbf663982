/*
 * Shows total and today's figures for three income groups from the IncomeRecords passed as the
 * "income" extra, or a fetch-failure toast if it is missing. Tapping a group starts that group's
 * task for page 1: ExpenseRecordTask and CaptainRecordTask get only the page, and MoreRecordTask
 * gets type 30006 and the page. The loadingDialog and handler fields are package-visible, so
 * IncomeRecordHandler can create and dismiss the progress dialog in response to messages 1 and 2.
 */
package com.zentetec.personal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.personal.model.IncomeRecords;
import com.zentetec.view.LoadingDialog;

public class IncomeRecordActivity extends Activity implements View.OnClickListener{
	
	private Button backButton;
	private RelativeLayout expLayout;
	private RelativeLayout capLayout;
	private RelativeLayout moreLayout;
	private TextView expTotalText;
	private TextView expTodayText;
	private TextView capTotalText;
	private TextView capTodayText;
	private TextView spareText;
	private TextView spareText2;
	private TextView actTotalText;
	private TextView actTodayText;
	private Intent intent = null;
	private IncomeRecords incomeRecord = null;
	boolean loading = false;
	boolean isAndroid = true;
	LoadingDialog loadingDialog = null;
	Handler handler = new IncomeRecordHandler(this);

	@Override
	protected void onResume() {
		JPushInterface.onResume(this);
		super.onResume();
	}
	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_income_record);
		
		intent = this.getIntent();
		// Defaults to false here, while IncomeDetailActivity defaults the same extra to true.
		isAndroid = intent.getBooleanExtra("isAndroid", false);
		incomeRecord = (IncomeRecords)intent.getSerializableExtra("income");
		backButton = (Button)findViewById(R.id.income_back);
		expLayout = (RelativeLayout)findViewById(R.id.income_exp);
		capLayout = (RelativeLayout)findViewById(R.id.income_cap);
		moreLayout = (RelativeLayout)findViewById(R.id.income_more);
		
		expTotalText = (TextView)findViewById(R.id.income_exp_total);
		expTodayText = (TextView)findViewById(R.id.income_exp_today);
		capTotalText = (TextView)findViewById(R.id.income_cap_total);
		capTodayText = (TextView)findViewById(R.id.income_cap_today);
		actTotalText = (TextView)findViewById(R.id.income_act_total);
		actTodayText = (TextView)findViewById(R.id.income_act_today);
		
		expLayout.setOnClickListener(this);
		capLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		
		// Texts are set only when the record exists; otherwise the layout texts stay as they are.
		if(incomeRecord != null){
			expTotalText.setText(incomeRecord.getExpenseTotal());
			expTodayText.setText((incomeRecord.getExpenseToday()));
			capTotalText.setText(incomeRecord.getCaptainTotal());
			capTodayText.setText(incomeRecord.getCaptainToday());
			
			actTotalText.setText(incomeRecord.getActivityTotal());
			actTodayText.setText(incomeRecord.getActivityToday());
		}else{
			Toast.makeText(this, "获取信息失败", Toast.LENGTH_SHORT).show();
		}
		
		backButton.setOnClickListener(new IncomeRecordBackListener(this));
	}
	
	
	@Override
	public void onClick(View v) {
		// A click comes from one view, so although these are separate ifs, at most one branch
		// matches per tap.
		if(v.getId() == R.id.income_exp){
			new ExpenseRecordTask(this).execute(1);
		}
		if(v.getId() == R.id.income_cap){
			new CaptainRecordTask(this).execute(1);
		}
		if(v.getId() == R.id.income_more){
			new MoreRecordTask(this).execute(30006, 1);
		}
	}
}
