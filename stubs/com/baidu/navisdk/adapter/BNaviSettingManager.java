// Plain stand-in for the Baidu navigation SDK class BNaviSettingManager: there is no guide engine to set.
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {

    /**
     * Every setter here is empty, while the SDK applies the setting.
     */
    public static void setDayNightMode(int mode) {
    }

    public static void setShowTotalRoadConditionBar(int mode) {
    }

    public static void setVoiceMode(int mode) {
    }

    public static void setPowerSaveMode(int mode) {
    }

    public static void setRealRoadCondition(int mode) {
    }
}
