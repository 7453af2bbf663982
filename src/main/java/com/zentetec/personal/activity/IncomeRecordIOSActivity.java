/*
 * Shows only the captain total and today's figure from the "income" extra, with a failure toast
 * when the extra is absent. The back button and the captain row get separate listeners,
 * CloseClickListener and IosLoadClickListener, each built around this activity. The
 * package-visible loading, loadingDialog and handler fields can be reached by those helpers in the
 * same package.
 */
package com.zentetec.personal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velmero.R;
import com.zentetec.personal.model.IncomeRecords;
import com.zentetec.view.LoadingDialog;

public class IncomeRecordIOSActivity extends Activity{
	
	private Button backButton;
	private RelativeLayout capLayout;
	
	private TextView capTotalText;
	private TextView capTodayText;
	
	boolean loading = false;
	private IncomeRecords income = null;
	LoadingDialog loadingDialog = null;
	Handler handler = new IosProgressHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_record_ios);
        backButton = (Button)findViewById(R.id.income_back);
        capLayout = (RelativeLayout)findViewById(R.id.income_cap);
        
        income = (IncomeRecords)getIntent().getSerializableExtra("income");
        
        capTotalText = (TextView)findViewById(R.id.income_cap_total);
		capTodayText = (TextView)findViewById(R.id.income_cap_today);
        if(income != null){
        	capTotalText.setText(income.getCaptainTotal());
			capTodayText.setText(income.getCaptainToday());
        }else{
        	Toast.makeText(this, "获取信息失败", Toast.LENGTH_SHORT).show();
        }
        
        backButton.setOnClickListener(new CloseClickListener(this));
        capLayout.setOnClickListener(new IosLoadClickListener(this));
    }
	
	
}
