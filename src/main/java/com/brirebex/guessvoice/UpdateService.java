/*
 * Started service that downloads an apk to external storage and then launches its installation.
 * onStartCommand reads the URL, app name and notification id, posts a 0% progress notification,
 * and queues the download on the shared single-thread executor. The worker writes the file,
 * advances the notification percent, and reports its outcome through a Handler created on the main
 * thread. That Handler either opens the package installer or shows a failure text, and then stops
 * the service.
 */
package com.brirebex.guessvoice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service{
	/**
	 * Used as both the notification id and the PendingIntent request code. It is 0 unless the
	 * intent supplies titleId.
	 */
	private int titleId=0;						//在NotificationManager里对应的标题Id
	private String downloadurl="";				//下载地址
	private String app_name="";					//app名称
	private File updateDir=null;				//应用安装包保存路径
	private File updateFile=null;				//应用安装包文件
	private NotificationManager notificationManager = null;		//状态栏通知管理
	private Notification notification = null;				//状态栏通知对象
	private RemoteViews contentView=null;					//状态栏显示的视图内容
	private Intent updateIntent;					//响应状态栏点击事件
	private PendingIntent pendingIntent;
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}
		
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent leaves every field with its earlier value.
		if(intent != null){
			titleId = intent.getIntExtra("titleId", 0);
			downloadurl = intent.getStringExtra("downloadurl");
			app_name = intent.getStringExtra("app_name");
		}
		// If storage is not mounted, updateDir and updateFile stay as they were (null on a first
		// start). The worker's exists() call then throws, which is caught and reported as
		// DOWNLOAD_FAIL.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// 得到缓存下载文件目录
			updateDir = new File(Environment.getExternalStorageDirectory(),Doreso.DOWN_LOAD_DIR);
			// 通过传递进来的app名称添加.apk后缀，得到要下载的app文件
			updateFile = new File(updateDir.getPath(), app_name + ".apk");
		}
		// 创建通知
		createNotification();		
		//初始化线程
		createThread();
		return super.onStartCommand(intent, flags, startId);
	}

	/**
     * 创建通知
     */
    public void createNotification(){
        // Builds the progress notification from a RemoteViews layout. Tapping it brings GuessVoice
        // forward, and SINGLE_TOP prevents a second copy on top.
        notificationManager = (NotificationManager) this.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        //图标旁的通知内容
        notification = new Notification();
        notification.icon = R.drawable.icon;
        notification.tickerText = this.getResources().getString(R.string.start_download);
        // 通知下载进度视图
        contentView = new RemoteViews(getPackageName(), R.layout.notification_item);
        contentView.setTextViewText(R.id.notificationTitle, this.getResources().getString(R.string.downloading));
        contentView.setTextViewText(R.id.notificationPercent,"0%");
        // The progress maximum is 100, so the progress value is a plain percent.
        contentView.setProgressBar(R.id.notificationProgress, 100, 0, false);
        notification.contentView = contentView;
        updateIntent = new Intent(this,GuessVoice.class);		//如果点击响应该让该应用程序获得焦点，只需将Intent设置如下
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        pendingIntent = PendingIntent.getActivity(this, titleId, updateIntent, 0);
        notification.contentIntent = pendingIntent;
        notificationManager.notify(titleId, notification);
    }
    
    /**
     * 在后台线程下载安装包，完成后通过Handler启动安装
     */
    public void createThread(){
        // Created in onStartCommand on the main thread, so handleMessage runs there and can start
        // activities and update the notification.
        final Handler handler = new Handler(){
             public void handleMessage(Message msg) {
                    switch (msg.what) {
                         case Doreso.DOWNLOAD_COMPELETE:
                              //点击安装PendingIntent
                              Uri uri = Uri.fromFile(updateFile);
                              Intent installIntent = new Intent(Intent.ACTION_VIEW);
                              // The apk MIME type routes the intent to the package installer.
                              // NEW_TASK is needed because a Service has no activity task.
                              installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                              installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                              UpdateService.this.startActivity(installIntent);
                              notificationManager.cancel(titleId);//在更新进度时已经通知过了，所以更新完成后需要清除通知
                              UpdateService.this.stopSelf();//关闭服务
                              break;
                         // Reuses the same notification object, replacing the title with the app
                         // name and the percent with the failure text.
                         case Doreso.DOWNLOAD_FAIL:
                              //下载失败
                              contentView.setTextViewText(R.id.notificationTitle, app_name);
                              contentView.setTextViewText(R.id.notificationPercent, UpdateService.this.getResources().getString(R.string.download_faile));
                              notificationManager.notify(titleId, notification);
                              UpdateService.this.stopSelf();//关闭服务
                              break;
                         default:
                              stopSelf();
                    }
             }
       };
       // One Message object serves both outcomes. Only its what field is set before it is sent.
       final Message message = new Message();
       Guess.getExecutor().execute(new Runnable() {
			
			@Override
			public void run() {
				 try{
					 //如果文件所需要的目录不存在，创建目录
	                  if (!updateDir.exists()) {
	                       updateDir.mkdirs();
	                  }
	                  //如果对应的文件不存在，创建文件
	                  if (!updateFile.exists()) {
	                       updateFile.createNewFile();
	                  }
	                  long downloadCount = downloadUpdateFile(downloadurl, updateFile);
	                  // Zero bytes counts as failure. The exception thrown here lands in the catch
	                  // below, which sends DOWNLOAD_FAIL.
	                  if (downloadCount > 0) {
	                       message.what = Doreso.DOWNLOAD_COMPELETE;
	                       handler.sendMessage(message);
	                  }else{
	                       throw new Exception("fail!");
	                  }
	             }catch(Exception e){
	                  message.what = Doreso.DOWNLOAD_FAIL;
	                  handler.sendMessage(message);
	             }
			}
		});
    }
    
    /**
     * 下载新文件
     * @param down_url 网址
     * @param file     本地保存的文件
     * @throws Exception
     */
    public long downloadUpdateFile(String down_url, File file) throws Exception {
         // Streams the URL into the file, overwriting it, and returns the number of bytes written.
         // A 404 throws before the file is opened.
         int down_step = 1;//提示step
         int totalSize;//文件总大小
         int downloadCount = 0;//已经下载好的大小
         int updateCount = 0;//已经通知的进度百分比
         URL url = new URL(down_url);
         HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
         httpURLConnection.setConnectTimeout(10000);
         httpURLConnection.setReadTimeout(20000);
         totalSize = httpURLConnection.getContentLength();
         if(httpURLConnection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND){
        	 throw new Exception("fail!");
         }
         
         InputStream inputStream = httpURLConnection.getInputStream();
         OutputStream outputStream = new FileOutputStream(file, false);//文件存在则覆盖掉
         byte[] buffer = new byte[10 * 1024];
         int readsize=0;
         while ( (readsize = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, readsize);
				downloadCount += readsize;// 时时获取下载到的大小
				/*
				 * 每次增长1%
				 */
				if (updateCount == 0
						|| (downloadCount * 100 / totalSize - down_step) >= updateCount) {
					updateCount += down_step;
					// 改变通知栏
					contentView.setTextViewText(R.id.notificationTitle,app_name);
					contentView.setTextViewText(R.id.notificationPercent,
							updateCount + "%");
					contentView.setProgressBar(R.id.notificationProgress, 100,
							updateCount, false);
					// Posting again under the same titleId replaces the existing notification
					// instead of adding a new one.
					notificationManager.notify(titleId, notification);
				}
			}
         if(httpURLConnection != null){
              httpURLConnection.disconnect();
         }
         inputStream.close();
         outputStream.close();
         return downloadCount;
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
