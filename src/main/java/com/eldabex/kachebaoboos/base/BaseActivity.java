/*
 * Base for the app's activities: on creation it registers itself with ActivityTaskManager under
 * its canonical class name, records network state, locks portrait, sets a light background and
 * prepares a progress dialog that outside taps cannot dismiss. Status bar styling through
 * ImmersionBar runs only when a subclass calls setContentView(int), which also looks up the
 * titleBar view. Touch dispatch hides the soft keyboard when a press lands outside the focused
 * EditText, and network state is updated through onNetChange.
 */
package com.eldabex.kachebaoboos.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.xiaoka.app.R;
import com.eldabex.kachebaoboos.EEApplication;
import com.eldabex.kachebaoboos.event.NetWorkEvent;
import com.eldabex.kachebaoboos.util.NetUtil;
import com.eldabex.kachebaoboos.util.Prefrence;
import com.eldabex.kachebaoboos.util.UserUtil;
import com.eldabex.kachebaoboos.view.ProgressDialog;

import java.util.Objects;

/**
 * 基本activity
 */

public class BaseActivity extends AppCompatActivity implements NetWorkEvent {
	public Activity activity;
	public static final String TAG_STR = "BaseActivity";

	/**
	 * titleBar 这个view需要延长到状态栏
	 */
	private View titleBar;
	/**
	 * ImmersionBar
	 */
	private ImmersionBar immersionBar;

	/**
	 * 点击输入框以外区域时是否隐藏软键盘
	 */
	public Boolean hasDispatchListen = true;

	public ProgressDialog progressDialog;
	private int netMobile;

	/**
	 * 初始化加载状态栏默认颜色
	 */
	private void initStateBar(boolean isWhiteStateView) {
		// Transparent status bar drawn over the content; dark status bar icons are requested only
		// when isWhiteStateView returns true, which is the default.
		immersionBar = ImmersionBar.with(this).fitsSystemWindows(false).navigationBarEnable(false).transparentStatusBar().keyboardEnable(false,35);
		if (isWhiteStateView) {
			immersionBar.statusBarDarkFont(true, 0.2f);
		}
		if (titleBar != null) {
			immersionBar.titleBar(titleBar);
		}
		immersionBar.init();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		try {
			// Only a press is checked: if the focused view is an EditText and the press falls
			// outside it, the keyboard is hidden unless hasDispatchListen is false, then the event
			// is dispatched normally.
			if(ev.getAction() == MotionEvent.ACTION_DOWN){
				View v = getCurrentFocus();
				if (isShouldHideInput(v, ev)) {

					InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					if(imm != null){
						if (hasDispatchListen){
							imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
						}
					}
				}
				return super.dispatchTouchEvent(ev);
			}
			// 必不可少，否则所有的组件都不会有TouchEvent了
			if (getWindow().superDispatchTouchEvent(ev)) {
				return true;
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return onTouchEvent(ev);
	}

	/**
	 * 对网络的检测, 用于UI的刷新
	 */
	public boolean inspectNet()
	{
		this.netMobile = NetUtil.getNetWorkState(this);
		return isNetConnect();
	}

	/**
	 * 判断网络是否连接
	 */
	public boolean isNetConnect()
	{
		// Treats state codes 0 and 1 from NetUtil as connected; any other code counts as offline.
		return netMobile == 1 || netMobile == 0;
	}

	/**
	 * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时没必要隐藏
	 */
	public  boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// Bounds are strict, so a press exactly on the edge counts as outside: an EditText at
			// (100, 200) sized 300x50 keeps the keyboard only for 100<x<400 and 200<y<250.
			return !(event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom);
		}
		return false;
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(UserUtil.INSTANCE.getUser()!=null && !Prefrence.INSTANCE.getUtoken().isEmpty()
				&& !Prefrence.INSTANCE.getUsrId().isEmpty()){
			Log.e(TAG_STR,"Error parsing data ");
		}
		//加入管理
		Log.d("thisActivityName", this.getClass().getCanonicalName());
		// getCanonicalName is null for anonymous and local classes, so requireNonNull throws for
		// such activities.
		ActivityTaskManager.INSTANCE.putActivity(Objects.requireNonNull(this.getClass().getCanonicalName()), this);
		inspectNet();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 固定竖屏
		activity = this;
		getWindow().getDecorView().setBackgroundColor(Color.parseColor("#fafafa"));
		if(progressDialog==null){
			progressDialog = new ProgressDialog.Builder(this).create();
			progressDialog.setCanceledOnTouchOutside(false);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(EEApplication.isDebug)
		{
			EEApplication.getRefWatcher(this);//得到RefWatcher
		}
	}

	/**
	 * 网络改变
	 */
	@Override
	public void onNetChange(int netMobile)
	{
		// Stores the pushed state so later isNetConnect calls use it without querying NetUtil
		// again.
		this.netMobile = netMobile;
		isNetConnect();
	}

	/**
	 * 统一页面的标题，可自行覆盖或者复写
	 */
	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// 自动获取标题导航id
		titleBar = findViewById(R.id.titleBar);
		initStateBar(isWhiteStateView());
	}
	public void start(Class<?> activity){
		startActivity(new Intent(this, activity));
	}

	protected void startWe(Class<?> clazz)
	{
		Intent intent = new Intent(this, clazz);
		// setFlags replaces any other flags, so this intent carries only the no-animation flag.
		intent.setFlags( Intent.FLAG_ACTIVITY_NO_ANIMATION);

		startActivity(intent);
	}

	/**
	 * 获取状态栏颜色是否是白色
	 * 状态栏字体颜色有浅色和深色两种 true则为默认为黑色不反转
	 * @return boolean
	 */
	public boolean isWhiteStateView()
	{
		return true;
	}
}
