/*
 * Shares a web page link to a WeChat chat through the WeChat open SDK. It creates the API object
 * for the given app id and stops with a toast if WeChat is not installed. Otherwise it wraps the
 * url in a WXWebpageObject, puts that in a WXMediaMessage with title, description and thumbnail,
 * and sends it as a SendMessageToWX request.
 */
package com.eldabex.kachebaoboos.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {

    public static void shareWeb(Context context, String appid, String url, String title, String content, Bitmap bitmap) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appid);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("您还没有安装微信");
            return;
        }

        //初始化一个WXWebpageObject对象
        WXWebpageObject webpage = new WXWebpageObject();
        //填写网页的url
        webpage.webpageUrl = url;

        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        //填写标题摘要以及封面
        msg.title = title;
        msg.description = content;
        msg.setThumbImage(bitmap);

        //构造Req,发送到好友
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;

        //调起微信界面
        api.sendReq(req);
    }
}
