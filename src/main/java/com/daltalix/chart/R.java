package com.daltalix.chart;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static int adChartViewStyle = 0x7f01003f;
        /**
         * 界面中标尺的颜色
         */
        public static int adCrudeLineColor = 0x7f010040;
        public static int adDataLineColor = 0x7f010041;
        public static int adDataLineWidth = 0x7f010042;
        public static int adIntervalTime = 0x7f010043;
        public static int adMinuteTextColor = 0x7f010044;
        public static int adNormalAreaColor = 0x7f010045;
        public static int adOneScreenMinute = 0x7f010046;
        public static int adPlayBaseLineColor = 0x7f010047;
        public static int adPlayDataLineColor = 0x7f010048;
        public static int adPlayDataLineWidth = 0x7f010049;
        public static int adStartScrollTime = 0x7f01004a;
        /**
         * 标尺上的字体颜色
         */
        public static int adTextPaintColor = 0x7f01004b;
        /**
         * 标尺的字体大小
         */
        public static int adTextSize = 0x7f01004c;
        public static int adThinLineColor = 0x7f01004d;
        public static int adTocoRate = 0x7f01004e;
    }

    public static final class id {
        private id() {
        }

        public static int angelDoctor_chartView = 0x7f0a00a8;
        public static int angelDoctor_hsv = 0x7f0a00a9;
        public static int angelDoctor_playChartView = 0x7f0a00aa;
        public static int angelDoctor_rulerView = 0x7f0a00ab;
    }

    public static final class layout {
        private layout() {
        }

        public static int detail_layout_ad_fetal_heart_paly = 0x7f0d01ba;
        public static int doctor_layout_ad_fetal_heart_paly = 0x7f0d0219;
        public static int layout_ad_fetal_heart_paly = 0x7f0d03b3;
        public static int layout_ad_fetal_heat = 0x7f0d03b5;
        public static int layout_premature_fetal_heat = 0x7f0d03c3;
    }

    public static final class styleable {
        private styleable() {
        }

        public static int[] FHRAndTocoBaseChartView = {
            0x7f010046, 0x7f01004e
        };
        public static int FHRAndTocoBaseChartView_adOneScreenMinute = 0;
        public static int FHRAndTocoBaseChartView_adTocoRate = 1;
        public static int[] FHRAndTocoChartLineView = {
            0x7f010041, 0x7f010042, 0x7f010043, 0x7f010044,
            0x7f01004a
        };
        public static int FHRAndTocoChartLineView_adDataLineColor = 0;
        public static int FHRAndTocoChartLineView_adDataLineWidth = 1;
        public static int FHRAndTocoChartLineView_adIntervalTime = 2;
        public static int FHRAndTocoChartLineView_adMinuteTextColor = 3;
        public static int FHRAndTocoChartLineView_adStartScrollTime = 4;
        public static int[] FHRAndTocoChartView = {
            0x7f010045, 0x7f01004d
        };
        public static int FHRAndTocoChartView_adNormalAreaColor = 0;
        public static int FHRAndTocoChartView_adThinLineColor = 1;
        public static int[] FHRAndTocoPlayChartView = {
            0x7f010047, 0x7f010048, 0x7f010049
        };
        public static int FHRAndTocoPlayChartView_adPlayBaseLineColor = 0;
        public static int FHRAndTocoPlayChartView_adPlayDataLineColor = 1;
        public static int FHRAndTocoPlayChartView_adPlayDataLineWidth = 2;
        public static int[] FHRAndTocoRulerChartView = {
            0x7f010040, 0x7f01004b, 0x7f01004c
        };
        public static int FHRAndTocoRulerChartView_adCrudeLineColor = 0;
        public static int FHRAndTocoRulerChartView_adTextPaintColor = 1;
        public static int FHRAndTocoRulerChartView_adTextSize = 2;
    }
}
