/*
 * Downloads an update APK from the URL in the start intent, shows progress in a notification, and
 * opens the system installer once the file passes a package-name and signing check. onStartCommand
 * posts the start notification, then a worker thread starts a second thread running downloadTask,
 * which streams the file to apkPath in the external cache directory. That task reports to the
 * handler by message code: 1 with a percentage in arg1, 0 when the stream ends, and 3 on any
 * exception. The handler updates or replaces the custom notification with id 0, and code 0 ends in
 * installApk.
 */
package com.evnerel.sj.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.evnerel.sj.R;
import com.evnerel.sj.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

/**
 * APK下载和安装
 */

public class DownloadService extends Service {

    /**
     * Label shown in the name view of the custom progress notification.
     */
    private String downloadingText = "正在下载,请稍等...";

    //用于传递下载链接
    String downloadUrl;
    //下载apk保存路径
    String saveDir;
    //保存安装包路径+名称
    String apkPath;

    //用来接收和处理异步消息
    private Handler handler;
    //初始化下载百分比
    private int progress;
    /**
     * Last percentage sent to the handler, used to throttle progress messages; reset on each
     * start.
     */
    private int lastProgress = 0;

    private NotificationManager notificationManager;
    Notification notification;

    //用于获取服务端的文件
    private InputStream inputStream = null;
    //用于向下载路径写入文件
    private FileOutputStream outputStream = null;

    //文件下载完毕标志
    boolean downloadFinished;
    //下载文件线程
    private Thread downloadThread;
    /**
     * Refers to this service itself; its Context methods work only after the system attaches the
     * base context, so it is first used in onCreate.
     */
    private Context context = DownloadService.this;

    public DownloadService() {
        // Receives progress and result messages from the download thread, so notification and
        // install calls run on the handler's thread instead of the worker.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Code 0 is sent once the stream reports end of data; it clears the progress
                    // and start notifications, then installs.
                    case 0:
                        // NotificationManager是Notification的管理类，负责发通知、清楚通知等
                        //参数一：当前下载任务的id，
                        notificationManager.cancel(0);
                        notificationManager.cancelAll();
                        installApk();
                        break;
                    case 1:
                        int progress = msg.arg1;
                        // Below 100 only the text and bar of the custom layout change; at 100 or
                        // more the notification becomes auto-cancelling and the service stops
                        // itself, and the notification is still reposted below.
                        if (progress < 100) {
                            //自定义通知布局中的PrgoressBar
                            RemoteViews contentView = notification.contentView;
                            contentView.setTextViewText(R.id.tv_progress, progress + "%");
                            contentView.setProgressBar(R.id.progressbar, 100, progress, false);

                        } else {
                            notification.flags = Notification.FLAG_AUTO_CANCEL;
                            stopSelf();
                        }

                        notification.contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
                        //参数一：当前下载任务的id，
                        //notification：Notification对象
                        notificationManager.notify(0, notification);

                        break;

                    case 2:
                        notificationManager.cancel(0);
                        notificationManager.cancelAll();
                        break;

                    // Code 3 comes from the catch block of the download task: it swaps in a fresh
                    // layout reading download failed, points the tap at MainActivity, reposts id 0
                    // and stops the service.
                    case 3:
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.update_download_notification_layout);
                        contentView.setTextViewText(R.id.name, "下载失败");
                        notification.contentView = contentView;
                        Intent updateIntent = new Intent(getApplicationContext(), MainActivity.class);
                        //点击通知跳转到主界面
                        notification.contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                        notificationManager.notify(0, notification);
                        stopSelf();
                        break;

                }

            }
        };

    }

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //取外部缓存目录
        saveDir = context.getExternalCacheDir().getPath() + File.separator + "app" + File.separator;
        // A fixed file name in an app subfolder, so each download overwrites the previous APK.
        apkPath = saveDir + "yimaidansj.apk";

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadUrl = intent.getStringExtra("download_url");
        // Counters are reset so progress reporting for this download starts again from zero.
        progress = 0;
        lastProgress = 0;
        //文件下载在子线程里执行 这样UI线程不会卡住 造成ANR错误
        showStartNotification();
        // This thread only launches downloadThread and then ends; the transfer itself runs on that
        // second thread.
        new Thread() {
            @Override
            public void run() {
                startDownload();
            }
        }.start();

        // A restart after the system kills the service gets this intent again, so the URL is there.
        return START_REDELIVER_INTENT;
    }

    /**
     * 文件下载
     */
    private void startDownload() {
        // Cleared before the task starts so a flag left set by an earlier run does not end the new
        // loop at once.
        downloadFinished = false;
        startDownloadThread();

    }

    /**
     * 下载开始
     **/
    private void startDownloadThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }


    /**
     * 下载安装包的任务。
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            try {
                // A malformed or missing URL throws here and takes the catch path to message 3.
                URL url = new URL(downloadUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();

                conn.setConnectTimeout(10000);
                conn.setReadTimeout(20000);//设置从主机读取数据超时（单位：毫秒）
                conn.setRequestMethod("GET");
                // Requesting identity encoding keeps the server from compressing the body, so
                // getContentLength matches the bytes read and the percentage comes out right.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();
                //获取文件大小
                int length = conn.getContentLength();
                //创建输入流
                inputStream = conn.getInputStream();
                //创建目录
                File file = new File(saveDir);
                if (!file.exists()) {
                    file.mkdirs();
                }

                //文件存放路径
                File apkFile = new File(apkPath);
                outputStream = new FileOutputStream(apkFile);

                int count = 0;
                byte[] buffer = new byte[1024];
                while (true) {
                    int numread = inputStream.read(buffer);
                    // Example: with a content length of 2048, the first full 1024-byte read gives
                    // count 1024 and progress (1024/2048)*100 = 50, which is at least lastProgress
                    // + 1, so message 1 with arg1 50 is sent and lastProgress becomes 50.
                    count += numread;
                    // 计算进度条的当前位置
                    progress = (int) (((float) count / length) * 100);
                    // 更新进度条
                    Message message = handler.obtainMessage();
                    message.what = 1;
                    message.arg1 = progress;
                    // 进度增加时才通知更新
                    if (progress >= (lastProgress + 1)) {
                        // Only rises of at least one point are sent, so there is about one message
                        // per percent rather than one per chunk.
                        handler.sendMessage(message);
                        lastProgress = progress;
                    }
                    // read returns -1 at end of stream; this check comes before the write, so
                    // nothing is written on the end-of-stream pass and code 0 hands over to the
                    // install.
                    if (numread <= 0) {
                        handler.sendEmptyMessage(0);
                        downloadFinished = true;
                        break;
                    }
                    // 写入文件
                    outputStream.write(buffer, 0, numread);
                    // 下载已完成则退出循环
                    if (downloadFinished) {
                        break;
                    }

                }
                outputStream.close();
                inputStream.close();
            } catch (Exception e) {
                //下载失败，发送下载失败到handler处理
                Message message = handler.obtainMessage();
                // Any exception from connecting, reading or writing the file ends in message 3,
                // which shows the failure notification.
                message.what = 3;
                handler.sendMessage(message);

                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    inputStream.close();
                    if (inputStream != null) {

                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    };



    /**
     * 创建通知
     */
    public Notification.Builder createBuilder(String title, String content) {
        // Notification.Builder with a channel id exists only from API 26, so this is called only
        // on the O branch of showStartNotification.
        return new Notification.Builder(getApplicationContext(), channelId).setContentTitle(title)
                .setContentText(content).setSmallIcon(android.R.drawable.stat_notify_more).setAutoCancel(true);
    }

    /**
     * 创建通知
     */
    public NotificationCompat.Builder createCompatBuilder(String title, String content) {
        // Used below API 26, where notification channels do not exist.
        return new NotificationCompat.Builder(getApplicationContext()).setContentTitle(title).setContentText(content).setSmallIcon(android.R.drawable.stat_notify_more).setAutoCancel(true);
    }

    // Notification 的 Channel ID。
    public final String channelId = "channel_1";
    // Notification 的 Channel 名字。用户可见。
    public final String channelName = "channel_name_1";

    /**
     * 创建开始下载通知
     */
    private void showStartNotification() {
        // From Android 8.0 a notification must belong to a channel, so the channel is created
        // before building; creating it again with the same id does not add a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            notification = createBuilder("开始下载", "正在下载,请稍等...").build();
        } else {
            notification = createCompatBuilder("开始下载", "正在下载,请稍等...").build();
        }
        // This builder notification is posted as id 1; the field is then replaced by the
        // custom-layout notification with id 0, which all later progress and result updates reuse.
        notificationManager.notify(1, notification);

        long when = System.currentTimeMillis();
        notification = new Notification(R.mipmap.ic_launcher, "开始下载", when);
        // FLAG_ONGOING_EVENT keeps the user from swiping the progress notification away during the
        // download.
        notification.flags = Notification.FLAG_ONGOING_EVENT;
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.update_download_notification_layout);
        contentView.setTextViewText(R.id.name, downloadingText);
        notification.contentView = contentView;
        notification.contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notificationManager.notify(0, notification);
    }

    /**
     * 点击通知安装应用
     */
    public void installApk() {
        if (TextUtils.isEmpty(apkPath)) {
            Toast.makeText(context, "更新失败！未找到安装包", Toast.LENGTH_SHORT).show();
            return;
        }
        File file = new File(apkPath);
        // The file must pass isSignedLikeThisApp before the installer opens; a failed check only
        // shows a toast and leaves the file where it is.
        if (!isSignedLikeThisApp(file)) {
            Toast.makeText(context, "更新失败！安装包校验失败", Toast.LENGTH_SHORT).show();
            return;
        }
        //判断手机系统的版本 Android 7.0及以上通过FileProvider获取Uri
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(context, "com.evnerel.sj.fileprovider", file);
        } else {
            intent.setFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
            uri = Uri.fromFile(file);
        }
        //文件路径
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // setFlags above replaced earlier flags, so NEW_TASK is added here for both branches;
        // starting an activity from a service context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 校验安装包的包名和签名与当前应用一致
     */
    private boolean isSignedLikeThisApp(File file) {
        // Returns false for an unreadable archive, one with no signatures, or one whose package
        // name differs from this app. Signatures are compared as sets, so their order does not
        // matter and only the same set of signers matches; any exception also gives false.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, not bound; returning null refuses binding.
        return null;
    }
}
