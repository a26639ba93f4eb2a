/*
 * Keeps app-wide values in a companion object: request codes for activity results and permissions,
 * relative API paths, notice type codes, and mutable globals such as user, driver, trailer and
 * truck ids, plate numbers, a time range and page flags. Any code can read or overwrite the vars,
 * so they act as shared state. Until something assigns them they hold 0, an empty string or false,
 * and readers see those defaults.
 */
package com.eldabex.kachebaoboos.config

/**
 * 一些静态参数的公用类
 */
class StaticUtil {
    companion object {

        /**
         * Any code can read this, but the private setter means only code inside this companion can
         * assign it.
         */
        var INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result"
            private set
        /**
         * Each request code is a different number from 11002 to 11005, so a result or permission
         * callback can tell which request it answers.
         */
        const val REQ_QR_CODE = 11002
        const val REQ_PERM_CAMERA = 11003
        const val REQ_PERM_EXTERNAL_STORAGE = 11004
        const val REQ_PERM_RECORD = 11005

        //登录存储值
        var USER_ID: Int = 0
        var LABLE_ID: Int = 0
        var DRIVER_ID: Int = 0
        var TRAILER_ID: Int = 0

        var NORMALTRUCK_NUM: String = ""
        var MAINTRUCK_NUM: String = ""



        //费用管理
        const val TRUCK_FEE_LIST = "/api/feetemplate/page"

        //固定信息
        const val TRUCK_DETAIL_PAGE = "/api/truck/getById"                                  //车辆详情

        //证件管理
        const val TRUCK_CREDIENTICAL_LIST = "/api/license/getTrialPage"                    //证件列表
        const val ELECTRONIC_CONTRACT = "/api/electronic/page"                             //电子合同

        //轨迹管理
        const val PROTOCOL_GETLIST = "/api/protocol/getList"                               //鹰眼轨迹

        //合同管理
        const val TRANSFER_APPLY = "/api/transferApply/pageList"                           //移车管理详情

        //司机绑定
        const val DRIVERS_ASSOCIATELIST = "/api/truck/getTruckDriverById"                   //司机管理列表

        //保险管理
        const val TRUCK_INSURANCE_LIST = "/api/insurance/getListByTruckId"              //保险

        //保养管理
        const val TRUCK_MAINTENANCE_LIST = "/api/maintenance/page"                         //保养列表


        //运营管理

        const val TRUCK_DEPOST_LIST = "/api/feeDeposit/pagerList"                          //运营押金列表
        const val TRUCK_EE_QUOTATION_LIST = "/api/vehicleQuotation/pagerList"              //企信平台询价
        const val TRUCK_FLOW_LIST = "/api/truckFlowingWaterController/pagerList"           //运营资金流水
        const val TRUCK_LOAN_LIST = "/api/feeLoan/pagerList"                               //运营借款

        const val ORDER_UPCOME = "/api/bill/getOrderUpcome"                                //今日订单


        var TRUCK_TYPE : Int = 0                                   //车辆类型


        //通知
        /*通知类型 1公司公告, 2工作安排, 3 审批通知,4系统抄表通知,5待支付通知,6系统通知*/
        const val COMPANY_NOTICE_TYPE = 1
        const val WORK_NOTICE_TYPE = 2
        const val NOTICE_EXAMINE = 3
        const val NOTICE_WARNING = 4
        const val NOTICE_TODO = 5
        const val SYSTEM_NOTICE_TYPE = 6

        var TRUCK_ID: Int = 0

        //风控管理
        const val TRRUCK_RISK_LIST = "/api/loss/page"

        /**
         * Both start as empty strings, so a reader cannot tell a range that was never set from one
         * that was cleared.
         */
        var START_TIME: String = ""
        var END_TIME: String = ""
        var ISMANAGE_DRVER: Boolean = false                         //是否是管理员
        var ISEDIT_FEE: Boolean = false                             //是否可编辑费用
        var ISTRUCK_DETAIL_PAGE:Boolean = false                     //是否是车辆详情页，用于添加订单调转主驾驶证页面

        //更新车辆归档标记
        const val TRUCK_IS_FILE = "/api/truck/updateFileFlag"

        var ORDERNUMBER : String = ""                               //控制器订单编号
        var MAIN_FRAME_NUM : String = ""                            //主车车架号
        var IS_LOAN_CHANGE_DETAIL_PAGE: Boolean = false             //是否是借还详情


        /**
         * This is a compile-time constant, so it can be used where Kotlin requires constants, such
         * as annotation arguments.
         */
        const val DB = "Kachebao"
        const val MAX_SELECT_PIC_NUM: Int = 9       //最大选择图片数量

    }
}
