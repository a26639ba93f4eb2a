/*
 * Holds the full detail of one quotation as plain mutable state: scalar fields for ids, states,
 * messages and price totals, one nested customer record, lists of commodity, deposit, insurance,
 * loan, repayment-plan, payment, approval and service rows, and two lists of string photo entries.
 * Every getter returns the stored field unchanged and every setter overwrites it, with no
 * validation, copying or derived values, so totals are never recomputed from the rows. The static
 * nested classes define the customer, insurance, loan, service and insurance-detail row shapes;
 * the other row types come from this same package, since they are used unqualified without
 * imports.
 */
package com.eldabex.kachebaoboos.bean;

import java.util.ArrayList;

/**
 * No constructor is declared, so the implicit no-argument one leaves every String, the customer
 * record and all lists null, each int 0 and success false until a setter runs.
 */
public class QuotationDetailBean {

    /**
     * actualPriceTotal : 0
     * appointContent : string
     * auditStatus : string
     * budgetPriceTotal : 0
     * code : string
     * commodityPriceTotal : 0
     * commodityPurchaseCostState : string
     * companyId : 0
     * customerId : 0
     * customerPhotos : ["string"]
     * depositPriceTotal : 0
     * downPaymentsPriceTotal : 0
     * id : 0
     * insurancePriceTotal : 0
     * insuranceServicePrice : 0
     * insuranceServicePriceState : string
     * loanInformations : [{"isUpdateAmount":"string","loanName":"string","loanPrice":"string"}]
     * loanMatterPriceTotal : 0
     * loanPriceTotal : 0
     * message : string
     * mode : string
     * name : string
     * paymentSchemeState : string
     * photos : ["string"]
     * priceTotal : 0
     * purchaseQuantity : string
     * quotationState : string
     * reductionPriceTotal : 0
     * remarks : string
     * salesmanId : 0
     * salesmanName : string
     * serviceInformations : [{"isUpdateAmount":"string","serviceName":"string","servicePrice":"string"}]
     * servicePriceTotal : 0
     * success : true
     * vehicleCategory : string
     */

    private String actualPriceTotal;
    private String appointContent;
    private String auditStatus;
    /**
     * Price totals such as this one are Strings even where the sample above shows 0, so sums,
     * comparisons or formatting need parsing by the caller, which must also handle null, empty or
     * non-numeric text.
     */
    private String budgetPriceTotal;
    private String code;
    private String commodityPriceTotal;
    private String commodityPurchaseCostState;
    /**
     * Ids are primitive int, so an id that was never set reads as 0 and cannot be told apart from
     * a real 0; a value beyond the int range cannot be held here.
     */
    private int companyId;
    /**
     * createTime and the list fields below are not in the sample above but are held the same way;
     * the time is raw text that nothing here parses or checks.
     */
    private String createTime;
    private int customerId;
    /**
     * Single nested customer record, null until set, so read its fields only after a null check.
     */
    private CustomerInformationBean customerInformation;
    private String depositPriceTotal;
    private String downPaymentsPriceTotal;
    private int id;
    private String insurancePriceTotal;
    /**
     * insuranceServicePrice and its state field are both text; nothing here ties the state to the
     * price or checks either against insurancePriceTotal.
     */
    private String insuranceServicePrice;
    private String insuranceServicePriceState;
    private String loanMatterPriceTotal;
    private String loanPriceTotal;
    private String message;
    private String mode;
    private String name;
    private String paymentSchemeState;
    private String priceTotal;
    /**
     * purchaseQuantity is text, not a number like the int ids, so it needs parsing before any
     * arithmetic.
     */
    private String purchaseQuantity;
    private String quotationState;
    private String reductionPriceTotal;
    private String remarks;
    private int salesmanId;
    private String salesmanName;
    private String servicePriceTotal;
    /**
     * Primitive boolean, so an absent value reads as false; Java bean naming gives it the accessor
     * isSuccess rather than getSuccess.
     */
    private boolean success;
    private String vehicleCategory;
    /**
     * Each list field holds exactly the ArrayList its setter received; it stays null until set,
     * and an empty list is a different state from that null.
     */
    private ArrayList<CommodityInformationsBean> commodityInformations;
    private ArrayList<String> customerPhotos;
    private ArrayList<DepositInformationsBean> depositInformations;
    private ArrayList<InsuranceInformationsBean> insuranceInformations;
    private ArrayList<LoanInformationsBean> loanInformations;
    private ArrayList<LoanRepaymentPlanDetailsBean> loanRepaymentPlanDetails;
    private ArrayList<PaymentDetailsBean> paymentDetails;
    /**
     * customerPhotos and photos both hold plain strings; nothing here checks their format or links
     * an entry in one list to an entry in the other.
     */
    private ArrayList<String> photos;
    /**
     * Its accessors are named after the field, quotationApprovalInformations, not after the
     * QuotationApprovalBean element type.
     */
    private ArrayList<QuotationApprovalBean> quotationApprovalInformations;
    private ArrayList<ServiceInformationsBean> serviceInformations;

    /**
     * Returns the stored text as is, null when never set; no default amount is filled in.
     */
    public String getActualPriceTotal() {
        return actualPriceTotal;
    }

    public void setActualPriceTotal(String actualPriceTotal) {
        this.actualPriceTotal = actualPriceTotal;
    }

    public String getAppointContent() {
        return appointContent;
    }

    public void setAppointContent(String appointContent) {
        this.appointContent = appointContent;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getBudgetPriceTotal() {
        return budgetPriceTotal;
    }

    public void setBudgetPriceTotal(String budgetPriceTotal) {
        this.budgetPriceTotal = budgetPriceTotal;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCommodityPriceTotal() {
        return commodityPriceTotal;
    }

    public void setCommodityPriceTotal(String commodityPriceTotal) {
        this.commodityPriceTotal = commodityPriceTotal;
    }

    public String getCommodityPurchaseCostState() {
        return commodityPurchaseCostState;
    }

    public void setCommodityPurchaseCostState(String commodityPurchaseCostState) {
        this.commodityPurchaseCostState = commodityPurchaseCostState;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public CustomerInformationBean getCustomerInformation() {
        return customerInformation;
    }

    public void setCustomerInformation(CustomerInformationBean customerInformation) {
        this.customerInformation = customerInformation;
    }

    public String getDepositPriceTotal() {
        return depositPriceTotal;
    }

    public void setDepositPriceTotal(String depositPriceTotal) {
        this.depositPriceTotal = depositPriceTotal;
    }

    public String getDownPaymentsPriceTotal() {
        return downPaymentsPriceTotal;
    }

    public void setDownPaymentsPriceTotal(String downPaymentsPriceTotal) {
        this.downPaymentsPriceTotal = downPaymentsPriceTotal;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInsurancePriceTotal() {
        return insurancePriceTotal;
    }

    public void setInsurancePriceTotal(String insurancePriceTotal) {
        this.insurancePriceTotal = insurancePriceTotal;
    }

    public String getInsuranceServicePrice() {
        return insuranceServicePrice;
    }

    public void setInsuranceServicePrice(String insuranceServicePrice) {
        this.insuranceServicePrice = insuranceServicePrice;
    }

    public String getInsuranceServicePriceState() {
        return insuranceServicePriceState;
    }

    public void setInsuranceServicePriceState(String insuranceServicePriceState) {
        this.insuranceServicePriceState = insuranceServicePriceState;
    }

    public String getLoanMatterPriceTotal() {
        return loanMatterPriceTotal;
    }

    public void setLoanMatterPriceTotal(String loanMatterPriceTotal) {
        this.loanMatterPriceTotal = loanMatterPriceTotal;
    }

    public String getLoanPriceTotal() {
        return loanPriceTotal;
    }

    public void setLoanPriceTotal(String loanPriceTotal) {
        this.loanPriceTotal = loanPriceTotal;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPaymentSchemeState() {
        return paymentSchemeState;
    }

    public void setPaymentSchemeState(String paymentSchemeState) {
        this.paymentSchemeState = paymentSchemeState;
    }


    /**
     * priceTotal is independent of the other totals and nothing here keeps it equal to any sum of
     * them; for example, setting servicePriceTotal to "300" leaves priceTotal unchanged.
     */
    public String getPriceTotal() {
        return priceTotal;
    }

    public void setPriceTotal(String priceTotal) {
        this.priceTotal = priceTotal;
    }

    public String getPurchaseQuantity() {
        return purchaseQuantity;
    }

    public void setPurchaseQuantity(String purchaseQuantity) {
        this.purchaseQuantity = purchaseQuantity;
    }

    public String getQuotationState() {
        return quotationState;
    }

    public void setQuotationState(String quotationState) {
        this.quotationState = quotationState;
    }

    public String getReductionPriceTotal() {
        return reductionPriceTotal;
    }

    public void setReductionPriceTotal(String reductionPriceTotal) {
        this.reductionPriceTotal = reductionPriceTotal;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getSalesmanId() {
        return salesmanId;
    }

    public void setSalesmanId(int salesmanId) {
        this.salesmanId = salesmanId;
    }

    public String getSalesmanName() {
        return salesmanName;
    }

    public void setSalesmanName(String salesmanName) {
        this.salesmanName = salesmanName;
    }

    public String getServicePriceTotal() {
        return servicePriceTotal;
    }

    public void setServicePriceTotal(String servicePriceTotal) {
        this.servicePriceTotal = servicePriceTotal;
    }

    /**
     * Reads the flag last passed to setSuccess, or false when it was never set.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this bean; a null result means the list was never set.
     */
    public ArrayList<CommodityInformationsBean> getCommodityInformations() {
        return commodityInformations;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that list also show here;
     * passing null clears the field.
     */
    public void setCommodityInformations(ArrayList<CommodityInformationsBean> commodityInformations) {
        this.commodityInformations = commodityInformations;
    }

    public ArrayList<String> getCustomerPhotos() {
        return customerPhotos;
    }

    public void setCustomerPhotos(ArrayList<String> customerPhotos) {
        this.customerPhotos = customerPhotos;
    }

    public ArrayList<DepositInformationsBean> getDepositInformations() {
        return depositInformations;
    }

    public void setDepositInformations(ArrayList<DepositInformationsBean> depositInformations) {
        this.depositInformations = depositInformations;
    }

    /**
     * Each insurance row carries its own detail list, so a quotation with two insurance rows holds
     * two separate detail lists, reached as
     * getInsuranceInformations().get(i).getInsuranceDetails().
     */
    public ArrayList<InsuranceInformationsBean> getInsuranceInformations() {
        return insuranceInformations;
    }

    public void setInsuranceInformations(ArrayList<InsuranceInformationsBean> insuranceInformations) {
        this.insuranceInformations = insuranceInformations;
    }

    public ArrayList<LoanInformationsBean> getLoanInformations() {
        return loanInformations;
    }

    public void setLoanInformations(ArrayList<LoanInformationsBean> loanInformations) {
        this.loanInformations = loanInformations;
    }

    /**
     * Repayment-plan rows are kept apart from loanInformations; nothing here checks that they
     * match the loans listed there.
     */
    public ArrayList<LoanRepaymentPlanDetailsBean> getLoanRepaymentPlanDetails() {
        return loanRepaymentPlanDetails;
    }

    public void setLoanRepaymentPlanDetails(ArrayList<LoanRepaymentPlanDetailsBean> loanRepaymentPlanDetails) {
        this.loanRepaymentPlanDetails = loanRepaymentPlanDetails;
    }

    public ArrayList<PaymentDetailsBean> getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(ArrayList<PaymentDetailsBean> paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    /**
     * The same live-reference rule as the other list getters applies here: editing the returned
     * list edits the photos held by this bean.
     */
    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
    }

    public ArrayList<QuotationApprovalBean> getQuotationApprovalInformations() {
        return quotationApprovalInformations;
    }

    public void setQuotationApprovalInformations(ArrayList<QuotationApprovalBean> quotationApprovalInformations) {
        this.quotationApprovalInformations = quotationApprovalInformations;
    }

    public ArrayList<ServiceInformationsBean> getServiceInformations() {
        return serviceInformations;
    }

    public void setServiceInformations(ArrayList<ServiceInformationsBean> serviceInformations) {
        this.serviceInformations = serviceInformations;
    }

    /**
     * Customer record held by a quotation; because it is static, it is created without any outer
     * QuotationDetailBean instance. Besides the sampled keys it also keeps createTime; id is its
     * only int, and every other field is text.
     */
    public static class CustomerInformationBean {
        /**
         * address : string
         * birthday : string
         * effectiveTime : string
         * id : 0
         * identityCardBack : string
         * identityCardPositive : string
         * identityNumber : string
         * intentionState : string
         * name : string
         * phone : string
         * remarks : string
         * sex : string
         * signing : string
         */

        private String address;
        private String birthday;
        private String createTime;
        private String effectiveTime;
        /**
         * Defaults to 0 when unset, like the outer ids.
         */
        private int id;
        /**
         * identityCardBack and identityCardPositive are plain strings that nothing here loads,
         * checks or pairs with identityNumber.
         */
        private String identityCardBack;
        private String identityCardPositive;
        private String identityNumber;
        private String intentionState;
        private String name;
        private String phone;
        private String remarks;
        private String sex;
        /**
         * signing, like intentionState, is kept as raw text, and no set of allowed values is
         * enforced here.
         */
        private String signing;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEffectiveTime() {
            return effectiveTime;
        }

        public void setEffectiveTime(String effectiveTime) {
            this.effectiveTime = effectiveTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIdentityCardBack() {
            return identityCardBack;
        }

        public void setIdentityCardBack(String identityCardBack) {
            this.identityCardBack = identityCardBack;
        }

        public String getIdentityCardPositive() {
            return identityCardPositive;
        }

        public void setIdentityCardPositive(String identityCardPositive) {
            this.identityCardPositive = identityCardPositive;
        }

        public String getIdentityNumber() {
            return identityNumber;
        }

        public void setIdentityNumber(String identityNumber) {
            this.identityNumber = identityNumber;
        }

        public String getIntentionState() {
            return intentionState;
        }

        public void setIntentionState(String intentionState) {
            this.intentionState = intentionState;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getSigning() {
            return signing;
        }

        public void setSigning(String signing) {
            this.signing = signing;
        }
    }

    /**
     * One insurance row: a cost and a type plus their detail rows. The detail list is typed with
     * AddQuotationBean.InsuranceDetailsBean, a different class from the InsuranceDetailsBean
     * nested below, so instances of the nested class cannot be added to it without conversion.
     */
    public static class InsuranceInformationsBean {
        /**
         * cost : string
         * type : string
         */

        private String cost;
        /**
         * cost is text like the outer totals, and nothing here adds it into insurancePriceTotal.
         */
        private String type;
        private ArrayList<AddQuotationBean.InsuranceDetailsBean> insuranceDetails;

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the stored detail list, null until set; changes made through it affect this row.
         */
        public ArrayList<AddQuotationBean.InsuranceDetailsBean> getInsuranceDetails() {
            return insuranceDetails;
        }

        public void setInsuranceDetails(ArrayList<AddQuotationBean.InsuranceDetailsBean> insuranceDetails) {
            this.insuranceDetails = insuranceDetails;
        }

    }

    /**
     * One loan row with the same three-string shape as ServiceInformationsBean, but the two
     * classes are separate types and cannot be used in place of each other.
     */
    public static class LoanInformationsBean {
        /**
         * isUpdateAmount : string
         * loanName : string
         * loanPrice : string
         */

        private String isUpdateAmount;
        /**
         * isUpdateAmount is a String, not a boolean, so callers compare its text rather than test
         * it as true or false.
         */
        private String loanName;
        private String loanPrice;

        /**
         * Named getIsUpdateAmount because the field itself starts with is; it returns the raw
         * text, or null when unset.
         */
        public String getIsUpdateAmount() {
            return isUpdateAmount;
        }

        public void setIsUpdateAmount(String isUpdateAmount) {
            this.isUpdateAmount = isUpdateAmount;
        }

        public String getLoanName() {
            return loanName;
        }

        public void setLoanName(String loanName) {
            this.loanName = loanName;
        }

        public String getLoanPrice() {
            return loanPrice;
        }

        /**
         * loanPrice is text, so it must be parsed before it is added to loanPriceTotal or any
         * other amount.
         */
        public void setLoanPrice(String loanPrice) {
            this.loanPrice = loanPrice;
        }
    }


    /**
     * One service row holding its name, its price and the isUpdateAmount text, all as Strings that
     * default to null.
     */
    public static class ServiceInformationsBean {
        /**
         * isUpdateAmount : string
         * serviceName : string
         * servicePrice : string
         */

        private String isUpdateAmount;
        private String serviceName;
        private String servicePrice;

        public String getIsUpdateAmount() {
            return isUpdateAmount;
        }

        public void setIsUpdateAmount(String isUpdateAmount) {
            this.isUpdateAmount = isUpdateAmount;
        }

        public String getServiceName() {
            return serviceName;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public String getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(String servicePrice) {
            // Stores the price text unchanged; this call does not update servicePriceTotal on the
            // outer bean.
            this.servicePrice = servicePrice;
        }
    }

    /**
     * Insurance detail row with insured amount, name, number, price and state, all as Strings, so
     * number and price need parsing before any arithmetic.
     */
    public static class InsuranceDetailsBean {
        /**
         * insuredAmount : string
         * name : string
         * number : string
         * price : string
         * state : string
         */

        private String insuredAmount;
        private String name;
        private String number;
        private String price;
        private String state;

        public String getInsuredAmount() {
            return insuredAmount;
        }

        public void setInsuredAmount(String insuredAmount) {
            this.insuredAmount = insuredAmount;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getState() {
            return state;
        }

        /**
         * The state text is stored as given, and no allowed values are checked here.
         */
        public void setState(String state) {
            this.state = state;
        }
    }
}
