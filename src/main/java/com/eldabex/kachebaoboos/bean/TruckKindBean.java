/*
 * Holds the truck kinds to offer as ListBean rows. Each row is an IPickerViewData, so the list can
 * be handed straight to the picker. The picker shows truckTypeName while the code keeps the int id
 * of the chosen row.
 */
package com.eldabex.kachebaoboos.bean;

import com.contrarywind.interfaces.IPickerViewData;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * The truck kinds to choose from.
 */
public class TruckKindBean extends BaseBean {

    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable, so a chosen row can be passed along through Java serialization.
     */
    public static class ListBean implements Serializable, IPickerViewData {

        private int id;
        private String truckTypeName;

        /**
         * The picker shows truckTypeName for this row; if that name is null, the row has no text.
         */
        @Override
        public String getPickerViewText() {
            return truckTypeName;
        }

        public int getId() {
            return id;
        }

        public String getTruckTypeName() {
            return truckTypeName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTruckTypeName(String truckTypeName) {
            this.truckTypeName = truckTypeName;
        }
    }
}
