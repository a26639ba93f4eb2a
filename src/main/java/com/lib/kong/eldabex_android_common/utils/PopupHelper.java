package com.lib.kong.eldabex_android_common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Wraps one PopupWindow built from a Builder's layout. Each instance keeps its own window, which
 * is handed to any PopupClickListener registered through that instance.
 */
public class PopupHelper {

  // 上下文
  private Context context;
  // PopupWindow对象
  private PopupWindow popupWindow;
  // 整个弹窗的视图
  private View contentView;

  /**
   * 弹窗构造
   * @param builder Builder
   */
  public PopupHelper(Builder builder) {
    // 获取上下文
    this.context = builder.getContext();
    // 获取布局
    this.contentView = LayoutInflater.from(context).inflate(builder.getLayoutId(), null);

    // A height of 0, the Builder default, becomes WRAP_CONTENT. Width has no such fallback and is
    // passed on as given.
    if (builder.getHeight() == 0) {
      builder.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    // 实例化弹窗
    this.popupWindow = new PopupWindow(contentView, builder.getWidth(), builder.getHeight(),
        builder.isFocusable());
    // 是否点击空白处关闭
    this.popupWindow.setOutsideTouchable(builder.isOutsideTouchable());
    // This overrides the Builder's focusable flag, so after construction the window is always
    // focusable and the interceptor's isFocusable check is always true.
    this.popupWindow.setFocusable(true);
    // 设置背景
    this.popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    // 设置动画
    this.popupWindow.setAnimationStyle(builder.getAnimationStyle());
    // 事件处理拦截器
    popupWindow.setTouchInterceptor((v, event) -> {
      // When outside touches are off, every event is forwarded to the content view here and the
      // interceptor then returns true, consuming it. When they are on, it returns false and normal
      // handling applies.
      if (!popupWindow.isOutsideTouchable() && contentView != null)
        contentView.dispatchTouchEvent(event);
      return popupWindow.isFocusable() && !popupWindow.isOutsideTouchable();
    });
  }

  /**
   * 显示窗口
   * @param layoutId int 布局id
   * @param gravity int
   * @param x int x坐标
   * @param y int y坐标
   * @return PopupHelper
   */
  public PopupHelper showAtLocation(int layoutId,int gravity, int x, int y) {
    if (popupWindow != null) {
      // The parent is the activity's decor view; it only lends the popup a window to position
      // against.
      View view = ((Activity) context).getWindow().getDecorView();
      popupWindow.showAtLocation(view, gravity, x, y);
    }
    return this;
  }

  /**
   * 显示窗口
   * @param view View
   * @param gravity int
   * @param x int x坐标
   * @param y int y坐标
   * @return PopupHelper
   */
  public PopupHelper showAtLocation(View view, int gravity, int x, int y) {
    if (popupWindow != null) {
      popupWindow.showAtLocation(view, gravity, x, y);
    }
    return this;
  }

  /**
   * 根据id返回view
   * @param id 布局id
   * @return View
   */
  public View findViewById(@NonNull int id) {
    // Returns null when nothing was inflated or the id is absent from the layout.
    if (popupWindow != null && contentView != null) {
      return contentView.findViewById(id);
    }
    return null;
  }

  /**
   * 关闭弹窗
   */
  public void dismiss() {
    if (popupWindow != null && popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
  }

  /**
   * 以特定view为锚点显示窗口
   * @param layoutId int 布局id
   * @param gravity int
   * @param x int x坐标
   * @param y int y坐标
   * @return PopupHelper
   */
  @TargetApi(19)
  public PopupHelper showAsDropDown(int layoutId, int gravity, int x, int y) {
    if (popupWindow != null) {
      // The anchor is the activity's view with this id. This is the four-argument showAsDropDown
      // from API 19, which takes gravity relative to the anchor.
      View view = ((Activity) context).findViewById(layoutId);
      popupWindow.showAsDropDown(view, x, y, gravity);
    }
    return this;
  }

  /**
   * 以特定view为锚点显示窗口
   * @param view View
   * @param gravity int
   * @param x int x坐标
   * @param y int y坐标
   * @return PopupHelper
   */
  @TargetApi(19)
  public PopupHelper showAsDropDown(View view, int gravity, int x, int y) {
    if (popupWindow != null) {
      popupWindow.showAsDropDown(view, x, y, gravity);
    }
    return this;
  }

  /**
   * 设置焦点变化监听
   * @param id view的id
   * @param listener OnFocusChangeListener
   */
  public void setOnFocusChangeListener(int id, View.OnFocusChangeListener listener) {
    View view = findViewById(id);
    // Throws NullPointerException when findViewById returns null for this id.
    view.setOnFocusChangeListener(listener);
  }

  /**
   * 设置TextView文本内容
   * @param id view的id
   * @param text 文本内容
   * @return PopupHelper
   */
  public PopupHelper setText(int id, String text) {
    // Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
    // is missing.
    TextView textView = (TextView) findViewById(id);
    textView.setText(text);
    return this;
  }

  /**
   * 设置弹窗消失监听
   * @param listener OnDismissListener
   * @return PopupHelper
   */
  public PopupHelper setOnDismissListener(PopupWindow.OnDismissListener listener) {
    if (popupWindow != null) {
      popupWindow.setOnDismissListener(listener);
    }
    return this;
  }

  /**
   * 设置跟view绑定的监听器
   * @param resId int id
   * @param listener View.OnClickListener
   * @return PopupHelper
   */
  public PopupHelper setOnClickListener(int resId, View.OnClickListener listener) {
    // Same null rule as above: a missing id throws here.
    View view = findViewById(resId);
    view.setOnClickListener(listener);
    return this;
  }

  /**
   * 设置监听
   * @param id int
   * @param listener PopupClickListener
   * @return PopupHelper
   */
  public PopupHelper setOnClickListener(int id, PopupClickListener listener) {
    View positionButton = findViewById(id);
    listener.popupWindow = popupWindow;
    positionButton.setOnClickListener(listener);
    return this;
  }

  /**
   * 自定义OnClickListener
   */
  public abstract static class PopupClickListener implements View.OnClickListener {
    private PopupWindow popupWindow;

    /**
     * Hands over the window of the PopupHelper this listener was registered with.
     */
    @Override public void onClick(View v) {
      onPopupClicked(popupWindow);
    }

    public abstract void onPopupClicked(PopupWindow popupWindow);
  }

  /**
   * 构建器
   */
  public static class Builder {

    /**
     * Context must be set before build, because the constructor inflates with it. Unset numbers
     * stay 0 and unset flags stay false.
     */
    private Context context;
    private int layoutId;
    private int width;
    private int height;
    private boolean focusable;
    private int animationStyle;
    private boolean outsideTouchable;

    public Builder setLayoutId(int layoutId) {
      this.layoutId = layoutId;
      return this;
    }

    public int getAnimationStyle() {
      return animationStyle;
    }

    public int getLayoutId() {
      return layoutId;
    }

    public Context getContext() {
      return context;
    }

    public int getHeight() {
      return height;
    }

    public int getWidth() {
      return width;
    }

    public boolean isFocusable() {
      return focusable;
    }

    public boolean isOutsideTouchable() {
      return outsideTouchable;
    }

    public Builder setContext(Context context) {
      this.context = context;
      return this;
    }

    public Builder setOutsideTouchable(boolean val) {
      this.outsideTouchable = val;
      return this;
    }

    public Builder setHeight(int height) {
      this.height = height;
      return this;
    }

    public Builder setWidth(int width) {
      this.width = width;
      return this;
    }

    public Builder setFocusable(boolean focus) {
      this.focusable = focus;
      return this;
    }

    public Builder setAnimationStyle(int animationStyle) {
      this.animationStyle = animationStyle;
      return this;
    }

    public PopupHelper build() {
      return new PopupHelper(this);
    }
  }
}
