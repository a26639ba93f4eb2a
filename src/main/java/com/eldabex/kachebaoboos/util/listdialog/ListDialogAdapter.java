/*
 * Feeds a ListView from a fixed array of ListDialogBean, one row per element. Each row shows the
 * bean's name; chosen beans get a visible check icon and blue text, others a hidden icon and
 * black3 text. Row views are cached in a ViewHold stored as the convertView's tag, so recycled
 * rows skip findViewById.
 */
package com.eldabex.kachebaoboos.util.listdialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldabex.kachebaoboos.R;
import com.eldabex.kachebaoboos.util.GlobalUtil;

public class ListDialogAdapter extends BaseAdapter {

    private final ListDialogBean[] array;
    private final Context mContext;

    public ListDialogAdapter(Context context, ListDialogBean[] list) {
        this.mContext = context;
        this.array = list;
    }

    @Override
    public int getCount() {
        return array.length; //返回ListView条目的总数
    }

    @Override
    public Object getItem(int position) {
        // A position equal to the array length returns null instead of indexing past the end.
        if (position == getCount()) {
            return null;
        }
        if (array != null) {
            return array[position];
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position; //返回position位置的id
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        if (convertView == null) {
            viewHold = new ViewHold();
            convertView = View.inflate(mContext, R.layout.item_dialog_choose, null);
            viewHold.dialogTv = convertView.findViewById(R.id.dialogTv);
            viewHold.isChoose = convertView.findViewById(R.id.checkedIv);
            convertView.setTag(viewHold);    //通过setTag将ViewHold与convertView绑定
        } else {
            viewHold = (ViewHold) convertView.getTag();    //通过getTag获取viewHold
        }
        viewHold.dialogTv.setText(array[position].getName());
        // Both branches set visibility and colour because a recycled view still carries the
        // previous row's state.
        if (array[position].isChoose()) {
            viewHold.isChoose.setVisibility(View.VISIBLE);
            viewHold.dialogTv.setTextColor(GlobalUtil.INSTANCE.getColor(R.color.blue));
        } else {
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            viewHold.isChoose.setVisibility(View.INVISIBLE);
            viewHold.dialogTv.setTextColor(GlobalUtil.INSTANCE.getColor(R.color.black3));
        }
        return convertView;
    }

    class ViewHold {
        public TextView dialogTv = null;
        public ImageView isChoose = null;
    }

}
