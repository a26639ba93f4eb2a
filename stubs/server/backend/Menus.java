// Part of the small replacement of the app's backend for tests and local runs: the menu tree a
// login or company switch hands out (configuration, one line a menu, indented under its parent).
// Sections are workbench headers; their entries open the screens of WorkNavigationHelper; the
// entries under 管理 > 车辆 > 车辆列表 make the truck hub's menu (TruckManageDetailAdapter).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Menus {
    private static final String TREE = """
            管理
              车辆 /api/truck/pagerList
                车辆列表 /api/truck/pagerList
                  车辆信息 /api/truck/getById
                  车主信息 /api/truck/getTruckDriverById
                  证件 /api/license/getTrialPage
                  保险 /api/insurance/getListByTruckId
                  业务订单 /api/vehicleQuotation/pagerList
                  费用模板 /api/feetemplate/page
                  保证金 /api/feeDeposit/pagerList
                  贷款 /api/feeLoan/pagerList
                  出险 /api/loss/page
                  二级维护 /api/maintenance/page
                  档案 /api/protocol/getList
                  电子合同 /api/electronic/page
                  过户记录 /api/transferApply/pageList
                  车辆流水 /api/truckFlowingWaterController/pagerList
                  归档 /api/truck/updateFileFlag
              车主管理 /api/driver/pagerList
              快速录入 /api/driver/quickAdd
              证件办理 /api/license/getTrialPage
              保险办理 /api/insurance/getTrialPage
              商家信息 /api/company/getById
              商家码 /api/application/getCompanyQRcode
            新车
              客户管理 /api/customer/pagerList
              报价单 /api/vehicleQuotation/pagerList
              购车订单 /api/carsOrder/selectCustomerPagerList
              办证进度 /api/schedule/pager
              退订管理 /api/unsubscribeOrderController/pagerList
              业绩排行 /api/ranking/pagelist
            待办事宜
              待办 /api/upcoming/pageList
              工作审核 /api/workExamine/pageList
              车务业务 /api/businessProcess/pageList
              车务办理 /api/businessProcessing/pageList
              费用确认 /api/feeConfirm/pageList
              快收款 /api/quickCollection/pageList
              快记账 /api/quickAccounts/pageList
              余额转移 /api/incometransfer/pagerList
            账务
              收款管理 /api/receipt/getPage
              入账记录 /api/receipt/getIncomePage
              账单分配 /api/bill/getBillPage
              账单减免 /api/bill/getReliefPage
              催收 /api/feeCollection/getPage
              退款管理 /api/refund/pagerList
              车辆统计 /api/feesum/getFeeSum
              统计报表 /api/report/getTruck
            营销
              公海商机 /api/businessOpportunity/pageList
              私海商机 /api/privateDomain/pageList
              跟进 /api/followUp/pageList
              业绩 /api/achievement/pageList
              代办业务 /api/agentBusiness/page
              代理业务 /api/agency/page
            """;

    /** A fresh copy of the tree as WorkbenchBean nodes; ids start at 10 so no node's parent is 0-2. */
    static List<Map<String, Object>> tree() {
        List<Map<String, Object>> top = new ArrayList<>();
        List<Map<String, Object>> path = new ArrayList<>();
        int id = 10;
        for (String line : TREE.split("\n")) {
            if (line.isBlank()) continue;
            int depth = (line.length() - line.stripLeading().length()) / 2;
            String[] f = line.trim().split(" ");
            Map<String, Object> parent = depth == 0 ? null : path.get(depth - 1);
            List<Map<String, Object>> siblings = parent == null ? top : BackendServer.cast(
                    parent.computeIfAbsent("children", k -> new ArrayList<Map<String, Object>>()));
            Map<String, Object> node = Api.map("authId", id++, "parentId", parent == null ? 0 : parent.get("authId"),
                    "name", f[0], "url", f.length > 1 ? f[1] : "", "eorder", siblings.size() + 1, "ico", "",
                    "description", f[0], "status", 1);
            siblings.add(node);
            while (path.size() > depth) path.remove(path.size() - 1);
            path.add(node);
        }
        return top;
    }
}
