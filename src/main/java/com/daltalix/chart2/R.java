package com.daltalix.chart2;

public final class R {
    private R() {}
    public static final class id {
        private id() {}
        /*
        
				 Play displays the ID.
			
        */
        public static int angelDoctor_chartView=2131361960;
        /*
        
				 Play displays the HorizontalScrollView ID.
			
        */
        public static int angelDoctor_hsv=2131361961;
        /*
        
				Play the view ID.
			
        */
        public static int angelDoctor_playChartView=2131361962;
        public static int angelDoctor_rulerView=2131361963;
        
        
    }
    public static final class attr {
        private attr() {}
        /*
        Angle chart view definition style attributes.
				The default values for the Angle view values can be overridden in the theme using these names.
			
         */
        public static int adChartViewStyle=2130772031;
        /*
        
				 Crude line color.
			
        */
        public static int adCrudeLineColor=2130772032;
        /*
        
				 Line color
			
        */
        public static int adDataLineColor=2130772033;
        /*
        
				 Line width 
			
        */
        public static int adDataLineWidth=2130772034;
        /*
        
				 Interval time
			
        */
        public static int adIntervalTime=2130772035;
        /*
        
				 Text color
			
        */
        public static int adMinuteTextColor=2130772036;
        /*
        
				 The normal area color band is filled
			
        */
        public static int adNormalAreaColor=2130772037;
        /*
        
				 How many fill minutes
			
        */
        public static int adOneScreenMinute=2130772038;
        /*
        
				 Play base line color.
			
        */
        public static int adPlayBaseLineColor=2130772039;
        /*
        
				Play color lines.
			
        */
        public static int adPlayDataLineColor=2130772040;
        /*
        
				Play line width.
			
        */
        public static int adPlayDataLineWidth=2130772041;
        /*
        
				Start the scrolling time.
			
        */
        public static int adStartScrollTime=2130772042;
        /*
        
				 Text color.
			
        */
        public static int adTextPaintColor=2130772043;
        /*
        
				Text size.
			
        */
        public static int adTextSize=2130772044;
        /*
        
				Background line color of.
			
        */
        public static int adThinLineColor=2130772045;
        /*
        
				Contraction grid attributes
			
        */
        public static int adTocoRate=2130772046;
        
        
    }
    public static final class layout {
        private layout() {}
        public static int detail_layout_ad_fetal_heart_paly2=2131558843;
        public static int doctor_layout_ad_fetal_heart_paly2=2131558938;
        /*
        
				Angel doctor Terminal Play playback screen
			
        */
        public static int layout_ad_fetal_heart_paly2=2131559348;
        /*
        
				Angel doctor Terminal Play realtime screen
			
        */
        public static int layout_ad_fetal_heat2=2131559350;
        public static int layout_premature_fetal_heat2=2131559364;
        
        
    }
    public static final class styleable {
        private styleable() {}
        public static int[] FHRAndTocoBaseChartView = {
                2130772038, 2130772046
        };
        /*
           FHRAndTocoBaseChartView_adTocoRate  = 1;
					*/
        public static int FHRAndTocoBaseChartView_adOneScreenMinute = 0x0;
        public static int FHRAndTocoBaseChartView_adTocoRate = 0x1;
        public static int[] FHRAndTocoChartLineView = {
                2130772033, 2130772034, 2130772035, 2130772036,
                2130772042
        };
        /*
           FHRAndTocoChartLineView_adDataLineColor  = 0;
					*/
        public static int FHRAndTocoChartLineView_adDataLineColor = 0x0;
        /*
           FHRAndTocoChartLineView_adDataLineWidth  = 1;
					*/
        public static int FHRAndTocoChartLineView_adDataLineWidth = 0x1;
        /*
           FHRAndTocoChartLineView_adIntervalTime  = 2;
					*/
        public static int FHRAndTocoChartLineView_adIntervalTime = 0x2;
        /*
           FHRAndTocoChartLineView_adMinuteTextColor  = 3;
					*/
        public static int FHRAndTocoChartLineView_adMinuteTextColor = 0x3;
        /*
           FHRAndTocoChartLineView_adStartScrollTime  = 4;
					*/
        public static int FHRAndTocoChartLineView_adStartScrollTime = 0x4;
        public static int[] FHRAndTocoChartView = {
                2130772037, 2130772045
        };
        /*
           FHRAndTocoChartView_adNormalAreaColor  = 0;
					*/
        public static int FHRAndTocoChartView_adNormalAreaColor = 0x0;
        /*
           FHRAndTocoChartView_adThinLineColor  = 1;
					*/
        public static int FHRAndTocoChartView_adThinLineColor = 0x1;
        public static int[] FHRAndTocoPlayChartView = {
                2130772039, 2130772040, 2130772041
        };
        /*
           FHRAndTocoPlayChartView_adPlayBaseLineColor  = 0;
					*/
        public static int FHRAndTocoPlayChartView_adPlayBaseLineColor = 0x0;
        /*
           FHRAndTocoPlayChartView_adPlayDataLineColor  = 1;
					*/
        public static int FHRAndTocoPlayChartView_adPlayDataLineColor = 0x1;
        /*
           FHRAndTocoPlayChartView_adPlayDataLineWidth  = 2;
					*/
        public static int FHRAndTocoPlayChartView_adPlayDataLineWidth = 0x2;
        public static int[] FHRAndTocoRulerChartView = {
                2130772032, 2130772043, 2130772044
        };
        /*
           FHRAndTocoRulerChartView_adCrudeLineColor  = 0x0;
					*/
        public static int FHRAndTocoRulerChartView_adCrudeLineColor = 0x0;
        /*
           FHRAndTocoRulerChartView_adTextPaintColor  = 1;
					*/
        public static int FHRAndTocoRulerChartView_adTextPaintColor = 0x1;
        /*
           FHRAndTocoRulerChartView_adTextSize  = 2;
					*/
        public static int FHRAndTocoRulerChartView_adTextSize = 0x2;
        
        
    }
}
