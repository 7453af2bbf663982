package com.mz.cn.vip;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mz.velmero.R;
import com.mz.cn.model.ChestInfo;
import com.mz.cn.tools.LoadingDialog;

/**
 * Shows a chest with its tip text, read from the ChestInfo passed as the "chests" extra. The open
 * button and the background tap are handled by ChestsOpenListener and ChestsCloseListener. The
 * chest data, text view, opened flag and dialog stay package-private so same-package classes can
 * reach them.
 */
public class VelmeRoChests extends Activity {

	LoadingDialog loadingDialog = null;
	private ImageView boxImage;
	TextView chestText;
	private Button openButton;
	private RelativeLayout bigBackground;
	ChestInfo chestData;
	boolean opened = false;
	
	Handler handler = new ChestsProgressHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gg_activity_chests);
		
		//显示加载框
		loadingDialog = LoadingDialog.createLoading(this);
		
		bigBackground = (RelativeLayout) findViewById(R.id.chests_big_bg);
		boxImage = (ImageView) this.findViewById(R.id.chests_box);
		chestText = (TextView) this.findViewById(R.id.chests_text);
		openButton = (Button) this.findViewById(R.id.chests_open_button);
		
		bigBackground.setOnClickListener(new ChestsCloseListener(this));

		chestData = (ChestInfo) this.getIntent().getSerializableExtra("chests");
		if(chestData != null){
			chestText.setText(chestData.getTip());
			// Any value other than 1 only greys the button; the open listener is still attached
			// below.
			if(chestData.getEnabled() != 1){
				openButton.setBackgroundResource(R.drawable.common_gray_long);
			}
		}
		openButton.setOnClickListener(new ChestsOpenListener(this));		
	}
	
}
