/*
 * Collects the server addresses used for network calls as public static final String constants,
 * with no methods and no mutable state. Most values are BASE_URL followed by a path, so moving
 * every call of that kind to another host means editing BASE_URL alone. Several values are written
 * out as full literals and do not follow BASE_URL, and a few hold only a relative path with no
 * host. Some constants share one value under different names, so renaming or editing one leaves
 * its twin unchanged.
 */
package com.eldabex.kachebaoboos.net;

/**
 * Every initializer here is a string literal or a concatenation of literals and BASE_URL, so each
 * field is a compile-time constant in the Java sense. A class that reads one keeps the value it
 * was built with, so after editing a string here, rebuild all code that reads it.
 */
public class RequestURL {

    //生产坏境
    public static final String BASE_URL = "https://api.fleet-portal.example";
    /**
     * Resolves to BASE_URL followed by /rToken/getRToken. Most other entries sit under the /api
     * tree, but this one does not, so a change aimed at every /api path would leave it out.
     */
    public static final String GETRTOKEN = BASE_URL + "/rToken/getRToken";
    //登录
    public static final String LOGIN_LOGIN = BASE_URL + "/api/login/login";
    //登录切换公司
    public static final String LOGIN_CHANGECOMPANY = BASE_URL + "/api/login/changeCompany";
    //退出
    public static final String LOGIN_LOGINOUT = BASE_URL + "/api/login/loginOut";
    //忘记密码
    public static final String LOGIN_RESETPSW = BASE_URL + "/api/login/resetPsw";
    //获取验证码
    public static final String GETVERIFICATIONCODE = BASE_URL + "/api/login/getVerificationCode";
    //注册
    public static final String USER_RESGISTER = BASE_URL + "/api/user/add";
    //添加用户基础信息、附加身份证信息
    public static final String API_USER_ADD = BASE_URL + "/api/user/addUserInformation";
    //获取车队信息
    public static final String API_COMPANY_INFO = BASE_URL + "/api/user/companyList";
    //注册获取验证码
    public static final String REGISTER_GETVERIFICATIONCODE = BASE_URL + "/api/user/getVerificationCode";
    //公司信息
    public static final String API_COMPANY_GETBYID = BASE_URL + "/api/company/getById";
    //修改基础信息、用户头像、附加身份证信息
    public static final String API_USER_UPDATE = BASE_URL + "/api/user/update";
    //车辆数量
    public static final String API_TRUCK_COUNT = BASE_URL + "/api/truck/truckCount/v2";
    //根据手机号查询
    public static final String API_USER_GETBYPHONE = BASE_URL + "/api/driver/getByPhone";
    //车辆添加
    public static final String API_TRUCK_ADD = BASE_URL + "/api/truck/add";
    //车辆修改
    public static final String API_TRUCK_UPDATE = BASE_URL + "/api/truck/update";
    //司机添加
    public static final String API_DRIVER_ADD = BASE_URL + "/api/driver/add";
    //办理/转出提现申请添加
    public static final String QUICK_ACCOUNTS_ADD = BASE_URL + "/api/quickAccounts/add";
    //转出申请内部转账
    public static final String API_INCOMETRANSFER_ADD = BASE_URL + "/api/incometransfer/add";
    //司机修改
    public static final String API_DRIVER_UPDATE = BASE_URL + "/api/driver/update";

    //车辆分页
    public static final String API_TRUCK_PAGERLIST = BASE_URL + "/api/truck/pagerList";
    //司机分页
    public static final String API_DRIVER_PAGERLIST = BASE_URL + "/api/driver/pagerList";
    //单车账单
    public static final String API_BILL_BILL_TOTAL = BASE_URL + "/api/truck/getTruckByTruckId";
    //获取维保信息
    public static final String API_MAINTENANCE_PAGE = BASE_URL + "/api/maintenance/page";
    //获取维保信息  查看维保记录详情
    public static final String API_MAINTENANCE_GETBYID = BASE_URL + "/api/maintenance/getById";
    //消息分页
    public static final String API_MESSAGE_PAGENOTICE = BASE_URL + "/api/message/pageNotice";
    /**
     * Shares the /api/message/ prefix with API_MESSAGE_PAGENOTICE above. Only the last segment
     * differs, so these are separate server routes, not query options on one route.
     */
    public static final String API_MESSAGE_PAGEUPCOMING = BASE_URL + "/api/message/pageUpcoming";
    /**
     * The third paged message route under /api/message/. It resolves to BASE_URL plus
     * /api/message/pageCompany.
     */
    public static final String API_MESSAGE_PAGECOMPANY = BASE_URL + "/api/message/pageCompany";
    /**
     * A read route under the same message prefix. Its path ends in selectUnsent, not a page
     * segment, which sets it apart from the three page routes above it.
     */
    public static final String API_MESSAGE_SELECTUNSENT = BASE_URL + "/api/message/selectUnsent";
    /**
     * A delete route in the message group. The constant name and the final path segment are
     * spelled differently, so search for deleteAliasAll when matching this constant to the server
     * route.
     */
    public static final String API_MESSAGE_DELETEALIASAA = BASE_URL + "/api/message/deleteAliasAll";
    /**
     * Another write route in the message group. API_MESSAGE_SEND_STATUS further down uses the same
     * /api/message prefix for a different status update.
     */
    public static final String API_MESSAGE_UPDATEREADSTATUS = BASE_URL + "/api/message/updateReadStatus";

    /**
     * Resolves to BASE_URL plus /api/message/count. It is the one route in the message group that
     * ends in count instead of a page, select, delete or update segment.
     */
    public static final String API_MESSAGE_COUNT = BASE_URL + "/api/message/count";
    // 待办消息
    public static final String API_UPCOMING_PAGELIST = BASE_URL + "/api/upcoming/pageList";
    //查看协议列表
    public static final String API_PROTOCOL_GETLIST = BASE_URL + "/api/file/getList";
    //协议修改
    public static final String API_PROTOCOL_UPDATE = BASE_URL + "/api/file/update";
    //协议添加
    public static final String API_PROTOCOL_ADD = BASE_URL + "/api/file/add";
    //协议删除
    public static final String API_PROTOCOL_DELETE = BASE_URL + "/api/file/detele";
    /**
     * Holds only a path that starts with a slash and has no host or BASE_URL. A request made with
     * this value alone has no server, so a host must be joined in front of it first.
     */
    public static final String API_TRUCK_REPORT = "/page/truck/report.html";
    //保险公司列表
    public static final String API_DRIVER_GETINSURANCECOMPANYLIST = BASE_URL + "/api/insurance/getInsuranceCompanyList";
    //获取车牌号列表
    public static final String API_DRIVER_GETPLATENUMBERLIST = BASE_URL + "/api/truck/getPlateNumberList";
    /**
     * Sits under /api/news/. API_BANNER_GETHOME below uses a different controller, /api/banner/,
     * even though both names mention banners, so the two are separate routes.
     */
    public static final String NEWS_GETBANNER = BASE_URL + "/api/news/getBanner";
    /**
     * The paged list route of the news group, built the same way as NEWS_GETBANNER with a
     * different last segment.
     */
    public static final String NEWS_PAGELIST = BASE_URL + "/api/news/pageList";

    //车型数量分类
    public static final String API_LISTTRUCKSUM = BASE_URL + "/api/trucktype/listTruckSum";
    //获取轮播图
    public static final String API_BANNER_GETHOME = BASE_URL + "/api/banner/getHome";
    //公司跟换获取menu
    public static final String API_COMPANY_CHANGE_MENU = BASE_URL + "/api/menu/list";

    //----------------------------公用----------------------------
    //车型分类
    public static final String API_TRUCKTYPE_LIST = BASE_URL + "/api/trucktype/list";
    /**
     * Takes the truck id form of lookup. The neighbours getTemplateById and getHomeById share the
     * /api/truck/ prefix but are separate routes, so picking the wrong constant reaches a
     * different handler.
     */
    public static final String API_TRUCK_GETBYID = BASE_URL + "/api/truck/getById";
    //车型
    public static final String API_TRUCK_GETTEMPLATEBYID = BASE_URL + "/api/truck/getTemplateById";
    //车辆ID获取车辆详情
    public static final String API_TRUCK_GETHOMEBYID = BASE_URL + "/api/truck/getHomeById";
    //车辆重新签约日期
    public static final String API_TRUCK_UPDATEAIGNDATE = BASE_URL + "/api/truck/updateSignDate";
    //修改文件编号
    public static final String API_TRUCK_UPDATEFILEMUMBER = BASE_URL + "/api/truck/updateFileNumber";
    //修改纸质文件
    public static final String API_TRUCK_UPDATEFILEFLAG = BASE_URL + "/api/truck/updateFileFlag";

    //获取车型品牌列表
    public static final String API_TRUCKBRAND_LIST = BASE_URL + "/api/truckbrand/list";
    //车型品牌添加
    public static final String API_TRUCKBRAND_ADD = BASE_URL + "/api/truckbrand/add";
    //车型品牌删除
    public static final String API_TRUCKBRAND_DELETE = BASE_URL + "/api/truckbrand/detele";
    //车型分类
    public static final String API_TRCUK_LIST_TYPE_LIST = BASE_URL + "/api/trucktype/listType";
    //车辆删除
    public static final String API_DELETE_TRCUK = BASE_URL + "/api/truck/delete";
    //通讯录其分页获取
    public static final String API_TRCUK_PAGERLIST = BASE_URL + "/api/truck/driverList";

    //司机--------------------------------
    //司机详情
    public static final String API_DRIVER_GETBYID = BASE_URL + "/api/driver/getById";
    //司机删除
    public static final String API_DRIVER_DELETE = BASE_URL + "/api/driver/detele";
    //个人收入
    public static final String API_INCOME_GETLISTBYUSERID = BASE_URL + "/api/income/getListByUserId";
    //收入明细
    public static final String API_REFUND_PAGERLIST = BASE_URL + "/api/refund/pagerList";

    //新手引导表
    public static final String API_OPERATIONLICENCE_GETBYID = BASE_URL + "/api/operationLicence/getById";
    //新手引导表修改
    public static final String API_OPERATIONLICENCE_UPDATE = BASE_URL + "/api/operationLicence/update";
    //新手引导表添加
    public static final String API_OPERATIONLICENCE_ADD = BASE_URL + "/api/operationLicence/add";
    //行驶证修改
    public static final String API_TRAVELLICENCE_UPDATE = BASE_URL + "/api/travelLicence/update";
    //变更行驶证车架号
    public static final String API_TRAVELLICENCE_UPATETRUCKFRAME = BASE_URL + "/api/travelLicence/updateTruckFrame";
    //变更行驶证车牌型号
    public static final String API_TRAVELLICENCE_UPATETRUCKMOTOR = BASE_URL + "/api/travelLicence/updateTruckMotor";
    //行驶证添加
    public static final String API_TRAVELLICENCE_ADD = BASE_URL + "/api/travelLicence/add";
    //行驶证详情
    public static final String API_TRAVELLICENCE_GETBYID = BASE_URL + "/api/travelLicence/getById";
    /**
     * A read route under /api/travelLicence/ beside updateTruckFrame above. Its last segment is
     * getTruckFrame, so it is a separate route from that update, not the same path.
     */
    public static final String API_TRAVELLICENCE_GETTRUCKFRAME = BASE_URL + "/api/travelLicence/getTruckFrame";

    //----------------------司机--------------
    //添加联系人
    public static final String API_TRUCKDRIVER_ADDCONTACTS = BASE_URL + "/api/truckDriver/addContacts";
    //修改联系人
    public static final String API_TRUCKDRIVER_UPDATECONTACTS = BASE_URL + "/api/truckDriver/updateContacts";
    //查询联系人
    public static final String API_TRUCKDRIVER_GETCONTACTS = BASE_URL + "/api/truckDriver/getContacts";
    //查询联系人列表
    public static final String API_TRUCKDRIVER_GETCONTSCTSLIST = BASE_URL + "/api/truckDriver/getContactsList";
    //查询联系人具体信息
    public static final String API_TRUCKDRIVER_GETCONTACTS_DETAIL = BASE_URL + "/api/truckDriver/getContactsDetail";
    //添加紧急联系人
    public static final String API_DRIVER_ADDCONTACTS = BASE_URL + "/api/driver/addContacts";
    //修改紧急联系人
    public static final String API_DRIVER_UPDATECONTACTS = BASE_URL + "/api/driver/updateContacts";
    //查询紧急联系人列表
    public static final String API_DRIVER_GETCONTACTS = BASE_URL + "/api/driver/getContacts";
    //查询紧急联系人列表
    public static final String API_DRIVER_GETCONTSCTSLIST = BASE_URL + "/api/driver/getContactsList";
    //查询紧急联系人列表
    public static final String API_DRIVER_GETCONTACTSPAGE = BASE_URL + "/api/driver/getContactsPage";

    //查询联系人分页
    public static final String API_DRIVER_GETCONTACTA_PAGELIST = BASE_URL + "/api/driver/getContactsPage";
    //添加联系人具体信息
    public static final String API_DRIVER_ADD_CONTACTS_DETAIL = BASE_URL + "/api/truckDriver/addContactsDetail";
    //修改联系人具体信息
    public static final String API_DRIVER_UPDATE_CONTACTS_DETAIL = BASE_URL + "/api/truckDriver/updateContactsDetail";
    //查询司机详情
    public static final String API_DRIVER_GETDRIVER_DETAIL = BASE_URL + "/api/truckDriver/getDriverDetail";
    //修改司机详情
    public static final String API_DRIVER_UPDATE_DRIVER_DETAIL = BASE_URL + "/api/truckDriver/updateDriverDetail";
    //删除紧急联系人
    public static final String API_TRUCKDRIVER_DELETEGETCONTACTS = BASE_URL + "/api/truckDriver/deleteGuarantee";

    //获取司机基础信息
    public static final String API_DRIVER_GET_BASE = BASE_URL + "/api/driver/getDriverBasis";
    //获取车辆司机详情
    public static final String API_TRUCKDRIVER_DRIVER_BYID = BASE_URL + "/api/truckDriver/getTruckDriverById";


    //修改司机基础信息
    public static final String API_DRIVER_UPDATE_BASE = BASE_URL + "/api/driver/updateDriverBasis";
    //修改司机基础信息
    public static final String API_TRUCKDRIVER_UPDATE_BASE = BASE_URL + "/api/truckDriver/updateDriverBasis";
    //司机收入分页列表
    public static final String API_REFUND_SELECTREFUND = BASE_URL + "/api/refund/selectRefund";
    //收支不流水
    public static final String API_INCOME_GETLISTBYDRIVERID = BASE_URL + "/api/income/getListByDriverId";
    //退款方案保存
    public static final String API_REFUND_ADDREFUND = BASE_URL + "/api/refund/addRefundPlan";
    //查询退款方案
    public static final String API_REFUND_SELCTNOREFUND = BASE_URL + "/api/refund/selectNoRefund";
    //关闭退款方案
    public static final String API_REFUND_UPDATECLOASE = BASE_URL + "/api/refund/updateCloseRefund";
    /**
     * Shares the /api/baidu/ prefix with API_DRIVER_VEHICLEVIN, API_DRIVER_VEHICLE and
     * API_DRIVER_IDCARD further down. Those four are the only constants under that prefix,
     * although their names begin with DRIVER.
     */
    public static final String API_DRIVER_VEHICLELICENSE = BASE_URL + "/api/baidu/vehicleLicense";
    //车辆詳情
    public static final String API_TRUCK_GETTRUCKDRIVERBYID = BASE_URL + "/api/truck/getTruckDriverById";
    /**
     * Second route under the /api/baidu/ prefix. The constant name says DRIVER, but the path has
     * no driver segment.
     */
    public static final String API_DRIVER_VEHICLEVIN = BASE_URL + "/api/baidu/vehicleVin";
    /**
     * Third route under the /api/baidu/ prefix. Its last segment, vehicle, is a prefix of the
     * vehicleLicense and vehicleVin segments, so match paths exactly rather than by prefix.
     */
    public static final String API_DRIVER_VEHICLE = BASE_URL + "/api/baidu/vehicle";
    //保险添加
    public static final String API_INSURANCE_ADD = BASE_URL + "/api/insurance/add";
    //保险修改
    public static final String API_INSURANCE_UPDATE = BASE_URL + "/api/insurance/update";
    //保险详情
    public static final String API_INSURANCE_GETBYID = BASE_URL + "/api/insurance/getById";
    //保险列表
    public static final String API_INSURANCE_GETLISTBYTRUCKID = BASE_URL + "/api/insurance/getListByTruckId";
    //保险删除
    public static final String API_INSURANCE_DELETE = BASE_URL + "/api/insurance/delete";

    /**
     * The name says DRIVERPAGE, but the value points at /api/bill/getReliefPage. Go by the path,
     * which belongs to the bill group next to API_BILL_PAGERELIEF further down.
     */
    public static final String API_BILL_DRIVERPAGE = BASE_URL + "/api/bill/getReliefPage";

    /**
     * A banner route under the same /api/banner/ prefix as API_BANNER_GETHOME, with a different
     * last segment.
     */
    public static final String API_BANNER_GETWORKBENCH = BASE_URL + "/api/banner/getWorkbench";
    /**
     * One of three getTruckOrderPage routes under different prefixes: /api/relief/ here, plus
     * /api/truck/ and /api/bill/ further down. They are distinct server paths despite the shared
     * last segment.
     */
    public static final String API_RELIEF_GETTRUCKORDERPAGE = BASE_URL + "/api/relief/getTruckOrderPage";

    //老司机
    public static final String API_DRIVEROLD_PAGERLIST = BASE_URL + "/api/driverold/pagerList";
    /**
     * Read route of the /api/driverold/ group, next to API_DRIVEROLD_PAGERLIST.
     */
    public static final String API_DRIVEROLD_GETBYID = BASE_URL + "/api/driverold/getById";
    /**
     * Delete route of the /api/driverold/ group. The constant name says OLDCUSTOMER, but the path
     * uses the driverold prefix.
     */
    public static final String API_DELETE_OLDCUSTOMER = BASE_URL + "/api/driverold/detele";

    //查询我的司机详情
    public static final String API_TRUCKDERIVER_GETDERIVER = BASE_URL + "/api/truckDriver/getDriver";
    //获取司机标签
    public static final String API_TRUCKDERIVER_GETDRIVERLABEL = BASE_URL + "/api/truckDriver/getDriverLabel";
    //修改司机标签
    public static final String API_TRUCKDERIVER_UPDATEDRIVERLABEL = BASE_URL + "/api/truckDriver/updateDriverLabel";
    //添加担保人
    public static final String API_TRUCKDERIVER_ADDGUARANTEE = BASE_URL + "/api/truckDriver/addGuarantee";
    /**
     * The read member of the guarantee trio under /api/truckDriver/ (add, get, update).
     * API_DRIVER_GETGUARANTEE below uses /api/truck/ instead, so the two are different routes.
     */
    public static final String API_TRUCKDRIVER_GETGUARANTEE = BASE_URL + "/api/truckDriver/getGuarantee";
    /**
     * The update member of the /api/truckDriver/ guarantee trio, paired with
     * API_TRUCKDERIVER_ADDGUARANTEE and API_TRUCKDRIVER_GETGUARANTEE.
     */
    public static final String API_TRUCKDERIVER_UPDATEGUARANTEE = BASE_URL + "/api/truckDriver/updateGuarantee";


    //车辆ID获取车辆准运证到期信息
    public static final String API_INSURANCE_GETTRUCKFLAG = BASE_URL + "/api/insurance/getTruckFlag";
    /**
     * The same path as API_INSURANCE_GETTRUCKFLAG with a trailing 2, so the server treats it as a
     * separate route.
     */
    public static final String API_INSURANCE_GETTRUCKFLAG2 = BASE_URL + "/api/insurance/getTruckFlag2";

    //已有交强险详情
    public static final String API_INSURANCE_UPDATE_CRASHFLAG = BASE_URL + "/api/insurance/updateCrashFlag";
    //已有商业险详情
    public static final String API_INSURANCE_UPDATE_OVERPAYFLAG = BASE_URL + "/api/insurance/updateOverpayFlag";
    //车辆ID获取运营证到期信息
    public static final String API_INSURANCE_UPDATETRUCKFLAG = BASE_URL + "/api/insurance/updateTruckFlag";
    /**
     * Counterpart of API_INSURANCE_UPDATETRUCKFLAG with a trailing 2. It mirrors the getTruckFlag
     * and getTruckFlag2 pair above.
     */
    public static final String API_INSURANCE_UPDATETRUCKFLAG2 = BASE_URL + "/api/insurance/updateTruckFlag2";

    //运营证试用
    public static final String API_LICENSE_ADDTRIAL = BASE_URL + "/api/license/addTrial";
    //运营证附加日程
    public static final String API_LICENSE_ADDTRIALSCHEDULE = BASE_URL + "/api/license/addTrialSchedule";
    //运营证移除
    public static final String API_LICENSE_DELETEOPERATEION = BASE_URL + "/api/license/deleteOperation";
    /**
     * The name carries the LICENSE prefix, but the value is under /api/truck/, not /api/license/.
     * Group it with the truck routes when searching by path.
     */
    public static final String API_LICENSE_UPDATEOPERATIONFLAG = BASE_URL + "/api/truck/updateOperationFlag";

    //行驶证移除
    public static final String API_LICENSE_DELETETRAVEL = BASE_URL + "/api/license/deleteTravel";

    //运营证催办
    public static final String API_LICENSE_REMINDTRIAL = BASE_URL + "/api/license/remindTrial";
    //图片
    public static final String API_UPLOAD_GETSTSTOKEN = BASE_URL + "/api/upload/getSTSToken";
    //司机----------------------------------
    public static final String API_DRIVER_GETGUARANTEE = BASE_URL + "/api/truck/getGuarantee";
    /**
     * An add route under /api/truck/, next to API_DRIVER_GETGUARANTEE. The truckDriver guarantee
     * routes above use a different prefix.
     */
    public static final String API_DRIVER_ADDGETGUARANTEE = BASE_URL + "/api/truck/addGuarantee";
    /**
     * The update member of the /api/truck/ guarantee trio (get, add, update).
     */
    public static final String API_DRIVER_UPDATEGETGUARANTEE = BASE_URL + "/api/truck/updateGuarantee";
    //保单review上传
    public static final String API_UPLOAD_GETPRIVATESTSTOKEN = BASE_URL + "/api/upload/getPrivateSTSToken";

    //保单review上传
    public static final String API_UPLOAD_GETCONTRACTSTSTOKEN = BASE_URL + "/api/upload/getContractSTSToken";

    //订单详情
    public static final String API_CARSORDER_SELECTORDERDETAIL = BASE_URL + "/api/carsOrder/selectOrderDetail";

    /**
     * The first of the /api/upcoming/ routes that follow. API_UPCOMING_PAGELIST near the top of
     * the class shares this prefix.
     */
    public static final String API_UPCOMING_GETBYID = BASE_URL + "/api/upcoming/getById";
    /**
     * A lookup by id beside getById in the /api/upcoming/ group, with a different last segment.
     */
    public static final String API_UPCOMING_GETUNSUBSCRIBEBYID = BASE_URL + "/api/upcoming/getUnsubscribeById";

    /**
     * The write route of the /api/upcoming/ group. The other routes around it read data.
     */
    public static final String API_UPCOMING_CONFIRM = BASE_URL + "/api/upcoming/confirm";

    /**
     * Pairs with API_UPCOMING_GETQUOTATIONBYID below. The two differ only in the ById suffix,
     * which makes them separate routes.
     */
    public static final String API_UPCOMING_GETQUOTATION = BASE_URL + "/api/upcoming/getQuotation";

    /**
     * The by-id form of the getQuotation route just above.
     */
    public static final String API_UPCOMING_GETQUOTATIONBYID = BASE_URL + "/api/upcoming/getQuotationById";

    /**
     * The count route of the /api/upcoming/ group, distinct from API_MESSAGE_COUNT, which sits
     * under /api/message/.
     */
    public static final String API_UPCOMING_COUNTALL = BASE_URL + "/api/upcoming/countAll";


    //得到某年得收支
    public static final String API_BILL_GETINCOME = BASE_URL + "/api/bill/getIncome";

    // 待付列表
    public static final String API_BILL_PAGEBILL = BASE_URL + "/api/bill/pageBill";

    // 已付列表
    public static final String API_BILL_PAGERELIEF = BASE_URL + "/api/bill/pageRelief";

    // 获取指定bill列表
    public static final String API_BILL_TRUCK_TOTAL = BASE_URL + "/api/bill/getTruckByTruckId";

    //删除巡视日志
    public static final String API_TRACKINGRECORD_DELETE = BASE_URL + "/api/trackingRecord/deleteTrackingRecord";

    //巡视日志新增
    public static final String API_TRACKINGRECORD_ADDTRACKINGRECORD = BASE_URL + "/api/trackingRecord/addTrackingRecord";


    //更新巡视日志
    public static final String API_TRACKINGRECORD_UPDATETRACKINGRECORD = BASE_URL + "/api/trackingRecord/updateTrackingRecord";

    //分页巡视日志
    public static final String API_TRACKINGRECORD_PAGERLIST = BASE_URL + "/api/trackingRecord/pagerList";
    //删除巡视日志消息
    public static final String API_DELETE_TRACKINGMESSAGE = BASE_URL + "/api/trackingRecord/deleteTrackingRecordMessage";

    /**
     * A single-record read in the /api/trackingRecord/ group. It sits beside the add, update,
     * delete and pagerList routes of the same prefix.
     */
    public static final String API_TRACKINGRECORD_BYIDTRACKINGRECORD = BASE_URL + "/api/trackingRecord/byIdTrackingRecord";

    //删除费用报销
    public static final String API_DELETE_RECEPIT = BASE_URL + "/api/receipt/deleteReceipt";
    //添加费用报销
    public static final String API_RECEIPT_ADD = BASE_URL + "/api/receipt/add";
    /**
     * A read route of the /api/receipt/ group, placed between the add and update routes.
     */
    public static final String API_RECEIPT_GETBYID = BASE_URL + "/api/receipt/getById";
    //修改费用报销
    public static final String API_RECEIPT_UPDATE = BASE_URL + "/api/receipt/update";
    /**
     * Differs from API_RECEIPT_UPDATE just above. That one ends in update, this one in
     * updateReceipt, so they are separate routes.
     */
    public static final String API_RECEIPT_UPDATERECEPT = BASE_URL + "/api/receipt/updateReceipt";


    //    查询车辆已申请的保险类别
    public static final String API_LICENSE_GETLICENCE = BASE_URL + "/api/license/getLicence";

    /**
     * A read route in the /api/bill/ group, near API_BILL_GETORDEROWNER further down.
     */
    public static final String API_BILL_GETORDER = BASE_URL + "/api/bill/getOrder";
    // 分页车辆订单
    public static final String API_TRUCK_GETTRUCKORDERPAGE = BASE_URL + "/api/truck/getTruckOrderPage";
    /**
     * Holds the same string as API_BILL_TRUCKORDERPAGE further down. They are separate constants,
     * so editing one leaves the other unchanged.
     */
    public static final String API_BILL_GETTRUCKORDERPAGE = BASE_URL + "/api/bill/getTruckOrderPage";

    // 保利本条详情
    public static final String API_BILL_GETTRUCKPAGE = BASE_URL + "/api/bill/getTruckPage";
    // 保利本条详情
    public static final String API_BILL_ADDBILL = BASE_URL + "/api/bill/addBill";
    // 续保费用详情
    public static final String API_BILL_GETBILLPAGE = BASE_URL + "/api/bill/getBillPage";
    // 收款人信息
    public static final String API_BILL_GETPROCESSDETAILS = BASE_URL + "/api/bill/getProcessDetails";
    // 修改收款人信息信息
    public static final String API_BILL_ADDRELIEF = BASE_URL + "/api/bill/addRelief";
    // 银行名称
    public static final String API_BILL_BANKLIST = BASE_URL + "/api/bill/bankList";
    // 添加退订
    public static final String API_UNSUBSCRIBEORDERCONTROLLER_ADDUNSUBSCRIBE = BASE_URL + "/api/unsubscribeOrderController/addUnsubscribe";
    // 订单设置员工
    public static final String API_CHOOSE_CONDUCTOR = BASE_URL + "/api/schedule/scheduleUserList";
    // 已有订单
    public static final String API_CHOOSE_ORDER_CUSTOMER = BASE_URL + "/api/carsOrder/selectExistingOrders";
    /**
     * A read route in the /api/bill/ group, next to the order routes under /api/carsOrder/.
     */
    public static final String API_BILL_GETORDEROWNER = BASE_URL + "/api/bill/getOrderOwner";
    // 审核详情
    public static final String API_TRUCK_GETTRUCKORDERSUM = BASE_URL + "/api/truck/getTruckOrderSum";
    // 报销详情 收款
    public static final String API_TRUCK_GETTRUCKORDERREIMBURSE = BASE_URL + "/api/truck/getTruckOrderReimburse";
    /**
     * Same value as API_BILL_GETTRUCKORDERPAGE above, built the same way.
     */
    public static final String API_BILL_TRUCKORDERPAGE = BASE_URL + "/api/bill/getTruckOrderPage";

    //----------------------------客户----------------------------
    public static final String API_CUSTOMER_ADDCUSTOMER = BASE_URL + "/api/customer/addCustomer";
    /**
     * The single-customer read route of the /api/customer/ group (add, byId, pagerList, update,
     * delete).
     */
    public static final String API_CUSTOMER_BYIDCUSTOMER = BASE_URL + "/api/customer/byIdCustomer";
    /**
     * The paged list route of the /api/customer/ group.
     */
    public static final String API_CUSTOMER_PAGERLIST = BASE_URL + "/api/customer/pagerList";
    /**
     * The update route of the /api/customer/ group.
     */
    public static final String API_CUSTOMER_UPDATECUSTOMER = BASE_URL + "/api/customer/updateCustomer";
    /**
     * The delete route of the /api/customer/ group. Unlike its neighbours, the name has no
     * CUSTOMER_ segment before the action.
     */
    public static final String API_DELETECUSTOMER = BASE_URL + "/api/customer/deleteCustomer";
    // 下次跟进时间
    public static final String API_NEXT_TIME = BASE_URL + "/api/opportunity/nextTime";
    // 地址列表
    public static final String API_ADDRESS_LIST = BASE_URL + "/api/address/list";

    //----------------------------报价库----------------------------
    // 添加报价
    public static final String API_ADD_QUOTATION_VEHICLE = BASE_URL + "/api/customer/addQuotationVehicle";
    /**
     * The trailing 1 marks the /api/vehicleQuotation/ form of the route that
     * API_ADD_QUOTATION_VEHICLE reaches under /api/customer/. Most unsuffixed and 1-suffixed pairs
     * in this section follow that pattern.
     */
    public static final String API_ADD_QUOTATION_VEHICLE1 = BASE_URL + "/api/vehicleQuotation/addQuotationVehicle";
    // 查询报价
    public static final String API_QUERY_QUOTATION_VEHICLE = BASE_URL + "/api/customer/getQuotationVehicle";
    /**
     * The /api/vehicleQuotation/ form of API_QUERY_QUOTATION_VEHICLE, with the same last segment
     * under a different prefix.
     */
    public static final String API_QUERY_QUOTATION_VEHICLE1 = BASE_URL + "/api/vehicleQuotation/getQuotationVehicle";
    // 编辑报价
    public static final String API_EDIT_QUOTATION_VEHICLE = BASE_URL + "/api/customer/updateQuotationVehicle";
    /**
     * The /api/vehicleQuotation/ form of API_EDIT_QUOTATION_VEHICLE.
     */
    public static final String API_EDIT_QUOTATION_VEHICLE1 = BASE_URL + "/api/vehicleQuotation/updateQuotationVehicle";
    // 报价中心
    public static final String API_CUSTOMER_QUOTATIONPAGERLIST = BASE_URL + "/api/customer/pagerQuotationList";
    /**
     * Holds the same string as API_VEHICLEQUOTATION_PAGERLIST further down.
     */
    public static final String API_OFFER_LIBRARY = BASE_URL + "/api/vehicleQuotation/pagerList";
    /**
     * Ends in pagerCustomerQuotation, unlike API_VEHICLEQUOTATION_PAGECUSTOMERLIST, which ends in
     * pagerCustomerList, so they are different routes.
     */
    public static final String API_OFFER_LIBRARY1 = BASE_URL + "/api/vehicleQuotation/pagerCustomerQuotation";
    // 客户报价
    public static final String API_OFFER = BASE_URL + "/api/vehicleQuotation/getQuotation";
    // 报价详情
    public static final String API_GET_OFFER_DETAIL = BASE_URL + "/api/customer/getQuotationDetails";
    /**
     * The /api/vehicleQuotation/ form of API_GET_OFFER_DETAIL.
     */
    public static final String API_GET_OFFER_DETAIL1 = BASE_URL + "/api/vehicleQuotation/getQuotationDetails";

    // 分享报价
    public static final String API_SHARE_OFFER_ORDER = BASE_URL + "/api/customer/shareQuotation";
    /**
     * The /api/vehicleQuotation/ form of API_SHARE_OFFER_ORDER. It has the same value as
     * API_VEHICLEQUOTATION_SHAREQUOTATION.
     */
    public static final String API_SHARE_OFFER_ORDER1 = BASE_URL + "/api/vehicleQuotation/shareQuotation";

    // 客户确认
    public static final String API_CREATE_ORDER = BASE_URL + "/api/customer/submitQuotationReview";
    /**
     * The /api/vehicleQuotation/ form of API_CREATE_ORDER. It has the same value as
     * API_VEHICLEQUOTATION_CUSTOMERCONFIRM.
     */
    public static final String API_CREATE_ORDER1 = BASE_URL + "/api/vehicleQuotation/submitQuotationReview";
    //    复制必成订单
    public static final String API_COPY_CUSTOM_TO_CUSTOM = BASE_URL + "/api/customer/copyToCustomer";
    /**
     * The /api/vehicleQuotation/ form of API_COPY_CUSTOM_TO_CUSTOM, ending in copyToCustomer.
     */
    public static final String API_COPY_CUSTOM_TO_CUSTOM1 = BASE_URL + "/api/vehicleQuotation/copyToCustomer";
    //    删除报价
    public static final String API_DELETE_OFFER = BASE_URL + "/api/customer/deleteQuotation";
    /**
     * The /api/vehicleQuotation/ form of API_DELETE_OFFER.
     */
    public static final String API_DELETE_OFFER1 = BASE_URL + "/api/vehicleQuotation/deleteQuotation";
    /**
     * Holds exactly the same string as API_DELETE_OFFER1 on the line above, under a different
     * name.
     */
    public static final String API_QUOTATION = BASE_URL + "/api/vehicleQuotation/deleteQuotation";
    //    修改报价
    public static final String API_EDIT_OFFER = BASE_URL + "/api/customer/updateQuotation";
    /**
     * The /api/vehicleQuotation/ form of API_EDIT_OFFER.
     */
    public static final String API_EDIT_OFFER1 = BASE_URL + "/api/vehicleQuotation/updateQuotation";

    // 采购成本 下拉
    public static final String API_PROCUREMENT_COST = BASE_URL + "/api/customer/selectCommodityCost";
    /**
     * The 1 suffix uses /api/vehicleQuotation/ and the 2 on the next line uses /api/carsOrder/.
     * The three selectCommodityCost constants differ only in prefix.
     */
    public static final String API_PROCUREMENT_COST1 = BASE_URL + "/api/vehicleQuotation/selectCommodityCost";
    /**
     * The /api/carsOrder/ member of the three selectCommodityCost routes.
     */
    public static final String API_PROCUREMENT_COST2 = BASE_URL + "/api/carsOrder/selectCommodityCost";
    // 复制
    public static final String API_COPY_CUSTOM = BASE_URL + "/api/customer/copyToQuotation";
    /**
     * The /api/vehicleQuotation/ form of API_COPY_CUSTOM, ending in copyToQuotation.
     * API_VEHICLEQUOTATION_COPYTOCUSTOMER below holds this same value despite its name.
     */
    public static final String API_COPY_CUSTOM1 = BASE_URL + "/api/vehicleQuotation/copyToQuotation";
    // 支付方案
    public static final String API_QUERY_PAY_PLAY = BASE_URL + "/api/customer/selectPaymentScheme";
    /**
     * The /api/vehicleQuotation/ form of API_QUERY_PAY_PLAY. It has the same value as
     * API_VEHICLEQUOTATION_SELECTPAYMENTSCHEME.
     */
    public static final String API_QUERY_PAY_PLAY1 = BASE_URL + "/api/vehicleQuotation/selectPaymentScheme";

    // 采购成本 新增
    public static final String API_SAVE_PROCUREMENT_COST = BASE_URL + "/api/customer/saveCommodityCost";
    /**
     * The /api/vehicleQuotation/ form of API_SAVE_PROCUREMENT_COST. It has the same value as
     * API_VEHICLEQUOTATION_SAVECOMMODITYCOST.
     */
    public static final String API_SAVE_PROCUREMENT_COST1 = BASE_URL + "/api/vehicleQuotation/saveCommodityCost";
    // 保存支付方案
    public static final String API_SAVE_PAY_PLAN = BASE_URL + "/api/customer/savePaymentScheme";
    /**
     * The /api/vehicleQuotation/ form of API_SAVE_PAY_PLAN. It has the same value as
     * API_VEHICLEQUOTATION_SAVEPAYMENTSCHEME.
     */
    public static final String API_SAVE_PAY_PLAN1 = BASE_URL + "/api/vehicleQuotation/savePaymentScheme";

    //----------------------------------------------------------------------------------------
//    退款
    public static final String API_REFUND_SELECTREFUND_DETAILACCOUNT = BASE_URL + "/api/refund/selectRefundBefundAccountingsPage";

    //----------------------------订单进度----------------------------
    // 订单进度添加
    public static final String API_ORDER_PROGRESS_ADD = BASE_URL + "/api/schedule/add";
    // 订单进度详情
    public static final String API_ORDER_PROGRESS_DETAIL = BASE_URL + "/api/schedule/getDetails";
    // 订单进度分页
    public static final String API_ORDER_PROGRESS = BASE_URL + "/api/schedule/pager";
    /**
     * A paged route under /api/schedule/, distinct from API_ORDER_PROGRESS, which ends in pager
     * rather than orderPage.
     */
    public static final String API_CHOOSE_ORDER_PROGRESS = BASE_URL + "/api/schedule/orderPage";
    /**
     * Holds the same string as API_CHOOSE_CONDUCTOR above, so both names reach one route.
     */
    public static final String API_ORDER_PROGRESS_CONTACT = BASE_URL + "/api/schedule/scheduleUserList";
    //----------------------------订单进度----------------------------

    //----------------------------实时运费----------------------------
    // 生成订单详情
    public static final String API_BILL_RELIEF_TOTAL = BASE_URL + "/api/relief/getTruckByTruckId";
    // 生成订单
    public static final String API_CHARGE_RECORDING = BASE_URL + "/api/feeCollection/getCollectionPage";
    // 收款人
    public static final String API_COLLECTOR = BASE_URL + "/api/feeCollection/getCollectionOp";


    //----------------------------实时运费----------------------------
    // 服务报告
    public static final String API_AGENT_BUSINESS_GETNAMEBYID = BASE_URL + "/api/agentBusiness/getNameById";
    // 添加服务报告
    public static final String API_AGENT_ADD_BUSINESS = BASE_URL + "/api/agentBusiness/addBusinessOrder";
    // 修改服务报告
    public static final String API_UPDATE_AGENT = BASE_URL + "/api/agentBusiness/update";
    //发车调单查询
    public static final String API_FEECOLLECTION_PAGERLIST = BASE_URL + "/api/feeCollection/getNewDatePage";
    //发车调单添加
    public static final String API_UNFEECOLLECTION_ADDCOLLECTION = BASE_URL + "/api/feeCollection/addCollection";
    //收车调单查询
    public static final String API_UNFEECOLLECTION_PAGERLIST = BASE_URL + "/api/feeCollection/getPage";
    //收车调单短信记录查询
    public static final String API_UNFEECOLLECTION_GESTSMSNUMBER = BASE_URL + "/api/feeCollection/getSmsNumber";

    //用户取消
    public static final String API_UNSUBSCRIBEORDERCONTROLLER_PAGERLIST = BASE_URL + "/api/unsubscribeOrderController/pagerList";
    /**
     * The details route of the /api/unsubscribeOrderController/ group, paired with the pagerList
     * and addUnsubscribe routes of that prefix.
     */
    public static final String API_UNSUBSCRIBEORDERCONTROLLER_SELECTUNSUBSCRIBEDETAILS = BASE_URL + "/api/unsubscribeOrderController/selectUnsubscribeDetails";

    //取消申请
    public static final String API_CARSORDER_ABANDONINGORDER = BASE_URL + "/api/carsOrder/abandoningOrder";

    /**
     * The /api/customer/ form of the getQuotation route. API_OFFER reaches the
     * /api/vehicleQuotation/ form.
     */
    public static final String API_CUSTOM_OFFER = BASE_URL + "/api/customer/getQuotation";
    // 生成车辆订单
    public static final String API_CHOOSE_ORDER = BASE_URL + "/api/carsOrder/selectCustomerPagerList";
    /**
     * A list route under /api/businessOrder/. API_CHOOSE_CONDUCTOR, with a similar name, points at
     * /api/schedule/ instead.
     */
    public static final String API_CHOOSE_ORDERBUSINESS_CONDUCTOR = BASE_URL + "/api/businessOrder/businessOrderUserList";
    /**
     * Holds the same string as API_DRIVER_PAGERLIST near the top of the class.
     */
    public static final String API_CHOOSE_DRIVER_PAGELIST = BASE_URL + "/api/driver/pagerList";
    /**
     * Written as a full literal instead of being built from BASE_URL, so editing BASE_URL does not
     * change this value. It has to be edited on its own.
     */
    public static final String API_DELETEASSOCIATE = "https://api.fleet-portal.example/api/truckDriver/deletesGuarantee";
    //----------------------------代理商大厅----------------------------
    // 生成车辆订单
    public static final String API_CARSORDER_PAGERLIST = BASE_URL + "/api/carsOrder/pagerList";
    // 搜寻机构
    public static final String API_AGENCY_PAGE = BASE_URL + "/api/agency/page";
    // 绑定机构
    public static final String API_AGENCY_ADD = BASE_URL + "/api/agency/add";
    // 分享报价详情
    public static final String API_GET_ORDER_OFFER_DETAIL = BASE_URL + "/api/carsOrder/selectOrderQuotationDetail";
    //----------------------------代理商大厅----------------------------


    //----------------------------店务通----------------------------
    // 应用列表
    public static final String API_APPLICATION_LIST = BASE_URL + "/api/application/list";
    // 获取应用图标
    public static final String API_APPLICATION_ADDQRCODE = BASE_URL + "/api/application/addQRcode";
    //绑定车辆二维码
    public static final String API_APPLICATION_UPDATEQRCODE = BASE_URL + "/api/application/updateQRcode";

    /**
     * The add route of the /api/application/ group.
     */
    public static final String API_APPLICATION_ADD = BASE_URL + "/api/application/add";
    /**
     * The single-record read of the /api/application/ group.
     */
    public static final String API_APPLICATION_GETBYID = BASE_URL + "/api/application/getById";
    /**
     * The read counterpart of the addQRcode and updateQRcode routes in the /api/application/
     * group.
     */
    public static final String API_APPLICATION_GETQRCODE = BASE_URL + "/api/application/getQRcode";
    /**
     * Despite the APPLICATION prefix in its name, the value sits under /api/truck/, not
     * /api/application/.
     */
    public static final String API_APPLICATION_GETCARQRCODE = BASE_URL + "/api/truck/getCcdfeege";
    /**
     * The paged list route of the /api/application/ group, next to API_APPLICATION_LIST, which
     * ends in list.
     */
    public static final String API_APPLICATION_PAGELIST = BASE_URL + "/api/application/pageList";
    //----------------------------店务通----------------------------

    //----------------------------账户----------------------------
    // 收入记录列表
    public static final String API_INCOME_TRANSFER_PAGERLIST = BASE_URL + "/api/incometransfer/pagerList";
    // 发送账户验证码
    public static final String INCOMETRANSFER_GETVERIFICATIONCODE = BASE_URL + "/api/incometransfer/getVerificationCode";

    //----------------------------账户----------------------------


    //----------------------------维保----------------------------
    /**
     * 添加维保
     */
    public static final String API_MAINTENANCE_ADD = BASE_URL + "/api/maintenance/add";

    /**
     * 修改维保
     */
    public static final String API_MAINTENANCE_UPDATE = BASE_URL + "/api/maintenance/update";

    /**
     * 删除maintenance
     */
    public static final String API_MAINTENANCE_DELETE = BASE_URL + "/api/maintenance/delete";

    //----------------------------维保----------------------------

    //----------------------------报损----------------------------
    /**
     * 添加报损
     */
    public static final String API_LOSS_ADD = BASE_URL + "/api/loss/add";

    /**
     * 修改报损
     */
    public static final String API_LOSS_UPDATE = BASE_URL + "/api/loss/update";

    /**
     * 查看报损记录详情
     */
    public static final String API_LOSS_GETBYID = BASE_URL + "/api/loss/getById";

    /**
     * 报损分页
     */
    public static final String API_LOSS_PAGE = BASE_URL + "/api/loss/page";

    /**
     * 删除报损
     */
    public static final String API_DELETE_LOSS = BASE_URL + "/api/loss/delete";


    //----------------------------报损----------------------------

    //----------------------------费用管理----------------------------

    //费用名称列表
    public static final String API_FEENAME_GETLIST = BASE_URL + "/api/vehicleQuotation/selectCostName";

    /**
     * Points at an HTML page under /page/ on BASE_URL, not at an /api route. Code that loads it
     * gets a page rather than a data response.
     */
    public static final String HTML_RECEIVABLES_RECEIVABLES_DETAILS = BASE_URL + "/page/receivables/receivables_details.html";
    //报损日程添加
    public static final String API_RISK_ADDTRIALSCHEDULE = BASE_URL + "/api/loss/addSchedule";

    // 意外状况
    public static final String API_INSURANCE_ADDTRIAL = BASE_URL + "/api/insurance/addTrial";

    // 意外状况 状态添加
    public static final String API_INSURANCE_ADDTRIALSCHEDULE = BASE_URL + "/api/insurance/addTrialSchedule";
    // 非流程列表
    public static final String API_SELECTORODERPAIDITEM = BASE_URL + "/api/carsOrder/selectOrderPaidItem";
    // 协议
    public static final String API_SCRET_AGREEMENT = BASE_URL + "/page/news/agreement.html";

    //----------------------------费用管理----------------------------
    // 意见反馈
    public static final String API_FEEDBACK_ADD = BASE_URL + "/api/feedback/add";

    //巡检日志消息分页
    public static final String API_TRACKING_MESSAGE = BASE_URL + "/api/trackingRecord/messagePagerList";


    //----------------------------车辆财务----------------------------
    public static final String API_FEETEMPLATE_GETBYID = BASE_URL + "/api/feetemplate/getById";

    /**
     * 修改财务明细
     */
    public static final String API_FEETEMPLATE_UPDATE = BASE_URL + "/api/feetemplate/update";
    /**
     * The add route of the /api/feetemplate/ group, beside getById and update above.
     */
    public static final String API_FEETEMPLATE_ADD = BASE_URL + "/api/feetemplate/add";
    /**
     * Ends in obsolete under /api/feetemplate/. It is a route separate from the delete route two
     * lines below.
     */
    public static final String API_FEETEMPLATE_OBSOLETE = BASE_URL + "/api/feetemplate/obsolete";
    /**
     * The paged list route of the /api/feetemplate/ group.
     */
    public static final String API_FEETEMPLATE_PAGE = BASE_URL + "/api/feetemplate/page";
    /**
     * The delete route of the /api/feetemplate/ group. The name puts DELETE before the group, but
     * the path still ends in delete.
     */
    public static final String API_DELETE_FEETEMPLATE = BASE_URL + "/api/feetemplate/delete";
    //----------------------------车辆财务----------------------------

    //-----------------------------物流维修管理----------------------
    public static final String API_FEENAMETEPLATE_GETLIST = BASE_URL + "/api/feenametemplate/getList";

    //----------------------------电子合同----------------------------
    public static final String API_DRIVER_IDCARD = BASE_URL + "/api/baidu/idcard";

    //----------------------------电子合同----------------------------
    //费用报价
    public static final String API_FEEQUOTATION_SUBMITFEEQUOTATION = BASE_URL + "/api/feeQuotation/submitFeeQuotation";
    /**
     * The paged list route of the /api/feeQuotation/ group.
     */
    public static final String API_FEEQUOTATION_PAGELIST = BASE_URL + "/api/feeQuotation/pagerList";
    /**
     * The name says GETBYID, but the path ends in selectFeeQuotationDetails, so search by that
     * segment when tracing it.
     */
    public static final String API_FEEQUOTATION_GETBYID = BASE_URL + "/api/feeQuotation/selectFeeQuotationDetails";
    /**
     * Ends in updateCloseQuotation under /api/feeQuotation/.
     */
    public static final String API_FEEQUOTATION_CLOSEQUOTATION = BASE_URL + "/api/feeQuotation/updateCloseQuotation";
    /**
     * The payment save route of the /api/feeQuotation/ group.
     */
    public static final String API_FEEQUOTATION_SAVEPAYMENT = BASE_URL + "/api/feeQuotation/saveFeeQuotationPayment";
    /**
     * The update route of the /api/feeQuotation/ group. The name mixes case in its middle segment,
     * so search for it by its exact spelling.
     */
    public static final String API_FEEQuotation_UPDATEFEE = BASE_URL + "/api/feeQuotation/updateFeeQuotation";

    /**
     * A list route under /api/feenameafter/, separate from /api/feenametemplate/ and
     * /api/feenamequotation/, which also end in getList.
     */
    public static final String API_FEENAMEAFTER_GETLIST = BASE_URL + "/api/feenameafter/getList";
    //-----------------------------物流维修管理----------------------
    public static final String API_LIST = BASE_URL + "/api/menu/list";

    /**
     * Holds only a relative path with no host, like API_TRUCK_REPORT, so a host must be joined in
     * front before use.
     */
    public static final String API_ELECTRONIC_CONTRACT = "/page/contract/list.html";
    public static final String HTML_RECEIVABLES_DETAILS = BASE_URL + "/receivables/receivables_details.html";
    /**
     * An HTML page under /page/news/ on BASE_URL. API_SERVICE_ENTRY and API_FUNCTION_INSTRUCTIONS
     * share that folder.
     */
    public static final String HTML_NEWS_DETAIL = BASE_URL + "/page/news/news.html";
    // 转让详情
    public static final String API_TRANSFER_APPLY = "/page/transfer/transfer_details.html";

    // 证件
    public static final String HTML_CERTIFICATES = BASE_URL + "/page/certificates/certificates.html";

    // 统计
    public static final String HTML_STATISTICS = BASE_URL + "/page/statistics/statistics_index.html";

    // 保险
    public static final String HTML_INSURANCE = BASE_URL + "/page/insurance/insurance.html";

    // 营业额
    public static final String HTML_TURNOVER = BASE_URL + "/page/turnover/turnover.html";

    // 排行
    public static final String HTML_ORDER_RANKING = BASE_URL + "/page/ranking/sort.html";

    /**
     * An HTML page under /page/join/ on BASE_URL.
     */
    public static final String HTML_JOIN_JOINHTML = BASE_URL + "/page/join/join.html";
    //收费记录详情
    public static final String HTML_CHARGE_RECORDING_DETAIL = "/page/feeOrder/feeOrder.html";

    public static final String UPDATE_READ_STATUS = BASE_URL + "/api/message/" + " ";

    //----------------------------工单----------------------------
    public static final String API_COST = BASE_URL + "/api/feenamequotation/getList";

    /**
     * The two literals join into one string, the same as writing
     * /api/message/updateSendStatusByCreateTime in one piece after BASE_URL.
     */
    public static final String API_MESSAGE_SEND_STATUS = BASE_URL + "/api/message" + "/updateSendStatusByCreateTime";
    /**
     * An HTML page in the /page/news/ folder on BASE_URL, not an /api route.
     */
    public static final String API_SERVICE_ENTRY = BASE_URL + "/page/news/service.html";
    /**
     * Another page in the /page/news/ folder on BASE_URL.
     */
    public static final String API_FUNCTION_INSTRUCTIONS = BASE_URL + "/page/news/introduce.html";
    //----------------------------工单----------------------------

    //----------------------------基础设置 ----------------------------
    //公司详情
    public static final String API_COMPANY_UPDATE = BASE_URL + "/api/company/update";

    //租约管理
    public static final String API_BILL_ADD_RELIEF = BASE_URL + "/api/bill/addRelief";
    //----------------------------基础设置----------------------------

    //----------------------------押金----------------------------
    public static final String API_FEEDEPOSIT_ADDFEEDEPOSIT = BASE_URL + "/api/feeDeposit/addFeeDeposit";
    /**
     * The deduction add route of the /api/feeDeposit/ group.
     */
    public static final String API_FEEDEPOSIT_ADDFEEDEPOSITDEDUCTION = BASE_URL + "/api/feeDeposit/addFeeDepositDeduction";
    /**
     * The refund add route of the /api/feeDeposit/ group.
     */
    public static final String API_FEEDEPOSIT_ADDFEEDEPOSITREFUND = BASE_URL + "/api/feeDeposit/addFeeDepositRefund";
    /**
     * The paged list route of the /api/feeDeposit/ group.
     */
    public static final String API_FEEDEPOSIT_PAGELIST = BASE_URL + "/api/feeDeposit/pagerList";
    /**
     * The single-deposit read of the /api/feeDeposit/ group.
     */
    public static final String API_FEEDEPOSIT_SELECTFEEDEPOSIT = BASE_URL + "/api/feeDeposit/selectFeeDeposit";
    /**
     * A paged pay record list under /api/feeDeposit/. API_FEELOAN_SELECTRECORDPAGELIST has the
     * same last segment under /api/feeLoan/.
     */
    public static final String API_FEEDEPOSIT_SELECTRECORDPAGELIST = BASE_URL + "/api/feeDeposit/selectPayRecordPageList";
    /**
     * A paged schedule record list under /api/feeDeposit/, matched by the /api/feeLoan/ route of
     * the same name.
     */
    public static final String API_FEEDEPOSIT_SELECTSCHEDULERECORDPAGELIST = BASE_URL + "/api/feeDeposit/selectScheduleRecordPageList";
    /**
     * The delete route of the /api/feeDeposit/ group.
     */
    public static final String API_DELETE_DEPOSIT = BASE_URL + "/api/feeDeposit/deleteDeposit";
    //----------------------------押金----------------------------

    //----------------------------贷款----------------------------
    public static final String API_FEELOAN_ADDLOAN = BASE_URL + "/api/feeLoan/addLoan";
    /**
     * The change add route of the /api/feeLoan/ group.
     */
    public static final String API_FEELOAN_ADDLOANCHANGE = BASE_URL + "/api/feeLoan/addLoanChange";
    /**
     * The time add route of the /api/feeLoan/ group.
     */
    public static final String API_FEELOAN_ADDLOANTIME = BASE_URL + "/api/feeLoan/addLoanTime";
    /**
     * The change details route of the /api/feeLoan/ group.
     */
    public static final String API_FEELOAN_LOANCHANGEDETAIL = BASE_URL + "/api/feeLoan/loanChangeDetails";
    /**
     * The paged change list of the /api/feeLoan/ group.
     */
    public static final String API_FEELOAN_LOANCHANGEPAGE = BASE_URL + "/api/feeLoan/loanChangePageList";
    /**
     * The paged loan list of the /api/feeLoan/ group.
     */
    public static final String API_FEELOAN_PAGERLIST = BASE_URL + "/api/feeLoan/pagerList";
    /**
     * A select route under /api/feeLoan/ ending in selectAddLoanChange.
     */
    public static final String API_FEELOAN_SELECTADDLOANCHAGE = BASE_URL + "/api/feeLoan/selectAddLoanChange";
    /**
     * The single-loan read of the /api/feeLoan/ group.
     */
    public static final String API_FEELOAN_SELECTLOAN = BASE_URL + "/api/feeLoan/selectLoan";
    /**
     * Repayment order information under /api/feeLoan/.
     */
    public static final String API_FEELOAN_SELECTLOANREPATMENT_ORDERINFORMATION = BASE_URL + "/api/feeLoan/selectLoanRepaymentOrderInformation";
    /**
     * The paged repayment list under /api/feeLoan/.
     */
    public static final String API_FEELOAN_SELECTLOANREPATMENT_PAGELIST = BASE_URL + "/api/feeLoan/selectLoanRepaymentPageList";
    /**
     * Holds the same string as API_FEELOAN_SELECTLOANREPAYMENTPLAN on the next line.
     */
    public static final String API_FEELOAN_SELECTLOANREPATMENT_PLAN = BASE_URL + "/api/feeLoan/selectLoanRepaymentPlan";
    /**
     * Same value as API_FEELOAN_SELECTLOANREPATMENT_PLAN above, under a different name.
     */
    public static final String API_FEELOAN_SELECTLOANREPAYMENTPLAN = BASE_URL + "/api/feeLoan/selectLoanRepaymentPlan";
    /**
     * The change repayment plan route, distinct from the plain repayment plan route above.
     */
    public static final String API_FEELOAN_SELECTLOAN_CHANGE_REPATMENT_PLAN = BASE_URL + "/api/feeLoan/selectLoanChangeRepaymentPlan";
    /**
     * The paged pay record list of the /api/feeLoan/ group.
     */
    public static final String API_FEELOAN_SELECTRECORDPAGELIST = BASE_URL + "/api/feeLoan/selectPayRecordPageList";
    /**
     * The paged schedule record list of the /api/feeLoan/ group.
     */
    public static final String API_FEELOAN_SELECTSCHEDULERECORDPAGELIST = BASE_URL + "/api/feeLoan/selectScheduleRecordPageList";
    /**
     * The delete route of the /api/feeLoan/ group.
     */
    public static final String API_DELETE_FEELOAN = BASE_URL + "/api/feeLoan/deleteLoan";
    //----------------------------贷款----------------------------

    //----------------------------关于---------------------------------
    public static final String API_COMMEN_QUESTION = BASE_URL + "/page/news/questionList.html";
    //----------------------------关于---------------------------------
    public static final String API_ORDER_UPCOME = "/page/order/feeOrderDetail.html";
    /**
     * Written as a full literal, so it does not follow BASE_URL if that constant changes.
     */
    public static final String API_SELECTLOAN_NAME = "https://api.fleet-portal.example/api/vehicleQuotation/selectLoanName";

    //添加购车方案
    public static final String API_VEHICLEQUOTATION_ADDPURCHASEPROGRAMME = BASE_URL + "/api/vehicleQuotation/addQuotations";
    //修改购车方案
    public static final String API_VEHICLEQUOTATION_UPDATEPURCHASEPROGRAMME = BASE_URL + "/api/vehicleQuotation/updateQuotations";
    //购车方案详情
    public static final String API_VEHICLEQUOTATION_DETAILSPURCHASEPROGRAMME = BASE_URL + "/api/vehicleQuotation/detailsPurchaseProgramme";
    //方案导航
    public static final String API_VEHICLEQUOTATION_SELECTNAVIGATION = BASE_URL + "/api/vehicleQuotation/selectQuotations";

    /**
     * The paged record list under /api/businessProcessing/. API_BUSNIESSPROCESS_PAGERLIST below
     * ends in pageList, a different route.
     */
    public static final String API_BUSINESSPROESS_PROGRESSLISTPAGE = BASE_URL + "/api/businessProcessing/pagerListBusinessProcessingRecord";
//|----新版本接口开始-----|


    //----------------------基础设置------------------------------
    //流程配置
    public static final String API_BUSNIESSORDER_ADDBUSNIESSPROCESSING = BASE_URL + "/api/businessOrder/addBusinessProcessing";
    //流程配置列表
    public static final String API_BUSNIESSPROCESS_PAGERLIST = BASE_URL + "/api/businessProcessing/pageList";
    //----------------------基础设置------------------------------

    //----------------------租约生成订单------------------------------
    public static final String API_BUSINESSPROCESSING_PROCESSINGUPDATE = BASE_URL + "/api/businessProcessing/processingUpdate";
    /**
     * A select route under /api/businessProcessing/.
     */
    public static final String API_BUSINESSPROCESS_SELECTBUSINESS = BASE_URL + "/api/businessProcessing/selectBusinessProcessing";
    /**
     * The pay save route under /api/businessOrder/.
     */
    public static final String API_BUSINESSORDER_SAVEPAYBUSINESSORDER = BASE_URL + "/api/businessOrder/savePayBusinessOrder";
    //租约结束
    public static final String API_BUSINESSPROCESS_ADDRECORD = BASE_URL + "/api/businessProcessing/addBusinessProcessingRecord";
    //费用未处理业务
    public static final String API_BUSINESSORDER_SELECT_FEEUNHANDLEBUSINESS = BASE_URL + "/api/businessProcessing/selectFeeUnhandledBusiness";

    //--------------------投标-----------------------
    public static final String API_BUSINESSORDER_SELECTORDERTYPE = BASE_URL + "/api/businessOrder/selectBusinessOrderType";
    /**
     * Its name starts with BUSINESSORDER, but its path sits under /api/businessProcessing/.
     */
    public static final String API_BUSINESSORDER_COMPLETIONPROCESS = BASE_URL + "/api/businessProcessing/processingCompletion";
    //是否有订单详情
    public static final String API_BUSINESSORDER_ISORDER = BASE_URL + "/api/businessOrder/isOrderDetails";
    //添加业务订单
    public static final String API_BUSINESSORDER_ADDBUSINESSORDER = BASE_URL + "/api/businessOrder/addBusinessOrder";
    //业务订单分页
    public static final String API_BUSINESSORDER_PAGELIST = BASE_URL + "/api/businessOrder/pageList";

    /**
     * A select route under /api/businessOrder/. The paged form of the same data is
     * API_BUSINESSORDER_SELECTBUSINESSORDER_PROGRESSINGPAGELIST.
     */
    public static final String API_BUSINESSORDER_SELECTBUSINESSORDER_PROCESSING = BASE_URL + "/api/businessOrder/selectBusinessOrderProcessing";
    //更新流程
    public static final String API_BUSINESSORDER_UPDATEBUSINESS_FEE = BASE_URL + "/api/businessOrder/updateBusinessOrder";
    //修改业务订单备注
    public static final String API_UPDATE_BUSINESS_ORDER_REMARK = BASE_URL + "/api/businessOrder/updateBusinessOrderRemark";
    /**
     * The paged version of API_BUSINESSORDER_SELECTBUSINESSORDER_PROCESSING.
     */
    public static final String API_BUSINESSORDER_SELECTBUSINESSORDER_PROGRESSINGPAGELIST = BASE_URL + "/api/businessOrder/selectBusinessOrderProcessingPageList";

    //服务报告
    public static final String API_BUSINESSORDER_SELECTBUSINESSORDER = BASE_URL + "/api/businessOrder/selectBusinessOrder";
    /**
     * A list route under /api/agentBusiness/, beside getNameById, addBusinessOrder and update.
     */
    public static final String API_AGENT_BUSINESS_LIST = BASE_URL + "/api/agentBusiness/list";

    /**
     * A fee name read under /api/businessOrder/.
     */
    public static final String API_BUSINESS_ORDER_FEED = BASE_URL + "/api/businessOrder/getFeeName";

    /**
     * Same value as API_QUERY_PAY_PLAY1 above.
     */
    public static final String API_VEHICLEQUOTATION_SELECTPAYMENTSCHEME = BASE_URL + "/api/vehicleQuotation/selectPaymentScheme";
    /**
     * Same value as API_SAVE_PAY_PLAN1 above.
     */
    public static final String API_VEHICLEQUOTATION_SAVEPAYMENTSCHEME = BASE_URL + "/api/vehicleQuotation/savePaymentScheme";
    /**
     * Same value as API_PROCUREMENT_COST1 above.
     */
    public static final String API_VEHICLEQUOTATION_SELECTCOMMODITYCOST = BASE_URL + "/api/vehicleQuotation/selectCommodityCost";
    /**
     * Same value as API_SAVE_PROCUREMENT_COST1 above.
     */
    public static final String API_VEHICLEQUOTATION_SAVECOMMODITYCOST = BASE_URL + "/api/vehicleQuotation/saveCommodityCost";
    /**
     * Same value as API_OFFER_LIBRARY above.
     */
    public static final String API_VEHICLEQUOTATION_PAGERLIST = BASE_URL + "/api/vehicleQuotation/pagerList";
    /**
     * Ends in pagerCustomerList, unlike API_OFFER_LIBRARY1, which ends in pagerCustomerQuotation.
     */
    public static final String API_VEHICLEQUOTATION_PAGECUSTOMERLIST = BASE_URL + "/api/vehicleQuotation/pagerCustomerList";
    /**
     * The name says COPYTOCUSTOMER, but the value ends in copyToQuotation, the same as
     * API_COPY_CUSTOM1. The copyToCustomer route is API_COPY_CUSTOM_TO_CUSTOM1.
     */
    public static final String API_VEHICLEQUOTATION_COPYTOCUSTOMER = BASE_URL + "/api/vehicleQuotation/copyToQuotation";
    /**
     * Same value as API_CREATE_ORDER1 above.
     */
    public static final String API_VEHICLEQUOTATION_CUSTOMERCONFIRM = BASE_URL + "/api/vehicleQuotation/submitQuotationReview";
    /**
     * Same value as API_SHARE_OFFER_ORDER1 above.
     */
    public static final String API_VEHICLEQUOTATION_SHAREQUOTATION = BASE_URL + "/api/vehicleQuotation/shareQuotation";
    /**
     * The read half of the loan pair. API_VEHICLEQUOTATION_UPDATELOAN is the write half.
     */
    public static final String API_VEHICLEQUOTATION_DETAILSLOAN = BASE_URL + "/api/vehicleQuotation/detailsLoan";
    /**
     * The write half of the loan pair under /api/vehicleQuotation/.
     */
    public static final String API_VEHICLEQUOTATION_UPDATELOAN = BASE_URL + "/api/vehicleQuotation/updateLoan";
    /**
     * The read half of the deposit pair under /api/vehicleQuotation/.
     */
    public static final String API_VEHICLEQUOTATION_DETAILSDEPOSIT = BASE_URL + "/api/vehicleQuotation/detailsDeposit";
    /**
     * The write half of the deposit pair.
     */
    public static final String API_VEHICLEQUOTATION_UPDATEDEPOSIT = BASE_URL + "/api/vehicleQuotation/updateDeposit";
    /**
     * The read half of the payment method pair.
     */
    public static final String API_VEHICLEQUOTATION_DETAILSPAYMENTMETHOD = BASE_URL + "/api/vehicleQuotation/detailsPaymentMethod";
    /**
     * The write half of the payment method pair.
     */
    public static final String API_VEHICLEQUOTATION_UPDATEPAYMENTMETHOD = BASE_URL + "/api/vehicleQuotation/updatePaymentMethod";
    /**
     * The read half of the appoint content pair.
     */
    public static final String API_VEHICLEQUOTATION_APPOINTCONTENTDETAILS = BASE_URL + "/api/vehicleQuotation/appointContentDetails";
    /**
     * The write half of the appoint content pair.
     */
    public static final String API_VEHICLEQUOTATION_UPDATEAPPOINTCONTENT = BASE_URL + "/api/vehicleQuotation/updateAppointContent";
    /**
     * The read half of the photo pair under /api/vehicleQuotation/.
     */
    public static final String API_VEHICLEQUOTATION_OBTAINPHOTO = BASE_URL + "/api/vehicleQuotation/obtainPhoto";
    /**
     * The write half of the photo pair.
     */
    public static final String API_VEHICLEQUOTATION_SAVEPHOTO = BASE_URL + "/api/vehicleQuotation/savePhoto";
    /**
     * The read half of the full amount pair.
     */
    public static final String API_VEHICLEQUOTATION_SELECTFULLAMOUNT = BASE_URL + "/api/vehicleQuotation/selectFullAmount";
    /**
     * The name says ADD, but the value ends in updateFullAmount, so it is the write half of the
     * full amount pair.
     */
    public static final String API_VEHICLEQUOTATION_ADDFULLAMOUNT = BASE_URL + "/api/vehicleQuotation/updateFullAmount";
    /**
     * The name says SHAREQUOTATION, but the value points at /api/businessOrder/shareBusinessOrder,
     * not at a quotation route.
     */
    public static final String API_BUSINESSORDER_SHAREQUOTATION = BASE_URL + "/api/businessOrder/shareBusinessOrder";
    //提醒车主
    public static final String API_BUSINESSORDER_SHAREQUOTATION_MESSAGE = BASE_URL + "/api/businessOrder/remindVehicleOwner";
    /**
     * A full literal, independent of BASE_URL. The name says BUSINESSORDER, but its path sits
     * under /api/carsOrder/.
     */
    public static final String API_BUSINESSORDER_DELTEORDER = "https://api.fleet-portal.example/api/carsOrder/deleteOrder";
    /**
     * A full literal that does not follow BASE_URL. API_BUSINESSORDER_RECORVERORDER on the next
     * line reaches the same path through BASE_URL.
     */
    public static final String API_BUSINESSORDER_RESTORORDER = "https://api.fleet-portal.example/api/businessOrder/recoveryBusinessOrder";
    /**
     * Matches API_BUSINESSORDER_RESTORORDER as long as BASE_URL keeps its current value. If
     * BASE_URL changes, only this one moves.
     */
    public static final String API_BUSINESSORDER_RECORVERORDER = BASE_URL + "/api/businessOrder/recoveryBusinessOrder";
    /**
     * Written as a full literal, so editing BASE_URL leaves it unchanged.
     */
    public static final String API_BUSINESSORDER_CANCELORDER = "https://api.fleet-portal.example/api/businessOrder/cancelBusinessOrde";
    /**
     * A full literal under /api/carsOrder/, independent of BASE_URL.
     */
    public static final String API_QUOTATIONORDER_RESTORE = "https://api.fleet-portal.example/api/carsOrder/updateWithdrawOrder";

    //----------------------------关于---------------------------------
    public static final String API_BUSINESSORDER_DELETE = "https://api.fleet-portal.example/api/businessOrder/deleteOrder";
    /**
     * A full literal. API_BUSINESSORDER_SUBMITBUSINESSORDER on the next line builds the same path
     * from BASE_URL.
     */
    public static final String API_BUSINESSORDER_SUBMIT = "https://api.fleet-portal.example/api/businessOrder/submitBusinessOrder";
    /**
     * Matches API_BUSINESSORDER_SUBMIT while BASE_URL is unchanged. Only this one follows edits to
     * BASE_URL.
     */
    public static final String API_BUSINESSORDER_SUBMITBUSINESSORDER = BASE_URL + "/api/businessOrder/submitBusinessOrder";
    //提交删除订单
    public static final String API_BUSNIESSORDER_SUBMITDELETEORDER = BASE_URL + "/api/businessOrder/submitDeleteOrder";

    /**
     * The vehicle paged list under /api/businessOrder/.
     */
    public static final String API_BUSINESSORDER_PAGELISTVEGUCKE = BASE_URL + "/api/businessOrder/pageListVehicle";
    /**
     * The single-record vehicle read under /api/businessOrder/, paired with the paged list above.
     */
    public static final String API_BUSINESSORDER_SELECTBUSINESSORDERVEHICLE = BASE_URL + "/api/businessOrder/selectBusinessOrderVehicle";


}
