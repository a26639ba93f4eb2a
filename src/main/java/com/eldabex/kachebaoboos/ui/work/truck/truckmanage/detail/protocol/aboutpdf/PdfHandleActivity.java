/*
 * Builds a PDF from a list of image file paths shown in a draggable four-column grid, with a
 * floating button that opens a menu to compose the PDF or open LookPDFActivity. Dragging swaps
 * entries in mList, so the grid order becomes the page order. toPDF writes the file on a new
 * thread and reports back through the handler, which shows the progress dialog and clears isSaving
 * when a result message arrives. onCreate calls initView before initProgress, and a save starts
 * only from a click, so myDialog exists by the time PDF_SAVE_START is handled. turnToPdf follows
 * the same thread-and-handler pattern to write one paragraph of Chinese text.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.aboutpdf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.BaseFont;
import com.eldabex.kachebaoboos.R;
import com.eldabex.kachebaoboos.util.drag.DefaultItemTouchHelpCallback;
import com.eldabex.kachebaoboos.util.drag.DefaultItemTouchHelper;
import com.eldabex.kachebaoboos.util.pdfutils.PdfItextUtil;
import com.eldabex.kachebaoboos.util.pdfutils.PdfUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

public class PdfHandleActivity extends AppCompatActivity implements View.OnClickListener {
    public static int PHOTO_IMAGE = 2;
    private ReleaseMsgAdapter adapter;
    private RecyclerView pdf_recycler;
    private PdfItextUtil pdfItextUtil;
    private ImageButton title_iv_back;
    private TextView title_tv_center, title_tv_save;//标题栏内容+头部保存
    private FrameLayout frameLayout;
    private LinearLayout visiblelin;

    private FloatingActionButton fabutton;
    private TextView hechengTv, zhinengTv;
    /**
     * Shared by the adapter, the drag callback and the save thread; onMove reorders this same
     * instance in place.
     */
    private final ArrayList<String> mList = new ArrayList<>();//存放需要生成pdf集合
    private ProgressDialog myDialog;

    /**
     * Message codes for the handler; PDF_SAVE_RESULT's value is also the request code that
     * onActivityResult checks.
     */
    private static final int PDF_SAVE_START = 1;
    private static final int PDF_SAVE_RESULT = 2;
    private static final int PDF_SAVE_RESULTs = 3;
    /**
     * Set by toPDF and cleared only when the handler gets a result message, so a second tap while
     * a save runs does nothing.
     */
    private boolean isSaving = false;
    /**
     * Runs on the main thread, so the worker threads post here to show or hide the dialog.
     * PDF_SAVE_RESULT follows success and PDF_SAVE_RESULTs follows an exception; both close the dialog.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case PDF_SAVE_START:
                    if (!myDialog.isShowing()) {
                        myDialog.show();
                    }
                    break;
                case PDF_SAVE_RESULT:
                case PDF_SAVE_RESULTs:
                    isSaving = false;
                    if (myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                    Toast.makeText(PdfHandleActivity.this, msg.what == PDF_SAVE_RESULT ? "保存成功" : "保存失败", Toast.LENGTH_SHORT).show();
                    break;
            }
            // Returning false lets Handler.handleMessage run after this callback as well.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or the window
        // throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main2);
        initView();
        initProgress();
    }

    /**
     * 进度条
     */
    private void initProgress() {
        myDialog = new ProgressDialog(PdfHandleActivity.this, ProgressDialog.THEME_HOLO_LIGHT);
        Drawable drawable = getResources().getDrawable(R.drawable.progress_ocr);
        myDialog.setIndeterminateDrawable(drawable);
        myDialog.setMessage("正在保存PDF文件...");
        myDialog.setCanceledOnTouchOutside(false);//设置点击进度对话框外的区域对话框不消失
        // With the line above, the dialog can only be closed by the handler's result case.
        myDialog.setCancelable(false);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        title_iv_back = findViewById(R.id.title_iv_back);//返回
        title_iv_back.setOnClickListener(this);
        title_tv_center = findViewById(R.id.title_tv_center);//标题文字
        title_tv_center.setText("合成PDF");

        title_tv_save = findViewById(R.id.title_tv_save);//保存按钮
        title_tv_save.setOnClickListener(this);
        title_tv_save.setText("合成");
        pdf_recycler = findViewById(R.id.pdf_recycler);
        visiblelin = findViewById(R.id.visibal_lin);
        frameLayout = findViewById(R.id.fl_menban);
        fabutton = (FloatingActionButton) findViewById(R.id.fabutton);
        hechengTv = findViewById(R.id.click_pdf1);//合成pdf
        zhinengTv = findViewById(R.id.click_pdf2);//智能识别

        hechengTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Composing runs only with at least one image; the menu closes either way.
                if (mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        Log.e("TAG", "onActivityResult: 222" + mList.get(i));
                    }
                    toPDF();
                    Toast.makeText(PdfHandleActivity.this, "合成PDF", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(PdfHandleActivity.this, "没有选中图片", Toast.LENGTH_SHORT).show();
                }
                closeMemu();
            }
        });
        TextView lookPdf = findViewById(R.id.click_pdf);//查看pdf
        lookPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LookPDFActivity and folds the menu.
                PdfHandleActivity.this.startActivity(new Intent(PdfHandleActivity.this, LookPDFActivity.class));
                closeMemu();
            }
        });

        fabutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fabOpened records which menu animation ran last, so each tap alternates between
                // opening and closing.
                if (!fabOpened) {
                    openMenu();
                } else {
                    closeMemu();
                }
            }
        });

        setRecyclerView();
    }

    private void setRecyclerView() {
        if (mList == null) {
            return;
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        pdf_recycler.setLayoutManager(gridLayoutManager);
        // The adapter gets the same mList instance, so swaps made in onMove are what it shows
        // after notifyItemMoved.
        adapter = new ReleaseMsgAdapter(this, mList);

        pdf_recycler.setAdapter(adapter);

        DefaultItemTouchHelpCallback.OnItemTouchCallbackListener onItemTouchCallbackListener = new DefaultItemTouchHelpCallback.OnItemTouchCallbackListener() {
            @Override
            public boolean onMove(int oldPosition, int newPosition) {
                // Swapping the two positions keeps mList in the order the grid shows, which is the
                // order toPDF writes pages in.
                Collections.swap(mList, oldPosition, newPosition);
                adapter.notifyItemMoved(oldPosition, newPosition);
                return true;
            }
        };

        DefaultItemTouchHelper itemTouchHelper = new DefaultItemTouchHelper(onItemTouchCallbackListener);
        itemTouchHelper.attachToRecyclerView(pdf_recycler);
        //是否可拖拽
        itemTouchHelper.setDragEnable(true);
        //是否可滑动
        itemTouchHelper.setSwipeEnable(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rebuilds the grid with a new adapter over mList only for an OK result with request code
        // 2, the value of PDF_SAVE_RESULT.
        if (resultCode == RESULT_OK && requestCode == PDF_SAVE_RESULT) {
            setRecyclerView();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private boolean fabOpened = false;

    public void openMenu() {
        // Over 500 ms the fab reaches -155 degrees at the halfway point and holds there, because
        // the last two keyframes are equal.
        ObjectAnimator animator = ObjectAnimator.ofFloat(fabutton, "rotation", 0, -155, -155);
        animator.setDuration(500);
        animator.start();
        frameLayout.setVisibility(View.VISIBLE);
        visiblelin.setVisibility(View.VISIBLE);
        final AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        // setFillAfter keeps the end alpha of 1.0 applied once the 500 ms fade finishes.
        alphaAnimation.setFillAfter(true);
        frameLayout.startAnimation(alphaAnimation);
        visiblelin.startAnimation(alphaAnimation);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

//小菜单的动画
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(visiblelin, "rotation", 0, -15, -8, -11, 0);
        animator2.setDuration(500);
        animator2.start();
        fabOpened = true;
    }

    public void closeMemu() {
        //fab旋转动画

        ObjectAnimator animator = ObjectAnimator.ofFloat(fabutton, "rotation", -135, 20, 0);
        animator.setDuration(500);
        animator.start();
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(500);
        frameLayout.startAnimation(alphaAnimation);
        visiblelin.startAnimation(alphaAnimation);
        // Visibility turns GONE right after the fade starts, so the overlay and menu stop taking
        // touches at once.
        frameLayout.setVisibility(View.GONE);
        visiblelin.setVisibility(View.GONE);
        fabOpened = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_iv_back:
                this.finish();
                break;
            case R.id.title_tv_save://合成pdf文件
                // Same steps as the menu's compose entry, without closing the menu.
                if (mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        Log.e("TAG", "onActivityResult: 222" + mList.get(i));
                    }
                    toPDF();
                    Toast.makeText(this, "合成PDF", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "没有选中图片", Toast.LENGTH_SHORT).show();
                }
                break;
        }

    }

    /**
     * Builds a 12-point font of style 0 (Font.NORMAL) from iText's built-in STSong-Light with the
     * UniGB-UCS2-H encoding, not embedded; a DocumentException or IOException is printed and null
     * is returned.
     */
    public Font setChineseFont() {
        try {
            /*
             * STSong-Light : Adobe的字体 ,
             * UniGB-UCS2-H : Adobe的CMap
             * */
            BaseFont bf = BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", false);
            return new Font(bf, 12f, 0);
        } catch (DocumentException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成pdf
     */

    public void toPDF() {
        if (isSaving) {
            return;
        }
        isSaving = true;
        // mkdirs creates PdfUtils.ADDRESS and any missing parent folders before the writer opens a
        // file inside it.
        File file = new File(PdfUtils.ADDRESS);
        if (!file.exists()) {
            file.mkdirs();
        }
        //获取当前时间
        long nowTimeMillis = System.currentTimeMillis();
        Date dt = new Date(nowTimeMillis);
        // The file is named PDF_ plus the date and time to the second, so saves started in the
        // same second map to the same path.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        final String pdf_address = PdfUtils.ADDRESS + File.separator + "PDF_" + sdf.format(dt) + ".pdf";//生成pdf文件的路径

        // Posted before the thread starts, so the show request is queued ahead of any result
        // message the thread posts.
        handler.sendEmptyMessage(PDF_SAVE_START);

        new Thread(new Runnable() {
            @Override
            public void run() {
                PdfItextUtil pdfItextUtil = null;
                try {
                    //实例化文档类
                    pdfItextUtil = new PdfItextUtil(pdf_address);
                    //添加标题、图片、文字
                    if (mList.size() > 0) {
                        for (int i = 0; i < mList.size(); i++) {
                            InputStream inputStream = new FileInputStream(mList.get(i));
                            // decodeStream returns null for a file it cannot decode; the getWidth
                            // call then throws and the catch reports the failure.
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            // PageSize.A4.getWidth() is a float, so the height is scaled by page
                            // width over bitmap width: a 1000 x 500 bitmap gives 595 / 1000 * 500
                            // = 297.5 points, while the image width passed is 595 - 20 = 575.
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            // Each image gets a numbered title, the centred image and a fixed
                            // paragraph, appended in mList order.
                            pdfItextUtil.addTitleToPdf("我是标题" + i)
                                    .addImageToPdfCenterH(mList.get(i), PageSize.A4.getWidth() - 20, PageSize.A4.getWidth() / width * height)
                                    .addTextToPdf("这是pdf文件的内容，我这里进行了集成这个Demo，希望可以帮助项目中遇到pdf以及文字合成，我尽自己所能,希望编程路上可以帮助到出来匝道的萌新们");
                        }
                    } else {
                        Toast.makeText(PdfHandleActivity.this, "请选选择图片", Toast.LENGTH_SHORT).show();
                    }
                    pdfItextUtil.close();
                    handler.sendEmptyMessage(PDF_SAVE_RESULT);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(PDF_SAVE_RESULTs);
                } finally {
                    // pdfItextUtil stays null if its constructor throws, so this check skips close
                    // in that case.
                    if (null != pdfItextUtil) {
                        //关闭
                        pdfItextUtil.close();
                    }
                }

            }
        }).start();
    }

    /**
     * Writes a PDF holding one paragraph in the Chinese font, using the same folder, file naming
     * and start message as toPDF.
     */
    private void turnToPdf() {
        File file = new File(PdfUtils.ADDRESS);
        if (!file.exists()) {
            file.mkdirs();
        }
        //获取当前时间
        long nowTimeMillis = System.currentTimeMillis();
        Date dt = new Date(nowTimeMillis);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        final String pdf_address = PdfUtils.ADDRESS + File.separator + "PDF_" + sdf.format(dt) + ".pdf";//生成pdf文件的路径

        handler.sendEmptyMessage(PDF_SAVE_START);

        new Thread(new Runnable() {
            @Override
            public void run() {
                Document document = new Document();

                try {
                    FileOutputStream fout = new FileOutputStream(pdf_address);
                    // The writer has to be attached before document.open, because it receives the
                    // content added afterwards.
                    PdfWriter.getInstance(document, fout);
                    document.open();

                    // 居中对齐
                    document.setPageCount(1);
                    Font fontChinese = setChineseFont();
                    document.add(new Paragraph("我爱你我的家我的家我的天堂", fontChinese));

                    // Closing the document writes the last page through the writer before the
                    // stream itself is flushed and closed.
                    document.close();
                    fout.flush();
                    fout.close();
                    handler.sendEmptyMessage(PDF_SAVE_RESULT);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (DocumentException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }).start();
    }


}
