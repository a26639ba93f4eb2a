/*
 * Binds one row of an upcoming-item detail list from a DetailBean. convert first sets the tag and
 * contract badges from icon. It then picks a layout by rowType: plain text, a divider, an image
 * strip or a blue link. Link rows get click handlers that open an order, cost change, driver or
 * contract screen from the bean's link and parameter. Each bind gives the nested list a new
 * picture adapter and marks the holder as not recyclable.
 */
package com.eldabex.kachebaoboos.adapter

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldabex.kachebaoboos.R
import com.eldabex.kachebaoboos.bean.UpcomingDetailBean.DetailBean
import com.eldabex.kachebaoboos.ui.work.newtruck.order.view.OrderDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.drivermanage.detail.DriverBaseInfoActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.loan.change.detail.LoanChangeDetailActivity
import com.eldabex.kachebaoboos.ui.work.truck.truckmanage.detail.protocol.detail.ProtocolDetailActivity
import com.eldabex.kachebaoboos.util.ClickUtil
import com.eldabex.kachebaoboos.util.ToastUtil

class UpcomingContentAdapter(layoutResID: Int = R.layout.item_upcoming_detail) :
    RecyclerAdapter<DetailBean>(layoutResID) {
    override fun convert(helper: BaseViewHolder?, bean: DetailBean?) {
        val rv = helper!!.getView<RecyclerView>(R.id.recycler)
        // Colours are chosen by index: 1 for titles whose font is 1, 0 for other titles, and 2 for
        // both link row types.
        var str = listOf<Int>(Color.parseColor("#9B9B9B"), Color.parseColor("#262B3E"),Color.parseColor("#2185F5"))
        // A new picture adapter is attached on every bind, so this holder shows no images from an
        // earlier bind; only rowType 3 fills it.
        val adapter: BaseQuickAdapter<String, BaseViewHolder> = BasePictureAdapter()
        rv.adapter = adapter
        // A true flag makes setGone show the view, so the image list is visible only when imgs has
        // entries; rowType 0 hides it again below, since it runs later.
        helper.setGone(R.id.recycler, !bean?.imgs.isNullOrEmpty())
        // Icons 1 and 2 show the text tag with different labels and backgrounds, 3 shows only the
        // contract badge and 0 hides both; null or any other value leaves both as they are.
        when (bean?.icon) {
            1 -> {
                helper.setGone(R.id.tvCarTag, true)
                    ?.setGone(R.id.ivContract, false)
                    ?.setText(R.id.tvCarTag, "主")
                    ?.setBackgroundRes(R.id.tvCarTag, R.drawable.shape_blue_radius_2)
            }

            2 -> {
                helper.setGone(R.id.tvCarTag, true)
                    ?.setGone(R.id.ivContract, false)
                    ?.setText(R.id.tvCarTag, "挂")
                    ?.setBackgroundRes(R.id.tvCarTag, R.drawable.shape_ffa400_radius_2)
            }

            3 -> {
                helper.setGone(R.id.tvCarTag, false)?.setGone(R.id.ivContract, true)
            }

            0 -> {
                helper.setGone(R.id.tvCarTag, false)?.setGone(R.id.ivContract, false)
            }
        }
        // A null bean gets only the badge and image steps above, and so does a rowType not listed
        // here, such as 1.
        if (bean != null) when (bean.rowType) {
            0 -> {
                helper.setGone(R.id.divider, false)
                rv.visibility = View.GONE
                helper.setGone(R.id.titileTv, true)
                helper.setText(R.id.titileTv, bean.data)
                when (bean.font) {
                    1 -> {
                        helper.setTextColor(R.id.titileTv, str[1])
                    }
                    else -> {
                        helper.setTextColor(R.id.titileTv, str[0])
                    }
                }
            }
            2 -> {
                helper.setGone(R.id.divider, true)
                    .setGone(R.id.titileTv, false)
            }
            3 -> {
                helper.setGone(R.id.divider, false)
                // With an empty imgs list the title's visibility is not changed here.
                if( !bean?.imgs.isNullOrEmpty()) {
                    adapter.setNewData(
                        bean?.imgs ?: listOf()
                    )
                    helper.setGone(R.id.titileTv, false)
                }
            }
            4 -> {
                helper.setText(R.id.titileTv, bean.data)
                helper.setGone(R.id.divider, false)
                helper.setTextColor(R.id.titileTv, str[2])
                ClickUtil.click(helper.getView(R.id.titileTv)) {
                    // An empty or null parameter makes the tap do nothing. COST_CHANGE and
                    // DRIVER_DETAIL need a parameter that parses as an Int, because toInt throws
                    // otherwise, while QUOTE passes it on as a string.
                    if (bean.parameter.isNullOrEmpty()) return@click;
                    // ORDER_VOID and any link value not listed here do nothing on tap.
                    when (bean.link) {
                        // 报价单
                        "QUOTE" -> {
                            OrderDetailActivity.start(mContext, bean.parameter.toString())
                        }
                        // 费用变更
                        "COST_CHANGE" -> {
                            LoanChangeDetailActivity.start(
                                mContext,
                                bean.parameter.toString().toInt()
                            )
                        }
                        // 流程撤销
                        "ORDER_VOID" -> {
                        }
                        // 司机详情
                        "DRIVER_DETAIL" -> {
                            DriverBaseInfoActivity.start(
                                mContext,
                                bean.parameter.toString().toInt()
                            )
                        }
                    }
                }
            }
            5 -> {
                helper.setText(R.id.titileTv, bean.data)
                    .setGone(R.id.divider, false)
                helper.setTextColor(R.id.titileTv, str[2])
                ClickUtil.click(helper.getView(R.id.titileTv)) {
                    // An empty link only shows a toast; otherwise the link itself is passed to the
                    // contract detail screen.
                    if (bean.link.isEmpty()) {
                        (ToastUtil.show("链接有误"))
                    } else {

                        ProtocolDetailActivity.start(
                            mContext,
                            bean.link,
                            title="查看合同",
                            isContract = true
                        )
                    }
                }
            }
        }
        // Keeps this holder out of the recycled pool, so the click listeners and visibility set
        // above are not reused for another item.
        helper.setIsRecyclable(false)
    }

}
