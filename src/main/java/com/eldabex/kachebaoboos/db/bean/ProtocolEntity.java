/*
 * Plain data holder for one stored protocol row, handled through ProtocolEntityDao in DaoProtocol.
 * Rows are listed by the combination of companyId, parentId, truckId and isAdd. Single rows are
 * found by id to flip isAdd, rename or delete them.
 */
package com.eldabex.kachebaoboos.db.bean;

/**
 * 新增协议的数据库
 */
public class ProtocolEntity {
    /**
     * Primary key. Every single-row operation in DaoProtocol looks the row up by this value.
     */
    private Long id;
    private String url;
    private String name;
    private String type;
    /**
     * Held as a String here, unlike the long creation time on messages, so no numeric ordering
     * applies.
     */
    private String createTime;
    private String deleteFlag;
    private int parentId;
    /**
     * Matched in DaoProtocol's list query and rewritten by its updateMessageIsRead, which stores
     * its isRead argument here.
     */
    private boolean isAdd;
    /**
     * With companyId, parentId and isAdd, all four must match for a row to be listed.
     */
    private int truckId;
    private int companyId;
    /**
     * Assigns the ten fields in declaration order. Several neighbouring parameters share a type,
     * so swapped arguments compile silently.
     */
    public ProtocolEntity(Long id, String url, String name, String type,
            String createTime, String deleteFlag, int parentId, boolean isAdd,
            int truckId, int companyId) {
        this.id = id;
        this.url = url;
        this.name = name;
        this.type = type;
        this.createTime = createTime;
        this.deleteFlag = deleteFlag;
        this.parentId = parentId;
        this.isAdd = isAdd;
        this.truckId = truckId;
        this.companyId = companyId;
    }
    /**
     * Leaves id and the strings null, the ints 0 and isAdd false.
     */
    public ProtocolEntity() {
    }

    public int getCompanyId() {
        return this.companyId;
    }
    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
    public String getCreateTime() {
        return this.createTime;
    }
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
    public String getDeleteFlag() {
        return this.deleteFlag;
    }
    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public boolean getIsAdd() {
        return this.isAdd;
    }
    public void setIsAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }
    public String getName() {
        return this.name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getParentId() {
        return this.parentId;
    }
    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
    public int getTruckId() {
        return this.truckId;
    }
    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }
    public String getType() {
        return this.type;
    }
    public void setType(String type) {
        this.type = type;
    }
    public String getUrl() {
        return this.url;
    }
    public void setUrl(String url) {
        this.url = url;
    }


}
