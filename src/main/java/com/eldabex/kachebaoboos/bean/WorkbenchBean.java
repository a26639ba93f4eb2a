/*
 * Describes one workbench menu node: an id, parent id, name, url, order value, icon, description,
 * status, child nodes and a message count. It implements MultiItemEntity from the com.chad adapter
 * library, whose adapter asks getItemType which view type to use for each item. The children list,
 * made of the same class, lets nodes form a tree. Serializable works for that tree because every
 * node is the same serializable type.
 */
package com.eldabex.kachebaoboos.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkbenchBean implements MultiItemEntity, Serializable {
    /**
     * These constants serve both as the parentId values tested in getItemType and as the view
     * types it returns.
     */
    public static final int LEVEL_0 = 0;
    public static final int LEVEL_1 = 1;
    public static final int LEVEL_2 = 2;

    private int authId;
    private int parentId;
    private String name;
    private String url;
    /**
     * Stored only; no sorting by this value happens in this class.
     */
    private int eorder;
    private String ico;
    private String description;
    private int status;
    /**
     * Null for a node with no children set; stored by reference.
     */
    private ArrayList<WorkbenchBean> children;
    /**
     * Starts at 0, the same as the int default; the setter accepts any value, including negative
     * ones.
     */
    private int messageCount=0;
    public int getAuthId() {
        return authId;
    }

    public int getParentId() {
        return parentId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getEorder() {
        return eorder;
    }

    public String getIco() {
        return ico;
    }

    public String getDescription() {
        return description;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<WorkbenchBean> getChildren() {
        return children;
    }
    public int getMessageCount() {
        return messageCount;
    }

    public void setAuthId(int authId) {
        this.authId = authId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEorder(int eorder) {
        this.eorder = eorder;
    }

    public void setIco(String ico) {
        this.ico = ico;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setChildren(ArrayList<WorkbenchBean> children) {
        this.children = children;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    // Item view type follows the parent id; any other id is shown as level 1.
    @Override
    public int getItemType() {
         // Worked cases: parentId 0 returns 0 and parentId 2 returns 2, while parentId 7 or -1
         // fails all three tests and reaches the final branch, which returns LEVEL_1.
         if (parentId ==LEVEL_0){
             return  LEVEL_0;
         }else if (parentId ==LEVEL_1){
             return LEVEL_1;
         }else if (parentId==LEVEL_2){
             return LEVEL_2;
         }else {
             return LEVEL_1;
         }
    }
}
