/*
 * Reports the language codes the watch supports and the code of its current language.
 */
package com.brirolor.blelib.listener;

import java.util.List;

/**
 * 手表设置信息回调：支持的语言与当前语言
 */
public interface OnSettingInfoChangeListener {
    void onLanguageListChange(List<Integer> languageCodeList);

    void onLanguageChange(int languageCode);
}
