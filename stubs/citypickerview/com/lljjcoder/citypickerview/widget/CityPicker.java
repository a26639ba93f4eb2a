// A small stand-in for CityPickerView 1.x (com.lljjcoder.citypickerview), written for this project,
// covering only what the app calls: a bottom dialog with province, city and district wheels over a
// compact built-in table that hands the picked names and the district's postcode to its listener.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public class CityPicker {

    public interface OnCityItemClickListener {
        /** Province, city, district and the district's postcode. */
        void onSelected(String... citySelected);
    }

    /** Per province: its name, then per city "city|district postcode|district postcode|...". */
    private static final String[][] DATA = {
            {"北京市", "北京市|东城区 100010|西城区 100032|朝阳区 100020|海淀区 100080|丰台区 100071|昌平区 102200"},
            {"上海市", "上海市|黄浦区 200001|徐汇区 200030|长宁区 200050|浦东新区 200120"},
            {"广东省", "广州市|越秀区 510030|海珠区 510220|天河区 510630",
                    "深圳市|罗湖区 518001|福田区 518033|南山区 518051"},
            {"浙江省", "杭州市|上城区 310002|西湖区 310013", "宁波市|海曙区 315000|江北区 315020"},
            {"江苏省", "南京市|玄武区 210018|鼓楼区 210009", "苏州市|姑苏区 215000"},
            {"四川省", "成都市|锦江区 610021|武侯区 610041"},
            {"河北省", "石家庄市|长安区 050011|桥西区 050051"},
    };

    private final Builder builder;
    private final Dialog dialog;
    private final NumberPicker provinceWheel;
    private final NumberPicker cityWheel;
    private final NumberPicker districtWheel;
    private OnCityItemClickListener listener;

    private CityPicker(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(builder.titleBackgroundColor));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView cancel = barText(context, "取消", builder.cancelTextColor, pad);
        cancel.setOnClickListener(v -> hide());
        TextView title = barText(context, builder.title, builder.titleTextColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView confirm = barText(context, "确定", builder.confirTextColor, pad);
        confirm.setOnClickListener(v -> confirm());
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        content.addView(bar);

        LinearLayout row = new LinearLayout(context);
        provinceWheel = addWheel(row, builder.provinceCyclic);
        cityWheel = addWheel(row, builder.cityCyclic);
        districtWheel = addWheel(row, builder.districtCyclic);
        districtWheel.setVisibility(builder.onlyShowProvinceAndCity ? View.GONE : View.VISIBLE);
        content.addView(row);

        String[] provinces = new String[DATA.length];
        for (int i = 0; i < DATA.length; i++) {
            provinces[i] = DATA[i][0];
        }
        setValues(provinceWheel, provinces, indexOf(provinces, builder.province));
        provinceWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateCities(null, null));
        cityWheel.setOnValueChangedListener((picker, oldVal, newVal) -> updateDistricts(null));
        updateCities(builder.city, builder.district);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private static TextView barText(Context context, String text, String color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.parseColor(color));
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker addWheel(LinearLayout row, boolean cyclic) {
        NumberPicker wheel = new NumberPicker(builder.context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(cyclic);
        wheel.setPadding(builder.padding, 0, builder.padding, 0);
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(builder.textColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    builder.context.getResources().getDisplayMetrics()));
        }
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static void setValues(NumberPicker wheel, String[] values, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.max(0, selected));
    }

    private static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].split(" ")[0].equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private String[] cities() {
        String[] province = DATA[provinceWheel.getValue()];
        String[] cities = new String[province.length - 1];
        for (int i = 1; i < province.length; i++) {
            cities[i - 1] = province[i].substring(0, province[i].indexOf('|'));
        }
        return cities;
    }

    private String cityName() {
        return cities()[cityWheel.getValue()];
    }

    /** "district postcode" entries of the selected city. */
    private String[] districts() {
        String city = DATA[provinceWheel.getValue()][cityWheel.getValue() + 1];
        return city.substring(city.indexOf('|') + 1).split("\\|");
    }

    private void updateCities(String city, String district) {
        String[] cities = cities();
        setValues(cityWheel, cities, indexOf(cities, city));
        updateDistricts(district);
    }

    private void updateDistricts(String district) {
        String[] districts = districts();
        String[] names = new String[districts.length];
        for (int i = 0; i < districts.length; i++) {
            names[i] = districts[i].split(" ")[0];
        }
        setValues(districtWheel, names, indexOf(names, district));
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void confirm() {
        if (listener != null) {
            String[] district = districts()[districtWheel.getValue()].split(" ");
            listener.onSelected(DATA[provinceWheel.getValue()][0], cityName(), district[0], district[1]);
        }
        hide();
    }

    private void hide() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = 0xFF585858;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String titleTextColor = "#000000";
        private String confirTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province = "";
        private String city = "";
        private String district = "";
        private boolean provinceCyclic = true;
        private boolean cityCyclic = true;
        private boolean districtCyclic = true;
        private int visibleItems = 5;
        private int padding;
        private boolean onlyShowProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        /** The province selected when the picker opens. */
        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            this.provinceCyclic = cyclic;
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            this.cityCyclic = cyclic;
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            this.districtCyclic = cyclic;
            return this;
        }

        /** Kept for the wheels' look; NumberPicker wheels always show three rows. */
        public Builder visibleItemsCount(int visibleItems) {
            this.visibleItems = visibleItems;
            return this;
        }

        /** Horizontal padding of each wheel, in pixels. */
        public Builder itemPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean flag) {
            this.onlyShowProvinceAndCity = flag;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }
}
