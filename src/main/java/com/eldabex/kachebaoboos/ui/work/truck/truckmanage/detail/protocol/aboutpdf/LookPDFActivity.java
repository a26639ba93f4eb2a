/*
 * Lists the PDF paths returned by PdfUtils.getString() and opens the tapped one in PdfActivity.
 * onCreate must run initview before initData, because initData binds its adapter to the ListView
 * that initview looks up. Each row is a VideoModel holding the full path as its path and the text
 * after the last slash as its name. The bottom sheet is given a transparent background but no call
 * here shows it, and readPdfContent only logs the first path.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.aboutpdf;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.eldabex.kachebaoboos.R;
import com.eldabex.kachebaoboos.util.pdfutils.PdfActivity;
import com.eldabex.kachebaoboos.util.pdfutils.PdfUtils;
import com.eldabex.kachebaoboos.util.pdfutils.VideoModel;

import java.util.ArrayList;
import java.util.List;

public class LookPDFActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private ListView mList;
    private List<VideoModel> list;
    LookPDFAdapter madapter;
    private String[] strings;//path
    private Button btn_close;//关闭
    private ListView lv;
    private BottomSheetDialog bottomSheetDialog;

    private void initData() {
        strings = PdfUtils.getString();
        list = new ArrayList<>();
        madapter = new LookPDFAdapter(LookPDFActivity.this, list);
        mList.setAdapter(madapter);
        madapter.notifyDataSetChanged();

        // A null array leaves the list empty; the adapter was already bound, so it is notified
        // once the rows are added.
        if (strings != null) {
            for (int i = 0; i < strings.length; i++) {
                VideoModel videoModel = new VideoModel();
                String nameString = strings[i];
                // The name is the text after the last "/", so "a/b/c.pdf" gives "c.pdf"; a path
                // with no slash gives lastIndexOf -1, so the whole string is kept.
                videoModel.setName(nameString.substring(nameString.lastIndexOf("/") + 1));
                videoModel.setPath(nameString);
                list.add(videoModel);
            }
            madapter.notifyDataSetChanged();
        }

    }

    private void initview() {
        mList = (ListView) findViewById(R.id.ac_look_pdf);
        mList.setOnItemClickListener(this);

        //底部弹出
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.activity_pdf);
        // Clears the sheet container's default background so only the activity_pdf layout draws.
        bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // Reads index 0 only when getString() returns at least one path.
        String[] paths = PdfUtils.getString();
        if (paths != null && paths.length > 0) {
            readPdfContent(paths[0]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_pdf);
        initview();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes a new PdfUtils.getString() result rather than the row's VideoModel,
        // so rows and paths line up only while that call returns the array in the order initData
        // read.
        Log.e("pduss", PdfUtils.getString()[position]);
//展示pdf文档内容
        String path = PdfUtils.getString()[position];
        Intent intent = new Intent(this, PdfActivity.class);
        intent.putExtra("path", path);
        startActivity(intent);
    }

    /**
     * 记录pdf路径
     */
    public void readPdfContent(String pathload) {
        Log.e("pathload", pathload);
    }


}
