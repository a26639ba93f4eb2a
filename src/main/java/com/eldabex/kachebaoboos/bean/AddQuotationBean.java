/*
 * Holds one quotation as plain data: customer and quotation identifiers, price totals kept as
 * strings, payment and mode text, photo paths, and five lists of line items. Each field is reached
 * only through a getter and setter pair that stores or returns the reference unchanged. As a
 * result, lists handed in are shared, not copied, and a change made on either side shows up on the
 * other. The outer class and its nested beans implement Serializable, so Java serialization can
 * carry the whole tree. InsuranceDetailsBean is also Parcelable for Android parcels, using its own
 * field order.
 */
package com.eldabex.kachebaoboos.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class AddQuotationBean implements Serializable{



    /**
     * The int id defaults to 0 until setId is called, while every String and list field in the
     * outer class starts as null; no getter checks for null, so callers must handle null totals
     * and lists.
     */
    private int id;
    private String customerId;
    private String quotationId;
    private String vehicleCategory;
    private String mode;
    private String remarks;
    private String appointContent;
    /**
     * The PriceTotal fields are text, not numbers, and nothing in this class parses, sums or
     * checks them, so the code that fills the bean must keep each total consistent with its item
     * list.
     */
    private String budgetPriceTotal;
    private String downPaymentsPriceTotal;
    private String actualPriceTotal;
    private String paymentMethod;
    private String vehicleCategory1;
    private String commodityPriceTotal;
    private String loanMatterPriceTotal;
    private String depositPriceTotal;
    private String loanPriceTotal;
    private String servicePriceTotal;
    private String insurancePriceTotal;
    private String reductionPriceTotal;
    private String insuranceServicePrice;
    private String insuranceServicePriceState;
    private String storageState;
    /**
     * Java serialization of this object also serializes each list, so every element in these lists
     * must itself be serializable, or writeObject fails with NotSerializableException.
     */
    private ArrayList<CommodityInformationsBean> commodityInformations;
    private ArrayList<DepositInformationsBean> depositInformations;
    private ArrayList<LoanInformationsBean> loanInformations;
    private ArrayList<ServiceInformationsBean> serviceInformations;
    private ArrayList<InsuranceInformationsBean> insuranceInformations;
    private ArrayList<String> photos;

    /**
     * Returns the stored list itself, so adding to or clearing the result changes this bean.
     */
    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void setPhotos(ArrayList<String> photos) {
        this.photos = photos;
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

    public String getStorageState() {
        return storageState;
    }

    public void setStorageState(String storageState) {
        this.storageState = storageState;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }

    public String getVehicleCategory() {
        return vehicleCategory;
    }

    public void setVehicleCategory(String vehicleCategory) {
        this.vehicleCategory = vehicleCategory;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAppointContent() {
        return appointContent;
    }

    public void setAppointContent(String appointContent) {
        this.appointContent = appointContent;
    }

    public String getBudgetPriceTotal() {
        return budgetPriceTotal;
    }

    public void setBudgetPriceTotal(String budgetPriceTotal) {
        this.budgetPriceTotal = budgetPriceTotal;
    }

    public String getDownPaymentsPriceTotal() {
        return downPaymentsPriceTotal;
    }

    public void setDownPaymentsPriceTotal(String downPaymentsPriceTotal) {
        this.downPaymentsPriceTotal = downPaymentsPriceTotal;
    }

    public String getActualPriceTotal() {
        return actualPriceTotal;
    }

    public void setActualPriceTotal(String actualPriceTotal) {
        this.actualPriceTotal = actualPriceTotal;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getVehicleCategory1() {
        return vehicleCategory1;
    }

    public void setVehicleCategory1(String vehicleCategory1) {
        this.vehicleCategory1 = vehicleCategory1;
    }

    public String getCommodityPriceTotal() {
        return commodityPriceTotal;
    }

    public void setCommodityPriceTotal(String commodityPriceTotal) {
        this.commodityPriceTotal = commodityPriceTotal;
    }

    public String getLoanMatterPriceTotal() {
        return loanMatterPriceTotal;
    }

    public void setLoanMatterPriceTotal(String loanMatterPriceTotal) {
        this.loanMatterPriceTotal = loanMatterPriceTotal;
    }

    public String getDepositPriceTotal() {
        return depositPriceTotal;
    }

    public void setDepositPriceTotal(String depositPriceTotal) {
        this.depositPriceTotal = depositPriceTotal;
    }

    public String getLoanPriceTotal() {
        return loanPriceTotal;
    }

    public void setLoanPriceTotal(String loanPriceTotal) {
        this.loanPriceTotal = loanPriceTotal;
    }

    public String getServicePriceTotal() {
        return servicePriceTotal;
    }

    public void setServicePriceTotal(String servicePriceTotal) {
        this.servicePriceTotal = servicePriceTotal;
    }

    public String getInsurancePriceTotal() {
        return insurancePriceTotal;
    }

    public void setInsurancePriceTotal(String insurancePriceTotal) {
        this.insurancePriceTotal = insurancePriceTotal;
    }

    public String getReductionPriceTotal() {
        return reductionPriceTotal;
    }

    public void setReductionPriceTotal(String reductionPriceTotal) {
        this.reductionPriceTotal = reductionPriceTotal;
    }

    public ArrayList<CommodityInformationsBean> getCommodityInformations() {
        return commodityInformations;
    }

    public void setCommodityInformations(ArrayList<CommodityInformationsBean> commodityInformations) {
        this.commodityInformations = commodityInformations;
    }

    public ArrayList<DepositInformationsBean> getDepositInformations() {
        return depositInformations;
    }

    public void setDepositInformations(ArrayList<DepositInformationsBean> depositInformations) {
        this.depositInformations = depositInformations;
    }

    public ArrayList<LoanInformationsBean> getLoanInformations() {
        return loanInformations;
    }

    public void setLoanInformations(ArrayList<LoanInformationsBean> loanInformations) {
        this.loanInformations = loanInformations;
    }

    public ArrayList<ServiceInformationsBean> getServiceInformations() {
        return serviceInformations;
    }

    public void setServiceInformations(ArrayList<ServiceInformationsBean> serviceInformations) {
        this.serviceInformations = serviceInformations;
    }

    public ArrayList<InsuranceInformationsBean> getInsuranceInformations() {
        return insuranceInformations;
    }

    public void setInsuranceInformations(ArrayList<InsuranceInformationsBean> insuranceInformations) {
        this.insuranceInformations = insuranceInformations;
    }

    /**
     * One deposit line item: a name, a price as text and an isUpdateAmount flag kept as a string;
     * no field has an initializer, so all three start null.
     */
    public static class DepositInformationsBean implements Serializable{

        private String depositName;
        private String depositPrice;
        private String isUpdateAmount;



        public String getDepositName() {
            return depositName;
        }

        public void setDepositName(String depositName) {
            this.depositName = depositName;
        }

        public String getDepositPrice() {
            return depositPrice;
        }

        public void setDepositPrice(String depositPrice) {
            this.depositPrice = depositPrice;
        }

        public String getIsUpdateAmount() {
            return isUpdateAmount;
        }

        public void setIsUpdateAmount(String isUpdateAmount) {
            this.isUpdateAmount = isUpdateAmount;
        }
    }

    /**
     * One loan line item with the same shape as DepositInformationsBean: a flag string plus a name
     * and a price as text, all null until set.
     */
    public static class LoanInformationsBean implements Serializable{

        private String isUpdateAmount;
        private String loanName;
        private String loanPrice;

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

        public void setLoanPrice(String loanPrice) {
            this.loanPrice = loanPrice;
        }
    }

    /**
     * One service line item, again a flag string plus name and price text, with no defaults and no
     * validation.
     */
    public static class ServiceInformationsBean implements Serializable{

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
            this.servicePrice = servicePrice;
        }
    }

    /**
     * One insurance group: a cost and a type as text plus its own list of InsuranceDetailsBean
     * entries, giving a two-level tree under the quotation's insuranceInformations list; cost is
     * not derived from the details here, so whoever fills the bean sets both.
     */
    public static class InsuranceInformationsBean implements Serializable {

        private String cost;
        private String type;
        /**
         * Elements are InsuranceDetailsBean, which is Serializable, so this nested list serializes
         * along with the outer object.
         */
        private ArrayList<InsuranceDetailsBean> insuranceDetails;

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

        public ArrayList<InsuranceDetailsBean> getInsuranceDetails() {
            return insuranceDetails;
        }

        public void setInsuranceDetails(ArrayList<InsuranceDetailsBean> insuranceDetails) {
            this.insuranceDetails = insuranceDetails;
        }

    }

    /**
     * One insurance detail entry that can travel two ways: by Java serialization through
     * Serializable, and by Android parcels through the Parcel constructor and writeToParcel below.
     * Only the fields those two methods read and write cross a parcel, and parentType, truckType,
     * agencyId and loss3YearSum are not among them, so an entry rebuilt by CREATOR holds 0 for
     * those four.
     */
    public static class InsuranceDetailsBean implements Serializable, Parcelable {

        private String name;
        private String amount;
        /**
         * These initializers give insuredAmount, number and checked non-null starting values,
         * deductibles "1", and isNumber, isAmount and isDeductibles 0; they apply under every
         * constructor, but the Parcel constructor then overwrites each with what it reads.
         */
        private String insuredAmount = "";
        private String number= "";
        private int isNumber = 0;
        private int isAmount = 0;
        private int isDeductibles = 0;
        private String deductibles = "1";
        private String nameType;

        /**
         * These int ids default to 0 when unset and are parcelled in the order trailerId, truckId,
         * driverId, feeType, id.
         */
        private int trailerId;
        private int truckId;
        private int driverId;
        private int feeType;
        private int id;
        private String childSize;

        private String isUpdateAmount;
        private String isPremiumProportion;
        private String isBusinessProcessing;

        public String getIsBusinessProcessing() {
            return isBusinessProcessing;
        }

        public void setIsBusinessProcessing(String isBusinessProcessing) {
            this.isBusinessProcessing = isBusinessProcessing;
        }

        public int getTrailerId() {
            return trailerId;
        }

        public void setTrailerId(int trailerId) {
            this.trailerId = trailerId;
        }

        public int getTruckId() {
            return truckId;
        }

        public void setTruckId(int truckId) {
            this.truckId = truckId;
        }

        public int getDriverId() {
            return driverId;
        }

        public void setDriverId(int driverId) {
            this.driverId = driverId;
        }

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getChildSize() {
            return childSize;
        }

        public void setChildSize(String childSize) {
            this.childSize = childSize;
        }

        public String getIsUpdateAmount() {
            return isUpdateAmount;
        }

        public String getIsPremiumProportion() {
            return isPremiumProportion;
        }

        public void setIsPremiumProportion(String isPremiumProportion) {
            this.isPremiumProportion = isPremiumProportion;
        }

        public void setIsUpdateAmount(String isUpdateAmount) {
            this.isUpdateAmount = isUpdateAmount;
        }

        /**
         * Declared among the methods, but its initializer still runs with the other field
         * initializers before any constructor body, so checked is non-null for a bean built with
         * either public constructor.
         */
        private String checked = "";

        public String getNumber() {
            return number;
        }

        public int getIsNumber() {
            return isNumber;
        }

        public void setIsNumber(int isNumber) {
            this.isNumber = isNumber;
        }

        public int getIsAmount() {
            return isAmount;
        }

        public void setIsAmount(int isAmount) {
            this.isAmount = isAmount;
        }

        public int getIsDeductibles() {
            return isDeductibles;
        }

        public void setIsDeductibles(int isDeductibles) {
            this.isDeductibles = isDeductibles;
        }



        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }


        public String getDeductibles() {
            return deductibles;
        }

        public void setDeductibles(String deductibles) {
            this.deductibles = deductibles;
        }



        public String getNameType() {
            return nameType;
        }

        public void setNameType(String nameType) {
            this.nameType = nameType;
        }

        public String getInsuredAmount() {
            return insuredAmount;
        }

        public void setInsuredAmount(String insuredAmount) {
            this.insuredAmount = insuredAmount;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getChecked() {
            return checked;
        }

        public void setChecked(String checked) {
            this.checked = checked;
        }

        /**
         * Android unparcels this type by looking up the static field named CREATOR;
         * createFromParcel delegates to the Parcel constructor, and newArray only allocates, so
         * newArray(3) gives three null slots.
         */
        public static final Creator<InsuranceDetailsBean> CREATOR = new Creator<InsuranceDetailsBean>() {
            @Override
            public InsuranceDetailsBean createFromParcel(Parcel in) {
                return new InsuranceDetailsBean(in);
            }

            @Override
            public InsuranceDetailsBean[] newArray(int size) {
                return new InsuranceDetailsBean[size];
            }
        };

        /**
         * Returning 0 declares that the parcel holds no file descriptors, which fits because only
         * strings, ints and bytes are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Needed because declaring the other constructors removes the implicit no-argument one;
         * every field keeps its initializer default, such as choose, fixedPrice and edit false and
         * typeView 0.
         */
        public InsuranceDetailsBean() {

        }

        public int getParentType() {
            return parentType;
        }

        public void setParentType(int parentType) {
            this.parentType = parentType;
        }

        private int parentType;

        public int getTruckType() {
            return truckType;
        }

        public void setTruckType(int truckType) {
            this.truckType = truckType;
        }

        private int truckType;


        public int getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(int agencyId) {
            this.agencyId = agencyId;
        }

        private int agencyId;


        /**
         * Reads fields in exactly the order writeToParcel writes them: ten values from name to
         * checked, then choose, fixedPrice, typeView and edit, then the five int ids and the four
         * trailing strings. Adding, removing or reordering a field on one side without the other
         * shifts every later read and corrupts the rebuilt object.
         */
        protected InsuranceDetailsBean(Parcel in) {
            name = in.readString();
            amount = in.readString();
            insuredAmount = in.readString();
            number = in.readString();
            isNumber = in.readInt();
            isAmount = in.readInt();
            isDeductibles = in.readInt();
            deductibles = in.readString();
            nameType = in.readString();
            checked = in.readString();
            byte tmpChoose = in.readByte();
            // Decodes the byte written by writeToParcel: 0 gives null, otherwise the comparison
            // with 1 produces the Boolean, so byte 2 becomes false and byte 1 becomes true.
            choose = tmpChoose == 0 ? null : tmpChoose == 1;
            byte tmpFixedPrice = in.readByte();
            fixedPrice = tmpFixedPrice == 0 ? null : tmpFixedPrice == 1;
            typeView = in.readInt();
            byte tmpEdit = in.readByte();
            edit = tmpEdit == 0 ? null : tmpEdit == 1;
            trailerId = in.readInt();
            truckId = in.readInt();
            driverId = in.readInt();
            feeType = in.readInt();
            id = in.readInt();
            childSize = in.readString();
            isUpdateAmount = in.readString();
            isPremiumProportion = in.readString();
            isBusinessProcessing = in.readString();
        }

        /**
         * The flags argument is not used; every field is written unconditionally, in the same
         * sequence the Parcel constructor reads back.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(amount);
            dest.writeString(insuredAmount);
            dest.writeString(number);
            dest.writeInt(isNumber);
            dest.writeInt(isAmount);
            dest.writeInt(isDeductibles);
            dest.writeString(deductibles);
            dest.writeString(nameType);
            dest.writeString(checked);
            // Nullable Booleans are written as a byte: 0 = null, 1 = true, 2 = false
            dest.writeByte((byte) (choose == null ? 0 : choose ? 1 : 2));
            dest.writeByte((byte) (fixedPrice == null ? 0 : fixedPrice ? 1 : 2));
            dest.writeInt(typeView);
            dest.writeByte((byte) (edit == null ? 0 : edit ? 1 : 2));
            dest.writeInt(trailerId);
            dest.writeInt(truckId);
            dest.writeInt(driverId);
            dest.writeInt(feeType);
            dest.writeInt(id);
            dest.writeString(childSize);
            dest.writeString(isUpdateAmount);
            dest.writeString(isPremiumProportion);
            dest.writeString(isBusinessProcessing);
        }


        /**
         * choose, fixedPrice and edit are boxed Boolean rather than boolean so that null can be
         * stored and carried through a parcel; callers that unbox them must guard against null,
         * which an entry holds if null was set before writing.
         */
        public Boolean getChoose() {
            return choose;
        }

        public void setChoose(Boolean choose) {
            this.choose = choose;
        }

        /**
         * Field initializers run before the constructor body whatever their textual position, so
         * although these Booleans are declared after the Parcel constructor, its assignments still
         * replace the false defaults.
         */
        private Boolean choose = false;

        public Boolean getFixedPrice() {
            return fixedPrice;
        }

        public void setFixedPrice(Boolean fixedPrice) {
            this.fixedPrice = fixedPrice;
        }



        private Boolean fixedPrice = false;
        public int getTypeView() {
            return typeView;
        }

        public void setTypeView(int typeView) {
            this.typeView = typeView;
        }

        private int typeView=0;

        public Boolean getEdit() {
            return edit;
        }

        public void setEdit(Boolean edit) {
            this.edit = edit;
        }

        private Boolean edit = false;

        /**
         * Sets only name, amount, choose, isUpdateAmount and typeView; every other field keeps its
         * initializer default, and choose ends up null if null is passed.
         */
        public InsuranceDetailsBean(String name, String amount, Boolean choose,String isUpdateAmount,int typeView) {
            this.name = name;
            this.amount = amount;
            this.choose = choose;
            this.typeView = typeView;
            this.isUpdateAmount = isUpdateAmount;
        }


        /**
         * Like parentType, truckType and agencyId, this has no slot in the parcel, but as a
         * non-transient field it is kept by Java serialization.
         */
        private int loss3YearSum = 0;

        public int getLoss3YearSum() {
            return loss3YearSum;
        }

        public void setLoss3YearSum(int loss3YearSum) {
            this.loss3YearSum = loss3YearSum;
        }
    }


}
