/*
 * Edits a company's profile held in the shared companion bean. initUi copies its business, contact
 * and management sections into the form and into three single-slot picture lists. Picked photos
 * come back through onActivityResult, and typeTag decides where each one goes. The title bar's
 * right action runs commit, which uploads only local picture paths and writes the returned URLs
 * into the bean; dataAssembly then copies the form back and posts the whole bean. The bean must be
 * set before launch and is cleared in onDestroy.
 */
package com.eldabex.kachebaoboos.ui.work.other.firm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseViewHolder
import com.eightbitlab.rxbus.Bus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.adapter.RecyclerAdapter
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.bean.CompanyInfoBean
import com.eldabex.kachebaoboos.bean.PicBean
import com.eldabex.kachebaoboos.event.UpdateCompanySelectedEvent
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.ui.home.companychange.CompanyUtil
import com.eldabex.kachebaoboos.util.ClickUtil.click
import com.eldabex.kachebaoboos.util.GlideHelper
import com.eldabex.kachebaoboos.util.PhotoUtil
import com.eldabex.kachebaoboos.util.ToastUtil
import com.eldabex.kachebaoboos.util.UpLoadUtil
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpClient
import kotlinx.android.synthetic.main.activity_edit_firm_info.*

class EditFirmInfoActivity : BaseActivity() {

    companion object {
        /**
         * Set by the caller before this activity starts. onCreate finishes at once when it is
         * null, and onDestroy resets it so a later launch cannot see old data.
         */
        var bean: CompanyInfoBean? = null
    }

    // Which slot the next picked photo fills: 0 to 2 are indexes into adapters, and 3 means the
    // logo.
    var typeTag = 0
    // Holds either the stored logo URL or, after picking, a local file path; commit tells them
    // apart by the http prefix.
    var logo = ""
    // One adapter per picture slot, in the same order as the type codes 0, 1 and 2 used by commit
    // and onActivityResult.
    private val adapters = ArrayList<PicAdapter>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_firm_info)

        if (bean == null) {
            ToastUtil.show("未知错误")
            finish()
            return
        }
        // Each slot holds at most one picture, since maxCount is 1.
        adapters.add(PicAdapter(0, 1))
        adapters.add(PicAdapter(1, 1))
        adapters.add(PicAdapter(2, 1))
        recycler1.adapter = adapters[0]
        recycler2.adapter = adapters[1]
        recycler3.adapter = adapters[2]
        initUi()

        titleBar.rightClick {
            commit()
        }
    }

    private fun commit() {
        if (bean == null) {
            ToastUtil.show("未知错误")
            return
        }

        val picList = ArrayList<String>()
        val typeList = ArrayList<Int>()

        // data[0] always exists because initUi leaves at least one item in every adapter, a blank
        // placeholder if nothing was loaded.
        val p0 = adapters[0].data[0].pic
        val p1 = adapters[1].data[0].pic
        val p2 = adapters[2].data[0].pic
        // A non-blank path that does not start with http is a newly picked local file, so it is
        // queued for upload. An http value keeps its field as is, and a blank one clears it.
        // Example: p0 local, p1 http, p2 blank and logo local give picList [p0, logo] and typeList
        // [0, 3].
        if (!p0.isNullOrBlank() && !p0.startsWith("http")) {
            typeList.add(0)
            picList.add(p0!!)
        } else if (p0.isNullOrBlank()) {
            bean?.managinforResultDto?.businessLicensePhoto = ""
        }

        if (!p1.isNullOrBlank() && !p1.startsWith("http")) {
            typeList.add(1)
            picList.add(p1!!)
        } else if (p1.isNullOrBlank()) {
            bean?.managinforResultDto?.companyDoorPhoto = ""
        }

        if (!p2.isNullOrBlank() && !p2.startsWith("http")) {
            typeList.add(2)
            picList.add(p2!!)
        } else if (p2.isNullOrBlank()) {
            bean?.managinforResultDto?.companyImagePhoto = ""
        }

        // The logo follows the same rule, except that only an empty string clears iconUrl.
        if (logo.isNotBlank() && !logo.startsWith("http")) {
            typeList.add(3)
            picList.add(logo)
        } else if (logo.isEmpty()) {
            bean?.businessinforResultDto?.iconUrl = logo
        }

        progressDialog.show()
        // Nothing needs uploading, so the form is posted straight away.
        if (picList.isEmpty()) {
            dataAssembly()
        } else {
            UpLoadUtil.upLoadArray(picList, progressDialog) {
                // Uploaded URLs come back in the order of picList; typeList tells which field each one fills
                it.forEachIndexed { index, url ->
                    when (typeList[index]) {
                        // In the example above, the two returned URLs set businessLicensePhoto and
                        // iconUrl, while companyDoorPhoto keeps its old URL.
                        0 -> bean?.managinforResultDto?.businessLicensePhoto = url
                        1 -> bean?.managinforResultDto?.companyDoorPhoto = url
                        2 -> bean?.managinforResultDto?.companyImagePhoto = url
                        3 -> bean?.businessinforResultDto?.iconUrl = url
                    }
                }
                dataAssembly()
            }
        }
    }

    // Copies the text fields back into the bean's sections and skips any section that is null,
    // then posts the whole bean. It must run after the upload callback has written the picture
    // URLs, or the old ones would be sent.
    private fun dataAssembly() {
        val companyInfoBean = bean
        companyInfoBean?.let {
            it.businessinforResultDto?.let { d ->
                d.corporName = corporNameView.getRightText()
                d.abbreviation = abbreviationView.getRightText()
                d.corporType = corporTypeView.getRightText()
                d.registCapit = registCapitView.getRightText()
                d.legalPersonName = legalPersonNameView.getRightText()
                d.legalPersonIdcred = legalPersonIdcredView.getRightText()
                d.businessLicense = businessLicenseView.getRightText()
                d.termValidityLicense = termValidityLicenseView.getRightText()
                d.legalPersonPhone = legalPersonPhoneView.getRightText()
            }
        }

        companyInfoBean?.let {
            it.contacinforResultDto?.let { d ->
                d.externalLiaison = externalLiaisonView.getRightText()
                d.externalPhoneNumber = externalPhoneNumberView.getRightText()
                d.custServPhoneNumber = custServPhoneNumberView.getRightText()
                d.localityProvincial = localityProvincialView.getRightText()
                d.localityMunicipal = localityMunicipalView.getRightText()
                d.companyDetailedAddress = companyDetailedAddressView.getValue()
                d.addresseeDetailed = addresseeDetailedView.getValue()
                d.addressee = addresseeView.getRightText()
                d.addresseePhoneNumber = addresseePhoneNumberView.getRightText()
                d.postalCode = postalCodeView.getRightText()
            }
        }

        companyInfoBean?.let {
            it.managinforResultDto?.let { d ->
                d.companyProfile = companyProfileView.getValue()
            }
        }
        HttpClient.getInstance().post("https://app.example/api/company/update", companyInfoBean, object : HttpCallBack() {
            override fun onNext(result: String?) {
                progressDialog.dismiss()
                ToastUtil.show("修改成功")
                // Expects a checked company to be stored. Its portrait and name are replaced with
                // the edited logo URL and company name before saving, so listeners of
                // UpdateCompanySelectedEvent read the new values.
                val company = CompanyUtil.getCheckedCompany()!!
                companyInfoBean?.businessinforResultDto?.let { d ->
                    company.companyPortrait = d.iconUrl
                    company.companyName = d.corporName
                }
                CompanyUtil.saveCheckedCompany(company)
                Bus.send(UpdateCompanySelectedEvent())
                finish()
            }

            // On failure only the dialog closes, and the screen stays open with the edits in
            // place.
            override fun onErr() {
                progressDialog.dismiss()
            }
        })
    }

    // Fills the form once from the bean and wires the logo picker; it also gives every picture
    // adapter the single item that commit later reads.
    private fun initUi() {
        if (bean == null) {
            return
        }

        iconUrlView.click {
            typeTag = 3
            PhotoUtil.openPhoto(this@EditFirmInfoActivity, 1)
        }

        bean?.let {
            it.businessinforResultDto?.let { d ->
                logo = d.iconUrl
                GlideHelper.loadLogo(activity, d.iconUrl, companyPhotoIv)
                corporNameView.setRightText(d.corporName)
                abbreviationView.setRightText(d.abbreviation)
                corporTypeView.setRightText(d.corporType)
                registCapitView.setRightText(d.registCapit)
                legalPersonNameView.setRightText(d.legalPersonName)
                legalPersonIdcredView.setRightText(d.legalPersonIdcred)
                businessLicenseView.setRightText(d.businessLicense)
                termValidityLicenseView.setRightText(d.termValidityLicense)
                legalPersonPhoneView.setRightText(d.legalPersonPhone)
            }
        }

        bean?.let {
            it.contacinforResultDto?.let { d ->
                externalLiaisonView.setRightText(d.externalLiaison)
                externalPhoneNumberView.setRightText(d.externalPhoneNumber)
                custServPhoneNumberView.setRightText(d.custServPhoneNumber)
                localityProvincialView.setRightText(d.localityProvincial)
                localityMunicipalView.setRightText(d.localityMunicipal)
                companyDetailedAddressView.setValue(d.companyDetailedAddress)
                addresseeDetailedView.setValue(d.addresseeDetailed)
                addresseeView.setRightText(d.addressee)
                addresseePhoneNumberView.setRightText(d.addresseePhoneNumber)
                postalCodeView.setRightText(d.postalCode)
            }
        }

        bean?.let {
            it.managinforResultDto?.let { d ->
                companyProfileView.setValue(d.companyProfile)

                val b0 = PicBean()
                b0.pic = d.businessLicensePhoto
                val b1 = PicBean()
                b1.pic = d.companyDoorPhoto
                val b2 = PicBean()
                b2.pic = d.companyImagePhoto

                // Each adapter gets one item here, possibly with a blank pic that convert draws as
                // the add placeholder.
                adapters[0].addData(b0)
                adapters[1].addData(b1)
                adapters[2].addData(b2)
            }
        }
        // Covers a null managinforResultDto, so every slot still has one item for commit to read.
        adapters.forEach { a -> if (a.data.isEmpty()) a.addData(PicBean()) }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val result = PictureSelector.obtainMultipleResult(data)
                    // The compressed file is preferred when the picker produced one, and only the
                    // first selection is used.
                    val path = result[0].run { this.compressPath ?: this.path }

                    if (typeTag == 3) {
                        logo = path
                        GlideHelper.loadLogo(activity, logo, companyPhotoIv)
                    } else {
                        val picBean = PicBean()
                        picBean.pic = path
                        // The new picture goes in front and the old item at index 1 is dropped, so
                        // the single slot is replaced rather than grown.
                        adapters[typeTag].addData(0, picBean)
                        if (adapters[typeTag].data.size > 1) {
                            adapters[typeTag].remove(1)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared bean so the next launch needs a fresh one from its caller.
        bean = null
    }

    // Shows one picture slot. Tapping the image writes type to typeTag, so the picker result lands
    // in this adapter.
    inner class PicAdapter(var type: Int, private var maxCount: Int) :
        RecyclerAdapter<PicBean>(R.layout.item_pic_add) {

        override fun convert(helper: BaseViewHolder, item: PicBean) {
            val img = helper.getView<ImageView>(com.xiaoka.app.R.id.image)
            val delete = helper.getView<ImageView>(com.xiaoka.app.R.id.deleteIv)
            val position = helper.adapterPosition

            delete.click {
                this.remove(position)

                // Removing the only picture from a one-slot list leaves size 0, which equals
                // maxCount - 1, so an empty item is added back to show the add placeholder.
                if (this.data.size == maxCount - 1) {
                    this.addData(PicBean())
                }
            }

            img.click {
                typeTag = type
                // Asks for as many pictures as may still be chosen: with the single placeholder
                // present, 1 - 1 + 1 = 1.
                PhotoUtil.openPhoto(activity, maxCount - data.size + 1)
            }

            // A null or blank pic draws the add icon and hides delete; otherwise the picture is
            // loaded and delete is shown.
            if (item.pic == null || item.pic!!.isBlank()) {
                img.setImageResource(R.drawable.hx_compose_pic_add)
                delete.visibility = View.GONE
            } else {
                delete.visibility = View.VISIBLE
                GlideHelper.loadBanner(mContext, item.pic, img)
            }
        }
    }


}
