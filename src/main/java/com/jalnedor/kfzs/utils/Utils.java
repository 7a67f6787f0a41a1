/*
 * Maps project step ids to display names and checks mobile and landline numbers against fixed
 * patterns.
 */
package com.jalnedor.kfzs.utils;

import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class Utils {
    /**
     * The step with id i+1 is stored at index i, so 11 names cover ids "1" to "11".
     */
    private static final String[] STEP_NAMES = {"企业来函/来电", "背景调查", "来区对接", "意向选址", "递交计划书",
            "赴企考察", "尽职调查", "项目谈判", "法制审核", "签订协议", "签约完成"};

    /**
     * 阶段id "1".."11" 转阶段名称，其他返回 ""
     */
    public static String getStepName(String step) {
        if (step == null) {
            return "";
        }
        for (int i = 0; i < STEP_NAMES.length; i++) {
            // Surrounding spaces are trimmed and the id is compared as text: " 3 " gives the third
            // name, but "03" matches nothing and returns "".
            if (step.trim().equals(String.valueOf(i + 1))) {
                return STEP_NAMES[i];
            }
        }
        return "";
    }

    /**
     * 手机号
     */
    public static boolean checkMobile(String mobile) {
        // Exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 固定电话，区号可带 "-"
     */
    public static boolean checkphone(String phone) {
        // An optional area code of 0 plus 2 or 3 digits, with an optional hyphen, then 7 or 8
        // digits that do not start with 0.
        return phone != null && Pattern.matches("^(0\\d{2,3}-?)?[1-9]\\d{6,7}$", phone);
    }
}
