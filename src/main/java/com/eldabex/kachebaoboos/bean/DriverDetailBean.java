/*
 * Detail record for a driver that adds numeric ids, String financial and route fields, and three
 * nested DriverPhotoBean objects to whatever BaseBean supplies. It only stores and returns values
 * through paired getters and setters with no checks, so it holds exactly what was last set. Ints
 * default to 0, and every String and DriverPhotoBean field stays null until its setter runs.
 */
package com.eldabex.kachebaoboos.bean;

public class DriverDetailBean extends BaseBean {

    private String businessRoute;
    /**
     * contactsId, driverId, id, labelId, truckId and corporId are separate int references. Their
     * default of 0 cannot be told apart from a real id of 0, and nothing here checks that the ids
     * point anywhere.
     */
    private int contactsId;
    private String custServName;
    private String custServPhoneNumber;
    private int driverId;
    private String employmentUnit;
    /**
     * grade is an int here but a String in DriverAllInfoBean, so copying grade between the two
     * needs a conversion such as Integer.parseInt or String.valueOf.
     */
    private int grade;
    private int guaranteeType;
    private int id;
    private int labelId;
    /**
     * The monthly amounts and their statement fields are Strings. Summing or comparing them needs
     * parsing by the caller, which throws NumberFormatException for non-numeric text.
     */
    private String monthlyExpenditure;
    private String monthlyIncome;
    private String sourceGoods;
    private int truckId;

    /**
     * moneyDetal and remark are plain Strings with no length or format rule applied here.
     */
    private String moneyDetal;
    private String monthlyExpenditureStatement;
    private String monthlyIncomeStatement;
    private String otherSourcesIncome;
    private String remark;
    /**
     * contactsPhotoBase, driverContactsPhotoBase and driverPhotoBase are three distinct
     * references. Assigning one does not fill the others, and the same DriverPhotoBean instance
     * ends up shared if a caller passes it to two setters.
     */
    private DriverPhotoBean contactsPhotoBase;
    private int corporId;
    private DriverPhotoBean driverContactsPhotoBase;
    private DriverPhotoBean driverPhotoBase;

    public String getBusinessRoute() {
        return businessRoute;
    }

    public void setBusinessRoute(String businessRoute) {
        this.businessRoute = businessRoute;
    }

    public int getContactsId() {
        return contactsId;
    }

    public void setContactsId(int contactsId) {
        this.contactsId = contactsId;
    }

    public String getCustServName() {
        return custServName;
    }

    public void setCustServName(String custServName) {
        this.custServName = custServName;
    }

    public String getCustServPhoneNumber() {
        return custServPhoneNumber;
    }

    public void setCustServPhoneNumber(String custServPhoneNumber) {
        this.custServPhoneNumber = custServPhoneNumber;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public String getEmploymentUnit() {
        return employmentUnit;
    }

    public void setEmploymentUnit(String employmentUnit) {
        this.employmentUnit = employmentUnit;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getGuaranteeType() {
        return guaranteeType;
    }

    public void setGuaranteeType(int guaranteeType) {
        this.guaranteeType = guaranteeType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLabelId() {
        return labelId;
    }

    public void setLabelId(int labelId) {
        this.labelId = labelId;
    }

    public String getMonthlyExpenditure() {
        return monthlyExpenditure;
    }

    public void setMonthlyExpenditure(String monthlyExpenditure) {
        this.monthlyExpenditure = monthlyExpenditure;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public String getSourceGoods() {
        return sourceGoods;
    }

    public void setSourceGoods(String sourceGoods) {
        this.sourceGoods = sourceGoods;
    }

    public int getTruckId() {
        return truckId;
    }

    public void setTruckId(int truckId) {
        this.truckId = truckId;
    }

    public String getMoneyDetal() {
        return moneyDetal;
    }

    public void setMoneyDetal(String moneyDetal) {
        this.moneyDetal = moneyDetal;
    }

    public String getMonthlyExpenditureStatement() {
        return monthlyExpenditureStatement;
    }

    public void setMonthlyExpenditureStatement(String monthlyExpenditureStatement) {
        this.monthlyExpenditureStatement = monthlyExpenditureStatement;
    }

    public String getMonthlyIncomeStatement() {
        return monthlyIncomeStatement;
    }

    public void setMonthlyIncomeStatement(String monthlyIncomeStatement) {
        this.monthlyIncomeStatement = monthlyIncomeStatement;
    }

    public String getOtherSourcesIncome() {
        return otherSourcesIncome;
    }

    public void setOtherSourcesIncome(String otherSourcesIncome) {
        this.otherSourcesIncome = otherSourcesIncome;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns the stored reference rather than a copy, so changes made to the returned object are
     * seen by this bean.
     */
    public DriverPhotoBean getContactsPhotoBase() {
        return contactsPhotoBase;
    }

    public void setContactsPhotoBase(DriverPhotoBean contactsPhotoBase) {
        this.contactsPhotoBase = contactsPhotoBase;
    }

    public int getCorporId() {
        return corporId;
    }

    public void setCorporId(int corporId) {
        this.corporId = corporId;
    }

    public DriverPhotoBean getDriverContactsPhotoBase() {
        return driverContactsPhotoBase;
    }

    public void setDriverContactsPhotoBase(DriverPhotoBean driverContactsPhotoBase) {
        this.driverContactsPhotoBase = driverContactsPhotoBase;
    }

    public DriverPhotoBean getDriverPhotoBase() {
        return driverPhotoBase;
    }

    public void setDriverPhotoBase(DriverPhotoBean driverPhotoBase) {
        this.driverPhotoBase = driverPhotoBase;
    }
}
