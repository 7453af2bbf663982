/*
 * Shows the exchange options passed in the intent extra "exchanges" under two tabs: the icon tab
 * lists options whose getNumber() is not 5, and the score tab lists those equal to 5. Both tabs
 * fill the single filteredExchanges list that backs the adapter. Tapping an item's button stores
 * the option's type through setExchangeAmount and opens a password screen for result.
 * onActivityResult then hashes the returned password and runs SubmitExchangeTask, which drives the
 * loading dialog by sending messages 1 and 2 to handler.
 */
package com.zentetec.exchange.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.velmero.R;
import com.zentetec.exchange.adapter.ExchangeAdapters;
import com.zentetec.personal.model.ExchangeOption;
import com.zentetec.tools.FileUtil;
import com.zentetec.tools.GlobalState;
import com.zentetec.view.LoadingDialog;

import java.util.ArrayList;

public class ExchangeActivity extends Activity implements View.OnClickListener{

	private ListView listView;
	private Button backButton;
	private Button passwordButton;
	private LinearLayout shareLayout;
	private Button iconTabButton;//icon
	private Button scoreTabButton;//积分
	private Button selectedTabButton;//被点击的
	private ArrayList<ExchangeOption> exchanges;
	/**
	 * Static, so ExchangeItemClickListener can set it through setExchangeAmount without holding
	 * the activity. onActivityResult reads it when submitting. Every instance shares it.
	 */
	private static int exchangeAmount;
	private ArrayAdapter<ExchangeOption> adapter = null;
	/**
	 * This is the same list object handed to the adapter. Tab switches clear and refill it in
	 * place, so notifyDataSetChanged picks up the new rows.
	 */
	private ArrayList<ExchangeOption> filteredExchanges = null;
    /**
     * Created and shown by ExchangeActivityHandler on message 1 and dismissed on message 2.
     */
    LoadingDialog loadingDialog = null;
	TextView balanceText;

    /**
     * Created during construction on the main thread, so its messages are handled on the UI
     * thread.
     */
    Handler handler = new ExchangeActivityHandler(this);
	
	public static void setExchangeAmount(Integer param) {
		exchangeAmount = param;
	}
	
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
		setContentView(R.layout.activity_exchange_list);

		shareLayout = (LinearLayout) findViewById(R.id.exchange_share);
		backButton = (Button) this.findViewById(R.id.exchange_back);
		passwordButton = (Button) this.findViewById(R.id.exchange_exchangepassword);
		iconTabButton = (Button) this.findViewById(R.id.exchange_icon_button);
		scoreTabButton = (Button) this.findViewById(R.id.exchange_score_button);
		balanceText = (TextView)this.findViewById(R.id.exchange_balance);
		// The icon tab starts selected, which matches the initial fill below that leaves out
		// number 5.
		selectedTabButton = iconTabButton;
		iconTabButton.setOnClickListener(this);
		scoreTabButton.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.exchange_list);
		listView.setDivider(null);
		
		exchanges= (ArrayList<ExchangeOption>) getIntent().getSerializableExtra("exchanges");
		System.out.println(exchanges);
		
		// When the extra is null or empty, adapter stays null. onClick then returns at once, and
		// the balance text is never set.
		if ( exchanges != null && !exchanges.isEmpty() ) {
			if ( filteredExchanges == null )
				filteredExchanges = new ArrayList<ExchangeOption>();
			for ( ExchangeOption option : exchanges ) {
				// The initial fill is the icon tab's content.
				if ( option.getNumber() != 5 ) {
					filteredExchanges.add(option);
				}
			}
			adapter = ExchangeAdapters.createExchangeAdapter(this, filteredExchanges);
			listView.setAdapter(adapter);
			// The balance is read from GlobalState.currentUser, which UserInfoLoadTask replaces
			// after a successful exchange.
			balanceText.setText(GlobalState.currentUser.getACoins()+"");
		} else {
			Toast.makeText(this, "您还没有兑换记录", Toast.LENGTH_SHORT).show();
		}
		
		backButton.setOnClickListener(new ExchangeBackClickListener(this));
		passwordButton.setOnClickListener(new ExchangePasswordClickListener(this));
		shareLayout.setOnClickListener(new ExchangeShareClickListener(this));
		// The info screen opens on top of this one on every creation while GlobalState.showToast
		// is true. Checking the box in InfoActivity sets it to false.
		if (GlobalState.showToast) {
			startActivity(new Intent(this, InfoActivity.class));
		}
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1 with a data intent is handled. Other results are ignored silently.
		if ( resultCode == 1 && data != null ) {
			String password = data.getStringExtra("password");
			// An empty password, or a success extra that is false or missing, leads to the else
			// branch instead of a submit.
			if ( !password.equals("") && data.getBooleanExtra("success", false) ) {
				String pass = FileUtil.md5(password);
				// Order matters: the hashed password goes first and the amount as a string
				// second; SubmitExchangeTask parses index 1 back to int.
				new SubmitExchangeTask(this).execute(pass,String.valueOf(exchangeAmount));
			} else {
				// The forgot-password hint is shown only when GlobalState.currentIndex is not 1.
				if ( GlobalState.currentIndex != 1 ) {
					Toast.makeText(this, "忘记密码请联系客服", Toast.LENGTH_LONG).show();
				}
			}
		}
	}



	/**
	 * Switching tabs swaps the backgrounds, refills filteredExchanges with matching options and
	 * notifies the adapter. Clicking the selected tab, or any tab when no adapter was set, does nothing.
	 */
	@Override
	public void onClick(View v) {
		if ( adapter == null )
			return;
		if ( v.getId() == R.id.exchange_icon_button){
			if(selectedTabButton != iconTabButton){
				selectedTabButton.setBackgroundResource(R.drawable.earnbar);
				selectedTabButton=iconTabButton;
				selectedTabButton.setBackgroundResource(R.drawable.earnbar_pressed);
				filteredExchanges.clear();
				for(ExchangeOption option:exchanges){
					if(option.getNumber()!=5){
						filteredExchanges.add(option);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}else if(v.getId() == R.id.exchange_score_button){
			if (selectedTabButton != scoreTabButton) {
				selectedTabButton.setBackgroundResource(R.drawable.earnbar);
				selectedTabButton = scoreTabButton;
				selectedTabButton.setBackgroundResource(R.drawable.earnbar_pressed);
				filteredExchanges.clear();
				for(ExchangeOption option:exchanges){
					// The score tab keeps only number 5 options, the exact complement of the icon
					// tab.
					if(option.getNumber()==5){
						filteredExchanges.add(option);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}


}
