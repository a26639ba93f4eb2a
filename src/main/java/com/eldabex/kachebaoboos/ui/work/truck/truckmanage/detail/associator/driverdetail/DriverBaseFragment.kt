/*
 * Shows one driver's base profile. The factory stores the driver id in the arguments, and onCreate
 * copies it into driverId. Each start posts that id to the driver-basis endpoint and parses the
 * JSON reply into an AssociateDetailBean. updateUI then writes the bean into the layout, wires the
 * phone fields to dial on tap and loads both ID photos, each of which opens a full viewer on tap.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.driverdetail

import android.os.Bundle

import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.AssociateDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity
import kotlinx.android.synthetic.main.fragment_driver_baseinfo.view.*

import java.util.ArrayList
import java.util.HashMap

class DriverBaseFragment : BaseFragment() {

    companion object {
        private const val CUSTOMER_ID = "driverId"
        /**
         * Puts the id into the arguments bundle under the same key that onCreate reads back, so
         * only fragments built here carry an id.
         */
        fun get(driverId: Int): DriverBaseFragment {
            val bundle = Bundle()
            bundle.putInt(CUSTOMER_ID, driverId)
            val fragment = DriverBaseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Filled from arguments in onCreate, which runs before onStart sends it as the request's "id"
     * field.
     */
    var driverId = 0
    /**
     * Starts as an empty bean and is replaced as a whole by each parsed reply.
     */
    private var postAddData = AssociateDetailBean()
    private fun requestData() {
        val map = HashMap<String, Any>()
        map["id"] = driverId
        HttpClient.getInstance()
            .post("https://app.example/api/driver/getDriverBasis", map, object :
                HttpCallBack() {
                override fun onNext(result: String?) {
                    postAddData = Gson().fromJson(result, AssociateDetailBean::class.java)
                    updateUI()
                }

                override fun onErr() {
                }
            })
    }

    private fun updateUI() {
        // The reply can arrive after the view is gone, and returning here keeps the view!! calls
        // below from throwing.
        if (view == null) return
        // grade is a 1-based index into gradeTypes
        if (!postAddData.grade.isNullOrEmpty()) {
            // For example, grade "3" passes 0 < 3 < 6 and shows gradeTypes[2], while "0" or "6"
            // leaves the grade text unchanged.
            if (postAddData.grade!!.toInt()>0 && postAddData.grade!!.toInt()<6){
                view!!.gradeTv.text = gradeTypes[postAddData.grade!!.toInt()-1]
            }

        }
        view!!.driverNameTv.text = postAddData.driverName
        // A value of 1 shows the first label, and any other value, including 0, shows the second.
        view!!.driverSexTv.text = if (postAddData.driverSex==1){
            "女"
        }else{
            "男"
        }
        view!!.driverIdcred2Tv.text = postAddData.driverIdcred
        view!!.homeAddressTv.text = postAddData.homeAddress
        // The handler reads the view's text at tap time, so it dials the number assigned further
        // below, and blank text does nothing.
        ClickUtil.click(view!!.contactPhoneTv){
            if (!view!!.contactPhoneTv.text.isNullOrBlank()){
                PhoneUtil.dial(mContext, view!!.contactPhoneTv.text.toString())
            }
        }
        ClickUtil.click(view!!.driverSparePhoneTv){
            if (!view!!.driverSparePhoneTv.text.isNullOrBlank()){
                PhoneUtil.dial(mContext, view!!.driverSparePhoneTv.text.toString())
            }
        }
        ClickUtil.click(view!!.driverSparePhonesTv){
            if (!view!!.driverSparePhonesTv.text.isNullOrBlank()){
                PhoneUtil.dial(mContext, view!!.driverSparePhonesTv.text.toString())
            }
        }
        view!!.driverSparePhoneTv.text = postAddData.driverSparePhone
        view!!.contactPhoneTv.text = postAddData.driverPhoneNumber
        // Only a non-empty address overwrites the view, so otherwise the text already shown stays.
        if (!postAddData.receivAddress.isNullOrEmpty()) view!!.receivAddressTv.text = postAddData.receivAddress
        view!!.antionTv.text = postAddData.antion
        view!!.driverBirthDateTv.text = postAddData.driverBirthDate

        view!!.idcardIssuingOrganTv.text = postAddData.idcardIssuingOrgan
        view!!.idcardValidityPeriodTv.text = postAddData.idcardValidityPeriod
        view!!.driverSparePhonesTv.text = postAddData.driverSparePhones
        // The list is built from the bean at tap time, so after a reload the tap opens the newer
        // photo.
        ClickUtil.click(view!!.frontView){
            val list = ArrayList<String>()
            list.add(postAddData.idcredPositivePhoto)
            PhotoViewActivity.start(mContext, list)
        }
        ClickUtil.click(view!!.backView){
            val list = ArrayList<String>()
            list.add(postAddData.idcredOtherPhoto)
            PhotoViewActivity.start(mContext, list)
        }
        view!!.frontView.load(postAddData.idcredPositivePhoto)
        view!!.backView.load(postAddData.idcredOtherPhoto)
    }
    /**
     * Five labels for grades 1 to 5, read by updateUI at grade minus one.
     */
    private val gradeTypes = arrayOf(
        "极差",
        "差",
        "一般",
        "良好",
        "优秀"
    )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This throws if the fragment was created without a bundle; a bundle without the key gives
        // driverId 0.
        val arguments: Bundle = arguments!!
        driverId = arguments.getInt(CUSTOMER_ID, 0)
    }

    // The request runs on every start, as the owner file reuses this tab when it reloads after an
    // edit; the reply fills the views through updateUI.
    override fun onStart() {
        super.onStart()
        requestData()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_driver_baseinfo
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
