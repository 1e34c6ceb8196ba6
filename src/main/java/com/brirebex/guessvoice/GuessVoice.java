/*
 * Cocos2d-x host activity that loads the native game library and offers static helpers built on
 * getContext(): toasts, reward popups, WeChat sharing, store and install checks for a music
 * client, an update download, the payment screen and exit. Rewards pass through the static gold
 * field. goToWechat and goodReputation store an amount before the user leaves the app. onResume
 * shows a popup for that amount when the user returns, and show(int) resets it to 0.
 */
package com.brirebex.guessvoice;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.brirebex.guessvoice.uitls.Tools;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GuessVoice extends Cocos2dxActivity{
	
	 /**
	  * Pending coin reward: written before leaving the app, read by onResume, and cleared by
	  * show(int).
	  */
	 public static int gold = 0;
	
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
	}
    static {
    	// Runs once, when the class is initialized, before any instance is created.
    	System.loadLibrary("game");
    }
    
	/**
	 * Copies the bundled asset save3.db to the given path only if nothing exists there yet. An
	 * existing file is logged and left untouched.
	 */
	public static void copyBigDataToSD(String strOutFileName)  
	  {   
		
	    File file = new File(strOutFileName);  
	    Log.e("file path ", strOutFileName);
	    if(file.exists()){
	    	 Log.e("success", "length"+file.length());
	    }else{
	    OutputStream myOutput = null;
		try {
			// Opening the stream creates the file. If that fails, the method returns without
			// copying.
			myOutput = new FileOutputStream(strOutFileName);
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return;
		}
		try {
			 InputStream myInput;
			   myInput = getContext().getAssets().open("save3.db");
			   byte[] buffer = new byte[1024];  
			   // Copies in 1 KB chunks until read returns -1. For example, a 2,500-byte asset is
			   // written as 1,024 + 1,024 + 452 bytes.
			   int length = myInput.read(buffer);  
			   while(length > 0)  
			       {             
			           myOutput.write(buffer, 0, length);   
			           length = myInput.read(buffer);  
			       }  
			 
			       myOutput.flush();  
			       myInput.close();  
			       myOutput.close();
		} catch (IOException e1) {
			e1.printStackTrace();
		}   
	    }
	   
	  } 
    
    @Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(getContext());
		// Only 50 and 60 show a popup. Any other value, including the 0 left after a popup, shows
		// nothing.
		switch(gold){
    	   case 60:show(60);
    	           break;
    	   case 50:show(50);
                   break;
		  
		 }
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
    
  
	/**
	 * Posts to the UI thread, so callers on any thread can use it.
	 */
	public static void show(final String str){
		((Activity)getContext()).runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();	
			}
		});
	}
	
	public static void toPay(){
		Intent i = new Intent(getContext(),QihooActivity.class);	
		getContext().startActivity(i);
	}
	 
	/**
	 * Sends a WeChat music share whose link carries id, with the icon as its thumbnail. A num of 1
	 * selects the "guess this song" wording, and any other value selects the generic text.
	 */
	public static void shareToWechat(int id,final int num) {
		MobclickAgent.onEvent(getContext(), "shareWechat");
		BitmapFactory.Options opt = new BitmapFactory.Options();
	    opt.inPurgeable = true;
	    opt.inInputShareable = true;
		Bitmap bitmap = BitmapFactory.decodeStream(getContext().getResources().openRawResource(R.drawable.icon), null, opt);
		WechatShare we = new WechatShare(getContext(), bitmap);
		final String playurl = "http://www.app-host.example/downloads/crazy_guess/d.php?id="+id;
		if(num == 1)
			we.sharePic(getContext(),playurl ,
				"快帮我猜猜这是什么歌","我正在玩《狂猜好声音》，特别好特别好的声音，就是不知道这唱的是什么歌...");
		else
			we.sharePic(getContext(),playurl ,"狂猜好声音",
					"特别好玩的游戏，特别好的声音，你听着有什么感触...");
	}
	
	
	/**
	 * Records num as the pending reward, then opens WeChat from the UI thread using a WechatShare
	 * that has no bitmap.
	 */
	public static void goToWechat(final int num) {
		MobclickAgent.onEvent(getContext(), "goToWechat");
		gold = num;
		((Activity)getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WechatShare we = new WechatShare(getContext(), null);
				we.goToWechat();
			}
		});
		
	}
	public static void exitApp(){
		Intent exit_intent = new Intent(getContext(),ExitActivity.class);
		exit_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getContext().startActivity(exit_intent);
		finish_activity();
	}
	
	/**
	 * Records num as the pending reward and opens the music client's store page. If the market URI
	 * cannot be started, it retries with the web address.
	 */
	public static void goodReputation(int num) {
		
		MobclickAgent.onEvent(getContext(), "goodReputation");
		gold = num;
		try {
			Uri uri = Uri.parse("market://details?id=com.brirebex.musicclient");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			getContext().startActivity(intent);
		} catch (Exception e) {
			Uri uri = Uri.parse("https://market.android.com/details?id=com.brirebex.musicclient");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			getContext().startActivity(intent);
		}
	}
	
	/**
	 * Only an installed music client logs the event and shows the 300-coin popup. A missing
	 * package is only logged.
	 */
	public static void getIsDownload(){
	PackageInfo packageInfo = null;
	
		try {
			packageInfo = getContext().getPackageManager().getPackageInfo("com.brirebex.musicclient", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo == null) {
			Log.e("install", "failed");
		}else{
			MobclickAgent.onEvent(getContext(), "SuccessInstallRadar");
			Log.e("install", "success");
			((Activity)getContext()).runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					show(300);
				}
			});
		}
	}
	/**
	 * Starts UpdateService only when Tools reports a network. The app name passed in becomes the
	 * downloaded apk's file name.
	 */
	public static void downLoadRadar(){
		MobclickAgent.onEvent(getContext(), "downLoadRadar");
		 if (Tools.isNetworkEnable(getContext())) {
	        	Intent updateIntent=new Intent(getContext(), UpdateService.class);
	        	updateIntent.putExtra("app_name",getContext().getResources().getString(R.string.app_name));
	        	updateIntent.putExtra("downloadurl","http://www.app-host.example/downloads/android/d.php");
	        	getContext().startService(updateIntent);
		 }
	}
	
	/**
	 * Shows a full-screen popup that the confirm button dismisses. A num of 300 shows the install
	 * message, and any other number shows "got N coins".
	 */
	public static void show(int num){
		final  View view = LayoutInflater.from(getContext()).inflate(R.layout.tip_dialog, null);
		 final PopupWindow pop = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		Button btn_sure = view.findViewById(R.id.tip_btn_sure);
		TextView tip_text = view.findViewById(R.id.tip_text);
		String message = null;
		if(num == 300){
			message = "恭喜您安装了音乐雷达\n获得300金币";
			}else{
		message = "恭喜您获得了"+num+"金币";
		}
		tip_text.setText(message);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);
		// Clearing the reward keeps the next onResume from showing the same popup again.
		gold = 0;
	}
}
