package com.eldabex.kachebaoboos.util

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

object ArithUtil {
    //默认除法运算精度
    private var DEF_DIV_SCALE = 2

    /**
     * Input is in hundredths. For example, 123456789.0 becomes 1234567.89, which is then shown as
     * 123.46万.
     */
    fun getFriendlyAmount(amount: Double?): String {
        val td = div100(amount)
        return if (td < 10000) {
            td.toString()
        } else if (td < 100000000 && td >= 10000) {
            "${div(td, 10000.00,2)}万"
        } else {
            "${div(td, 100000000.0,2)}亿"
        }
    }

    /**
     * Uses the decimal string of v1, so 12345.0 becomes "123.45" with no binary float error.
     */
    fun div100ForString(v1: Double): String {
        return BigDecimal(v1.toString()).divide(BigDecimal(100.00.toString()), 2, BigDecimal.ROUND_HALF_UP).toString()
    }

    fun div100(v1: Double?): Double {
        return div(v1 ?: 0.00, 100.00, DEF_DIV_SCALE)
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    fun round(v: Double, scale: Int): Double {
        var b: BigDecimal? = null
        if (scale < 0) {
            throw IllegalArgumentException(
                "The scale must be a positive integer or zero"
            )
        }
        // v.toString() is used instead of BigDecimal(v) so that 0.1 stays 0.1 and not its long
        // binary expansion.
        b = BigDecimal(v.toString())
        val one = BigDecimal("1")
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 提供精确的加法运算。
     *
     * @return 两个参数的和
     */
    fun add(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.add(b2).toDouble()
    }

    fun double2String(d: Double): String {
        // Unlike the other helpers, BigDecimal(d) keeps the exact binary value, so 0.1 prints as a
        // long expansion.
        val bd = BigDecimal(d)
        return bd.toString()
    }

    /**
     * 提供精确的减法运算。
     *
     * @return 两个参数的差
     */
    fun sub(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        val sub = b1.subtract(b2)
        LogUtil.d("sub----->",sub)
        return sub.toDouble()
    }

    /**
     * 提供精确的乘法运算。
     *
     * @return 两个参数的积
     */
    fun mul(v1: Double, v2: Double): Double {
        val b1 = BigDecimal(v1.toString())
        val b2 = BigDecimal(v2.toString())
        return b1.multiply(b2).toDouble()
    }

    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，精确到 小数点以后2位，以后的数字四舍五入。
     * 除数为0时返回0。
     *
     * @param v1 被除数
     * @param v2 除数
     * @return 两个参数的商
     */
    fun div(v1: Double, v2: Double): Double {
        return if (v2 == 0.0) {
            0.0
        } else div(v1, v2, DEF_DIV_SCALE)
    }

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    fun div(v1: Double, v2: Double, scale: Int): Double {
        // A zero divisor returns 0.0 instead of throwing, so callers cannot tell it apart from a
        // real zero result.
        if (v2 == 0.0) return 0.0
        var b1: BigDecimal? = null
        var b2: BigDecimal? = null
        if (scale < 0) {
            throw IllegalArgumentException(
                "The scale must be a positive integer or zero"
            )
        }
        b1 = BigDecimal(v1.toString())
        b2 = BigDecimal(v2.toString())
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toDouble()
    }


    /**
     * 提供精确到小数点后两位的四舍五入功能
     */
    fun saveTwo(f: Double): Double {
        // f.toString() is used so that a half like 2.675 rounds up to 2.68 rather than using the
        // exact binary value stored slightly below.
        val bd = BigDecimal(f.toString())
        return bd.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
    }

    /**
     * 提供精确到小数点后两位的四舍五入功能
     */
    fun saveTwo(f: String): String {
        return BigDecimal(f).setScale(2, BigDecimal.ROUND_HALF_UP).toString()
    }

    /**
     * @return String
     * v1 被加数的数值字符串推荐保留两位小数
     * v2 加数字的数值字符串推荐保留两位小数
     * 字符串相加
     */
    fun add( v1: String,  v2: String): String {
        // Grouping is off so the formatted text parses back into BigDecimal. NumberFormat also
        // cuts to three fraction digits by default before saveTwo rounds to two.
        val nf = NumberFormat.getInstance(Locale.US)
        nf.isGroupingUsed = false
        // An empty string counts as zero; any other non-numeric text throws NumberFormatException.
        val b1 = BigDecimal(if (v1.isEmpty()) "0.00" else v1)
        val b2 = BigDecimal(if (v2.isEmpty()) "0.00" else v2)
        return saveTwo(nf.format(b1.add(b2)))
    }



    /**
     * @return Double
     * v1 被乘数的数值字符串
     * v2 乘数的数值字符串
     * 字符串相乘
     */
    fun mul(v1: String, v2: String): Double {
        // No empty-string fallback here, so an empty argument throws NumberFormatException.
        val b1 = BigDecimal(v1)
        val b2 = BigDecimal(v2)
        return b1.multiply(b2).toDouble()
    }

    /**
     * @return String
     * v1 被减数的数值字符串推荐保留两位小数
     * v2 减数的数值字符串，推荐保留两位小数
     * 保留两位小数
     * 字符串相减
     */
    fun sub(v1: String, v2: String): String {
        val nf = NumberFormat.getInstance(Locale.US)
        nf.isGroupingUsed = false
        val b1 = BigDecimal(if (v1.isEmpty()) "0.00" else v1)
        val b2 = BigDecimal(if (v2.isEmpty()) "0.00" else v2)
        return saveTwo(nf.format(b1.subtract(b2)))
    }


}
