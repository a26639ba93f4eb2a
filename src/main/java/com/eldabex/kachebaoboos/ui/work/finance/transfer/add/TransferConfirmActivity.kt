package com.eldabex.kachebaoboos.ui.work.finance.transfer.add

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.base.BaseIdBean
import com.eldabex.kachebaoboos.bean.AddTransferPostBean
import com.eldabex.kachebaoboos.bean.CodeBean
import com.eldabex.kachebaoboos.bean.DriverinforPageBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.work.finance.transfer.TransferActivity
import com.eldabex.kachebaoboos.util.ClickUtil.singleClick
import com.eldabex.kachebaoboos.util.GlobalUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import kotlinx.android.synthetic.main.activity_transfer_confirm.*

class TransferConfirmActivity : BaseActivity(){

    // start() packs both beans into the Intent under these keys, and initView reads them back with
    // getSerializableExtra, so the beans have to travel as Serializable extras.
    companion object {
        const val TRANSFER_INFO = "transferInfo"
        const val DRIVER_INFO = "driverInfo"
        fun start(context: Context,transferInfo:AddTransferPostBean,driverInfo:DriverinforPageBean) {
            val intent = Intent(context, TransferConfirmActivity::class.java)
            intent.putExtra(DRIVER_INFO, driverInfo)
            intent.putExtra(TRANSFER_INFO, transferInfo)
            context.startActivity(intent)
        }
    }

    // Seconds left in the resend countdown. Each successful code request resets it to 60, and
    // runnable decrements it once per tick.
    var duration = 60
    // onDestroy sets this to null, so later posts made through the safe call are skipped.
    var handler: Handler? = Handler()
    private var postAddTranferBean = AddTransferPostBean()
    private var driverInfo = DriverinforPageBean()
    // Set only after a successful code request. The commit button checks it before it submits the
    // transfer.
    var hasGetCode:Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transfer_confirm)
        initView()
    }

    private fun initView() {
        // If an extra is missing, the default empty bean created at the field declaration is kept.
        if (intent.getSerializableExtra(DRIVER_INFO) != null) {
            driverInfo = intent.getSerializableExtra(DRIVER_INFO) as DriverinforPageBean
        }
        if (intent.getSerializableExtra(TRANSFER_INFO) != null) {
            postAddTranferBean = intent.getSerializableExtra(TRANSFER_INFO) as AddTransferPostBean
        }
        driverInfoTv.text = driverInfo.driverPhoneNumber + "(${driverInfo.driverName})"

        // The code request sends the phone number from driverInfo, and the amount and driver name
        // from the transfer bean.
        getCodeTv.singleClick {
            progressDialog.show()
            var mPars: MutableMap<String, Any> = HashMap()
            mPars.put("phone", driverInfo.driverPhoneNumber)
            mPars.put("money", postAddTranferBean.transferAmount)
            mPars.put("driverName", postAddTranferBean.driverName)
            HttpManager.getInstance()
                .post("https://api.example/api/incometransfer/getVerificationCode", mPars,
                        object :HttpCallBack(){
                            override fun onErr() {
                                progressDialog.dismiss()
                            }

                        override fun onNext(result: String?) {
                            progressDialog.dismiss()
                            var bean = Gson().fromJson(result, CodeBean::class.java)
                            // On success the button is greyed and made unclickable, and the
                            // countdown restarts from 60 by posting runnable immediately.
                            if (bean.isSuccess()){
                                getCodeTv.setTextColor(GlobalUtil.getColor(R.color.textColorGray))
                                getCodeTv.isClickable = false
                                hasGetCode = true
                                duration = 60
                                handler?.post(runnable)
                            }else{
                                // A toast appears only when the response has no message.
                                if (bean.message.isNullOrEmpty()){
                                    ToastUtil.show("获取验证码失败，请稍后再试")
                                }
                            }
                        }
                }
                )


        }

        // The input must be exactly 6 characters, and a code must have been obtained earlier,
        // before the transfer is sent.
        commitView.singleClick {
            val content: Editable = verifyEdit.text!!
            if (content.isNotEmpty() && content.length == 6){
                var code = content.toString()
                if (hasGetCode){
                    // The entered code and the driver's phone are written into the transfer bean,
                    // which is then posted as the request body.
                    postAddTranferBean.setCode(code)
                    postAddTranferBean.setPhone(driverInfo.driverPhoneNumber)
                    postAddTransfer()
                }else{
                    ToastUtil.show("请重新获取验证码")
                }
            }	else {
                ToastUtil.show("请输入验证码")
            }
        }
    }

    // Posts the filled transfer bean. A successful response opens TransferActivity, and any other
    // response shows a toast.
    private fun postAddTransfer() {
        HttpManager.getInstance()
                .post("https://api.example/api/incometransfer/add", postAddTranferBean,
                        object : HttpCallBack() {
                            override fun onNext(result: String?) {
                                var bean = Gson().fromJson(result,BaseIdBean::class.java)
                                if (bean.isSuccess()){
                                    TransferActivity.start(this@TransferConfirmActivity)
                                }else{
                                    ToastUtil.show("转账失败，请稍后再试")
                                }
                            }
                            override fun onErr() {

                            }
                        }
                )
    }

    // Counts down once per second until the code can be requested again
    @SuppressLint("SetTextI18n")
    val runnable = object : Runnable {
        // Example: with duration 60, the button shows the count 60, duration becomes 59, and the
        // runnable reschedules itself after 1000 ms. After the count 0 is shown, duration is -1,
        // so the next run restores the colour, clickability and plain label, and stops
        // rescheduling.
        override fun run() {
            if (duration < 0) {
                getCodeTv.setTextColor(GlobalUtil.getColor(R.color.mainColor))
                getCodeTv.isClickable = true
                getCodeTv.text = "重新获取"
            } else {
                getCodeTv.text = "重新获取($duration)"
                duration--
                handler!!.postDelayed(this, 1000)
            }
        }
    }

    // Removing pending callbacks stops the countdown from touching views after destroy. Nulling
    // the handler makes any later handler?.post from the request callback a no-op.
    override fun onDestroy() {
        super.onDestroy()
        handler!!.removeCallbacks(runnable)
        handler = null
    }
}
