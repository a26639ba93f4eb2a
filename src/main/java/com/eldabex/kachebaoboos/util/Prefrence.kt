/*
 * Stores the signed-in user's session in the default SharedPreferences. The user id, state, token,
 * phone, customer id and agreement flag are kept as strings, and the chosen company and user
 * profile as Gson JSON. Every read and write goes through the private getString and putString, and
 * each clear method removes one key. The object getters return null when the stored text is blank,
 * so a cleared or never-saved company or profile reads back as null.
 */
package com.eldabex.kachebaoboos.util

import android.annotation.SuppressLint
import android.content.Context
import android.preference.PreferenceManager

import com.google.gson.Gson
import com.eldabex.kachebaoboos.bean.CompanyBean
import com.eldabex.kachebaoboos.bean.UserBean

/**
 * Lint flags a Context held in a static object; this annotation silences that warning for the
 * context field.
 */
@SuppressLint("StaticFieldLeak")
object Prefrence {

    private val FILE_NAME = "userfile"
    private val COMPANY_INFO = "companyInfo"
    private val USRINFO_BEAN = "userInfoBean"
    private val USRID = "usrId"
    private val USR_STATE = "usrState"
    private val MENUE_INFO = "menuInfo"
    private val UTOKEN = "utoken"
    private val CUSTOMER_ID = "customerId"
    private val PHONE = "phone"
    private val IS_AGREE = "isAgree"
    /**
     * Read once, when Prefrence is first used, so GlobalUtil.context must be available by then.
     */
    private val context: Context = GlobalUtil.context

    private fun getString(key:String): String {

        // A missing key returns the default passed here, so none of the string getters return
        // null.
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key,"")!!
    }

    private fun putString(key:String, result:String) {

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after a put already sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, result).apply()
    }

    fun setCheckedCompany(companyBean: CompanyBean){
        val json = Gson().toJson(companyBean)
        putString(COMPANY_INFO,json)
    }

    fun setCustomerId(id:String){
        putString(CUSTOMER_ID,id)
    }



    fun getCheckedCompany():CompanyBean?{
        val getcompany = getString(COMPANY_INFO)
        if (getcompany.isBlank()) {
            return null
        }
        // Gson's fromJson throws if the stored text is not valid JSON for CompanyBean.
        return Gson().fromJson(getString(COMPANY_INFO), CompanyBean::class.java)
    }

    fun getCustomerId() = getString(CUSTOMER_ID)

    /** getCustomerId()/setCustomerId() for the callers that use property syntax. */
    var customerId: String
        /**
         * The property getter would compile to getCustomerId(), clashing with the function above,
         * so JvmName renames the accessors to customerId. The getter and setter still differ by
         * their parameter, and the same pattern repeats for usrId, usrState, utoken and phone.
         */
        @JvmName("customerId") get() = getCustomerId()
        @JvmName("customerId") set(id) = setCustomerId(id)

    fun clearCheckedCompany(){
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(COMPANY_INFO).apply()
    }

    fun setUserInfo(usrBean: UserBean){

        val json = Gson().toJson(usrBean)

        putString(USRINFO_BEAN,json)
    }

    fun getUserInfo():UserBean?{

        val getString = getString(USRINFO_BEAN)
        if (getString.isBlank()){
            return null
        }

        return Gson().fromJson(getString(USRINFO_BEAN), UserBean::class.java)

    }

    fun setUsrId(usrId: String) {

        putString(USRID, usrId)
    }

    fun getUsrId(): String{

        return getString(USRID)
    }

    /** getUsrId() for the callers that use property syntax. */
    val usrId: String
        @JvmName("usrId") get() = getUsrId()

    fun clearUsrId(){
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(USRID).apply()
    }

    fun clearUsrInfo(){
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(USRINFO_BEAN).apply()
    }

    fun setUsrState(state:String){

        putString(USR_STATE, state)
    }

    fun getUsrState():String = getString(USR_STATE)

    /** getUsrState()/setUsrState() for the callers that use property syntax. */
    var usrState: String
        @JvmName("usrState") get() = getUsrState()
        @JvmName("usrState") set(state) = setUsrState(state)

    fun saveUtoken(utoken:String){

        putString(UTOKEN, utoken)
    }

    fun clearUtoken(){
        PreferenceManager.getDefaultSharedPreferences(context).edit().remove(UTOKEN).apply()
    }


    fun getUtoken():String = getString(UTOKEN)

    /** getUtoken() for the callers that use property syntax. */
    val utoken: String
        @JvmName("utoken") get() = getUtoken()

    fun setPhone(phone: String) {
        putString(PHONE, phone)
    }

    fun getPhone():String = getString(PHONE)

    /** getPhone()/setPhone() for the callers that use property syntax. */
    var phone: String
        @JvmName("phone") get() = getPhone()
        @JvmName("phone") set(phone) = setPhone(phone)

    /**
     * 标记已同意协议
     */
    fun setAgree(){
        // Stores the fixed string 1. Until this runs, getAgree returns the unset default.
        putString(IS_AGREE,"1")
    }

    /**
     * 返回1 已经同意
     */
    fun getAgree():String{
        return getString(IS_AGREE)
    }

}
