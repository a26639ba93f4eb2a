/*
 * Handles JPush broadcasts by action: custom messages become a locally built RemoteViews
 * notification, delivered notifications are parsed and saved to the message database, and opened
 * notifications route to a screen chosen by messageType. Static counters shared across broadcasts
 * give each custom notification an id and, with lastDate, let showReceivedMessage merge messages
 * arriving under two seconds apart into one notification carrying a count. Messages saved by
 * handleExtraMessage are found again by messageId when opened, and types 1, 2, 4 and 6 are marked
 * read there. Any exception thrown while handling a broadcast is caught in onReceive and only
 * printed.
 */
package com.eldabex.kachebaoboos.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.eightbitlab.rxbus.Bus;
import com.eldabex.kachebaoboos.R;
import com.eldabex.kachebaoboos.db.bean.MessageEntity;
import com.eldabex.kachebaoboos.db.operate.DaoMessage;
import com.eldabex.kachebaoboos.event.PushMessageEvent;
import com.eldabex.kachebaoboos.event.UpdateCompanySelectedEvent;
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil;
import com.eldabex.kachebaoboos.ui.message.messagenotice.MessageNoticeActivity;
import com.eldabex.kachebaoboos.ui.message.systemnotice.SystemDetailActivity;
import com.eldabex.kachebaoboos.ui.message.warningnotice.WarningDetailActivity;
import com.eldabex.kachebaoboos.ui.message.warningnotice.WarningNoticeActivity;
import com.eldabex.kachebaoboos.ui.mine.LoginActivity;
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.todo.detail.UpcomingDetail;
import com.eldabex.kachebaoboos.ui.work.truck.business.detail.BusinessProcessDetailActivity;
import com.eldabex.kachebaoboos.util.AppUtil;
import com.eldabex.kachebaoboos.util.Prefrence;
import com.eldabex.kachebaoboos.util.ToastUtil;
import com.eldabex.kachebaoboos.util.message.MessageHelper;
import com.eldabex.kachebaoboos.util.time.TimeUtils;

import java.util.Date;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver {

    private static final String TAG = "JIGUANG-Example";
    /**
     * Id under which each delivered notification's builder is registered with JPush; it is
     * incremented before use and reset to 0 once it passes 1000, so it cycles from 0 to 1000.
     */
    private static int notificationTag = 0;
    /**
     * Notification id for custom messages; it is reset before the increment, so ids run from 1 to
     * 1001, and showReceivedMessage reads it to tell whether lastDate has been set yet.
     */
    private static int customNotificationTag = 0;
    /**
     * Number of custom messages since the last refresh that arrived within MIN_TIME_SPAN of the
     * one before; it also scales the delay of the merge task.
     */
    private static int continuousMessageNum = 0;
    private static final int MIN_TIME_SPAN = 2 * 1000; //设置最小的时间间隔
    /**
     * Arrival time of the previous custom message; each delayed task compares its own Date to this
     * by reference to learn whether a newer message came after it.
     */
    private static Date lastDate;



    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // Only the NOTIFICATION_OPENED branch uses this token: when it is empty the user is
            // sent to login instead of a detail screen.
            String uToken = Prefrence.INSTANCE.getUtoken();
            // printBundle dereferences the bundle, so a broadcast without extras throws here and
            // the outer catch ends handling.
            Log.e(TAG, "[JpushReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                if (bundle != null) {
                    String msgText = bundle.getString("cn.jpush.android.MESSAGE");
                    String title = bundle.getString("cn.jpush.android.TITLE");
                    String sourceExtra = bundle.getString("cn.jpush.android.EXTRA");

                    //自定义通知栏
                    if (customNotificationTag > 1000) {
                        customNotificationTag = 0;
                    }
                    // Because the reset comes before the increment, a tag of 1001 becomes 0 and
                    // then 1, keeping custom ids within 1 to 1001.
                    customNotificationTag++;
                    Log.e(TAG, "noticationTag" + customNotificationTag);

                    //自定义通知栏布局
                    RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.custom_nofication);
                    remoteViews.setImageViewResource(R.id.headImage, R.mipmap.car_ee);
                    // The header line shows the app name and the push title fills the content
                    // line.
                    remoteViews.setTextViewText(com.xiaoka.app.R.id.titleTv, AppUtil.INSTANCE.getAppNam(context));
                    remoteViews.setTextViewText(com.xiaoka.app.R.id.contentTv, title);
                    // The timestamp is taken when the broadcast is handled, not from the push
                    // payload.
                    remoteViews.setTextViewText(com.xiaoka.app.R.id.timeTv, TimeUtils.millis2String(System.currentTimeMillis()));
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder;
                    // From Android O a channel id is required; EEApplication creates "notice".
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        builder = new NotificationCompat.Builder(context, "notice");
                    } else {
                        builder = new NotificationCompat.Builder(context);
                    }
                    builder.setCustomContentView(remoteViews);
                    builder.setSmallIcon(R.mipmap.car_ee);
                    // The builder keeps referring to this same RemoteViews, so the delayed task in
                    // showReceivedMessage can change its count text and build again.
                    showReceivedMessage(remoteViews, manager, builder);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                if (bundle != null) {
                    BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
                    builder.statusBarDrawable = R.mipmap.ic_launcher;
                    // 声音与指示灯
                    builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS;
                    notificationTag++;
                    if (notificationTag > 1000) {
                        notificationTag = 0;
                    }
                    // Registers this builder under the just-advanced notificationTag;
                    // setLatestNotificationNumber then asks JPush to keep at most the 10 newest
                    // notifications.
                    JPushInterface.setPushNotificationBuilder(notificationTag, builder);
                    JPushInterface.setLatestNotificationNumber(context, 10);
                    String msgText = bundle.getString("cn.jpush.android.ALERT");
                    //把接收到的消息发送到activity
                    String extraJson = bundle.getString("cn.jpush.android.EXTRA");
                    // The alert text becomes the stored message content, and the extra JSON
                    // supplies the type, ids, title and time.
                    handleExtraMessage(extraJson, msgText);
                }

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.e(TAG, "onReceive:"+"用户点击打开了通知");
                if (TextUtils.isEmpty(uToken)) {
                    LoginActivity.Companion.start();
                } else {
                    String extraJson = bundle.getString("cn.jpush.android.EXTRA");
                    // A missing EXTRA string, unparsable JSON or a messageType that is not an
                    // integer throws here or at parseInt, and the outer catch ends handling with
                    // no screen opened.
                    JSONObject jsonObject = new JSONObject(extraJson);
                    String messageType = jsonObject.optString("messageType");
                    String messageId = jsonObject.optString("messageId");
                    String json = jsonObject.optString("json");
                    // Types 1, 2, 4 and 6 mark the saved message read before opening; types 3 and
                    // 5 take their target id from the nested json string, which matches
                    // handleExtraMessage not saving those two types. Any other type opens nothing.
                    switch (Integer.parseInt(messageType)) {
                        case 1: {
                            //公告提示
                            DaoMessage.getInstance().updateMessageIsRead(Long.parseLong(messageId), true);
                            WarningDetailActivity.Companion.start(context, Long.parseLong(messageId), "公告详情", true);
                            break;
                        }
                        case 2: {
                            DaoMessage.getInstance().updateMessageIsRead(Long.parseLong(messageId), true);
                            MessageNoticeActivity.Companion.start(context);
                            break;
                        }
                        case 3: {
                            //待办
                            JSONObject jsonObject1 = new JSONObject(json);
                            // optInt yields 0 when upcomingId is absent, so the detail screen then
                            // receives 0.
                            int upcomingId = jsonObject1.optInt("upcomingId");
                            UpcomingDetail.Companion.start(context, upcomingId, false, true);
                            break;
                        }
                        case 4: {
                            //预警
                            DaoMessage.getInstance().updateMessageIsRead(Long.parseLong(messageId), true);
                            WarningNoticeActivity.Companion.start(context);
                            break;
                        }
                        case 5: {
                            JSONObject jsonObject1 = new JSONObject(json);
                            int businessId = jsonObject1.optInt("id");
                            BusinessProcessDetailActivity.Companion.start(context, businessId, true, true);
                            break;
                        }
                        case 6: {
                            DaoMessage.getInstance().updateMessageIsRead(Long.parseLong(messageId), true);
                            //系统公告
                            SystemDetailActivity.Companion.start(context, Long.parseLong(messageId), true);
                            break;
                        }

                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {

            }
        } catch (Exception e) {
            // A failure in any branch ends here and is only logged.
            e.printStackTrace();
        }
    }


    /**
     * Turns a delivered notification's extra JSON into a MessageEntity and saves it after removing
     * any stored copy with the same messageId. Type 7 instead shows a toast and opens login
     * without saving; types 3 and 5 are built but not saved; other types are saved, and when their
     * companyId equals the checked company's the unread count is refreshed and a PushMessageEvent
     * is posted. Only JSONException is caught here: a missing field comes back from optString as
     * an empty string, and it or any non-numeric value makes parseInt throw NumberFormatException
     * up to onReceive's catch.
     */
    private void handleExtraMessage(String extraMessage, String content) {
        try {
            JSONObject jsonObject = new JSONObject(extraMessage);
            String companyId = jsonObject.optString("companyId");
            String messageType = jsonObject.optString("messageType");
            String messageId = jsonObject.optString("messageId");
            String title = jsonObject.optString("title");
            String createTime = jsonObject.optString("createTime");

            MessageEntity messageEntity = new MessageEntity();
            messageEntity.setTitle(title);
            messageEntity.setContent(content);
            // New pushes always start unread; the NOTIFICATION_OPENED branch flips this flag for
            // the stored row.
            messageEntity.setIsRead(false);

            if (messageType != null) {
                // Type 7 is handled before any further fields are set: the user is sent to login
                // and nothing is stored.
                if (Integer.parseInt(messageType) == 7) {
                    ToastUtil.show("您的账户已在其他设备上登录");
                    LoginActivity.Companion.start();
                    return;
                }

                messageEntity.setMessageType(Integer.parseInt(messageType));
                String json = "";

                if (Integer.parseInt(messageType) == 3) {
                    //待办
                    json = jsonObject.optString("json");
                    if (json != null && !json.isEmpty()) {
                        messageEntity.setJson(json);
                        // businessType is -1 only when the json fails to parse, and 0 when the key
                        // is missing; see handleTodoMessage.
                        int businessType = handleTodoMessage(json);//待办类型
                        messageEntity.setBusinessType(businessType);
                    }

                } else if (Integer.parseInt(messageType) == 2 || Integer.parseInt(messageType) == 4 || Integer.parseInt(messageType) == 6 || Integer.parseInt(messageType) == 5) {
                    // Types 2, 4, 5 and 6 keep their nested json; type 1 and unknown types are
                    // stored without it.
                    json = jsonObject.optString("json");
                    if (json != null && !json.isEmpty()) {
                        messageEntity.setJson(json);
                    }
                }

                if (companyId != null) {
                    messageEntity.setCompanyId(Integer.parseInt(companyId));
                    if (messageId != null) {
                        // This runs for every type that reaches here, including 3 and 5, which
                        // return before the insert below; for the others it keeps one row per
                        // messageId when a push is delivered again.
                        MessageEntity messageEntityServer = DaoMessage.getInstance().queryByMessageId(Long.parseLong(messageId));//根据messageId查数据库是否存在该消息
                        if (messageEntityServer != null) {
                            DaoMessage.getInstance().deleteOneData(messageEntityServer);
                        }
                        messageEntity.setMessageId(Long.parseLong(messageId));
                        if (createTime != null && !createTime.isEmpty()) {
                            // An empty createTime falls back to the current time, while a
                            // non-numeric one throws NumberFormatException past this method's
                            // catch.
                            messageEntity.setCreateTime(Long.parseLong(createTime));
                        } else {
                            messageEntity.setCreateTime(TimeUtils.getNowMills());
                        }

                        // Sent through RxBus for every type reaching this point, before the early
                        // return for types 3 and 5.
                        Bus.INSTANCE.send(new UpdateCompanySelectedEvent());
                        if (Integer.parseInt(messageType) == 3 || Integer.parseInt(messageType) == 5) {
                            //此类消息不存库
                            return;
                        } else {
                            DaoMessage.getInstance().add(messageEntity);
                            // Compares with the company currently checked in CompanyUtil; pushes
                            // for other companies are stored but raise no event.
                            if (Integer.parseInt(companyId) == CompanyUtil.INSTANCE.getCheckedCompany().getCompanyId()) {
                                // The unread count is refreshed before the event is posted to
                                // EventBus subscribers.
                                MessageHelper.INSTANCE.getUnreadMsgCount();
                                EventBus.getDefault().post(new PushMessageEvent(messageEntity));
                            }
                        }

                    }

                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //待办消息类型
    private int handleTodoMessage(String json) {
        // The -1 survives only if the JSON fails to parse; optInt returns 0 when businessType is
        // missing or not a number.
        int businessType = -1;
        try {
            JSONObject jsonObject = new JSONObject(json);
            businessType = jsonObject.optInt("businessType");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return businessType;
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per key: the notification id is read as an int and the connection flag
        // as a boolean, and the extra JSON is expanded into one line per inner key, leaving out an
        // empty or unparsable extra.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    continue;
                }

            } else {
                // Other values go through Bundle.get and string concatenation, so a null value
                // prints as null.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    /**
     * Shows a custom notification at once unless it arrived within MIN_TIME_SPAN of the previous
     * one; in that case it only counts the message and relies on a delayed task to show one
     * combined notification. Example from a fresh process with arrivals at 0 s, 1 s and 1.5 s: the
     * first notifies at once; the second sets the count to 1 and schedules a check after 2 s; the
     * third sets it to 2, schedules a check after 4 s and becomes lastDate. At 3 s the second
     * check sees a newer lastDate and does nothing; at 5.5 s the third posts the combined
     * notification with a count of 3.
     */
    private void showReceivedMessage(RemoteViews remoteView, NotificationManager manager, NotificationCompat.Builder builder) {

        Date curDate = new Date(System.currentTimeMillis());
        long di = 0;
        // lastDate is null until one custom message has been handled, and a tag above 1 means one
        // has; after the tag wraps back to 1, di stays 0 and the message is shown directly.
        if (customNotificationTag > 1) {
            di = curDate.getTime() - lastDate.getTime();
        }
        Log.e(TAG, "didff" + di);
        //如果时间间隔小于最小间隔，属于无效重复，不刷新通知栏
        if (di < MIN_TIME_SPAN && di > 0) {
            continuousMessageNum++;
        }
        //否则刷新通知栏
        else {
            // A di of 0 (first message, same millisecond, or a clock step back) or a gap of at
            // least 2000 ms resets the run and shows this message alone with the count hidden.
            continuousMessageNum = 0;
            remoteView.setViewVisibility(R.id.numTv, View.INVISIBLE);
            manager.notify(customNotificationTag, builder.build());
        }
        //异步延迟任务，在MIN_TIME_SPAN * continuousMessageNum时间后完成
        final RemoteViews remoteViewFinal = remoteView;
        final NotificationManager managerFinal = manager;
        final NotificationCompat.Builder builderFinal = builder;
        // new Handler() binds to the calling thread's Looper; when the count is 0 the task runs
        // without delay, its condition fails and it does nothing.
        new Handler().postDelayed(new Runnable() {
            public void run() {

                //如果继续发送了新的消息，这里就不会显示刷新后的消息
                if (continuousMessageNum > 0 && curDate == lastDate) {
                    // Only the task of the last message in a burst gets here, because every newer
                    // message replaces lastDate with a different Date; cancelAll removes every
                    // notification this app is showing before the combined one is posted.
                    managerFinal.cancelAll();
                    remoteViewFinal.setViewVisibility(R.id.numTv, View.VISIBLE);
                    // continuousMessageNum counts the merged messages after the first, so adding 1
                    // gives the total in the burst.
                    remoteViewFinal.setTextViewText(R.id.numTv, continuousMessageNum + 1 + "条未读消息");
                    managerFinal.notify(customNotificationTag, builderFinal.build());
                }
            }
        }, continuousMessageNum * MIN_TIME_SPAN);

        // Set after scheduling, so the task just posted holds curDate while lastDate points at the
        // same object until a newer message arrives.
        lastDate = curDate;
    }
}
