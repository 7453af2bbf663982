/*
 * Handles a tap on an option's button. It reads the option from the view tag, stores its getType()
 * as the exchange amount, then checks by getNumber() that the needed account is set and the
 * balance covers the price. When the checks pass, it opens PassWordActivity for result with
 * request code 1. A failed check shows a toast and opens nothing.
 * ExchangeActivity.onActivityResult handles the returned password.
 */
package com.zentetec.exchange.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zentetec.exchange.activity.ExchangeActivity;
import com.zentetec.personal.activity.PassWordActivity;
import com.zentetec.personal.model.ExchangeOption;
import com.zentetec.tools.GlobalState;

class ExchangeItemClickListener implements View.OnClickListener {


	final ExchangeItemAdapter adapter;
	private final Activity activity;
	ExchangeItemClickListener(ExchangeItemAdapter adapter, Activity activity){
		this.adapter = adapter;
		this.activity  =activity;
	}

	@Override
	public void onClick(View v) {
		ExchangeOption option = (ExchangeOption) v.getTag();
		// The amount is stored before any check, so a tap that fails a check still replaces the
		// stored value.
		ExchangeActivity.setExchangeAmount(option.getType());
		Intent intent = new Intent(activity, PassWordActivity.class);
		// Each case ends in break after its toast, so later checks in that case are skipped.
		// Numbers other than 1, 2, 3 and 5 do nothing beyond storing the amount.
		switch (option.getNumber()){
		case 1:
			// Number 1 needs a non-empty QQ account.
			if ( GlobalState.currentUser.getQq()==null || GlobalState.currentUser.getQq().length()<1 || "".equals(GlobalState.currentUser.getQq())) {
				Toast.makeText(activity, "还没有设置QQ账号", Toast.LENGTH_SHORT).show();
				break;
			}
			// The user's coin balance must cover the option's price.
			if ( option.getNumber() == 5 || GlobalState.currentUser.getACoins()<option.getCoins() ) {
				Toast.makeText(activity, "对不起，金币余额不足", Toast.LENGTH_SHORT).show();
				break;
			}
				
			// Request code 1 goes to the exchange activity, which handles only result code 1.
			activity.startActivityForResult(intent, 1);
			break;
		case 2:
			// Number 2 needs a non-empty phone number from getNumber() on the user.
			if ( GlobalState.currentUser.getNumber()==null || GlobalState.currentUser.getNumber().length()<1 || "".equals(GlobalState.currentUser.getNumber())) {
				Toast.makeText(activity, "还没有设置手机号", Toast.LENGTH_SHORT).show();
				break;
			}
			// The coin balance must be at least the option's price.
			if ( GlobalState.currentUser.getACoins()<option.getCoins() ) {
				Toast.makeText(activity, "对不起，金币余额不足", Toast.LENGTH_SHORT).show();
				break;
			}
				
			activity.startActivityForResult(intent, 1);
			break;
		case 3:
			// Number 3 needs a non-empty getZfbAccount() value.
			if ( GlobalState.currentUser.getZfbAccount()==null || GlobalState.currentUser.getZfbAccount().length()<1 || "".equals(GlobalState.currentUser.getZfbAccount())) {
				Toast.makeText(activity, "还没有设置支付宝账号", Toast.LENGTH_SHORT).show();
				break;
			}
			if ( GlobalState.currentUser.getACoins()<option.getCoins() ) {
				Toast.makeText(activity, "对不起，金币余额不足", Toast.LENGTH_SHORT).show();
				break;
			}
				
			activity.startActivityForResult(intent, 1);
			break;
		// Number 5 is a points option. It still requires getZfbAccount() to be set, but compares
		// getLevel() with the price instead of coins.
		case 5:
			if ( GlobalState.currentUser.getZfbAccount()==null || GlobalState.currentUser.getZfbAccount().length()<1 || "".equals(GlobalState.currentUser.getZfbAccount())) {
				Toast.makeText(activity, "还没有设置支付宝账号", Toast.LENGTH_SHORT).show();
				break;
			}
			// For example, a level of 300 against a price of 500 shows the points shortfall toast.
			if ( GlobalState.currentUser.getLevel()<option.getCoins() ) {
				Toast.makeText(activity, "对不起，积分余额不足", Toast.LENGTH_SHORT).show();
				break;
			}
				
			activity.startActivityForResult(intent, 1);
			break;
		}
	}
}
