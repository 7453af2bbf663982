/*
 * Shows a reward notice decoded from a JSON string in the "reward" extra into title, content and
 * date views, with a back button.
 */
package com.zentetec.home.activity.spreadcenter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.velmero.R;

import org.json.JSONException;
import org.json.JSONObject;

public class SpreadReward extends Activity {

	private Button backButton;
	private String rewardJson;
	private TextView titleView, contentView, dateView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_spread_reward);
		
		backButton = (Button)findViewById(R.id.reward_back);
		rewardJson = getIntent().getStringExtra("reward");
		titleView = (TextView)findViewById(R.id.spread_reward_title);
		contentView = (TextView)findViewById(R.id.spread_reward_content);
		dateView = (TextView)findViewById(R.id.spread_reward_date);
		
		// Skips null strings and those of length 0 or 1, leaving the views as laid out.
		if (rewardJson != null && rewardJson.length() > 1) {
			try {
				JSONObject jsonObject = new JSONObject(rewardJson);
				titleView.setText(jsonObject.getString("title"));
				// The content is read from the key "cotent". getString throws when a key is
				// absent, so views set before the failure stay filled and the rest keep their
				// layout text.
				contentView.setText(jsonObject.getString("cotent"));
				dateView.setText(jsonObject.getString("date"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		backButton.setOnClickListener(new RewardBackListener(this));
		
	}
}
