// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth.AuthUIConfig): the look of
// the one-key login page, kept as named settings.
package com.mobile.auth.gatewayauth;

import android.graphics.Typeface;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUIConfig {

    /**
     * The settings are only stored in this map and no getter reads them back. The Aliyun SDK's
     * AuthUIConfig instead keeps each setting in a field that has its own getter.
     */
    private final Map<String, Object> settings;

    private AuthUIConfig(Map<String, Object> settings) {
        this.settings = Collections.unmodifiableMap(new LinkedHashMap<>(settings));
    }

    public static class Builder {

        private final Map<String, Object> settings = new LinkedHashMap<>();

        private Builder put(String key, Object value) {
            settings.put(key, value);
            return this;
        }

        public Builder setAppPrivacyOne(String first, String second) {
            return put("appPrivacyOne", new Object[]{first, second});
        }

        public Builder setAppPrivacyTwo(String first, String second) {
            return put("appPrivacyTwo", new Object[]{first, second});
        }

        public Builder setAppPrivacyColor(int first, int second) {
            return put("appPrivacyColor", new Object[]{first, second});
        }

        public Builder setSwitchAccHidden(boolean value) {
            return put("switchAccHidden", value);
        }

        public Builder setNavHidden(boolean value) {
            return put("navHidden", value);
        }

        public Builder setLogBtnToastHidden(boolean value) {
            return put("logBtnToastHidden", value);
        }

        public Builder setWebNavColor(int value) {
            return put("webNavColor", value);
        }

        public Builder setWebNavTextColor(int value) {
            return put("webNavTextColor", value);
        }

        public Builder setWebNavReturnImgPath(String value) {
            return put("webNavReturnImgPath", value);
        }

        public Builder setLightColor(boolean value) {
            return put("lightColor", value);
        }

        public Builder setAuthPageActIn(String first, String second) {
            return put("authPageActIn", new Object[]{first, second});
        }

        public Builder setAuthPageActOut(String first, String second) {
            return put("authPageActOut", new Object[]{first, second});
        }

        public Builder setVendorPrivacyPrefix(String value) {
            return put("vendorPrivacyPrefix", value);
        }

        public Builder setVendorPrivacySuffix(String value) {
            return put("vendorPrivacySuffix", value);
        }

        public Builder setLogBtnBackgroundPath(String value) {
            return put("logBtnBackgroundPath", value);
        }

        public Builder setLogBtnText(String value) {
            return put("logBtnText", value);
        }

        public Builder setLogBtnHeight(int value) {
            return put("logBtnHeight", value);
        }

        public Builder setLogBtnTextSize(int value) {
            return put("logBtnTextSize", value);
        }

        public Builder setLogBtnMarginLeftAndRight(int value) {
            return put("logBtnMarginLeftAndRight", value);
        }

        public Builder setScreenOrientation(int value) {
            return put("screenOrientation", value);
        }

        public Builder setPrivacyBefore(String value) {
            return put("privacyBefore", value);
        }

        public Builder setCheckboxHidden(boolean value) {
            return put("checkboxHidden", value);
        }

        public Builder setUncheckedImgPath(String value) {
            return put("uncheckedImgPath", value);
        }

        public Builder setCheckedImgPath(String value) {
            return put("checkedImgPath", value);
        }

        public Builder setPrivacyTextSize(int value) {
            return put("privacyTextSize", value);
        }

        public Builder setPrivacyMargin(int value) {
            return put("privacyMargin", value);
        }

        public Builder setPrivacyOffsetY(int value) {
            return put("privacyOffsetY", value);
        }

        public Builder setNumFieldOffsetY(int value) {
            return put("numFieldOffsetY", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("sloganOffsetY", value);
        }

        public Builder setSloganTextSize(int value) {
            return put("sloganTextSize", value);
        }

        public Builder setPrivacyAlertIsNeedShow(boolean value) {
            return put("privacyAlertIsNeedShow", value);
        }

        public Builder setPrivacyAlertTitleContent(String value) {
            return put("privacyAlertTitleContent", value);
        }

        public Builder setPrivacyAlertTitleTextSize(int value) {
            return put("privacyAlertTitleTextSize", value);
        }

        public Builder setPrivacyAlertContentHorizontalMargin(int value) {
            return put("privacyAlertContentHorizontalMargin", value);
        }

        public Builder setPrivacyAlertTitleTypeface(Typeface value) {
            return put("privacyAlertTitleTypeface", value);
        }

        public Builder setPrivacyAlertWidth(int value) {
            return put("privacyAlertWidth", value);
        }

        public Builder setPrivacyAlertHeight(int value) {
            return put("privacyAlertHeight", value);
        }

        public Builder setPrivacyAlertCloseBtnShow(boolean value) {
            return put("privacyAlertCloseBtnShow", value);
        }

        public Builder setPrivacyAlertCornerRadiusArray(int[] value) {
            return put("privacyAlertCornerRadiusArray", value);
        }

        public Builder setPrivacyAlertBefore(String value) {
            return put("privacyAlertBefore", value);
        }

        public Builder setPrivacyAlertBtnTextColor(int value) {
            return put("privacyAlertBtnTextColor", value);
        }

        public Builder setPrivacyAlertBtnBackgroundImgPath(String value) {
            return put("privacyAlertBtnBackgroundImgPath", value);
        }

        public Builder setPrivacyAlertBtnVerticalMargin(int value) {
            return put("privacyAlertBtnVerticalMargin", value);
        }

        public Builder setPrivacyAlertBtnGrivaty(int[] value) {
            return put("privacyAlertBtnGrivaty", value);
        }

        public Builder setPrivacyAlertBtnHeigth(int value) {
            return put("privacyAlertBtnHeigth", value);
        }

        public Builder setPrivacyAlertBtnWidth(int value) {
            return put("privacyAlertBtnWidth", value);
        }

        public AuthUIConfig create() {
            return new AuthUIConfig(settings);
        }
    }
}
