/*
 * Holds one order record as plain fields with getters and setters and no logic. It nests four
 * static types: CarsOrderPaymentsBean, which has its own list of CarsOrderPaymentInformationsBean
 * entries, the unsubscribe details, the commodity, and a ClientBean for the customer. Status,
 * times and money amounts are all kept as String, so callers compare codes with equals and parse
 * amounts before doing arithmetic. Getters return the stored objects and lists themselves, and
 * setters keep the reference passed in, so changing a returned list changes the bean. Fields never
 * set stay null, or 0 for the int ones.
 */
package com.eldabex.kachebaoboos.adapter;

import com.eldabex.kachebaoboos.bean.ClientBean;
import java.util.ArrayList;

/**
 * A car order with its payments, refund, commodity and customer.
 */
public class OrderDetailBean {

    private String orderNumber;
    private String orderName;
    /**
     * "1": done, "2": unpaid, "3": unsubscribed, "4": abandoned, "5": unsubscription pending.
     */
    private String orderStatus;
    private String createTime;
    private String statusTime;
    /**
     * Both totals are text as received, and either is null when absent; no code here relates them
     * to each other or to the payment prices.
     */
    private String receivedTotal;
    private String uncollectedTotal;
    /**
     * Null until set, so check for null before iterating; a missing list and an empty one look
     * different here.
     */
    private ArrayList<CarsOrderPaymentsBean> carsOrderPayments;
    private CarOrderUnsubscribeDetailsBean carOrderUnsubscribeDetails;
    private CarsOrderCommodityInformationBean carsOrderCommodityInformation;
    /**
     * The customer is a ClientBean, which extends BaseBean, so it also carries success, message
     * and code; BaseBean offers no setters, so on a bean built through setters these stay false
     * and null.
     */
    private ClientBean carsOrderCustomerInformation;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderName() {
        return orderName;
    }

    /**
     * Compare with equals, for example "2".equals(getOrderStatus()) picks unpaid orders; putting
     * the literal first means a null status does not throw and matches no state.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatusTime() {
        return statusTime;
    }

    public String getReceivedTotal() {
        return receivedTotal;
    }

    public String getUncollectedTotal() {
        return uncollectedTotal;
    }

    public ArrayList<CarsOrderPaymentsBean> getCarsOrderPayments() {
        return carsOrderPayments;
    }

    public CarOrderUnsubscribeDetailsBean getCarOrderUnsubscribeDetails() {
        return carOrderUnsubscribeDetails;
    }

    public CarsOrderCommodityInformationBean getCarsOrderCommodityInformation() {
        return carsOrderCommodityInformation;
    }

    public ClientBean getCarsOrderCustomerInformation() {
        return carsOrderCustomerInformation;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setStatusTime(String statusTime) {
        this.statusTime = statusTime;
    }

    public void setReceivedTotal(String receivedTotal) {
        this.receivedTotal = receivedTotal;
    }

    public void setUncollectedTotal(String uncollectedTotal) {
        this.uncollectedTotal = uncollectedTotal;
    }

    public void setCarsOrderPayments(ArrayList<CarsOrderPaymentsBean> carsOrderPayments) {
        this.carsOrderPayments = carsOrderPayments;
    }

    public void setCarOrderUnsubscribeDetails(CarOrderUnsubscribeDetailsBean carOrderUnsubscribeDetails) {
        this.carOrderUnsubscribeDetails = carOrderUnsubscribeDetails;
    }

    public void setCarsOrderCommodityInformation(CarsOrderCommodityInformationBean carsOrderCommodityInformation) {
        this.carsOrderCommodityInformation = carsOrderCommodityInformation;
    }

    public void setCarsOrderCustomerInformation(ClientBean carsOrderCustomerInformation) {
        this.carsOrderCustomerInformation = carsOrderCustomerInformation;
    }

    /**
     * One payment of the order, with its name, price and time as text and its own list of entries
     * in carsOrderPaymentInformations.
     */
    public static class CarsOrderPaymentsBean {

        private String name;
        private String price;
        private String time;
        /**
         * An int, so a reply without it reads as 0, which looks the same as zero overdue days.
         */
        private int overdueDays;
        private ArrayList<CarsOrderPaymentInformationsBean> carsOrderPaymentInformations;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getTime() {
            return time;
        }

        public int getOverdueDays() {
            return overdueDays;
        }

        public ArrayList<CarsOrderPaymentInformationsBean> getCarsOrderPaymentInformations() {
            return carsOrderPaymentInformations;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setOverdueDays(int overdueDays) {
            this.overdueDays = overdueDays;
        }

        public void setCarsOrderPaymentInformations(ArrayList<CarsOrderPaymentInformationsBean> carsOrderPaymentInformations) {
            this.carsOrderPaymentInformations = carsOrderPaymentInformations;
        }
    }

    /**
     * One entry under a payment; price and money are separate text fields, and nothing here
     * derives one from the other.
     */
    public static class CarsOrderPaymentInformationsBean {

        private String time;
        private String price;
        private String money;

        public String getTime() {
            return time;
        }

        public String getPrice() {
            return price;
        }

        public String getMoney() {
            return money;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }

    public static class CarOrderUnsubscribeDetailsBean {

        private String refundAmount;
        private String refundRemarks;
        /**
         * "1": the company's reason, otherwise the customer's.
         */
        private String unsubscribeReasons;

        public String getRefundAmount() {
            return refundAmount;
        }

        public String getRefundRemarks() {
            return refundRemarks;
        }

        /**
         * Under the field's rule only the exact text "1" means the company's reason, so "0", "2"
         * or null all count as the customer's.
         */
        public String getUnsubscribeReasons() {
            return unsubscribeReasons;
        }

        public void setRefundAmount(String refundAmount) {
            this.refundAmount = refundAmount;
        }

        public void setRefundRemarks(String refundRemarks) {
            this.refundRemarks = refundRemarks;
        }

        public void setUnsubscribeReasons(String unsubscribeReasons) {
            this.unsubscribeReasons = unsubscribeReasons;
        }
    }

    /**
     * The commodity id is an int and reads 0 when missing, so an unset id cannot be told apart
     * from 0.
     */
    public static class CarsOrderCommodityInformationBean {

        private int id;
        private String name;
        private String trailerName;
        private String vehicleCategory;
        private String mode;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTrailerName() {
            return trailerName;
        }

        public String getVehicleCategory() {
            return vehicleCategory;
        }

        public String getMode() {
            return mode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTrailerName(String trailerName) {
            this.trailerName = trailerName;
        }

        public void setVehicleCategory(String vehicleCategory) {
            this.vehicleCategory = vehicleCategory;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
