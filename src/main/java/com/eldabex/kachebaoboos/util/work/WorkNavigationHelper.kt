/*
 * Turns a workbench entry into a screen change, keyed only on the entry's url string. navigation
 * compares that url, by exact string equality, against the private endpoint-path constants below.
 * Each match starts one activity and returns at once. One match, VEHICLE_STATISTICS, opens a web
 * report instead of a native screen. A url with no match falls through to a second stage: an http
 * or https address opens in WebActivity; otherwise, an entry with a non-empty name and icon runs a
 * Bugly upgrade check, and any other entry is ignored.
 */
package com.eldabex.kachebaoboos.util.work

import android.content.Context
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.tencent.bugly.beta.Beta
import com.eldabex.kachebaoboos.bean.WorkbenchBean
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.ui.work.finance.collection.CollectionActivity
import com.eldabex.kachebaoboos.ui.work.finance.divide.DivideActivity
import com.eldabex.kachebaoboos.ui.work.finance.income.IncomeActivity
import com.eldabex.kachebaoboos.ui.work.finance.quick.AccountsActivity
import com.eldabex.kachebaoboos.ui.work.finance.receipt.ReceiptActivity
import com.eldabex.kachebaoboos.ui.work.finance.reduce.ReduceListActivity
import com.eldabex.kachebaoboos.ui.work.finance.refund.FinanceRefundActivity
import com.eldabex.kachebaoboos.ui.work.finance.statistics.TruckStatisticsActivity
import com.eldabex.kachebaoboos.ui.work.finance.transfer.TransferActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.businessranking.OrderRankingActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.customermanage.CustomerActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.offer.view.QuotationLibraryActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.order.view.CarOrderActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.progress.view.ProcedureProgressActivity
import com.eldabex.kachebaoboos.ui.work.newtruck.truckunsubscribe.UnsubscribeActivity
import com.eldabex.kachebaoboos.ui.work.other.agency.AgencyActivity
import com.eldabex.kachebaoboos.ui.work.other.agencybusiness.AgencyBusinessActivity
import com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity.AchievementActivity
import com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity.BusinessOpportunityActivity
import com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity.FollowUpActivity
import com.eldabex.kachebaoboos.ui.work.other.busimessOpportunity.PrivateDomainActivity
import com.eldabex.kachebaoboos.ui.work.other.firm.FirmInfoActivity
import com.eldabex.kachebaoboos.ui.work.other.firmcode.FirmCodeActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.ExamineActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.PayActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.UpComingActivity
import com.eldabex.kachebaoboos.ui.work.other.todobusiness.feeconfirm.FeeConfirmActivity
import com.eldabex.kachebaoboos.ui.work.truck.business.BusinessProcessActivity
import com.eldabex.kachebaoboos.ui.work.truck.certificates.CertificateActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.DriverManagerActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.add.AddDriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.insurance.InsuranceActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.TruckManagementActivity
import com.eldabex.kachebaoboos.util.Prefrence

/**
 * Stateless holder: every member is a compile-time constant or the single navigation method, so it
 * can be called from any screen with any Context.
 */
object WorkNavigationHelper {
    /**
     * The value of each constant is the lookup key, not its name. A workbench item navigates
     * natively only if its url equals one of these strings character for character, with no
     * trimming or case folding.
     */
    private const val ACHIEVEMENT = "/api/achievement/pageList"

    private const val AGENCY_PAGE = "/api/agency/page"

    private const val AGENT_BUSINESS = "/api/agentBusiness/page"
    private const val BILL_GETTRUCKPAGE = "/api/receipt/getPage"

    /**
     * 账单-账单分配
     */
    private const val BILL_PAGEBILL = "/api/bill/getBillPage"

    /**
     * 账单-账单减免
     */
    private const val BILL_PAGERELIEF = "/api/bill/getReliefPage"

    /**
     * 账单-车辆统计
     */
    private const val BILL_TRUCKSTATICS = "/api/feesum/getFeeSum"

    /**
     * 待办事宜-车务办理
     */
    private const val BUSINESSPROCESSING_PAGELIST = "/api/businessProcessing/pageList"
    /**
     * These keys have no doc comment, but they take part in matching exactly like the documented
     * ones.
     */
    private const val BUSINESS_OPPORTUNITY = "/api/businessOpportunity/pageList"
    private const val BUSINESS_PROCESS = "/api/businessProcess/pageList"
    private const val CLIENT = "/api/customer/pagerList"
    private const val COLLECTION_PAGE = "/api/feeCollection/getPage"

    /**
     * 我的-商家信息
     */
    private const val COMPANY_GETBYID = "/api/company/getById"
    private const val CUSTOMER_MANAGEMENT_OWNER = "/api/driver/pagerList"
    private const val CUSTOMER_QUICK_ADD = "/api/driver/quickAdd"

    /**
     * 待办事宜-费用确认
     */
    private const val FEE_CONFIRM = "/api/feeConfirm/pageList"

    /**
     * 我的-商家码
     */
    private const val FIRM_CODE = "/api/application/getCompanyQRcode"
    private const val FOLLOW_UP = "/api/followUp/pageList"

    /**
     * 待办事宜-转车
     */
    private const val INCONME_TRANSFER = "/api/incometransfer/pagerList"

    /**
     * 购车账务办理-保险试算
     */
    private const val INSURANCE_TRIALPAGE = "/api/insurance/getTrialPage"

    /**
     * 购车账务办理-牌照试算
     */
    private const val LICENSE_TRIALPAGE = "/api/license/getTrialPage"

    /**
     * 购车订单-退订管理
     */
    private const val NEW_CAR_UNSUBSCRIBE = "/api/unsubscribeOrderController/pagerList"

    /**
     * 购车订单-办证进度
     */
    private const val ODER_PROGRESS = "/api/schedule/pager"

    /**
     * 营销-私海
     */
    private const val PRIVATE_DOMAIN = "/api/privateDomain/pageList"

    /**
     * 待办事宜-快记账
     */
    private const val QUICK_ACCOUNTS = "/api/quickAccounts/pageList"

    /**
     * 待办事宜-快收款
     */
    private const val QUICK_COLLECTION = "/api/quickCollection/pageList"

    /**
     * 账单-收款管理
     */
    private const val RECEIPT_GETINCOMEPAGE = "/api/receipt/getIncomePage"

    /**
     * 账务统计-退款管理
     */
    private const val REFUND_FINANCE = "/api/refund/pagerList"

    /**
     * 银提账-业绩排行
     */
    private const val SALES_RANKING = "/api/ranking/pagelist"

    /**
     * 待办事宜-即将到期
     */
    private const val UPCOMING_LIST = "/api/upcoming/pageList"

    /**
     * 车务业务-车辆信息
     */
    private const val VEHICLE_MANAGEMENT = "/api/truck/pagerList"
    /**
     * Matched to CarOrderActivity. Note that VEHICLE_ORDER and VEHICLE_QUOTATION lead to different
     * screens even though both concern vehicle orders.
     */
    private const val VEHICLE_ORDER = "/api/carsOrder/selectCustomerPagerList"

    /**
     * 购车订单-购车报价单
     */
    private const val VEHICLE_QUOTATION = "/api/vehicleQuotation/pagerList"

    /**
     * 账单-车辆统计
     */
    private const val VEHICLE_STATISTICS = "/api/report/getTruck"

    /**
     * 待办事宜-工作审核
     */
    private const val WORK_EXAMINE = "/api/workExamine/pageList"


    /**
     * @description: 页面跳转
     */
    fun navigation(context: Context, workbenchBean: WorkbenchBean) {
        // A Kotlin when on a String uses equals, so "/api/truck/pagerList " with a trailing space
        // or a different case matches nothing. A null url also matches no branch. The first
        // matching branch wins, and each one returns, so the code after this block runs only for
        // unmatched urls.
        when (workbenchBean.url) {
            // The quick-add path opens the add-driver form itself, while CUSTOMER_MANAGEMENT_OWNER
            // below opens the driver list.
            CUSTOMER_QUICK_ADD -> {
                context.startActivity(Intent(context, AddDriverBaseInfoActivity::class.java))
                return
            }
            VEHICLE_MANAGEMENT -> {
                context.startActivity(Intent(context, TruckManagementActivity::class.java))
                return
            }

            // BILL_GETTRUCKPAGE and RECEIPT_GETINCOMEPAGE both sit under /api/receipt/ but lead to
            // different activities: getPage opens ReceiptActivity and getIncomePage opens
            // IncomeActivity.
            BILL_GETTRUCKPAGE -> {
                context.startActivity(Intent(context, ReceiptActivity::class.java))
                return
            }

            RECEIPT_GETINCOMEPAGE -> {
                context.startActivity(Intent(context, IncomeActivity::class.java))
                return
            }

            SALES_RANKING -> {
                context.startActivity(Intent(context, OrderRankingActivity::class.java))
                return
            }
            CUSTOMER_MANAGEMENT_OWNER -> {
                context.startActivity(Intent(context, DriverManagerActivity::class.java))
                return
            }

            BUSINESS_OPPORTUNITY -> {
                context.startActivity(Intent(context, BusinessOpportunityActivity::class.java))
                return
            }

            LICENSE_TRIALPAGE -> {
                context.startActivity(Intent(context, CertificateActivity::class.java))
                return
            }

            // The names cross over: AGENCY_PAGE opens AgencyBusinessActivity, while AGENT_BUSINESS
            // further down opens AgencyActivity. Trust the mapping here, not the names.
            AGENCY_PAGE -> {
                context.startActivity(Intent(context, AgencyBusinessActivity::class.java))
                return
            }

            CLIENT -> {
                context.startActivity(Intent(context, CustomerActivity::class.java))
                return
            }

            VEHICLE_QUOTATION -> {
                context.startActivity(Intent(context, QuotationLibraryActivity::class.java))
                return
            }

            BILL_PAGEBILL -> {
                context.startActivity(Intent(context, DivideActivity::class.java))
                return
            }

            FIRM_CODE -> {
                context.startActivity(Intent(context, FirmCodeActivity::class.java))
                return
            }

            WORK_EXAMINE -> {
                context.startActivity(Intent(context, ExamineActivity::class.java))
                return
            }

            // BUSINESS_PROCESS and BUSINESSPROCESSING_PAGELIST both start BusinessProcessActivity.
            // Changing the target of one branch leaves the other unchanged.
            BUSINESS_PROCESS -> {
                context.startActivity(Intent(context, BusinessProcessActivity::class.java))
                return
            }

            UPCOMING_LIST -> {
                context.startActivity(Intent(context, UpComingActivity::class.java))
                return
            }

            REFUND_FINANCE -> {
                context.startActivity(Intent(context, FinanceRefundActivity::class.java))
                return
            }

            // BILL_TRUCKSTATICS opens a native statistics screen, while VEHICLE_STATISTICS,
            // documented with the same label, opens a web report. The two paths are separate
            // entries.
            BILL_TRUCKSTATICS -> {
                context.startActivity(Intent(context, TruckStatisticsActivity::class.java))
                return
            }

            PRIVATE_DOMAIN -> {
                context.startActivity(Intent(context, PrivateDomainActivity::class.java))
                return
            }

            COMPANY_GETBYID -> {
                context.startActivity(Intent(context, FirmInfoActivity::class.java))
                return
            }

            AGENT_BUSINESS -> {
                context.startActivity(Intent(context, AgencyActivity::class.java))
                return
            }
            FOLLOW_UP ->{
                context.startActivity(Intent(context, FollowUpActivity::class.java))
                return
            }

            ACHIEVEMENT -> {
                context.startActivity(Intent(context, AchievementActivity::class.java))
                return
            }

            INSURANCE_TRIALPAGE -> {
                context.startActivity(Intent(context, InsuranceActivity::class.java))
                return
            }

            BILL_PAGERELIEF -> {
                context.startActivity(Intent(context, ReduceListActivity::class.java))
                return
            }

            QUICK_COLLECTION -> {
                context.startActivity(Intent(context, PayActivity::class.java))
                return
            }

            QUICK_ACCOUNTS -> {
                context.startActivity(Intent(context, AccountsActivity::class.java))
                return
            }

            VEHICLE_ORDER -> {
                context.startActivity(Intent(context, CarOrderActivity::class.java))
                return
            }

            FEE_CONFIRM -> {
                context.startActivity(Intent(context, FeeConfirmActivity::class.java))
                return
            }

            ODER_PROGRESS -> {
                context.startActivity(Intent(context, ProcedureProgressActivity::class.java))
                return
            }

            INCONME_TRANSFER -> {
                context.startActivity(Intent(context, TransferActivity::class.java))
                return
            }

            NEW_CAR_UNSUBSCRIBE -> {
                context.startActivity(Intent(context, UnsubscribeActivity::class.java))
                return
            }

            COLLECTION_PAGE -> {
                context.startActivity(Intent(context, CollectionActivity::class.java))
                return
            }

            // Builds the report address by appending the stored user token from
            // Prefrence.getUtoken() as the uToken query parameter. The token is read at click
            // time, so it always reflects the current login. The page title is passed separately
            // as the first string argument.
            VEHICLE_STATISTICS -> {
                WebActivity.start(
                    context, "车辆统计",
                    "https://reports.example/page/truck/report.html?&uToken=${Prefrence.getUtoken()}"
                )
                return
            }

            // Same destination as BUSINESS_PROCESS above. Both server paths lead to one screen.
            BUSINESSPROCESSING_PAGELIST -> {
                context.startActivity(Intent(context, BusinessProcessActivity::class.java))
                return
            }

            else -> {}
        }

        if (workbenchBean.url!!.contains("https://", true) || workbenchBean.url!!.contains(
                "http://",
                true
            )
        ) {
            // The url is passed through unchanged, and the title is empty. Any token the page
            // needs must already be in the url, unlike the VEHICLE_STATISTICS branch.
            WebActivity.start(context, "", workbenchBean.url!!)
        } else {
            // An unmatched, non-web entry that lacks a name or an icon is dropped silently, with
            // no toast or log. This keeps blank or half-filled workbench items from triggering the
            // upgrade flow below.
            if (workbenchBean.name.isNullOrEmpty() || workbenchBean.ico.isNullOrEmpty()) {
                return
            } else {
                // Any remaining entry, one with an unknown non-web url but a name and an icon, is
                // treated as the check-for-update item. The code identifies this item by
                // elimination, so adding a new native path without a when branch would route that
                // path here.
                Log.e("WOrkN", "测试一下")
                // This toast is shown before the check on every pass through this branch, so the
                // user may see it followed immediately by a second toast.
                Toast.makeText(context, "正在检查更新...", Toast.LENGTH_SHORT).show()
                // When Bugly holds no upgrade info, the code shows a message instead of calling
                // checkUpgrade. A manual check through Beta.checkUpgrade runs only when upgrade
                // info is already present.
                if (Beta.getUpgradeInfo() == null) {
                    Toast.makeText(context, "已是最新版本", Toast.LENGTH_SHORT).show()
                } else {
                    Beta.checkUpgrade()
                }
                // Redundant with the end of the method but harmless. It marks that the upgrade
                // path is terminal, like every when branch above.
                return
            }
        }
    }

}
