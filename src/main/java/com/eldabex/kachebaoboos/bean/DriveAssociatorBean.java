/*
 * Holds a paged result as a three-level tree. The outer object carries status and paging values
 * and a list of ListBeanX; each ListBeanX carries one driver's identifying fields plus a list of
 * AssociatorBean; each AssociatorBean carries a flat set of personal, contact and financial
 * fields. Values only go in through setters and come out through getters, and no method computes,
 * validates or copies anything, so the object holds exactly the last values set. Callers walk it
 * top-down, calling getList() and then each ListBeanX.getList(), and must handle either list being
 * null because neither field is initialised.
 */
package com.eldabex.kachebaoboos.bean;

/**
 * Primitive fields start at 0 or false and reference fields at null until a setter runs, so a
 * freshly built instance reports success as false and total as 0.
 */
public class DriveAssociatorBean {

    private String code;
    private String message;
    /**
     * total, pageNum, pageSize and pages are stored independently and nothing here keeps them
     * consistent: setting total to 25 and pageSize to 10 leaves pages at 0 until setPages is
     * called.
     */
    private int total;
    private int pageNum;
    private int pageSize;
    private int pages;
    /**
     * The accessor is isSuccess rather than getSuccess, following the JavaBean convention for
     * boolean properties; tools that rely on that convention expect this name.
     */
    private boolean success;
    /**
     * Stays null until setList runs, so callers that iterate it without a null check will throw
     * NullPointerException.
     */
    private java.util.ArrayList<ListBeanX> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this bean's contents.
     */
    public java.util.ArrayList<ListBeanX> getList() {
        return list;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up here; passing null clears it.
     */
    public void setList(java.util.ArrayList<ListBeanX> list) {
        this.list = list;
    }

    /**
     * One entry of the outer list, holding a driver's identifying fields together with the
     * AssociatorBean records grouped under that driver.
     */
    public static class ListBeanX {

        /**
         * Defaults to 0, which cannot be told apart from an explicitly set id of 0.
         */
        private int driverId;
        private String driverIdcred;
        private String driverName;
        private String driverPhoneNumber;
        /**
         * Null until set, independently of the outer list, so an entry can exist with no nested
         * records to read.
         */
        private java.util.ArrayList<AssociatorBean> list;

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public String getDriverIdcred() {
            return driverIdcred;
        }

        public void setDriverIdcred(String driverIdcred) {
            this.driverIdcred = driverIdcred;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhoneNumber() {
            return driverPhoneNumber;
        }

        public void setDriverPhoneNumber(String driverPhoneNumber) {
            this.driverPhoneNumber = driverPhoneNumber;
        }

        public java.util.ArrayList<AssociatorBean> getList() {
            return list;
        }

        public void setList(java.util.ArrayList<AssociatorBean> list) {
            this.list = list;
        }
    }

    /**
     * Flat record of one associated person. It repeats driverId, driverIdcred, driverName and
     * driverPhoneNumber from ListBeanX, but nothing ties the two copies together, so they can
     * differ if set separately.
     */
    public static class AssociatorBean {

        private String custServName;
        private String custServPhoneNumber;
        private String driverAlias;
        private String driverBirthDate;
        /**
         * driverId, driverSex, grade, guaranteeType and id are ints defaulting to 0, and no code
         * here maps their numbers to meanings.
         */
        private int driverId;
        private String driverIdcred;
        private String driverName;
        private String driverPhoneNumber;
        private int driverSex;
        private String driverSparePhone;
        private String employmentUnit;
        private int grade;
        private int guaranteeType;
        private String homeAddress;
        /**
         * id is stored and returned independently of driverId.
         */
        private int id;
        private String idcardIssuingOrgan;
        private String idcardValidityPeriod;
        /**
         * The monthly amounts are kept as Strings and are not parsed here, so a caller doing
         * arithmetic must convert them; Integer.parseInt or new BigDecimal throws
         * NumberFormatException on non-numeric text.
         */
        private String monthlyExpenditure;
        private String monthlyIncome;
        private String monthlyIncomeStatement;
        private String receivAddress;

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

        public String getDriverAlias() {
            return driverAlias;
        }

        public void setDriverAlias(String driverAlias) {
            this.driverAlias = driverAlias;
        }

        public String getDriverBirthDate() {
            return driverBirthDate;
        }

        public void setDriverBirthDate(String driverBirthDate) {
            this.driverBirthDate = driverBirthDate;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public String getDriverIdcred() {
            return driverIdcred;
        }

        public void setDriverIdcred(String driverIdcred) {
            this.driverIdcred = driverIdcred;
        }

        public String getDriverName() {
            return driverName;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public String getDriverPhoneNumber() {
            return driverPhoneNumber;
        }

        public void setDriverPhoneNumber(String driverPhoneNumber) {
            this.driverPhoneNumber = driverPhoneNumber;
        }

        public int getDriverSex() {
            return driverSex;
        }

        public void setDriverSex(int driverSex) {
            this.driverSex = driverSex;
        }

        public String getDriverSparePhone() {
            return driverSparePhone;
        }

        public void setDriverSparePhone(String driverSparePhone) {
            this.driverSparePhone = driverSparePhone;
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

        public String getHomeAddress() {
            return homeAddress;
        }

        public void setHomeAddress(String homeAddress) {
            this.homeAddress = homeAddress;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdcardIssuingOrgan() {
            return idcardIssuingOrgan;
        }

        public void setIdcardIssuingOrgan(String idcardIssuingOrgan) {
            this.idcardIssuingOrgan = idcardIssuingOrgan;
        }

        public String getIdcardValidityPeriod() {
            return idcardValidityPeriod;
        }

        public void setIdcardValidityPeriod(String idcardValidityPeriod) {
            this.idcardValidityPeriod = idcardValidityPeriod;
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

        public String getMonthlyIncomeStatement() {
            return monthlyIncomeStatement;
        }

        public void setMonthlyIncomeStatement(String monthlyIncomeStatement) {
            this.monthlyIncomeStatement = monthlyIncomeStatement;
        }

        public String getReceivAddress() {
            return receivAddress;
        }

        public void setReceivAddress(String receivAddress) {
            this.receivAddress = receivAddress;
        }
    }
}
