/*
 * Sends a photo through an OCR round trip: openCameraByBaidu starts the OCR SDK camera with a
 * save-file path, and onActivityResult passes that path to send. send Base64-encodes the image,
 * posts it as a form field with the SDK's access token on a new thread, and hands the raw reply to
 * handler. The handler then writes the reply into mTv_content on the main thread.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.credentials.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.eldabex.kachebaoboos.R;
import com.eldabex.kachebaoboos.bean.WordInfo;
import com.eldabex.kachebaoboos.util.Base64Util;
import com.eldabex.kachebaoboos.util.FileUtil;
import com.eldabex.kachebaoboos.util.HttpUtil;
import com.eldabex.kachebaoboos.util.ToastUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class TestActivity extends AppCompatActivity {

    // 拍照获取图片
    private static final int OPEN_CAMERA_OK = 100;
    // 识别成功回调
    private static final int PRESER_IMG_OK = 101;


    // 显示扫描的结果内容
    private TextView mTv_content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // initView must come after setContentView, since findViewById looks up views in the layout
        // set on the line above.
        initView();
    }

    // 更新 UI数据
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages with any other what value are ignored; for PRESER_IMG_OK, obj holds the
            // reply text that send posted, and it is shown unparsed.
            if (msg.what == PRESER_IMG_OK) {
                String result = (String) msg.obj;
                mTv_content.setText(result);
            }
        }
    };


    private void initView() {
        mTv_content = (TextView) findViewById(R.id.tv_content);
        Button btn_open_ocr_ui = (Button) findViewById(R.id.btn_open_ocr_ui);

        btn_open_ocr_ui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    // 拍照获取图片
    public void openCameraByBaidu() {
        Intent intent = new Intent(TestActivity.this, CameraActivity.class);
        // This path and the one read back in onActivityResult both come from
        // FileUtil.getMySaveFile, here called with the application context and there with the
        // activity.
        intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                FileUtil.getMySaveFile(getApplication()).getAbsolutePath());
        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_GENERAL);
        // The result returns to onActivityResult under OPEN_CAMERA_OK.
        startActivityForResult(intent, OPEN_CAMERA_OK);
    }

    private void checkData(String path) {
        try {
            byte[] imgData = FileUtil.readFileByBytes(path);
            String imgStr = Base64Util.encode(imgData);
            String params = URLEncoder.encode("image", "UTF-8") + "=" + URLEncoder.encode(imgStr, "UTF-8");

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    private void preserData(String result) {
        Log.e("MainActivity", "MainActivity preserData()" + result);
        WordInfo wordInfo = new Gson().fromJson(result, WordInfo.class);
        if (wordInfo.getError_code() != null && (wordInfo.getError_code() == 17 || wordInfo.getError_code() == 19 || wordInfo.getError_code() == 18)) {
            ToastUtil.show("请求量超出限额");
            return;
        }

        List<WordInfo.WordsResultBean> result_num = wordInfo.getWords_result();
        Log.e("MainActivity", "MainActivity preserData()" + wordInfo.getWords_result());
        if (wordInfo.getWords_result() != null && wordInfo.getWords_result_num() >= 0 && wordInfo.getWords_result().size() != 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (WordInfo.WordsResultBean wordsResultBean : result_num) {
                stringBuilder.append(wordsResultBean.getWords());
            }
            mTv_content.setText(stringBuilder.toString());
        } else {
            ToastUtil.show("文字扫描识别失败，请重试");
        }
    }


    // 发送给 baidu 服务器
    private void send(String path) throws IOException {
        // The token lookup, file read and encoding all run on the calling thread; only the HTTP
        // post moves to the new thread.
        String access_token = OCR.getInstance().getAccessToken().getAccessToken();


        byte[] imgData = FileUtil.readFileByBytes(path);
        String imgStr = Base64Util.encode(imgData);

        // Builds a form body with the single field image, and URL-encodes the Base64 text so that
        // its + and / characters are not changed in transit.
        String params = URLEncoder.encode("image", "UTF-8") + "=" + URLEncoder.encode(imgStr, "UTF-8");

        // The post runs off the main thread because Android forbids network calls there, and the
        // reply reaches the UI only through handler.
        new Thread() {
            public void run() {
                String sr = HttpUtil.post("https://aip.baidubce.com/rest/2.0/ocr/v1/form", access_token, params);
                Log.e("MainActivity", "MainActivity onSuccess()" + sr);
                // Message.obtain reuses a pooled message instead of allocating a new one.
                Message messages = Message.obtain();
                messages.obj = sr;
                messages.what = PRESER_IMG_OK;
                handler.sendMessage(messages);
            }

        }.start();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled shots and other request codes are ignored; on success the image is read from
        // the path that FileUtil.getMySaveFile gives for this activity.
        if (requestCode == OPEN_CAMERA_OK && resultCode == Activity.RESULT_OK) {
            String path = FileUtil.getMySaveFile(this).getAbsolutePath();
            try {
                send(path);
            } catch (IOException e) {
                // A file that cannot be read ends here with only a stack trace, and the text view
                // keeps its old content.
                e.printStackTrace();
            }
        }

    }


}
