/*
 * Personal-centre screen that shows the current user's header and routes taps to other screens,
 * the scanner or the update check. onStart and onHiddenChanged both rebuild the header from
 * UserUtil.getUser(), choosing between the login prompt and the user's name, role, company, photo
 * and verification icon. The scan path runs startQrCode (camera, then storage permission) to
 * CaptureActivity with request code 11002, then onActivityResult reads the scanned text and passes
 * it to quaryScanResult, which posts it and branches on the server's code. A message listener
 * registered in onViewCreated shows or hides the red dot from the unread count.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.google.zxing.activity.CaptureActivity
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper
import com.tencent.bugly.beta.Beta
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.QrCodeBean
import com.eldabex.kachebaoboos.config.StaticUtil
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.home.companychange.ArCodeResultActivity
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.ui.mine.join.JoinRecordActivity
import com.eldabex.kachebaoboos.ui.web.WebActivity
import com.eldabex.kachebaoboos.update.InstallUtil
import com.eldabex.kachebaoboos.util.AppUtil
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.Prefrence
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UserUtil
import com.eldabex.kachebaoboos.util.message.CompanyMessageListener
import com.eldabex.kachebaoboos.util.message.MessageManager

import kotlinx.android.synthetic.main.fragment_user.*

import java.util.HashMap

/**
 * 个人中心
 */
class UserFragment : BaseFragment() {

    /**
     * 解析二维码返回的结果
     * @param qrCode Qr码
     */
    private fun quaryScanResult(qrCode: String) {

        // The scanned text is sent unchanged as the single "qrCode" form field, and the same raw
        // value is reused later in the join page URL or passed to ArCodeResultActivity.
        val map = HashMap<String, Any>()
        map["qrCode"] = qrCode
        Log.e("Homefragment-qrcode",qrCode)
        HttpHelper.getInstance().post("https://app.fleetcare.example/api/application/getQRcode", map, object : HttpCallBack() {
            override fun onNext(result: String?) {
                // The raw response body is parsed into QrCodeBean, and only its code and message
                // fields are read below.
                val code = Gson().fromJson(result, QrCodeBean::class.java)
                // Code "0" opens the join page in WebActivity, with the stored user id, token and
                // scanned code appended as query parameters.
                if (code.code == "0") {
                    val uToken = Prefrence.utoken
                    val url = "https://app.fleetcare.example/page/join/join.html?userId=${Prefrence.usrId}&uToken=$uToken&code=$qrCode"
                    WebActivity.start(mContext, "申请加入企业", url)
                } else if (code.code == "29102") {
                    if (!code.message.isNullOrEmpty()){
                        ToastUtil.show(code.message)
                    }

                    //跳转企业扫码申请页面
                    ArCodeResultActivity.start(mContext, qrCode)
                } else {
                    // Any other code only shows the server message, and only when it is non-empty,
                    // so nothing is shown for a blank message.
                    if (!code.message.isNullOrEmpty()){
                        ToastUtil.show(code.message)
                    }
                }
            }

            // Network failures are ignored here, so no toast or navigation follows.
            override fun onErr() {

            }
        })


    }

    /**
     * Checks permissions in a fixed order, camera first and then storage, requesting at most one
     * per tap. The scanner opens only once both are already granted.
     */
    private fun startQrCode() {

        // Check permission
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext as Activity,
                    android.Manifest.permission.CAMERA)) {
                // Provide an additional rationale to the user. This would happen if the user denied the
                // request previously, but didn't check the "Don't ask again" checkbox.
                Toast.makeText(mContext, "请至权限中心打开本应用的相机访问权限", Toast.LENGTH_SHORT).show()
            }

            // Request code 11003 is used for the camera request. The method returns right after,
            // so the storage check and the scanner wait for a later call.
            ActivityCompat.requestPermissions(mContext as Activity,
                arrayOf(android.Manifest.permission.CAMERA),
                11003)
            return
        }

        // Reached only once the camera is granted. The rationale check, the permission check and
        // the request are all for READ_EXTERNAL_STORAGE.
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (ActivityCompat.shouldShowRequestPermissionRationale(mContext as Activity,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                // Provide an additional rationale to the user. This would happen if the user denied the
                // request previously, but didn't check the "Don't ask again" checkbox.
                Toast.makeText(mContext, "请至权限中心打开本应用的文件读写权限", Toast.LENGTH_SHORT).show()
            }

            // Storage uses its own request code, 11004, and the same early return.
            ActivityCompat.requestPermissions(mContext as Activity,
                arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
                11004)

            return
        }
        val intent = Intent(mContext, CaptureActivity::class.java)
        // The scanner is started from the fragment, so its result comes back to this fragment's
        // onActivityResult under 11002.
        startActivityForResult(intent, 11002)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A scan result is handled only when it returns OK under the scanner's request code. A
        // cancelled scan or a missing data intent is skipped.
        if (requestCode == 11002 && resultCode == Activity.RESULT_OK) {

            var qrResult: String? = null

            val extras = data?.extras
            if (extras != null) {
                qrResult = extras.getString(StaticUtil.INTENT_EXTRA_KEY_QR_SCAN)
            }

            // A null or empty string, which happens when the extra is missing, sends no request.
            if (qrResult != null && qrResult.isNotEmpty()) {
                quaryScanResult(qrResult)
            }


        }
        // Request code 1000 is checked separately from the scan branch and ignores resultCode,
        // passing InstallUtil's stored file back to InstallUtil.check.
        if (requestCode == 1000) {
            InstallUtil.check(requireActivity(), InstallUtil.file)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This reads isHidden rather than the hidden parameter. The header is refreshed only when
        // the fragment becomes visible again.
        if (!isHidden) {
            // 当前显示在页面上
            initStateView()
            val user = UserUtil.getUser()

            // A null user counts as logged out: the login link shows, the welcome text replaces
            // the name, and company, arrow and verification icon are hidden.
            if (user == null) {
                loginTv.visibility = View.VISIBLE
                companyNameTv.visibility = View.GONE
                rightInIv.visibility = View.GONE
                nameTv.text = "欢迎来到运输助手"
                ivReal.visibility = View.GONE
            } else {
                // The company name comes from the currently checked company. If none is checked,
                // the safe call sets the text to null and leaves it empty.
                companyNameTv.text = CompanyUtil.getCheckedCompany()?.companyName
                rightInIv.visibility = View.VISIBLE
                companyNameTv.visibility = View.VISIBLE
                loginTv.visibility = View.GONE
                GlideHelper.loadPhoto(
                    context!!,
                    user.portrait,
                    photoIv
                )
                // isAuthenticate equal to 1 picks the verified icon, and any other value picks the
                // unverified one.
                if (user.isAuthenticate == 1) {
                    ivReal.setImageResource(R.drawable.my_icon_shim)
                } else {
                    ivReal.setImageResource(R.drawable.my_icon_unshim)
                }
                // The name is always the real name. The role appears in parentheses only when it
                // is non-empty, otherwise the role text is cleared, so a previous user's role does
                // not linger.
                if (!user.roleName.isNullOrEmpty()){
                    nameTv.text = user.realname
                    roleNameTv.text = "(${user.roleName})"
                }else{
                    nameTv.text = user.realname
                    roleNameTv.text = ""

                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Only the status bar setup depends on visibility. The header below is rebuilt on every
        // start, even while the fragment is hidden.
        if (!isHidden) {
            // 当前显示在页面上
            initStateView()

        }
        val user = UserUtil.getUser()

        if (user == null) {
            loginTv.visibility = View.VISIBLE
            companyNameTv.visibility = View.GONE
            rightInIv.visibility = View.GONE
            ivReal.visibility = View.GONE
            nameTv.text = "欢迎来到运输助手"
        } else {
            companyNameTv.text = CompanyUtil.getCheckedCompany()?.companyName
            rightInIv.visibility = View.VISIBLE
            companyNameTv.visibility = View.VISIBLE
            loginTv.visibility = View.GONE
            GlideHelper.loadPhoto(
                requireContext(),
                user.portrait,
                photoIv
            )
            if(!user.roleName.isNullOrEmpty()){
                nameTv.text = user.realname
                roleNameTv.text = "(${user.roleName})"
            }else{
                nameTv.text = user.realname
                roleNameTv.text = ""

            }

            // In the logged-in branch, the verification icon is made visible again after a
            // logged-out render had set it to GONE.
            ivReal.visibility = View.VISIBLE
            if(user.isAuthenticate == 1){
                ivReal.setImageResource(R.drawable.my_icon_shim)
            }else{
                ivReal.setImageResource(R.drawable.my_icon_unshim)

            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Tapping the header opens the profile screen only when a user exists, so a logged-out tap
        // does nothing.
        ClickUtil.click(header) {
            if (UserUtil.getUser() != null) {
                start(UserInfoActivity::class.java)
            }
        }

        ClickUtil.click(loginTv) {
            LoginActivity.start()
        }

        // The current app version is shown on the update row.
        newVersionUpdateView.setRightText("版本${AppUtil.getVersion(context!!)}")

        // 检查版本更新
        newVersionUpdateView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                Toast.makeText(mContext, "正在检查更新...", Toast.LENGTH_SHORT).show()
                // Only when Bugly's Beta already has upgrade info does it call checkUpgrade. With
                // no info it reports that the app is up to date, without a new check.
                if (Beta.getUpgradeInfo() == null) {
                    Toast.makeText(mContext, "已是最新版本", Toast.LENGTH_SHORT).show()
                } else {
                    Beta.checkUpgrade()
                }
            }
        })

        ClickUtil.click(changeCompanyView) {
            start(ChangeCompanyActivity::class.java)
        }

        ClickUtil.click(feedbackView) {
            start(FeedbackActivity::class.java)
        }

        ClickUtil.click(aboutUsView) {
            start(AboutUsActivity::class.java)
        }

        ClickUtil.click(settingView) {
            start(SettingActivity::class.java)
        }

        ClickUtil.click(questionView) {
            WebActivity.start(
                mContext,
                "常见问题",
                "https://app.fleetcare.example/page/news/questionList.html"
            )
        }

        // 接收消息通知
        MessageManager.addCompanyMessageListener(this@UserFragment, object :
            CompanyMessageListener {
            // A count of 0 hides the red dot with INVISIBLE, keeping its layout space, and any
            // other count shows it.
            override fun callBack(msgCount: Int) {

                // The synthetic lookup gives null when the fragment has no view, and this check
                // keeps the callback from touching it then.
                if (redPointView != null) {
                    redPointView.visibility =
                        if (msgCount == 0) View.INVISIBLE else View.VISIBLE
                }

            }
        })


        ClickUtil.click(applyView) {
            start(JoinRecordActivity::class.java)
        }

        // The scan row enters the permission-then-scan chain described at startQrCode.
        ClickUtil.click(sanView) {
            startQrCode()
        }

        ClickUtil.click(joinView) {
            start(RequestAccountActivity::class.java)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_user
    }

    /**
     * Returning false selects BaseFragment's non-white status bar style for this screen.
     */
    override fun isWhiteStateView(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
