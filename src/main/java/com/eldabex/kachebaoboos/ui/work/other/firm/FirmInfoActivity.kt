/*
 * Shows a company's profile screen, reloading it from the server each time the screen becomes
 * visible and filling labels, images and click handlers from the parsed record. onCreate sets the
 * layout and back button; onStart then calls net, which posts the request and passes the parsed
 * CompanyInfoBean to refreshUi. refreshUi returns early on a null bean and skips each of its three
 * nested sections independently when that section is null. The edit button hands the current bean
 * to EditFirmInfoActivity through its bean property before starting it.
 */
package com.eldabex.kachebaoboos.ui.work.other.firm

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.Gson
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.CompanyInfoBean
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.view.FirmInfoView
import com.eldabex.kachebaoboos.view.RectangleView
import com.eldabex.kachebaoboos.view.viewactivity.PhotoViewActivity
import java.util.HashMap

class FirmInfoActivity : BaseActivity() {

    /**
     * Posts an empty parameter map, so the request carries no fields of its own. The progress
     * dialog is dismissed in both callbacks, so it closes on failure as well as success.
     */
    private fun net() {
        progressDialog.show()
        HttpManager.getInstance().post("https://app.vendor.example/api/company/getById", HashMap(), object : HttpCallBack() {
            override fun onErr() {
                progressDialog.dismiss()

            }

            override fun onNext(result: String?) {
                progressDialog.dismiss()

                // Gson returns null for null or empty input, and refreshUi then ignores it.
                val baseModel = Gson().fromJson(result, CompanyInfoBean::class.java)
                refreshUi(baseModel)

            }
        })
    }

    private fun refreshUi(bean: CompanyInfoBean?) {
        // A null bean leaves whatever the views already show, including values from an earlier
        // load.
        if (null == bean) return
        // The handler is set again on every refresh, so the edit screen always receives the most
        // recently loaded bean.
        ClickUtil.onClick(findViewById<TextView>(R.id.editTv)) {
            EditFirmInfoActivity.bean = bean
            start(EditFirmInfoActivity::class.java)
        }

        bean.businessinforResultDto?.run {
            // A null iconUrl is passed to loadLogo as an empty string rather than null.
            GlideHelper.loadLogo(activity, this.iconUrl ?: "", findViewById<RectangleView>(R.id.companyPhotoIv))
            // Only a non-blank logo can be opened full screen
            if (!this.iconUrl.isNullOrBlank()) {
                ClickUtil.onClick(findViewById<RectangleView>(R.id.companyPhotoIv)) {
                    // Inside run, this is the DTO, so the activity is named explicitly as the
                    // context for starting the viewer.
                    PhotoViewActivity.start(this@FirmInfoActivity, arrayListOf(this.iconUrl))
                }
            }
            // corporName fills both the header label and the corporNameView row.
            findViewById<TextView>(R.id.corporNameTv).text = this.corporName
            findViewById<TextView>(R.id.createTimeTv).text = this.corporEnterdate

            findViewById<FirmInfoView>(R.id.corporNameView).setText(this.corporName)
            findViewById<FirmInfoView>(R.id.abbreviationView).setText(this.abbreviation)
            findViewById<FirmInfoView>(R.id.corporTypeView).setText(this.corporType)
            findViewById<FirmInfoView>(R.id.registCapitView).setText(this.registCapit)
            findViewById<FirmInfoView>(R.id.legalPersonNameView).setText(this.legalPersonName)
            findViewById<FirmInfoView>(R.id.legalPersonIdcredView).setText(this.legalPersonIdcred)
            findViewById<FirmInfoView>(R.id.businessLicenseView).setText(this.businessLicense)
            findViewById<FirmInfoView>(R.id.termValidityLicenseView).setText(this.termValidityLicense)
            // The owner phone row is filled from legalPersonPhone.
            findViewById<FirmInfoView>(R.id.ownerPhoneView).setText(this.legalPersonPhone)
        }

        // Contact, service-phone and mailing-address rows, all skipped when this section is null.
        bean.contacinforResultDto?.run {

            findViewById<FirmInfoView>(R.id.phoneView).setText(this.externalPhoneNumber)
            findViewById<FirmInfoView>(R.id.realcontactManView).setText(this.externalLiaison)
            findViewById<FirmInfoView>(R.id.severcePhoneView).setText(this.custServPhoneNumber)
            findViewById<FirmInfoView>(R.id.homeProvinceView).setText(this.localityProvincial)
            findViewById<FirmInfoView>(R.id.homeCityView).setText(this.localityMunicipal)
            findViewById<FirmInfoView>(R.id.homeAddressView).setText(this.companyDetailedAddress)
            findViewById<FirmInfoView>(R.id.receiveManView).setText(this.addressee)
            findViewById<FirmInfoView>(R.id.receivedPhoneView).setText(this.addresseePhoneNumber)
            findViewById<FirmInfoView>(R.id.mailNumView).setText(this.postalCode)
            findViewById<FirmInfoView>(R.id.receivedAddressView).setText(this.addresseeDetailed)
        }

        bean.managinforResultDto?.run {

            findViewById<TextView>(R.id.summaryTv).text = this.companyProfile
            findViewById<FirmInfoView>(R.id.proxyVehicleBrandView).setText(this.proxyVehicleBrand)
            findViewById<FirmInfoView>(R.id.annualTurnoverView).setText(this.annualTurnover)
            findViewById<FirmInfoView>(R.id.serviceContentView).setText(this.serviceContent)
            findViewById<FirmInfoView>(R.id.annualCapacityView).setText(this.annualCapacity)

            // As with the logo, each photo opens full screen only when its URL is non-blank. A
            // blank URL gets no handler.
            if (!this.businessLicensePhoto.isNullOrBlank()) {
                ClickUtil.onClick(findViewById<ImageView>(R.id.businessLicensePhotoIv)) {
                    PhotoViewActivity.start(this@FirmInfoActivity, arrayListOf(this.businessLicensePhoto))
                }
            }

            if (!this.companyImagePhoto.isNullOrBlank()) {
                ClickUtil.onClick(findViewById<ImageView>(R.id.companyImagePhotoIv)) {
                    PhotoViewActivity.start(this@FirmInfoActivity, arrayListOf(this.companyImagePhoto))
                }
            }

            if (!this.companyDoorPhoto.isNullOrBlank()) {
                ClickUtil.onClick(findViewById<ImageView>(R.id.companyDoorPhotoIv)) {
                    PhotoViewActivity.start(this@FirmInfoActivity, arrayListOf(this.companyDoorPhoto))
                }
            }

            // Unlike the logo, these URLs go to loadBanner unchanged, null included.
            GlideHelper.loadBanner(activity, this.businessLicensePhoto, findViewById<ImageView>(R.id.businessLicensePhotoIv))
            GlideHelper.loadBanner(activity, this.companyImagePhoto, findViewById<ImageView>(R.id.companyImagePhotoIv))
            GlideHelper.loadBanner(activity, this.companyDoorPhoto, findViewById<ImageView>(R.id.companyDoorPhotoIv))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_firm_info)
        // The back icon only closes the screen, with no result passed back.
        ClickUtil.onClick(findViewById<ImageView>(R.id.backIv)) {
            finish()
        }
    }

    /**
     * Because loading runs here rather than in onCreate, returning from the edit screen fetches
     * and redraws the record again.
     */
    override fun onStart() {
        super.onStart()
        net()
    }

    override fun isWhiteStateView(): Boolean {
        return false
    }

}
