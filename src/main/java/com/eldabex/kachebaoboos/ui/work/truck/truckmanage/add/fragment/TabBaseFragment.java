/*
 * Gives tab fragments default hooks that do nothing or return fixed values: false from
 * checkParams, true from both checkParamsNone and checkParamsDiff, and 0 as the layout id.
 * Subclasses get real behaviour only by overriding them, and isSaveSuccess starts false.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.add.fragment;

import com.eldabex.kachebaoboos.base.BaseFragment;

public class TabBaseFragment extends BaseFragment {

    public boolean isSaveSuccess = false;

    //判断是否已经保存成功,如果成功就不让修改，失败就可以修改
    public boolean checkParams() {
        return false;
    }

    public void upDataFragment(Object o) {

    }

    public void submitAllData() {


    }

    public boolean checkParamsNone() {
        //如果是没有填写任何的东西就让它直接跳转
        return true;
    }

    public boolean checkParamsDiff(String s1, String s2, String s3) {
        //如果任何一个有填写就不让过，必须全部填写
        return true;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
