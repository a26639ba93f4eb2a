/*
 * Collects an account request (company name, phone, city, contact name and gender) and posts it to
 * the server. It then opens RequestResultActivity with 0 on success or 1 on error. The city field
 * can be filled automatically in two ways. The LocationClient started in onCreate reports through
 * MyLocationListener, which writes province, city and district. The platform LocationManager
 * passes coordinates from GPS updates, or from a tap on locationTv, to decodeLocaiton for reverse
 * geocoding. Each text change refreshes the cached fields and the checked state of confirmCtv,
 * commit sends only while that state is checked, and onDestroy releases both location sources.
 */
package com.eldabex.kachebaoboos.ui.mine

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.location.LocationProvider
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.core.content.ContextCompat

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.jakewharton.rxbinding2.widget.RxTextView
import com.lib.kong.eldabex_android_common.http.helper.HttpHelper as HttpManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.base.BaseActivity
import com.eldabex.kachebaoboos.net.HttpCallBack
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil

import io.reactivex.Observable

import java.io.IOException

import kotlinx.android.synthetic.main.activity_request_account.*

class RequestAccountActivity : BaseActivity() {

    // Created and started in onCreate and stopped in onDestroy; its results arrive through
    // myListener.
    var mLocationClient: LocationClient? = null
    private val myListener = MyLocationListener()
    // These two are set together only after requestLocationUpdates succeeds, so onDestroy removes
    // the same listener from the same manager; both stay null if permission was never granted.
    private var gpsManager: LocationManager? = null
    private var gpsListener: LocationListener? = null

    override fun onDestroy() {
        // Unregistering here stops RLocationListenr from writing into cityEdit after the activity
        // is destroyed.
        gpsListener?.let { gpsManager?.removeUpdates(it) }
        gpsListener = null
        mLocationClient?.stop()
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLocationClient = LocationClient(applicationContext)
        mLocationClient?.registerLocationListener(myListener)
        setContentView(R.layout.activity_request_account)
        val mOption = LocationClientOption()
        // The address details are what MyLocationListener reads to build the city text.
        mOption.setIsNeedAddress(true)//true:获得详细地址;false：不获得详细地址
        mLocationClient?.locOption = mOption
        mLocationClient?.start()
        // A change in any of the four fields re-reads all four, so the cached values and the
        // button state always reflect the whole form.
        Observable.merge(
            RxTextView.textChanges(companyNameEdit),
            RxTextView.textChanges(phoneEdit),
            RxTextView.textChanges(cityEdit),
            RxTextView.textChanges(contanctET))
            .subscribe {
                companyName = companyNameEdit.text.toString().trim()
                phone = phoneEdit.text.toString().trim()
                city = cityEdit.text.toString().trim()
                name = contanctET.text.toString().trim()
                // The form counts as complete when company, city and contact are non-blank and the
                // phone is exactly 11 characters starting with "1"; for example, "13800138000"
                // passes, while "1380013800" (10 characters) or "23800138000" does not.
                confirmCtv.isChecked = !(companyName.isBlank() || !(phone.startsWith("1") && phone.length == 11) || city.isBlank() || name.isBlank())
            }
        // commit itself returns early while confirmCtv is unchecked, so tapping an incomplete form
        // does nothing.
        ClickUtil.click(confirmCtv) { commit() }
        val rxPermissions = RxPermissions(this);//权限
        // These two are captured by the locationTv click handler and are set only in the first
        // permission callback; a tap before that callback sees an empty provider and shows the
        // no-provider toast.
        var provider = "";
        var locationManager: LocationManager? = null
        rxPermissions.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ).subscribe {
            // This runs whether or not permission was granted; the grant is checked again below
            // before any location request.
            locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager;
            //获取可用的位置提供器
            provider = judgeProvider(locationManager) ?: ""
            val listenr = RLocationListenr()
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PERMISSION_GRANTED
            ) {
                try {
                    // GPS is requested here regardless of the provider judgeProvider chose. A 1 ms
                    // minimum time and 0 m minimum distance deliver every fix to decodeLocaiton.
                    locationManager?.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        1L,
                        0F, listenr
                    );//监视地理位置变化
                    gpsManager = locationManager
                    gpsListener = listenr
                } catch (e: SecurityException) {
                    Log.e("Request", "GPS定位需要精确位置权限")
                }
            }

            // RxPermissions emits true only when every requested permission is granted, so this
            // toast also appears when only coarse location is allowed.
            if (!it) {
                ToastUtil.show("请至权限中心开启本应用的位置访问权限")
            }

        }

        ClickUtil.click(locationTv) {
            // Permission is requested again on every tap, and a denial just ends the handler
            // silently.
            rxPermissions.request(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ).subscribe {
                if (it) {
                    if (provider.isEmpty()) {
                        ToastUtil.show("不存在位置提供器的情况")
                        return@subscribe
                    }
                    var loc: Location? = null
                    //获取上一次离开时的定位位置）需要定位权限
                    loc = locationManager?.getLastKnownLocation(provider)
                    //并不是所有的手机都可以定位到
                    if (loc != null) {
                        decodeLocaiton(loc.latitude, loc.longitude, 1)

                    } else {
                        ToastUtil.show("无法获取到位置信息")
                    }
                }
            }
        }
    }

    // These hold the trimmed form text, refreshed on every text change, and commit reads them when
    // building the request.
    var companyName: String = ""
    var phone: String = ""
    var city: String = ""
    var name: String = ""

    // On error the form stays open underneath the result screen, so the user can return and
    // resubmit; on success this activity finishes before the result screen opens.
    private fun commit() {
        if (!confirmCtv.isChecked) return
        progressDialog.show()
        val params = HashMap<String, Any>()
        if (chooseManRT.isChecked) {
            // Gender is sent as 0 when chooseManRT is checked and as 1 otherwise.
            params["sex"] = 0
        } else {
            params["sex"] = 1
        }
        params["name"] = name
        params["corporName"] = companyName
        params["phone"] = phone
        // Unlike the cached city value, the address is read untrimmed straight from cityEdit.
        params["address"] = cityEdit.text.toString()
        HttpManager.getInstance()
            .post("https://app.service.example/api/application/add", params, object : HttpCallBack() {
                override fun onErr() {
                    progressDialog.dismiss()
                    RequestResultActivity.start(activity, 1)
                }

                override fun onNext(result: String?) {
                    progressDialog.dismiss()
                    finish()
                    RequestResultActivity.start(activity, 0)
                }
            })
    }

    // Receives LocationClient results and overwrites cityEdit. When province and city are equal
    // strings, only city plus district is written; otherwise province, city and district are
    // concatenated.
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation) {
//此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
//以下只列举部分获取经纬度相关（常用）的结果信息
            val latitude = location.latitude //获取纬度信息
            val longitude = location.longitude //获取经度信息
            val radius = location.radius //获取定位精度
            val coorType = location.coorType //获取经纬度坐标类型
            val errorCode = location.locType //获取定位类型、定位错误返回码
            val country = location.country  //获取国家
            val province = location.province   //获取省份
            val city = location.city //获取城市
            val district = location.district   //获取区县
            val street = location.street     //获取街道信息

            Log.e("Location", country);
            Log.e("Location province", province);
            Log.e("Location city", city);
            Log.e("Location district", district);

            if (province.equals(city))
                cityEdit.setText(city+district);
            else
                cityEdit.setText(province+city+district);
        }
    }

    // Registered for GPS updates in onCreate. Each fix is reverse geocoded into cityEdit, while
    // provider and status changes only produce toasts and logs.
    inner class RLocationListenr : LocationListener {
        override fun onLocationChanged(p0: Location?) {
            decodeLocaiton(p0!!.latitude, p0.longitude, 1)
        }

        override fun onProviderDisabled(p0: String?) {
            ToastUtil.show("GPS处于关闭状态")
            Log.e("Request", "GPS处于关闭状态")
        }

        override fun onProviderEnabled(p0: String?) {
            ToastUtil.show("GPS处于开启状态")
            Log.e("Request", "GPS处于开启状态")
        }

        override fun onStatusChanged(
            p0: String?,
            p1: Int,
            p2: Bundle?
        ) {
            // Only the three LocationProvider states below produce a toast; any other status value
            // is ignored.
            when (p1) {
                //GPS状态为可见时
                LocationProvider.AVAILABLE -> {
                    ToastUtil.show("当前GPS为可用状态")
                    Log.e("Request", "当前GPS为可用状态!")

                }
                //GPS状态为服务区外时
                LocationProvider.OUT_OF_SERVICE -> {
                    ToastUtil.show("当前GPS不在服务内")
                    Log.e("Request", "当前GPS不在服务内!")
                }
                //GPS状态为暂停服务时
                LocationProvider.TEMPORARILY_UNAVAILABLE -> {
                    ToastUtil.show("当前GPS为暂停服务状态")
                    Log.e("Request", "当前GPS为暂停服务状态!")
                }
            }
        }

    }

    /**
     * 获取位置提供者，优先网络定位，其次GPS
     */
    private fun judgeProvider(locationManager: LocationManager?): String? {
        // getProviders(true) lists only enabled providers, so a disabled network provider falls
        // through to GPS.
        val prodiverlist: List<String>? = locationManager?.getProviders(true);
        if (prodiverlist != null && prodiverlist.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else if (prodiverlist != null && prodiverlist.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else {
            ToastUtil.show("没有可用的位置提供器")
        }
        // This is reached, after the toast, when neither provider is enabled or the manager is
        // null.
        return null;
    }

    // Returns the last cached fix for the given provider, or null when no location permission is
    // held or no fix exists.
    @SuppressLint("MissingPermission")
    fun beginLocatioon(locationManager: LocationManager, provider: String): Location? {
        var loc: Location? = null
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PERMISSION_GRANTED
            || ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PERMISSION_GRANTED
        ) {
            //获取上一次离开时的定位位置）需要定位权限
            loc = locationManager.getLastKnownLocation(provider)
        }
        return loc;
    }

    // Looks up one address for the coordinates and writes it into cityEdit. Nothing changes when
    // no geocoder is present, no result comes back, or the lookup throws IOException.
    fun decodeLocaiton(lat: Double, lon: Double, index: Int) {
        var sAddressList: String
        val gcd = Geocoder(this)
        if (Geocoder.isPresent()) {
            try {
                val lstAddress = gcd.getFromLocation(lat, lon, 1) as List<Address>
                if (lstAddress.size > 0) {
                    var address = lstAddress.get(0);
                    //以指定的格式拼接
                    sAddressList = if (!TextUtils.isEmpty(address.locality))
                        if (!TextUtils.isEmpty(address.featureName))
                            address.locality + " " + address.featureName
                        else address.locality
                    else "定位失败"
                    cityEdit.setText(sAddressList)
                    Log.e("Decode", "sAddress：" + sAddressList)
                }
            } catch (e: IOException) {
            }
        }
    }
}
