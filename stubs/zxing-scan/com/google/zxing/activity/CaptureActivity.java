/*
 * Stand-in for the zxing QR scan module (com.google.zxing.activity), written for this project; the camera
 * is a device, so this only lets the app's code run, covering only what the app uses: a screen with a text
 * field and an OK button in place of the camera view. OK returns RESULT_OK with the typed text under
 * "qr_scan_result", the key the callers read; back returns RESULT_CANCELED.
 */
package com.google.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    private static final String KEY_QR_SCAN_RESULT = "qr_scan_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        final EditText code = new EditText(this);
        code.setHint("二维码内容");
        code.setSingleLine(true);
        layout.addView(code, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_QR_SCAN_RESULT, code.getText().toString()));
                finish();
            }
        });
        layout.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }
}
