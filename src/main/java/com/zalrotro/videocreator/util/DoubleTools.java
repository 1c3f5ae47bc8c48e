/*
 * Double arithmetic through BigDecimal, with each result rounded half-up to two decimals by round.
 * Also holds parsers that turn bad input into 0 or null, and formatters for two-decimal text.
 */
package com.zalrotro.videocreator.util;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class DoubleTools {

    /**
     * 加法运算
     *
     * @param value1
     * @param value2
     * @return
     */
    public static double add(double value1, double value2) {
        // new BigDecimal(double) keeps the exact binary value of each operand; only the final sum
        // is rounded to 2 places.
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return round(b1.add(b2).doubleValue(), 2);
    }

    /**
     * 加法运算
     *
     * @param values
     * @return
     */
    public static double add(double... values) {
        // Rounds after every addition, so even a single value comes back rounded to two decimals;
        // with no arguments it returns 0.0.
        double result = 0.0;
        for (double value : values) {
            result = add(result, value);
        }
        return result;
    }

    /**
     * 加法运算
     *
     * @param value1
     * @param value2
     * @return
     */
    public static double addDF(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        // The sum is narrowed to float before rounding, so it carries only float precision.
        return round(b1.add(b2).floatValue(), 2);
    }

    /**
     * 减法运算
     *
     * @param value1
     * @param value2
     * @return
     */
    public static double subtract(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return round(b1.subtract(b2).doubleValue(), 2);
    }

    /**
     * 乘法运算
     *
     * @param value1
     * @param value2
     * @return
     */
    public static double multiply(double value1, double value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return round(b1.multiply(b2).doubleValue(), 2);
    }

    /**
     * 乘法运算
     *
     * @param values
     * @return
     */
    public static double multiply(double... values) {
        // Starts at 1.0 and rounds after every step, so rounding compounds: multiply(0.5, 0.5,
        // 0.5) goes 0.25, then 0.125, which rounds to 0.13. No arguments give 1.0.
        double result = 1.0;
        for (double value : values) {
            result = multiply(result, value);
        }
        return result;
    }


    /**
     * 乘法运算
     *
     * @param value1
     * @param value2
     * @return
     */
    public static double multiply(double value1, int value2) {
        BigDecimal b1 = new BigDecimal(value1);
        BigDecimal b2 = new BigDecimal(value2);
        return round(b1.multiply(b2).doubleValue(), 2);
    }

    /**
     * 提供 四舍五入的除法运算
     *
     * @param v     被除数
     * @param scale 表示表示需要精确到小数点以后几位
     * @return 两个参数的商
     */
    public static double round(double v, int scale) {
        // Dividing by one at the requested scale just rounds half-up, e.g. round(1.25, 1) gives
        // 1.3. A NaN or infinite v makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal b = new BigDecimal(v);
        BigDecimal one = new BigDecimal(1);
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 将字符串装换为 double
     *
     * @param value
     * @return
     */
    public static double strToDouble(String value) {
        // Any failure, including null or non-numeric text, leaves 0.
        double d = 0;
        try {
            d = Double.valueOf(value);
        } catch (Exception e) {
        }
        return d;
    }

    /**
     * 将字符串装换为 float
     *
     * @param value
     * @return
     */
    public static float strToFloat(String value) {
        float f = 0;
        try {
            f = Float.valueOf(value);
        } catch (Exception e) {
        }
        return f;
    }

    /**
     * 将字符串转换为Integer，转换失败返回null
     *
     * @param value
     * @return
     */
    public static Integer strToInteger(String value) {
        // Returns null on failure, so callers can tell bad input from a parsed 0.
        Integer integer = 0;
        try {
            integer = Integer.valueOf(value);
            return integer;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 将字符串装换为 int
     *
     * @param value
     * @return
     */
    public static int strToInt(String value) {
        // Returns 0 on failure, which can't be told apart from the text "0".
        int i = 0;
        try {
            i = Integer.valueOf(value);
            return i;
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * 保留两位小数，四舍五入
     *
     * @param value
     */
    public static String keepTwoDouble(double value) {
        // No grouping and at least one integer digit, e.g. 0.5 gives "0.50" and 1234.5 gives
        // "1234.50".
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(value);
    }

    public static String returnIntOrFloat(double value) {
        // Whole values print without decimals, e.g. 3.0 gives "3"; others use two decimals, e.g.
        // 2.5 gives "2.50".
        int intV = (int) value;
        if (value == intV) {
            return intV + "";
        } else {
            return keepTwoDouble(value);
        }
    }


    /**
     * 判断double是否为整数
     *
     * @param value
     * @return
     */
    public static boolean isInteger(double value) {
        // The int cast saturates, so a whole number outside the int range, such as 3e10, returns
        // false.
        return (value == (int) value);
    }
}
