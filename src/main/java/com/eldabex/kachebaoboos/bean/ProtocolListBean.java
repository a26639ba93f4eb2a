/*
 * Holds one folder listing: a count, a show type string and a list of entries. Each entry carries
 * ids, name, url, file hash, time, type, show type, delete flag, its own count and two local
 * fields. The top-level count and showType sit beside the entries' own count and showType; this
 * class keeps them apart and derives neither from the list. The add flag and addId mark entries
 * made on the device, and the flag can be read through either getAdd or isAdd.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * Files and folders of an archive folder.
 */
public class ProtocolListBean {

    /**
     * count is stored as given; nothing here checks it against the list's size.
     */
    private int count;
    private String showType;
    private ArrayList<DetailBean> list;

    public int getCount() {
        return count;
    }

    public String getShowType() {
        return showType;
    }

    public ArrayList<DetailBean> getList() {
        return list;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public void setList(ArrayList<DetailBean> list) {
        this.list = list;
    }

    public static class DetailBean {

        private int id;
        /**
         * parentId ties an entry to its folder by id. An entry whose parentId was never set reads
         * 0.
         */
        private int parentId;
        private String businessId;
        private String name;
        private String url;
        private String fileHash;
        private String createTime;
        /**
         * "1": file, otherwise folder.
         */
        private String type;
        /**
         * "0" to "3": who can see the entry.
         */
        private String showType;
        /**
         * deleteFlag is a string code kept as given; this class does not filter entries by it.
         */
        private String deleteFlag;
        private int count;
        /**
         * true for a file added on this device and not yet uploaded; addId is its local id.
         */
        private boolean add;
        /**
         * addId is a long kept apart from id. A local entry whose id was never set reads id 0.
         */
        private long addId;

        /**
         * Returns add, the same value as isAdd below; both names reach one field.
         */
        public boolean getAdd() {
            return add;
        }

        public int getId() {
            return id;
        }

        public int getParentId() {
            return parentId;
        }

        public String getBusinessId() {
            return businessId;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }

        public String getFileHash() {
            return fileHash;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getType() {
            return type;
        }

        public String getShowType() {
            return showType;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public int getCount() {
            return count;
        }

        public boolean isAdd() {
            return add;
        }

        public long getAddId() {
            return addId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public void setBusinessId(String businessId) {
            this.businessId = businessId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setFileHash(String fileHash) {
            this.fileHash = fileHash;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setShowType(String showType) {
            this.showType = showType;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setAdd(boolean add) {
            this.add = add;
        }

        public void setAddId(long addId) {
            this.addId = addId;
        }
    }
}
