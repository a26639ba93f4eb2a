/*
 * Holds the vehicle types to offer as ListBean rows. Each row shows its name in the picker and
 * keeps its int id for the chosen value.
 */
package com.eldabex.kachebaoboos.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The vehicle types to choose from.
 */
public class TruckSubdBean extends BaseBean {

    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable, IPickerViewData {

        private int id;
        private String name;

        /**
         * The picker shows name for this row; id defaults to 0 when never set.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
