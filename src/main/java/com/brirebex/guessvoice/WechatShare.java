/*
 * Wraps the WeChat SDK. The constructor creates and registers an API object for APP_ID. sharePic
 * and the WechatSend background task build a music message with a PNG thumbnail and send it with
 * scene 1. goToWechat opens the WeChat app, or shows a toast if it is missing. The thumbnail is
 * the given bitmap at half size, or the icon drawable when none is given.
 */
package com.brirebex.guessvoice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXMusicObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.RandomAccessFile;

public class WechatShare {
	private Context mcontext;
	private IWXAPI api;
	private Bitmap bitmap;
	private static final  String APP_ID = "YOUR_WECHAT_APP_ID";
	public WechatShare(Context mcontext,Bitmap b) {
		super();
		this.mcontext = mcontext;
		this.bitmap = b;
		api = WXAPIFactory.createWXAPI(mcontext, APP_ID, true);
		api.registerApp(APP_ID);
	}
	/**
	 * Holds the boolean returned by the most recent sendReq, from either sharePic or WechatSend.
	 */
	boolean isExists = false;
	public void sharePic(Context context,String playUrl,String myTitle,String mArtist){
		  WXMusicObject music = new WXMusicObject();
		  music.musicDataUrl = playUrl;
          music.musicUrl = "http://weibo.com/app_account";

          WXMediaMessage msg = new WXMediaMessage();
          msg.mediaObject = music;
          msg.title = myTitle;
          msg.description = mArtist;
          // Passing true recycles the bitmap that was encoded, which is the scaled copy or the
          // decoded icon.
          msg.thumbData = bmpToByteArray(mcontext,bitmap, true);
          
          SendMessageToWX.Req req = new SendMessageToWX.Req();
          req.transaction = buildTransaction("music");
          req.message = msg;
          req.scene =  1;
          isExists = api.sendReq(req);
	}
	
	public void goToWechat(){
		
        if(!api.openWXApp()){ 
        	Toast.makeText(mcontext, "手机未安装微信客户端...", Toast.LENGTH_SHORT).show();
        }
	}
	 

	/**
	 * Returns PNG bytes of bmp scaled to half its width and height, or of the icon drawable when
	 * bmp is null. For example, a 200x120 bitmap is encoded at 100x60. An OutOfMemoryError while
	 * scaling or decoding returns null.
	 */
	public static byte[] bmpToByteArray(Context context, Bitmap bmp, final boolean needRecycle) {
		try {
		if (bmp != null) {
			bmp = Bitmap.createScaledBitmap(bmp, (bmp.getWidth()/2), (bmp.getHeight()/2),
					false);
		} else {
			bmp = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.icon);
		}
		} catch (OutOfMemoryError e){
			return null;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument of 100 has no effect.
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * The id is the type followed by the current milliseconds, such as "music" plus digits. A null
	 * type yields just the digits.
	 */
	private String buildTransaction(String type) {
		return (type == null) ? String.valueOf(System
				.currentTimeMillis()) : type
				+ System.currentTimeMillis();
	}
	/**
	 * Reads len bytes starting at offset, where a len of -1 means the whole file. It returns null
	 * for a null name, a missing file, a negative offset, a non-positive length, or a range past
	 * the end. For example, a 100-byte file with offset 90 and len 20 gives 110 > 100, so the
	 * result is null.
	 */
	private static byte[] readFromFile(String fileName, int offset, int len) {
		byte[] b = null;
		if (fileName == null) {
			return b;
		}

		File file = new File(fileName);
		if (!file.exists()) {
			return b;
		}

		if (len == -1) {
			len = (int) file.length();
		}

		if (offset < 0) {
			return b;
		}
		if (len <= 0) {
			return b;
		}
		if (offset + len > (int) file.length()) {
			return b;
		}

		try {
			RandomAccessFile in = new RandomAccessFile(fileName, "r");
			b = new byte[len]; // 创建合适文件大小的数组
			in.seek(offset);
			in.readFully(b);
			in.close();
		} catch (Exception e) {
		}
		return b;
	}
	
	/**
	 * Background variant of sharePic. params[0], params[1] and params[2] are the play URL, title
	 * and description. onPostExecute logs according to isExists.
	 */
	class WechatSend extends AsyncTask<String, Void, Void>{
		
		@Override
		protected Void doInBackground(String... params) {
			WXMusicObject music = new WXMusicObject();
			  music.musicDataUrl = params[0];
	          music.musicUrl = "http://weibo.com/app_account";

	          WXMediaMessage msg = new WXMediaMessage();
	          msg.mediaObject = music;
	          msg.title = params[1];
	          msg.description = params[2];
	          msg.thumbData = bmpToByteArray(mcontext,bitmap, true);
	          
	          SendMessageToWX.Req req = new SendMessageToWX.Req();
	          req.transaction = buildTransaction("music");
	          req.message = msg;
	          req.scene = 1;
	          isExists = api.sendReq(req);
	          
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if(!isExists){
				Log.e("success","success is sharepic" );
			}else{
			
				Log.e("success", "success is not  sharepic");
			}
		}
		
		
	}
}
