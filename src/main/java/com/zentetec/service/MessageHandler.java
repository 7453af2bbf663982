/*
 * Shows centred long Toasts on the main looper for the service's codes. Code 1 repeats the usage
 * hint for MoneyService.currentTask, and code 2 shows the service's hintText. Code 3 shows
 * hintText when GlobalState.currentTask succeeded, or a notice that no valid use was made.
 */
package com.zentetec.service;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.zentetec.tools.GlobalState;

class MessageHandler extends Handler{
	final MoneyService service;
	
	MessageHandler(MoneyService service){
		this.service = service;
	}		
	
	public void handleMessage(Message msg){
		if(msg.what==1){
			Toast toast = null;
			// An op count above maxOp picks the timed-reward hint with getUseSecs(); otherwise the
			// normal-use reminder shows.
			if(MoneyService.currentTask.getOp()>MoneyService.currentTask.getMaxOp()){
				toast = Toast.makeText(service, "温馨提示:本次体验"
						+MoneyService.currentTask.getUseSecs()+"秒,即可获得奖励金币."
						,Toast.LENGTH_LONG);						
			}
			else{
				toast = Toast.makeText(service, "温馨提示:请正常使用软件最多2分钟，正常使用软件将大幅缩短体验时间\n如挂机体验，将无法完成体验获得金币。"
						, Toast.LENGTH_LONG);						
			}
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
		if(msg.what==2){
			Toast toast = Toast.makeText(service, service.hintText,
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER,0,0);
			toast.show();
		}
		if(msg.what == 3){
			Toast toast = null;
			// This reads GlobalState.currentTask, a field apart from the MoneyService.currentTask
			// that the check tasks set.
			if(GlobalState.currentTask.isSuccess()){
				toast = Toast.makeText(service, service.hintText,
						Toast.LENGTH_LONG);
			}else{
				toast = Toast.makeText(service
						, "温馨提示:您未对软件进行有效操作，无法获得金币，请退出应用,重新体验。"
						,Toast.LENGTH_LONG);
			}
			toast.setGravity(Gravity.CENTER,0,0);
			toast.show();
		}
	}
}
