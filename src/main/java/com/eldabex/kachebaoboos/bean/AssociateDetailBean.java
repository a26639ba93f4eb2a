package com.eldabex.kachebaoboos.bean;

/**
 * Plain data holder with one field, getter and setter per property and no validation, so every
 * value arrives exactly as set, including null. Object fields stay null until something sets them,
 * and int fields stay 0, so 0 cannot be told apart from a missing value.
 */
public class AssociateDetailBean extends BaseBean {

    private String addressArea;
    private String addressCity;
    private String addressProvince;
    private String antion;
    /**
     * Kept as an int, so an unset value reads as 0.
     */
    private int bindC;
    private String businessRoute;
    private String custServName;
    private String custServPhoneNumber;
    private String driverAlias;
    private String driverBirthDate;
    /**
     * Four fields share the DriverPhotoBean type (driverContactsPhotoBase, driverContactsPhotoDto,
     * driverPhotoDto, photoRes). Each is a separate reference, and any of them may be null
     * independently of the others.
     */
    private DriverPhotoBean driverContactsPhotoBase;
    private DriverPhotoBean driverContactsPhotoDto;
    private int driverId;
    private String driverIdcred;
    private String driverName;
    private String driverPhoneNumber;
    private DriverPhotoBean driverPhotoDto;
    private int driverSex;
    /**
     * driverSparePhone and driverSparePhones are two distinct fields that differ only by a
     * trailing "s". Renaming either one changes which property each accessor reads and writes.
     */
    private String driverSparePhone;
    private String driverSparePhones;
    /**
     * Nested DriverinforBean reference. It is null unless it is set.
     */
    private DriverinforBean driverinforRes;
    private String employmentUnit;
    private String grade;
    /**
     * guaranteeType is an int here but a String in AssociatedPersonBean and AssociatesAllInfoBean.
     * Copying it between these beans needs a conversion.
     */
    private int guaranteeId;
    private String guaranteeLabel;
    private int guaranteeType;
    private String homeAddress;
    /**
     * id and driverId are separate int fields. Both default to 0.
     */
    private int id;
    private String idcardIssuingOrgan;
    private String idcardValidityPeriod;
    private String idcredOtherPhoto;
    private String idcredPositivePhoto;
    private String label;
    /**
     * Money amounts are held as Strings, so no arithmetic or range check happens in this class.
     */
    private String monthlyExpenditure;
    private String monthlyExpenditureStatement;
    private String monthlyIncome;
    private String monthlyIncomeStatement;
    private String otherSourcesIncome;
    private DriverPhotoBean photoRes;
    private String receivAddress;
    private String sourceGoods;

    /**
     * Each getter returns the stored reference, so a returned DriverPhotoBean or DriverinforBean
     * is the same object the bean holds.
     */
    public String getAddressArea() {
        return addressArea;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressProvince() {
        return addressProvince;
    }

    public String getAntion() {
        return antion;
    }

    public int getBindC() {
        return bindC;
    }

    public String getBusinessRoute() {
        return businessRoute;
    }

    public String getCustServName() {
        return custServName;
    }

    public String getCustServPhoneNumber() {
        return custServPhoneNumber;
    }

    public String getDriverAlias() {
        return driverAlias;
    }

    public String getDriverBirthDate() {
        return driverBirthDate;
    }

    public DriverPhotoBean getDriverContactsPhotoBase() {
        return driverContactsPhotoBase;
    }

    public DriverPhotoBean getDriverContactsPhotoDto() {
        return driverContactsPhotoDto;
    }

    public int getDriverId() {
        return driverId;
    }

    public String getDriverIdcred() {
        return driverIdcred;
    }

    public String getDriverName() {
        return driverName;
    }

    public String getDriverPhoneNumber() {
        return driverPhoneNumber;
    }

    public DriverPhotoBean getDriverPhotoDto() {
        return driverPhotoDto;
    }

    public int getDriverSex() {
        return driverSex;
    }

    public String getDriverSparePhone() {
        return driverSparePhone;
    }

    public String getDriverSparePhones() {
        return driverSparePhones;
    }

    public DriverinforBean getDriverinforRes() {
        return driverinforRes;
    }

    public String getEmploymentUnit() {
        return employmentUnit;
    }

    public String getGrade() {
        return grade;
    }

    public int getGuaranteeId() {
        return guaranteeId;
    }

    public String getGuaranteeLabel() {
        return guaranteeLabel;
    }

    public int getGuaranteeType() {
        return guaranteeType;
    }

    public String getHomeAddress() {
        return homeAddress;
    }

    public int getId() {
        return id;
    }

    public String getIdcardIssuingOrgan() {
        return idcardIssuingOrgan;
    }

    public String getIdcardValidityPeriod() {
        return idcardValidityPeriod;
    }

    public String getIdcredOtherPhoto() {
        return idcredOtherPhoto;
    }

    public String getIdcredPositivePhoto() {
        return idcredPositivePhoto;
    }

    public String getLabel() {
        return label;
    }

    public String getMonthlyExpenditure() {
        return monthlyExpenditure;
    }

    public String getMonthlyExpenditureStatement() {
        return monthlyExpenditureStatement;
    }

    public String getMonthlyIncome() {
        return monthlyIncome;
    }

    public String getMonthlyIncomeStatement() {
        return monthlyIncomeStatement;
    }

    public String getOtherSourcesIncome() {
        return otherSourcesIncome;
    }

    public DriverPhotoBean getPhotoRes() {
        return photoRes;
    }

    public String getReceivAddress() {
        return receivAddress;
    }

    public String getSourceGoods() {
        return sourceGoods;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public void setAddressProvince(String addressProvince) {
        this.addressProvince = addressProvince;
    }

    public void setAntion(String antion) {
        this.antion = antion;
    }

    public void setBindC(int bindC) {
        this.bindC = bindC;
    }

    public void setBusinessRoute(String businessRoute) {
        this.businessRoute = businessRoute;
    }

    public void setCustServName(String custServName) {
        this.custServName = custServName;
    }

    public void setCustServPhoneNumber(String custServPhoneNumber) {
        this.custServPhoneNumber = custServPhoneNumber;
    }

    public void setDriverAlias(String driverAlias) {
        this.driverAlias = driverAlias;
    }

    public void setDriverBirthDate(String driverBirthDate) {
        this.driverBirthDate = driverBirthDate;
    }

    /**
     * Stores the passed reference directly. Later changes the caller makes to that object show
     * through this bean.
     */
    public void setDriverContactsPhotoBase(DriverPhotoBean driverContactsPhotoBase) {
        this.driverContactsPhotoBase = driverContactsPhotoBase;
    }

    public void setDriverContactsPhotoDto(DriverPhotoBean driverContactsPhotoDto) {
        this.driverContactsPhotoDto = driverContactsPhotoDto;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public void setDriverIdcred(String driverIdcred) {
        this.driverIdcred = driverIdcred;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public void setDriverPhoneNumber(String driverPhoneNumber) {
        this.driverPhoneNumber = driverPhoneNumber;
    }

    public void setDriverPhotoDto(DriverPhotoBean driverPhotoDto) {
        this.driverPhotoDto = driverPhotoDto;
    }

    public void setDriverSex(int driverSex) {
        this.driverSex = driverSex;
    }

    public void setDriverSparePhone(String driverSparePhone) {
        this.driverSparePhone = driverSparePhone;
    }

    public void setDriverSparePhones(String driverSparePhones) {
        this.driverSparePhones = driverSparePhones;
    }

    public void setDriverinforRes(DriverinforBean driverinforRes) {
        this.driverinforRes = driverinforRes;
    }

    public void setEmploymentUnit(String employmentUnit) {
        this.employmentUnit = employmentUnit;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGuaranteeId(int guaranteeId) {
        this.guaranteeId = guaranteeId;
    }

    public void setGuaranteeLabel(String guaranteeLabel) {
        this.guaranteeLabel = guaranteeLabel;
    }

    public void setGuaranteeType(int guaranteeType) {
        this.guaranteeType = guaranteeType;
    }

    public void setHomeAddress(String homeAddress) {
        this.homeAddress = homeAddress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdcardIssuingOrgan(String idcardIssuingOrgan) {
        this.idcardIssuingOrgan = idcardIssuingOrgan;
    }

    public void setIdcardValidityPeriod(String idcardValidityPeriod) {
        this.idcardValidityPeriod = idcardValidityPeriod;
    }

    public void setIdcredOtherPhoto(String idcredOtherPhoto) {
        this.idcredOtherPhoto = idcredOtherPhoto;
    }

    public void setIdcredPositivePhoto(String idcredPositivePhoto) {
        this.idcredPositivePhoto = idcredPositivePhoto;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMonthlyExpenditure(String monthlyExpenditure) {
        this.monthlyExpenditure = monthlyExpenditure;
    }

    public void setMonthlyExpenditureStatement(String monthlyExpenditureStatement) {
        this.monthlyExpenditureStatement = monthlyExpenditureStatement;
    }

    public void setMonthlyIncome(String monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }

    public void setMonthlyIncomeStatement(String monthlyIncomeStatement) {
        this.monthlyIncomeStatement = monthlyIncomeStatement;
    }

    public void setOtherSourcesIncome(String otherSourcesIncome) {
        this.otherSourcesIncome = otherSourcesIncome;
    }

    public void setPhotoRes(DriverPhotoBean photoRes) {
        this.photoRes = photoRes;
    }

    public void setReceivAddress(String receivAddress) {
        this.receivAddress = receivAddress;
    }

    public void setSourceGoods(String sourceGoods) {
        this.sourceGoods = sourceGoods;
    }
}
