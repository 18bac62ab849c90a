package com.daltalix.common.utils;

import java.math.BigDecimal;

/**
 * Arithmetic on decimal strings through BigDecimal with HALF_UP rounding; any input BigDecimal
 * cannot parse throws NumberFormatException.
 */
public class BigDecimalUtils {
    /**
     * 提供精确的加法运算。
     *
     * @param v1 被加数
     * @param v2 加数
     * @param scale 保留scale 位小数
     * @return String类型的和
     */
    public static String add(String v1, String v2, int scale) {
        // A scale of zero is accepted; only negative scales throw.
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // Rounding works on the exact decimal: add("1.004", "0.001", 2) gives "1.01".
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供精确的加法运算，默认保留两位小数
     *
     * @param v1 被加数
     * @param v2 加数
     * @return String类型的和
     */
    public static String add(String v1, String v2) {
        return new BigDecimal(v1).add(new BigDecimal(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 提供精确的减法运算，默认保留两位小数。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差以String格式返回
     */
    public static String sub(String v1, String v2) {
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @param scale 保留scale 位小数
     * @return 两个参数的差以String格式返回
     */
    public static String sub(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        return new BigDecimal(v1).subtract(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 提供精确的乘法运算。
     *
     * @param v1 被乘数
     * @param v2 乘数
     * @param scale 保留scale 位小数
     * @return 两个参数的积以String格式返回
     */
    public static String mul(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        return new BigDecimal(v1).multiply(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 提供（相对）精确的除法运算，当发生除不尽的情况时，由scale 参数指定 精度，以后的数字四舍五入。 精度以后的数字四舍五入。
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String div(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // Passing scale to divide keeps non-terminating quotients from throwing: div("1", "3", 2)
        // gives "0.33". A divisor of "0" still throws ArithmeticException.
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, BigDecimal.ROUND_HALF_UP).toString();
    }


    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static double round(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // Double.toString gives the shortest decimal form, so round(2.675, 2) is 2.68; new
        // BigDecimal(2.675) would hold 2.67499… and give 2.67.
        return new BigDecimal(Double.toString(v)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 提供精确的小数位四舍五入处理。
     *
     * @param v 需要四舍五入的数字
     * @param scale 小数点后保留几位
     * @return 四舍五入后的结果
     */
    public static String round(String v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        return new BigDecimal(v).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 提供向上取整运算（远离零取整到整数）。
     *
     * @param v 需要取整的数字
     * @param scale 仅做合法性校验，不参与计算
     * @return 向上取整后的值
     */
    public static int roundUp(double v, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // ROUND_UP moves away from zero: 1.2 gives 2 and -1.2 gives -2.
        return new BigDecimal(Double.toString(v)).setScale(0, BigDecimal.ROUND_UP).intValue();
    }


    /**
     * 提供取余运算。
     *
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示要多少位小数点。
     * @return 两个参数的余数
     */
    public static String remainder(String v1, String v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        // The remainder takes the dividend's sign: remainder("-7", "3", 0) gives "-1".
        return new BigDecimal(v1).remainder(new BigDecimal(v2)).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 比较大小 前者大于后者为true
     */
    public static boolean compare(String v1, String v2) {
        // compareTo ignores scale, so "2.0" against "2.00" is false.
        return new BigDecimal(v1).compareTo(new BigDecimal(v2)) > 0;
    }
    
    

    /**
     * 判断是否为数字
     *
     * @param value 需判断的字符串
     * @return true:是数字 false:不是数字
     */
    public static boolean isNumber(String value) {
        return isInteger(value) || isDouble(value);
    }

    /**
     * 判断是否为整数
     *
     * @param value 需判断的字符串
     * @return true:是整数 false:不是整数
     */
    public static boolean isInteger(String value) {
        try {
            // Values outside the int range, such as "3000000000", are not integers here.
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 判断是否为小数
     *
     * @param value 需判断的字符串
     * @return true:是小数 false:不是小数
     */
    public static boolean isDouble(String value) {
        try {
            Double.parseDouble(value);
            // A literal dot is required, so "1e5" is false while "1." is true.
            if (value.contains(".")) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
