/*
 * Holds the truck brands to offer as ListBean rows. Each row feeds both the picker, through
 * IPickerViewData, and the index bar's base class, through BaseIndexPinyinBean. Both read the same
 * brandModel string, so the text a row is indexed under is always the text it shows.
 */
package com.eldabex.kachebaoboos.bean;

import com.contrarywind.interfaces.IPickerViewData;
import com.eldabex.kachebaoboos.view.indexbar.IndexBar.bean.BaseIndexPinyinBean;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The truck brands to choose from, listed by the brand's initial.
 */
public class TruckMarkBean extends BaseBean {

    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * Extends the index bar's base bean, so each row carries whatever state that base class keeps,
     * alongside id and brandModel.
     */
    public static class ListBean extends BaseIndexPinyinBean implements Serializable, IPickerViewData {

        private int id;
        private String brandModel;

        /**
         * Gives brandModel to the index base class as the text it works from; a null brandModel
         * leaves it nothing to index.
         */
        @Override
        public String getTarget() {
            return brandModel;
        }

        /**
         * Same string as getTarget, so the picker text and the index text cannot drift apart.
         */
        @Override
        public String getPickerViewText() {
            return brandModel;
        }

        public int getId() {
            return id;
        }

        public String getBrandModel() {
            return brandModel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setBrandModel(String brandModel) {
            this.brandModel = brandModel;
        }
    }
}
