/*
 * Holds one maintenance entry of a paged result. It has the same fields as MaintenanceBean but
 * does not extend BaseBean, so it carries no inherited members. MaintenancePageParentBean keeps
 * these entries in its list. Every member is a plain field with a getter and a setter; nothing is
 * computed, parsed or validated.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.List;

public class MaintenancePageBase    {

    /**
     * Boxed like every id here; null means the value was never set, and auto-unboxing a null
     * throws NullPointerException.
     */
    private Integer companyId;
    private String createTime;
    private Integer driverId;
    private String endTime;
    private String frameNumber;
    private Integer id;
    /**
     * The setter stores the given list and the getter hands back that same instance, so edits
     * through either reference affect this entry.
     */
    private List<String> image;
    /**
     * All times are strings kept as received, so comparing them or doing date arithmetic needs
     * parsing by the caller.
     */
    private String maintenanceTime;
    private String plateNumber;
    private String remark;
    private Integer salesmanId;
    private String salesmanName;
    private Integer truckId;
    /**
     * Stored beside plateNumber and frameNumber with no check that they describe the same truck as
     * truckId.
     */
    private String truckNumber;
    private String updateTime;

    public Integer getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Integer getDriverId() {
        return driverId;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getFrameNumber() {
        return frameNumber;
    }

    public Integer getId() {
        return id;
    }

    public List<String> getImage() {
        return image;
    }

    public String getMaintenanceTime() {
        return maintenanceTime;
    }

    public String getPlateNumber() {
        return plateNumber;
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

    public Integer getTruckId() {
        return truckId;
    }

    public String getTruckNumber() {
        return truckNumber;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDriverId(Integer driverId) {
        this.driverId = driverId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFrameNumber(String frameNumber) {
        this.frameNumber = frameNumber;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(List<String> image) {
        this.image = image;
    }

    public void setMaintenanceTime(String maintenanceTime) {
        this.maintenanceTime = maintenanceTime;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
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

    public void setTruckId(Integer truckId) {
        this.truckId = truckId;
    }

    public void setTruckNumber(String truckNumber) {
        this.truckNumber = truckNumber;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
