/*
 * Builds the app's Android pickers, confirmation prompts and a progress popup, each as a `Dialog`
 * or `AlertDialog`. Most methods follow one order: create the dialog with `R.style.KfDialog`, show
 * it, inflate and set the layout, wire the buttons, then read the window attributes to set width
 * and gravity. The picker dialogs keep their selection in the `isSelect` flag of the `TabItem`
 * objects. The item click handlers and the confirm handler both read and write that same list.
 * Every method that sizes the window casts `context` to `Activity`, so any other `Context` fails
 * there.
 */
package com.eldabex.kachebaoboos.util.listdialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jakewharton.rxbinding2.widget.RxTextView
import com.library.flowlayout.FlowLayoutManager
import com.library.flowlayout.SpaceItemDecoration
import com.linsh.utilseverywhere.UnitConverseUtils
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.TabItem
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.DataUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.view.HorizontalProgressBar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

object ListDialogUtil {

    val TAG = "ListDialogUtil"

    /**
     * Turns plain strings into `ListDialogBean`s for `ListDialogAdapter`, marking at most one as
     * chosen by index. For example, `["A","B","C"]` with `chooseNum` 1 marks only "B". An index of
     * -1 or one past the end marks none.
     */
    private fun setDialogListData(typeStrings: Array<String>, chooseNum: Int): Array<ListDialogBean> {
        val listDialogBeans = Array(typeStrings.size) { ListDialogBean() }
        for (i in typeStrings.indices) {
            val bean = ListDialogBean()
            bean.name = typeStrings[i]
            bean.isChoose = chooseNum == i
            listDialogBeans[i] = bean
        }
        return listDialogBeans
    }

    fun show(context: Context, items: Array<String>, clickListener: (index: Int) -> Unit) {
        AlertDialog.Builder(context).apply {
            // The dialog is dismissed before the callback runs, so the callback may open another
            // dialog. The index passed is the position in `items`.
            setItems(items) { dialog, i ->
                dialog.dismiss()
                clickListener(i)
            }
        }.show()
    }

    /**
     * Shows a bottom sheet of four fixed colour names in a flow grid and reports the confirmed
     * name through `chooseCard`. `orginColor` preselects by substring, and the dialog is returned
     * so the caller can dismiss it.
     */
    @SuppressLint("SetTextI18n")
    fun showCardColor(context: Context, orginColor: String?, chooseCard: (String) -> Unit): Dialog {
        val dialog = Dialog(context, R.style.KfDialog)
        dialog.show()
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_select_minzu, null)//将布局转换为View对象
        dialog.setContentView(v)//将布局设置给Dialog
        val tv_title = v.findViewById<TextView>(R.id.tv_title)//查找文字--标题
        val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)//查找确认按钮
        val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)//查找取消按钮
        val gridView = v.findViewById<RecyclerView>(com.xiaoka.app.R.id.gridView)
        val layoutParams = gridView.layoutParams
        if (layoutParams != null) {
            // Fixes the grid to 50dp, converted with the screen density. At density 3.0 this is
            // 150px, so a long list wraps inside that height.
            layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, context.resources.displayMetrics).toInt()
        }
        gridView.layoutManager = FlowLayoutManager()
        gridView.addItemDecoration(SpaceItemDecoration(UnitConverseUtils.dp2px(5)))
        tv_title?.text="选择车辆颜色"
        val list = arrayListOf<TabItem>()
        list.add(TabItem("蓝色"))
        list.add(TabItem("黄色"))
        list.add(TabItem("渐变绿色"))
        list.add(TabItem("黄绿色"))
        // Preselection uses `contains`, so several items can start selected. For example,
        // `orginColor` "黄" marks both "黄色" and "黄绿色". An empty or null value marks nothing.
        for (tabItem in list) {
            if(!TextUtils.isEmpty(orginColor)) {
                if (tabItem.name.contains(orginColor!!) && tabItem.name.length > 1) {
                    tabItem.isSelect = true
                }
            }
        }
        gridView.adapter  = object : BaseQuickAdapter<TabItem, BaseViewHolder>(R.layout.item_minzu, list) {
            @SuppressLint("ResourceAsColor")
            override fun convert(helper: BaseViewHolder?, item: TabItem?) {
                item?.run {
                    helper?.setText(com.xiaoka.app.R.id.tv, item.name)
                    if (item.isSelect) {
                        helper?.setTextColor(com.xiaoka.app.R.id.tv, ContextCompat.getColor(context, R.color.blue))
                        helper?.getView<TextView>(com.xiaoka.app.R.id.tv)?.background = ContextCompat.getDrawable(context, R.drawable.shape_blue_radius_2_block)
                    } else {
                        helper?.setTextColor(com.xiaoka.app.R.id.tv, ContextCompat.getColor(context, R.color.textBlack))
                        helper?.getView<TextView>(com.xiaoka.app.R.id.tv)?.background = ContextCompat.getDrawable(context, R.drawable.shape_gray_radius_2)

                    }

                    // A tap first clears every item in `list`, then writes the tapped item's
                    // flipped flag into the entry at its adapter position. This leaves at most one
                    // entry selected after any tap. `notifyDataSetChanged` rebinds every row so
                    // the old highlight disappears.
                    helper?.getView<View>(com.xiaoka.app.R.id.tv)?.setOnClickListener { v ->
                        for (tabItem in list) {
                            tabItem.isSelect = false
                        }
                        item.isSelect = !item.isSelect
                        list[helper.adapterPosition].isSelect = item.isSelect
                        notifyDataSetChanged()

                    }
                }
            }
        }
        //点击了取消按钮
        tv_cancel.setOnClickListener { view ->
            dialog.dismiss()
        }
        //点击了确定按钮
        var addId = ""
        // `addId` lives outside the listener, so it keeps its value between presses. The loop
        // keeps the last selected name in list order. With both "黄色" and "黄绿色" preselected and no
        // tap, "黄绿色" is returned.
        tv_confirm.setOnClickListener(View.OnClickListener {
            var isCheck = false
            for (tabItem in list) {
                if (tabItem.isSelect) {
                    isCheck = tabItem.isSelect
                    addId = tabItem.name
                }
            }
            // With nothing selected, confirm does nothing and the dialog stays open.
            if (!isCheck) {
                return@OnClickListener
            }
            //选中的文字为空的时候
            if (TextUtils.isEmpty(addId)) {
                dialog.dismiss()//将对话框消除
                return@OnClickListener
            }
            //点击了确定按钮的时候
            chooseCard(addId)
            dialog.dismiss()

        })
        val dialogWindow = dialog.window
        var m: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            m = dialogWindow.attributes
        }
        if (m != null) {
            // Width is the full display width in pixels, and the gravity calls below pin the sheet
            // to the bottom edge. The attributes are written back so both take effect on the
            // already shown window.
            val windowManager = (context as Activity).windowManager // 获取屏幕宽、高用
            val display = windowManager.defaultDisplay // 获取屏幕宽、高用
            m.width = (display.width)// 设置Dialog宽度为屏幕宽度
        }
        dialog.window?.setGravity(Gravity.BOTTOM)
        m?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = m
        return dialog
    }
    /**
     * A general picker over the caller's `listData`. In non-edit mode it returns the selected name
     * on confirm. In edit mode (`isEdit`) it adds a text field that a tap fills, and confirm
     * returns the field text instead. The flags in `listData` are changed in place and never
     * cleared before preselection, so a reused list keeps earlier selections.
     */
    @SuppressLint("SetTextI18n")
    fun showListDialog(context: Context, title: String, orginMinzStr: String?,gridViewH:Float,listData: List<TabItem>,isEdit:Boolean=false,finishMz: (String) -> Unit,isLaxSearch:Boolean = true): Dialog {
        val dialog = Dialog(context, R.style.KfDialog)
        dialog.show()
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_select_minzu, null)//将布局转换为View对象
        dialog.setContentView(v)//将布局设置给Dialog
        val tv_title = v.findViewById<TextView>(R.id.tv_title)//查找文字--标题
        val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)//查找确认按钮
        val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)//查找取消按钮
        val gridView = v.findViewById<RecyclerView>(com.xiaoka.app.R.id.gridView)
        val et_content = v.findViewById<EditText>(com.xiaoka.app.R.id.et_content)
        // In edit mode the field starts with `orginMinzStr` so the previous value can be kept or
        // edited.
        if(isEdit){
            et_content?.visibility = View.VISIBLE
            et_content?.clearFocus()
            try {
                et_content?.setText(orginMinzStr)
            }catch (e:Exception){}
        }
        val layoutParams = gridView.layoutParams
        if (layoutParams != null) {
            // `gridViewH` is in dp. For example, 200f at density 2.0 gives a 400px grid.
            layoutParams.height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, gridViewH, context.resources.displayMetrics).toInt()
        }
        gridView.layoutManager = FlowLayoutManager()
        gridView.addItemDecoration(SpaceItemDecoration(UnitConverseUtils.dp2px(5)))
        tv_title?.text=title
        //选择的保险相同
        for (tabItem in listData) {
            // Edit mode matches only the exact name. Outside edit mode, `isLaxSearch` chooses
            // between substring matching, as in the colour picker, and exact matching. Names of
            // one character are never preselected in either mode.
            if(isEdit){
                if(!TextUtils.isEmpty(orginMinzStr)) {
                    if (tabItem.name == orginMinzStr && tabItem.name.length > 1) {
                        tabItem.isSelect = true
                    }
                }
            }else {
                if (!TextUtils.isEmpty(orginMinzStr)) {
                    if (isLaxSearch) {
                        if (tabItem.name.contains(orginMinzStr!!) && tabItem.name.length > 1) {
                            tabItem.isSelect = true
                        }
                    } else {
                        if (tabItem.name == orginMinzStr && tabItem.name.length > 1) {
                            tabItem.isSelect = true
                        }
                    }
                }
            }
        }
        val baseQuickAdapter = object : BaseQuickAdapter<TabItem, BaseViewHolder>(R.layout.item_minzu, listData) {
            @SuppressLint("ResourceAsColor")
            override fun convert(helper: BaseViewHolder?, item: TabItem?) {
                item?.run {
                    helper?.setText(com.xiaoka.app.R.id.tv, item.name)
                    if (item.isSelect) {
                        helper?.setTextColor(com.xiaoka.app.R.id.tv, ContextCompat.getColor(context, R.color.blue))
                        helper?.getView<TextView>(com.xiaoka.app.R.id.tv)?.background = ContextCompat.getDrawable(context, R.drawable.shape_blue_radius_2_block)


                    } else {
                        helper?.setTextColor(com.xiaoka.app.R.id.tv, ContextCompat.getColor(context, R.color.textBlack))
                        helper?.getView<TextView>(com.xiaoka.app.R.id.tv)?.background = ContextCompat.getDrawable(context, R.drawable.shape_gray_radius_2)

                    }

                    helper?.getView<View>(com.xiaoka.app.R.id.tv)?.setOnClickListener { v ->
                        for (tabItem in listData) {
                            tabItem.isSelect = false
                        }
                        item.isSelect = !item.isSelect
                        listData[helper.adapterPosition].isSelect = item.isSelect
                        notifyDataSetChanged()
                        // Copies the tapped name into the edit field, so in edit mode the field,
                        // not the flag, carries what confirm returns.
                        et_content?.setText(item.name!!)
                    }
                }
            }
        }
        gridView.adapter  = baseQuickAdapter

        if(isEdit){
            // Text changes are debounced by 300ms and delivered on the main thread by the last
            // `observeOn`. Only clearing the field is handled: it deselects every item so the grid
            // does not show a highlight with an empty field.
            RxTextView.textChanges(et_content).debounce(300L, TimeUnit.MILLISECONDS).
                    observeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(object : Consumer<CharSequence>{
                        override fun accept(content: CharSequence?) {
                            try {
                                if(TextUtils.isEmpty(content)){
                                    // The mapped list has one entry per item, so the reset runs
                                    // whenever `listData` is non-empty, whether or not anything
                                    // was selected.
                                    val isSelectList = listData.map { it.isSelect }
                                    if(isSelectList.isNotEmpty()){
                                        for (tabItem in listData) {
                                            tabItem.isSelect = false
                                        }
                                        baseQuickAdapter.notifyDataSetChanged()
                                    }
                                }

                            } catch (e: Exception) {}
                        }

                    })
        }
        //点击了取消按钮
        tv_cancel.setOnClickListener { view ->
            //将对话框消除
            dialog.dismiss()
        }
        //点击了确定按钮
        var addId = ""
        // Without edit mode this works like the colour picker: no selection means no action, and
        // an empty selected name closes the dialog without a callback. In edit mode both early
        // returns are skipped and the field text decides the result.
        tv_confirm.setOnClickListener(View.OnClickListener {
            var isCheck = false
            for (tabItem in listData) {
                if (tabItem.isSelect) {
                    isCheck = tabItem.isSelect
                    addId = tabItem.name
                }
            }
            if (!isCheck&&!isEdit) {
                return@OnClickListener
            }
            if (TextUtils.isEmpty(addId)&&!isEdit) {
                //选中的文字为空的时候
                dialog.dismiss()
                return@OnClickListener

            }

            //点击了确定按钮的时候
            if (isEdit) {
                // An empty field shows a toast and keeps the dialog open, so `finishMz` only ever
                // receives non-empty text in edit mode.
                addId=et_content?.text.toString()
                if(TextUtils.isEmpty(addId)){
                    ToastUtil.show("请选择保险公司")
                    return@OnClickListener
                }

            }

            finishMz(addId)
            dialog.dismiss()

        })
        val dialogWindow = dialog.window
        var m: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            m = dialogWindow.attributes
        }
        if (m != null) {
            val windowManager = (context as Activity).windowManager // 获取屏幕宽、高用
            val display = windowManager.defaultDisplay // 获取屏幕宽、高用
            m.width = (display.width)// 设置Dialog宽度为屏幕宽度
        }
        dialog.window?.setGravity(Gravity.BOTTOM)
        m?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = m

        return dialog

    }
    /**
     * 显示民族选择弹框
     */
    fun showMinzu(context: Context, selectItem: String, finishMz: (String) -> Unit): Dialog {
        // Shows the ethnicity picker over `DataUtil.getItemList()` and returns the chosen name
        // without the trailing "族". For example, "汉族" is shown as "汉" and passed to `finishMz` as
        // "汉". The grid keeps its layout height because no height is set here.
        val dialog = Dialog(context, R.style.KfDialog)
        dialog.show()
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_select_minzu, null)//将布局转换为View对象
        dialog.setContentView(v)//将布局设置给Dialog
        val tv_confirm = v.findViewById<TextView>(R.id.tv_confirm)//查找确认按钮
        val tv_cancel = v.findViewById<TextView>(R.id.tv_cancel)//查找取消按钮
        val gridView = v.findViewById<RecyclerView>(com.xiaoka.app.R.id.gridView)

        gridView.layoutManager = FlowLayoutManager()
        gridView.addItemDecoration(SpaceItemDecoration(UnitConverseUtils.dp2px(5)))
        //选择的族相同
        val itemList = DataUtil.getItemList()
        for (tabItem in itemList) {
            // An empty `selectItem` is contained in every name, so the `isEmpty` test is what
            // stops it from selecting the whole list.
            if (tabItem.name.contains(selectItem) && !TextUtils.isEmpty(selectItem) && tabItem.name.length > 1) {
                tabItem.isSelect = true
            }
        }
        gridView.adapter  = object : BaseQuickAdapter<TabItem, BaseViewHolder>(R.layout.item_minzu, itemList) {
            @SuppressLint("ResourceAsColor")
            override fun convert(helper: BaseViewHolder?, item: TabItem?) {
                // Only the displayed text is stripped; the stored name keeps "族", so matching and
                // the confirm loop still see the full name.
                item?.run {
                    //取出民族
                    if (item.name.contains("族")) {
                        //将族为替换为空,只留民族名字
                        helper?.setText(com.xiaoka.app.R.id.tv, item.name.replace("族", ""))
                    } else {
                        //设置民族名字
                        helper?.setText(com.xiaoka.app.R.id.tv, item.name)
                    }
                    //是否选中了民族
                    if (item.isSelect) {
                        //选中族的时候字体显示蓝色,边框为蓝色
                        helper?.setTextColor(com.xiaoka.app.R.id.tv, ContextCompat.getColor(context, R.color.blue))
                        helper?.getView<TextView>(com.xiaoka.app.R.id.tv)?.background = ContextCompat.getDrawable(context, R.drawable.shape_blue_radius_2_block)
                    } else {
                        //没选中族的时候字体黑色,边框灰色
                        helper?.setTextColor(com.xiaoka.app.R.id.tv, ContextCompat.getColor(context, R.color.textBlack))
                        helper?.getView<TextView>(com.xiaoka.app.R.id.tv)?.background = ContextCompat.getDrawable(context, R.drawable.shape_gray_radius_2)

                    }
                    //给族加点击事件,使它可以选中和释放
                    helper?.getView<View>(com.xiaoka.app.R.id.tv)?.setOnClickListener { v ->
                        for (tabItem in itemList) {
                            //取消所有选中
                            tabItem.isSelect = false
                        }

                        //图像置反,未选中变成选中,相反也一样
                        item.isSelect = !item.isSelect
                        //将选中的对应的图像置反
                        itemList[helper.adapterPosition].isSelect = item.isSelect

                        notifyDataSetChanged()
                    }
                }
            }
        }
        //点击了取消按钮
        tv_cancel.setOnClickListener { view ->
            //将对话框消除
            dialog.dismiss()
        }
        //点击了确定按钮
        //被选中族的名字
        var minzu = ""
        // Confirm takes the last selected item, strips "族", and calls back. A name that is empty
        // after stripping closes the dialog without a callback.
        tv_confirm.setOnClickListener(View.OnClickListener {
            //是否已经选中
            var isCheck = false
            for (tabItem in itemList) {
                if (tabItem.isSelect) {
                    isCheck = tabItem.isSelect
                    minzu = tabItem.name
                }
            }
            //是否选择民族
            if (!isCheck) {
                return@OnClickListener
            }

            //去掉"族"字,返回的民族字符
            if (minzu.contains("族")) {
                minzu = minzu.replace("族", "")
            }
            if (TextUtils.isEmpty(minzu)) {
                //选中的文字为空的时候
                dialog.dismiss()
                return@OnClickListener

            }

            //点击了确定按钮的时候
            finishMz(minzu!!)
            dialog.dismiss()

        })
        val dialogWindow = dialog.window
        var m: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            m = dialogWindow.attributes
        }
        if (m != null) {
            val windowManager = (context as Activity).windowManager // 获取屏幕宽、高用
            val display = windowManager.defaultDisplay // 获取屏幕宽、高用
            m.width = (display.width)// 设置Dialog宽度为屏幕宽度
        }
        dialog.window?.setGravity(Gravity.BOTTOM)
        m?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = m
        return dialog
    }


    /**
     * 显示进度条弹框
     */
    fun showProgress(context: Context): Dialog {
        // The dialog is returned so the caller can dismiss it; its bar is R.id.progressBar.
        val dialog = Dialog(context, R.style.KfDialog)
        // Shows a centred popup holding `dialog_progress`. The caller receives the dialog to
        // update or close it.
        dialog.show()
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_progress, null)//将布局转换为View对象
        dialog.setContentView(v)//将布局设置给Dialog
        val progressBar = v.findViewById<HorizontalProgressBar>(R.id.progressBar)

        val dialogWindow = dialog.window
        var m: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            m = dialogWindow.attributes
        }
        if (m != null) {
            val windowManager = (context as Activity).windowManager // 获取屏幕宽、高用
            val display = windowManager.defaultDisplay // 获取屏幕宽、高用
            // Width is 80% of the display, truncated. For example, a 1080px display gives 864px.
            m.width = (display.width * 0.8).toInt()// 设置Dialog宽度为屏幕的0.8
        }
        dialog.window?.setGravity(Gravity.CENTER)
        m?.gravity = Gravity.CENTER
        dialog.window?.attributes = m
        return dialog
    }


    /**
     * 显示确认/取消提示框,message作为内容文字的格式化参数
     */
    fun showWarning(context: Context, message: String,cancelTip:String?="",confirmTip:String?="",contentTip:String?="",
                    doConfirm: (Boolean) -> Unit, doCancel: (Boolean) -> Unit): Dialog {
        // A bottom confirm/cancel sheet. `cancelTip`, `confirmTip` and `contentTip` replace the
        // layout texts only when non-empty, so the empty defaults keep the texts from
        // `dialog_submit_card_add`.
        val dialog = Dialog(context, R.style.KfDialog)
        dialog.show()
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.dialog_submit_card_add, null)//将布局转换为View对象
        dialog.setContentView(v)//将布局设置给Dialog
        //取消按钮
        val tv_cancel=v.findViewById<TextView>(R.id.tv_cancel)
        //确定按钮
        val tv_confirm=v.findViewById<TextView>(R.id.tv_confirm)
        val tv_content=v.findViewById<TextView>(R.id.tv_content)
        if(!TextUtils.isEmpty(cancelTip)){
            tv_cancel.text = cancelTip
        }
        if(!TextUtils.isEmpty(confirmTip)){
            tv_confirm.text = confirmTip
        }
        if(!TextUtils.isEmpty(contentTip)){
            tv_content.text = contentTip
        }
        // The current content text, from the layout or from `contentTip`, is used as a format
        // pattern with `message` as its argument. `message` appears only if that text holds a
        // specifier such as `%s`; otherwise the text is shown unchanged.
        tv_content.setText(String.format(tv_content.text.toString(),message))

        // Both callbacks always receive `true`. Which callback runs tells the caller which button
        // was pressed.
        tv_confirm.setOnClickListener {
            //调用监听方法
            doConfirm(true)
            //将对话框消除
            dialog.dismiss()
        }
        //点击了取消按钮
        tv_cancel.setOnClickListener {
            doCancel(true)
            dialog.dismiss()
        }

        val dialogWindow = dialog.window
        var m: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            m = dialogWindow.attributes
        }
        if (m != null) {
            val windowManager = (context as Activity).windowManager // 获取屏幕宽、高用
            val display = windowManager.defaultDisplay // 获取屏幕宽、高用
            m.width = (display.width)// 设置Dialog宽度为屏幕宽度
        }
        dialog.window?.setGravity(Gravity.BOTTOM)
        m?.gravity = Gravity.BOTTOM
        dialog.window?.attributes = m

        return dialog
    }


    /**
     * 在view正下方显示列表弹框,其余区域为遮罩
     */
    fun show(context: Context,items: Array<String>,view:View,checkedIndex:Int,clickListener: (Int) -> Unit): AlertDialog {
        //手机高度和宽度,包含虚拟按钮
        var mDisplay = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getRealMetrics(mDisplay)
        // Real metrics include system bar areas, so these are the full physical pixel sizes used
        // for the window width and the mask height.
        var sceenHeight = mDisplay.heightPixels
        var sceenWidth = mDisplay.widthPixels
        //点击控件在屏幕左上角的坐标,高度+导航栏，
        var tipView = view
        var tipViewLocation = IntArray(2)
        var tipViewRect = Rect()
        tipView.getLocalVisibleRect(tipViewRect)
        // The anchor's top on the screen plus the bottom of its visible rect gives the anchor's
        // lower edge, which is where the list is placed.
        tipView.getLocationOnScreen(tipViewLocation)
        val mAlertDialog = AlertDialog.Builder(context, R.style.ActionSheetDialogStyle)
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.item_mask_layout, null)//将布局转换为View对象

        val maskView = v.findViewById<View>(com.xiaoka.app.R.id.maskView)
        val listView = v.findViewById<ListView>(R.id.listView)
        mAlertDialog.setView(v)

        // `checkedIndex` marks the preselected row through `setDialogListData`.
        val listDialogAdapter = ListDialogAdapter(context,setDialogListData(items,checkedIndex))
        listView.adapter = listDialogAdapter
        val alertDialog = mAlertDialog.create()
        alertDialog.show()

        // The mask fills the space below the list, and tapping it dismisses without calling
        // `clickListener`.
        ClickUtil.click(maskView) {
            alertDialog.dismiss()
        }
        //设置点击事件
        listView.setOnItemClickListener { parent, view, position, id ->
            clickListener(position)
            alertDialog.dismiss()
        }
        //适配器中返回列表的实际高度
        var allHeight = 0
        // Each row is inflated and measured with `UNSPECIFIED` specs so the list height can be
        // known before layout. This makes the cost linear in the item count.
        for (i in 0 until listDialogAdapter.count) {
            val listItem = listDialogAdapter.getView(i, null, listView)
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))// 计算子项的宽高
            allHeight += listItem.measuredHeight
        }
        val layLP = listView.layoutParams
        // Total height is the row heights plus one divider between each pair of rows. For example,
        // 3 rows of 120px with 2px dividers give 364px. With no items this is minus one divider
        // height.
        layLP.height = allHeight + listView.dividerHeight * (listDialogAdapter.count - 1)
        //=========================核心代码begin================================
        //修改window的属性
        val window = alertDialog.window
        if (window != null) {
            // `LEFT or TOP` gravity makes `x` and `y` below offsets from the top-left corner
            // rather than from the centre.
            window.setGravity(Gravity.LEFT or Gravity.TOP)
        }
        //移动到控件的正下方
        val attributes = window?.attributes
        attributes?.run {
            x = 0
            // The window starts 30px below the anchor's lower edge. For example, an anchor at y
            // 200 whose visible rect ends at 100 places the window at y 330.
            y = (tipViewLocation[1] + tipViewRect.bottom + 30)
            height  = WindowManager.LayoutParams.WRAP_CONTENT
            width = sceenWidth
        }
        //同样还是修改maskView的高度，上边需要view.getLocalVisibleRect(rect)，其实相当于top值
        val maskParam = maskView.layoutParams
        // The mask fills what remains below the list. Continuing the example on a 1920px screen:
        // 1920 - 330 - 364 = 1226px. If the list reaches past the screen bottom, this value is
        // negative.
        maskParam.height = (sceenHeight - (tipViewLocation[1] + tipViewRect.bottom + 30) - layLP.height)
        window?.attributes = attributes
        //=========================核心代码end================================
        return alertDialog
    }


    /**
     * 在view正下方显示列表弹框,其余区域为遮罩,消失时回调cancel
     */
    fun show(context: Context,items: Array<String>,view:View,checkedIndex:Int,clickListener: (Int) -> Unit,cancel: () -> Unit): AlertDialog {
        //手机高度和宽度,包含虚拟按钮
        var mDisplay = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getRealMetrics(mDisplay)
        var sceenHeight = mDisplay.heightPixels
        var sceenWidth = mDisplay.widthPixels
        //点击控件在窗口左上角的坐标
        var tipView = view
        var tipViewLocation = IntArray(2)
        var tipViewRect = Rect()
        tipView.getLocalVisibleRect(tipViewRect)
        tipView.getLocationInWindow(tipViewLocation)
        val mAlertDialog = AlertDialog.Builder(context, R.style.ActionSheetDialogStyle)
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.item_mask_layout, null)//将布局转换为View对象

        val maskView = v.findViewById<View>(com.xiaoka.app.R.id.maskView)
        val listView = v.findViewById<ListView>(R.id.listView)
        mAlertDialog.setView(v)

        val listDialogAdapter = ListDialogAdapter(context,setDialogListData(items,checkedIndex))
        listView.adapter = listDialogAdapter
        val alertDialog = mAlertDialog.create()
        alertDialog.show()

        ClickUtil.click(maskView) {
            alertDialog.dismiss()
        }
        //设置点击事件
        listView.setOnItemClickListener { parent, view, position, id ->
            clickListener(position)
            alertDialog.dismiss()
        }
        // Runs on every dismissal, whether from a row tap, a mask tap or back. After a row tap,
        // `cancel` runs following `clickListener`.
        alertDialog.setOnDismissListener {
            cancel()
        }
        //适配器中返回列表的实际高度
        var allHeight = 0
        for (i in 0 until listDialogAdapter.count) {
            val listItem = listDialogAdapter.getView(i, null, listView)
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))// 计算子项的宽高
            allHeight += listItem.measuredHeight
        }
        val layLP = listView.layoutParams
        layLP.height = allHeight + listView.dividerHeight * (listDialogAdapter.count - 1)
        //=========================核心代码begin================================
        //修改window的属性
        val window = alertDialog.window
        if (window != null) {
            window.setGravity(Gravity.LEFT or Gravity.TOP)
        }
        //移动到控件的正下方
        val attributes = window?.attributes
        attributes?.run {
            x = 0
            y = (tipViewLocation[1] + tipViewRect.bottom + 30)
            height  = WindowManager.LayoutParams.WRAP_CONTENT
            width = sceenWidth
        }
        //同样还是修改maskView的高度，上边需要view.getLocalVisibleRect(rect)，其实相当于top值
        val maskParam = maskView.layoutParams
        // Same mask calculation as above, using the in-window anchor position.
        maskParam.height = (sceenHeight - (tipViewLocation[1] + tipViewRect.bottom + 30) - layLP.height)
        window?.attributes = attributes
        //=========================核心代码end================================
        return alertDialog
    }

    /**
     * Shows a plain `AlertDialog`: the positive button reports `true` and the negative button
     * reports `false`. Closing it with back calls neither.
     */
    fun show(context: Context, message: String, clickListener: (Boolean) -> Unit) {
        val alert = AlertDialog.Builder(context)
        alert.setTitle("温馨提示")
        alert.setMessage(message)
        alert.setPositiveButton("确定") { dialog, which ->
            clickListener(true)
            dialog.dismiss()
        }
        alert.setNegativeButton("取消") { dialog, which ->
            clickListener(false)
            dialog.dismiss()
        }
        alert.show()
    }


    /**
     * Shows the centred custom dialog from `kf_dialog` with caller-supplied title, message and
     * button labels, reporting `true` for confirm and `false` for cancel. The dialog is returned
     * so the caller can dismiss it.
     */
    fun show(context: Context,title:String, message: String,positive:String,negative:String, clickListener: (Boolean) -> Unit): Dialog {
        val dialog = Dialog(context, R.style.KfDialog)
        dialog.show()
        val inflater = LayoutInflater.from(context)
        val v = inflater.inflate(R.layout.kf_dialog, null)//将布局转换为View对象
        dialog.setContentView(v)//将布局设置给Dialog
        //显示提示信息框
        val vi_content=v.findViewById<TextView>(R.id.vi_content) //内容
        val vi_title=v.findViewById<TextView>(R.id.vi_title)
        val vi_cancel_button=v.findViewById<TextView>(R.id.vi_cancel_button)//取消按钮
        val vi_confirm_button=v.findViewById<TextView>(R.id.vi_confirm_button)//确定按钮
        vi_content.text = message
        vi_title.text=title
        vi_cancel_button.text=negative
        vi_confirm_button.text=positive
        //点击了取消按钮
        vi_cancel_button.setOnClickListener { view ->
            clickListener(false)
            dialog.dismiss()
        }
        //点击了确定按钮
        vi_confirm_button.setOnClickListener { view ->
            clickListener(true)
            dialog.dismiss()
        }
        val dialogWindow = dialog.window
        var m: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            m = dialogWindow.attributes
        }
        if (m != null) {
            val windowManager = (context as Activity).windowManager // 获取屏幕宽、高用
            val display = windowManager.defaultDisplay // 获取屏幕宽、高用
            // Like the progress popup, this is 80% of the display width and centred, unlike the
            // full-width bottom sheets above.
            m.width = (display.width * 0.8).toInt()// 设置Dialog宽度为屏幕的0.8
        }
        dialog.window?.setGravity(Gravity.CENTER)
        m?.gravity = Gravity.CENTER
        dialog.window?.attributes = m
        return dialog
    }


}
