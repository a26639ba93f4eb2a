/*
 * Shows one associated driver's base profile. onCreate reads a contact id from the fragment
 * arguments and posts it to the server. The JSON reply is parsed into an AssociateDetailBean that
 * fills the layout's text fields and ID-card images, and the phone fields become tap-to-dial.
 * Because the reply can arrive before or after the view exists, the dataLoaded flag decides
 * whether the response callback or onViewCreated calls updateUI.
 */
package com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.associator.associatedetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseFragment
import com.eldabex.kachebaoboos.bean.AssociateDetailBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.PhoneUtil
import com.eldabex.kachebaoboos.view.PicView
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity

class AssociatesBaseFragment: BaseFragment() {

    /**
     * Filled in onCreate from the arguments that get() stores; it is 0 when the key is absent.
     */
    var contactsId: Int = 0

    /**
     * Starts as an empty bean and is replaced as a whole by each parsed response.
     */
    private var postAddData = AssociateDetailBean()

    /**
     * Set only in onNext and read in onViewCreated, so a view created after the reply still gets
     * filled.
     */
    private var dataLoaded = false

    /**
     * Grade values 1 to 5 map to indexes 0 to 4; for example, grade "4" selects gradeTypes[3].
     */
    private val gradeTypes = arrayOf("极差","差","一般","良好","优秀")

    companion object {
        private const val CONTACTS_ID = "contactsId"

        // Keeps the id in the arguments bundle rather than in a field, so onCreate can read it
        // back whenever the fragment is created.
        fun get(contactsId: Int): AssociatesBaseFragment {
            val bundle = Bundle()
            bundle.putInt(CONTACTS_ID, contactsId)
            val fragment = AssociatesBaseFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Sends the contact id as the only request parameter. onErr is empty, so on failure the views
     * keep their layout defaults and dataLoaded stays false.
     */
    private fun requestData() {
        val map: HashMap<String, Any> = HashMap()
        map["contactsId"] = contactsId
        HttpManager.getInstance().post(
            "https://app.example/api/truckDriver/getContacts", map,
            object : HttpCallBack() {
                override fun onNext(result: String?) {
                    postAddData = Gson().fromJson(result ,AssociateDetailBean::class.java)
                    // updateUI calls requireView(), so it only runs while a view exists; otherwise
                    // the data is shown once the view is created.
                    dataLoaded = true
                    if (view != null) updateUI()
                }

                override fun onErr() {}
            }
        )
    }

    private fun updateUI() {
        // Only grades strictly between 0 and 6 are shown; an empty or out-of-range grade leaves
        // gradeTv unchanged.
        if (postAddData.grade.isNullOrEmpty().not() && postAddData.grade.toInt() > 0 && postAddData.grade.toInt() < 6) {
            requireView().findViewById<TextView>(R.id.gradeTv).text = gradeTypes[postAddData.grade.toInt() - 1]
        }
        requireView().findViewById<TextView>(R.id.driverNameTv).text = postAddData.driverName
        // A driverSex of 1 shows 女, and every other value shows 男.
        if (postAddData.driverSex == 1)
            requireView().findViewById<TextView>(R.id.driverSexTv).text = "女"
        else
            requireView().findViewById<TextView>(R.id.driverSexTv).text = "男"
        requireView().findViewById<TextView>(R.id.driverIdcred2Tv).text = postAddData.driverIdcred
        requireView().findViewById<TextView>(R.id.homeAddressTv).text = postAddData.homeAddress
        requireView().findViewById<TextView>(R.id.driverSparePhoneTv).text = postAddData.driverSparePhone
        requireView().findViewById<TextView>(R.id.contactPhoneTv).text = postAddData.driverPhoneNumber
        // An empty receiving address leaves whatever text the layout already holds.
        if (postAddData.receivAddress.isNullOrEmpty().not())
            requireView().findViewById<TextView>(R.id.receivAddressTv).text = postAddData.receivAddress
        requireView().findViewById<TextView>(R.id.antionTv).text = postAddData.antion
        requireView().findViewById<TextView>(R.id.driverBirthDateTv).text = postAddData.driverBirthDate
        requireView().findViewById<TextView>(R.id.idcardIssuingOrganTv).text = postAddData.idcardIssuingOrgan
        requireView().findViewById<TextView>(R.id.idcardValidityPeriodTv).text = postAddData.idcardValidityPeriod
        requireView().findViewById<TextView>(R.id.driverSparePhonesTv).text = postAddData.driverSparePhones

        // The handler reads the field's text at tap time, not the bean, and does nothing when that
        // text is blank.
        ClickUtil.click(requireView().findViewById<TextView>(R.id.contactPhoneTv)) {
            val text = requireView().findViewById<TextView>(R.id.contactPhoneTv).text
            if (text.isNullOrBlank()) return@click
            PhoneUtil.dial(mContext, requireView().findViewById<TextView>(R.id.contactPhoneTv).text.toString())
        }

        ClickUtil.click(requireView().findViewById<TextView>(R.id.driverSparePhoneTv)) {
            val text = requireView().findViewById<TextView>(R.id.driverSparePhoneTv).text
            if (text.isNullOrBlank()) return@click
            PhoneUtil.dial(mContext, requireView().findViewById<TextView>(R.id.driverSparePhoneTv).text.toString())
        }

        ClickUtil.click(requireView().findViewById<TextView>(R.id.driverSparePhonesTv)) {
            val text = requireView().findViewById<TextView>(R.id.driverSparePhonesTv).text
            if (text.isNullOrBlank()) return@click
            PhoneUtil.dial(mContext, requireView().findViewById<TextView>(R.id.driverSparePhonesTv).text.toString())
        }

        // Each ID-card image opens the photo viewer with a one-element list holding only that
        // side's photo URL.
        ClickUtil.click(requireView().findViewById<PicView>(R.id.frontView)) {
            val list = arrayListOf<String>()
            list.add(postAddData.idcredPositivePhoto)
            PhotoViewActivity.start(mContext, list)
        }
        ClickUtil.click(requireView().findViewById<PicView>(R.id.backView)) {
            val list = arrayListOf<String>()
            list.add(postAddData.idcredOtherPhoto)
            PhotoViewActivity.start(mContext, list)
        }

        requireView().findViewById<PicView>(R.id.frontView).load(postAddData.idcredPositivePhoto)
        requireView().findViewById<PicView>(R.id.backView).load(postAddData.idcredOtherPhoto)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be built through get() or otherwise given arguments, because the
        // arguments are dereferenced with !! here.
        contactsId = arguments!!.getInt(CONTACTS_ID, 0)
        // The request starts in onCreate, before the fragment has a view, so the view is
        // touched from the response callback or from onViewCreated once data has arrived.
        requestData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Covers the case where the response arrived before the view was created; otherwise onNext
        // fills the view directly.
        if (dataLoaded) updateUI()
    }

    override fun getLayoutId(): Int = R.layout.fragment_driver_baseinfo

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
