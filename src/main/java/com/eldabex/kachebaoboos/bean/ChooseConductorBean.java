/*
 * Carries a selection response: a code, a success flag and a message, a list of AgentNameBase
 * entries, and two person lists of ScheduleUserListDatasBean. The two person lists share one row
 * type but are filled independently, so a response may populate either, both or neither. All
 * methods just get or set fields by reference, with no validation.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

public class ChooseConductorBean {

    private String code;
    private boolean success;
    private String message;
    /**
     * Each of the three lists is null until its setter runs or the JSON supplies it.
     */
    private ArrayList<AgentNameBase> list;
    private ArrayList<ScheduleUserListDatasBean> businessOrderUserListDatas;
    private ArrayList<ScheduleUserListDatasBean> scheduleUserListDatas;

    public String getCode() {
        return code;
    }

    /**
     * Primitive, so a missing success value reads false rather than null.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<AgentNameBase> getList() {
        return list;
    }

    public ArrayList<ScheduleUserListDatasBean> getBusinessOrderUserListDatas() {
        return businessOrderUserListDatas;
    }

    public ArrayList<ScheduleUserListDatasBean> getScheduleUserListDatas() {
        return scheduleUserListDatas;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setList(ArrayList<AgentNameBase> list) {
        this.list = list;
    }

    public void setBusinessOrderUserListDatas(ArrayList<ScheduleUserListDatasBean> businessOrderUserListDatas) {
        this.businessOrderUserListDatas = businessOrderUserListDatas;
    }

    public void setScheduleUserListDatas(ArrayList<ScheduleUserListDatasBean> scheduleUserListDatas) {
        this.scheduleUserListDatas = scheduleUserListDatas;
    }

    /**
     * Row type for both person lists. Its ints read 0 when unset, so id and sex cannot show
     * absence the way a boxed field can.
     */
    public static class ScheduleUserListDatasBean {

        private int id;
        /**
         * No range check: whatever int arrives is stored and returned as is.
         */
        private int sex;
        private String realname;
        /**
         * Name and phone are plain strings with no format check.
         */
        private String phone;
        private String positionName;

        public int getId() {
            return id;
        }

        public int getSex() {
            return sex;
        }

        public String getRealname() {
            return realname;
        }

        public String getPhone() {
            return phone;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }
    }

    /**
     * Every numeric field here is a boxed Integer, so unlike ScheduleUserListDatasBean an absent
     * value reads null. Auto-unboxing any of them without a null check throws
     * NullPointerException.
     */
    public static class AgentNameBase {

        /**
         * createGuid is kept as an opaque string; nothing here parses or generates it.
         */
        private String createGuid;
        /**
         * createTime and updateTime are unparsed strings, so ordering entries by time needs
         * conversion outside this class.
         */
        private String createTime;
        private Integer id;
        private String name;
        private String remark;
        /**
         * salesmanId and salesmanName are set separately, so nothing keeps the name in step with
         * the id.
         */
        private Integer salesmanId;
        private String salesmanName;
        private Integer status;
        private String updateTime;
        /**
         * cdStatus and cdRemark sit beside status and remark as independent fields, with no link
         * enforced between them.
         */
        private Integer cdStatus;
        private String cdRemark;
        /**
         * deleteFlag is stored like any other field; nothing here filters out entries based on it.
         */
        private Integer deleteFlag;
        private String osName;
        /**
         * companyId and osId are boxed ids with no check that they match osName or any company.
         */
        private Integer companyId;
        private String image;
        private Integer osId;

        public String getCreateGuid() {
            return createGuid;
        }

        public String getCreateTime() {
            return createTime;
        }

        /**
         * Returns a boxed Integer, so comparing two ids needs equals. Using == compares references
         * and can fail for larger values.
         */
        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public Integer getSalesmanId() {
            return salesmanId;
        }

        public String getSalesmanName() {
            return salesmanName;
        }

        public Integer getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public Integer getCdStatus() {
            return cdStatus;
        }

        public String getCdRemark() {
            return cdRemark;
        }

        public Integer getDeleteFlag() {
            return deleteFlag;
        }

        public String getOsName() {
            return osName;
        }

        public Integer getCompanyId() {
            return companyId;
        }

        public String getImage() {
            return image;
        }

        public Integer getOsId() {
            return osId;
        }

        public void setCreateGuid(String createGuid) {
            this.createGuid = createGuid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSalesmanId(Integer salesmanId) {
            this.salesmanId = salesmanId;
        }

        public void setSalesmanName(String salesmanName) {
            this.salesmanName = salesmanName;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setCdStatus(Integer cdStatus) {
            this.cdStatus = cdStatus;
        }

        public void setCdRemark(String cdRemark) {
            this.cdRemark = cdRemark;
        }

        public void setDeleteFlag(Integer deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setOsName(String osName) {
            this.osName = osName;
        }

        public void setCompanyId(Integer companyId) {
            this.companyId = companyId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setOsId(Integer osId) {
            this.osId = osId;
        }
    }
}
