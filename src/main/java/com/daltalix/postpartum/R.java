package com.daltalix.postpartum;

public final class R {
  private R() {}
  public static final class array {
    private array() {}

    public static int button_text_states = 2130903043;
  }
  public static final class attr {
    private attr() {}

    public static int cardBackgroundColor = 2130772234;

    public static int cardContentText = 2130772235;

    public static int cardImageSrc = 2130772239;

    public static int cardTitleText = 2130772242;

    public static int data = 2130772514;

    public static int dataAxisMaximum = 2130772515;

    public static int dataAxisMinimum = 2130772516;

    public static int dataAxisTitle = 2130772517;

    public static int dataUnit = 2130772519;

    public static int detail = 2130772537;

    public static int deviceType = 2130772538;

    public static int iconColor = 2130772833;

    public static int maxValue = 2130773172;

    public static int minValue = 2130773211;

    public static int status = 2130774104;

    public static int svp_backgroundColor = 2130774133;

    public static int svp_barWidth = 2130774134;

    public static int svp_cornerRadius = 2130774135;

    public static int svp_progress = 2130774136;

    public static int svp_segmentColors = 2130774137;

    public static int svp_strokeCap = 2130774138;

    public static int textBackgroundColor = 2130774219;

    public static int timeAxisMaximum = 2130774278;

    public static int timeAxisMinimum = 2130774279;

    public static int timeAxisTitle = 2130774280;

    public static int title = 2130774285;

    public static int value = 2130774405;

    public static int waveColor = 2130774426;

    public static int waveIntervalTime = 2130774428;

    public static int waveSpeed = 2130774433;
  }
  public static final class color {
    private color() {}

    public static int black = 2131099714;

    public static int dark_grey = 2131099999;

    public static int green = 2131100065;

    public static int grey = 2131100066;

    public static int light_grey = 2131100083;

    public static int line_channel_a_input = 2131100087;

    public static int line_channel_a_output = 2131100088;

    public static int line_channel_b_input = 2131100089;

    public static int line_channel_b_output = 2131100090;

    public static int line_template = 2131100092;

    public static int md_theme_background = 2131100694;

    public static int md_theme_background_highContrast = 2131100695;

    public static int md_theme_background_mediumContrast = 2131100696;

    public static int md_theme_error = 2131100697;

    public static int md_theme_errorContainer = 2131100698;

    public static int md_theme_errorContainer_highContrast = 2131100699;

    public static int md_theme_errorContainer_mediumContrast = 2131100700;

    public static int md_theme_error_highContrast = 2131100701;

    public static int md_theme_error_mediumContrast = 2131100702;

    public static int md_theme_inverseOnSurface = 2131100703;

    public static int md_theme_inverseOnSurface_highContrast = 2131100704;

    public static int md_theme_inverseOnSurface_mediumContrast = 2131100705;

    public static int md_theme_inversePrimary = 2131100706;

    public static int md_theme_inversePrimary_highContrast = 2131100707;

    public static int md_theme_inversePrimary_mediumContrast = 2131100708;

    public static int md_theme_inverseSurface = 2131100709;

    public static int md_theme_inverseSurface_highContrast = 2131100710;

    public static int md_theme_inverseSurface_mediumContrast = 2131100711;

    public static int md_theme_onBackground = 2131100712;

    public static int md_theme_onBackground_highContrast = 2131100713;

    public static int md_theme_onBackground_mediumContrast = 2131100714;

    public static int md_theme_onError = 2131100715;

    public static int md_theme_onErrorContainer = 2131100716;

    public static int md_theme_onErrorContainer_highContrast = 2131100717;

    public static int md_theme_onErrorContainer_mediumContrast = 2131100718;

    public static int md_theme_onError_highContrast = 2131100719;

    public static int md_theme_onError_mediumContrast = 2131100720;

    public static int md_theme_onPrimary = 2131100721;

    public static int md_theme_onPrimaryContainer = 2131100722;

    public static int md_theme_onPrimaryContainer_highContrast = 2131100723;

    public static int md_theme_onPrimaryContainer_mediumContrast = 2131100724;

    public static int md_theme_onPrimaryFixed = 2131100725;

    public static int md_theme_onPrimaryFixedVariant = 2131100726;

    public static int md_theme_onPrimaryFixedVariant_highContrast = 2131100727;

    public static int md_theme_onPrimaryFixedVariant_mediumContrast = 2131100728;

    public static int md_theme_onPrimaryFixed_highContrast = 2131100729;

    public static int md_theme_onPrimaryFixed_mediumContrast = 2131100730;

    public static int md_theme_onPrimary_highContrast = 2131100731;

    public static int md_theme_onPrimary_mediumContrast = 2131100732;

    public static int md_theme_onSecondary = 2131100733;

    public static int md_theme_onSecondaryContainer = 2131100734;

    public static int md_theme_onSecondaryContainer_highContrast = 2131100735;

    public static int md_theme_onSecondaryContainer_mediumContrast = 2131100736;

    public static int md_theme_onSecondaryFixed = 2131100737;

    public static int md_theme_onSecondaryFixedVariant = 2131100738;

    public static int md_theme_onSecondaryFixedVariant_highContrast = 2131100739;

    public static int md_theme_onSecondaryFixedVariant_mediumContrast = 2131100740;

    public static int md_theme_onSecondaryFixed_highContrast = 2131100741;

    public static int md_theme_onSecondaryFixed_mediumContrast = 2131100742;

    public static int md_theme_onSecondary_highContrast = 2131100743;

    public static int md_theme_onSecondary_mediumContrast = 2131100744;

    public static int md_theme_onSurface = 2131100745;

    public static int md_theme_onSurfaceVariant = 2131100746;

    public static int md_theme_onSurfaceVariant_highContrast = 2131100747;

    public static int md_theme_onSurfaceVariant_mediumContrast = 2131100748;

    public static int md_theme_onSurface_highContrast = 2131100749;

    public static int md_theme_onSurface_mediumContrast = 2131100750;

    public static int md_theme_onTertiary = 2131100751;

    public static int md_theme_onTertiaryContainer = 2131100752;

    public static int md_theme_onTertiaryContainer_highContrast = 2131100753;

    public static int md_theme_onTertiaryContainer_mediumContrast = 2131100754;

    public static int md_theme_onTertiaryFixed = 2131100755;

    public static int md_theme_onTertiaryFixedVariant = 2131100756;

    public static int md_theme_onTertiaryFixedVariant_highContrast = 2131100757;

    public static int md_theme_onTertiaryFixedVariant_mediumContrast = 2131100758;

    public static int md_theme_onTertiaryFixed_highContrast = 2131100759;

    public static int md_theme_onTertiaryFixed_mediumContrast = 2131100760;

    public static int md_theme_onTertiary_highContrast = 2131100761;

    public static int md_theme_onTertiary_mediumContrast = 2131100762;

    public static int md_theme_outline = 2131100763;

    public static int md_theme_outlineVariant = 2131100764;

    public static int md_theme_outlineVariant_highContrast = 2131100765;

    public static int md_theme_outlineVariant_mediumContrast = 2131100766;

    public static int md_theme_outline_highContrast = 2131100767;

    public static int md_theme_outline_mediumContrast = 2131100768;

    public static int md_theme_primary = 2131100769;

    public static int md_theme_primaryContainer = 2131100770;

    public static int md_theme_primaryContainer_highContrast = 2131100771;

    public static int md_theme_primaryContainer_mediumContrast = 2131100772;

    public static int md_theme_primaryFixed = 2131100773;

    public static int md_theme_primaryFixedDim = 2131100774;

    public static int md_theme_primaryFixedDim_highContrast = 2131100775;

    public static int md_theme_primaryFixedDim_mediumContrast = 2131100776;

    public static int md_theme_primaryFixed_highContrast = 2131100777;

    public static int md_theme_primaryFixed_mediumContrast = 2131100778;

    public static int md_theme_primary_highContrast = 2131100779;

    public static int md_theme_primary_mediumContrast = 2131100780;

    public static int md_theme_scrim = 2131100781;

    public static int md_theme_scrim_highContrast = 2131100782;

    public static int md_theme_scrim_mediumContrast = 2131100783;

    public static int md_theme_secondary = 2131100784;

    public static int md_theme_secondaryContainer = 2131100785;

    public static int md_theme_secondaryContainer_highContrast = 2131100786;

    public static int md_theme_secondaryContainer_mediumContrast = 2131100787;

    public static int md_theme_secondaryFixed = 2131100788;

    public static int md_theme_secondaryFixedDim = 2131100789;

    public static int md_theme_secondaryFixedDim_highContrast = 2131100790;

    public static int md_theme_secondaryFixedDim_mediumContrast = 2131100791;

    public static int md_theme_secondaryFixed_highContrast = 2131100792;

    public static int md_theme_secondaryFixed_mediumContrast = 2131100793;

    public static int md_theme_secondary_highContrast = 2131100794;

    public static int md_theme_secondary_mediumContrast = 2131100795;

    public static int md_theme_surface = 2131100796;

    public static int md_theme_surfaceBright = 2131100797;

    public static int md_theme_surfaceBright_highContrast = 2131100798;

    public static int md_theme_surfaceBright_mediumContrast = 2131100799;

    public static int md_theme_surfaceContainer = 2131100800;

    public static int md_theme_surfaceContainerHigh = 2131100801;

    public static int md_theme_surfaceContainerHigh_highContrast = 2131100802;

    public static int md_theme_surfaceContainerHigh_mediumContrast = 2131100803;

    public static int md_theme_surfaceContainerHighest = 2131100804;

    public static int md_theme_surfaceContainerHighest_highContrast = 2131100805;

    public static int md_theme_surfaceContainerHighest_mediumContrast = 2131100806;

    public static int md_theme_surfaceContainerLow = 2131100807;

    public static int md_theme_surfaceContainerLow_highContrast = 2131100808;

    public static int md_theme_surfaceContainerLow_mediumContrast = 2131100809;

    public static int md_theme_surfaceContainerLowest = 2131100810;

    public static int md_theme_surfaceContainerLowest_highContrast = 2131100811;

    public static int md_theme_surfaceContainerLowest_mediumContrast = 2131100812;

    public static int md_theme_surfaceContainer_highContrast = 2131100813;

    public static int md_theme_surfaceContainer_mediumContrast = 2131100814;

    public static int md_theme_surfaceDim = 2131100815;

    public static int md_theme_surfaceDim_highContrast = 2131100816;

    public static int md_theme_surfaceDim_mediumContrast = 2131100817;

    public static int md_theme_surfaceVariant = 2131100818;

    public static int md_theme_surfaceVariant_highContrast = 2131100819;

    public static int md_theme_surfaceVariant_mediumContrast = 2131100820;

    public static int md_theme_surface_highContrast = 2131100821;

    public static int md_theme_surface_mediumContrast = 2131100822;

    public static int md_theme_tertiary = 2131100823;

    public static int md_theme_tertiaryContainer = 2131100824;

    public static int md_theme_tertiaryContainer_highContrast = 2131100825;

    public static int md_theme_tertiaryContainer_mediumContrast = 2131100826;

    public static int md_theme_tertiaryFixed = 2131100827;

    public static int md_theme_tertiaryFixedDim = 2131100828;

    public static int md_theme_tertiaryFixedDim_highContrast = 2131100829;

    public static int md_theme_tertiaryFixedDim_mediumContrast = 2131100830;

    public static int md_theme_tertiaryFixed_highContrast = 2131100831;

    public static int md_theme_tertiaryFixed_mediumContrast = 2131100832;

    public static int md_theme_tertiary_highContrast = 2131100833;

    public static int md_theme_tertiary_mediumContrast = 2131100834;

    public static int orange = 2131100913;

    public static int overlay = 2131100914;

    public static int red = 2131101107;

    public static int selector_color_pressure_inflate_btn_text = 2131101128;

    public static int selector_color_pressure_plany_stop = 2131101129;

    public static int white = 2131101203;

    public static int white_90 = 2131101209;
  }
  public static final class dimen {
    private dimen() {}

    public static int data_line_width = 2131165319;

    public static int default_half_margin = 2131165321;

    public static int default_item_spacing = 2131165322;

    public static int default_margin = 2131165323;

    public static int emg_chart_dot_margin = 2131165502;

    public static int emg_chart_dot_radius = 2131165503;

    public static int emg_chart_dot_spacing = 2131165504;

    public static int emg_chart_label_size = 2131165505;

    public static int emg_chart_line_width = 2131165506;

    public static int emg_chart_text_size = 2131165507;

    public static int loading_dialog_size = 2131165559;

    public static int seek_bar_image = 2131166331;

    public static int target_line_width = 2131166363;

    public static int template_line_width = 2131166364;

    public static int template_line_width1 = 2131166365;
  }
  public static final class drawable {
    private drawable() {}

    public static int bg_set_electric_btn = 2131231034;

    public static int circular_button_background = 2131231193;

    public static int evaluation_score_bg_post = 2131231239;

    public static int ic_add = 2131231354;

    public static int ic_close = 2131231375;

    public static int ic_fast_forward = 2131231381;

    public static int ic_keyboard_arrow_left = 2131231422;

    public static int ic_keyboard_arrow_right = 2131231423;

    public static int ic_music = 2131231574;

    public static int ic_music_off = 2131231575;

    public static int ic_pause = 2131231577;

    public static int ic_play_arrow = 2131231578;

    public static int ic_remove = 2131231581;

    public static int ic_stop = 2131231585;

    public static int ic_svg_arrow_right_red_post = 2131231588;

    public static int ic_treatment = 2131231598;

    public static int pressure_inflate_dashed_line = 2131231868;

    public static int progress_bar_layer_preset = 2131231877;

    public static int progress_bar_layer_preset_ele_dialog = 2131231878;

    public static int progress_postartum_notification = 2131231879;

    public static int select_pressure_inflate_btn_bg = 2131232365;

    public static int selector_btn_decrease_bg = 2131232377;

    public static int selector_btn_increase_bg = 2131232378;

    public static int selector_music_switch = 2131232391;

    public static int selector_voice_btn = 2131232396;

    public static int shape_blue_progress_bg_new = 2131232425;

    public static int shape_btn_postpartum_notification_finish_bg = 2131232435;

    public static int shape_btn_postpartum_notification_pause_bg = 2131232436;

    public static int shape_layer_list_progressbar = 2131232452;

    public static int shape_red_progress_bg_new = 2131232462;

    public static int shape_red_progress_bg_post = 2131232463;

    public static int shape_red_progress_ele = 2131232464;

    public static int shape_stroke_1_8_f1f1f1 = 2131232465;

    public static int shape_stroke_1_8_main_appcolor = 2131232466;

    public static int shape_stroke_1_999999_round_8_appcolor = 2131232467;

    public static int shape_stroke_1_999999_round_8_white = 2131232468;

    public static int shape_white_corner = 2131232481;

    public static int video_click_pause_selector = 2131232683;

    public static int video_click_play_selector = 2131232684;
  }
  public static final class id {
    private id() {}

    public static int action_global_biofeedbackTrainingFragment = 2131361890;

    public static int action_global_blankTreatmentFragment = 2131361891;

    public static int action_global_electricalStimulationFragment = 2131361892;

    public static int action_global_emgTriggeredStimulationFragment = 2131361893;

    public static int action_global_gameBiofeedbackTrainingFragment = 2131361894;

    public static int action_global_preCollectMaxStrengthFragment = 2131361895;

    public static int action_global_presetStimIntensityFragment = 2131361896;

    public static int back = 2131362018;

    public static int back_tiny = 2131362026;

    public static int biofeedbackTrainingFragment = 2131362052;

    public static int blankTreatmentFragment = 2131362062;

    public static int bottom_progressbar = 2131362097;

    public static int btnCancle = 2131362129;

    public static int btnContinue = 2131362139;

    public static int btnCustom = 2131362141;

    public static int btnEndWork = 2131362146;

    public static int btnEndWorkEle = 2131362147;

    public static int btnGoUpdate = 2131362155;

    public static int btnHistory = 2131362158;

    public static int btnIgnore = 2131362161;

    public static int btnLast = 2131362164;

    public static int btnNext = 2131362170;

    public static int btnPause = 2131362173;

    public static int btnPauseEle = 2131362174;

    public static int btnReset = 2131362185;

    public static int btnSkipWarmUp = 2131362195;

    public static int btnStart = 2131362197;

    public static int btnStartInflate = 2131362198;

    public static int btnVoice = 2131362211;

    public static int btn_channel_add = 2131362217;

    public static int btn_channel_sub = 2131362218;

    public static int btn_close = 2131362219;

    public static int btn_decrease_1 = 2131362223;

    public static int btn_decrease_5 = 2131362224;

    public static int btn_increase_1 = 2131362232;

    public static int btn_increase_5 = 2131362233;

    public static int btn_pause_resume = 2131362240;

    public static int btn_skip_stop = 2131362244;

    public static int butt = 2131362250;

    public static int cardEsController = 2131362277;

    public static int chartPreview = 2131362329;

    public static int chartView = 2131362330;

    public static int chk_music_switch = 2131362350;

    public static int cl_container = 2131362361;

    public static int constraint = 2131362454;

    public static int constraintTrainingArgs = 2131362467;

    public static int constraint_running = 2131362472;

    public static int constraint_stop = 2131362474;

    public static int constraint_time = 2131362475;

    public static int content = 2131362480;

    public static int current = 2131362529;

    public static int electricalStimulationFragment = 2131362704;

    public static int emgTriggeredStimulationFragment = 2131362710;

    public static int flA = 2131362891;

    public static int fl_fragment = 2131362906;

    public static int flintensityB = 2131362923;

    public static int fullscreen = 2131362968;

    public static int gameBiofeedbackTrainingFragment = 2131362973;

    public static int game_score = 2131362975;

    public static int ic_speed = 2131363132;

    public static int imageView = 2131363170;

    public static int inflateView = 2131363235;

    public static int intensityA = 2131363253;

    public static int intensityB = 2131363254;

    public static int ivEmgGuide = 2131363310;

    public static int ivStart = 2131363362;

    public static int ivVoice = 2131363376;

    public static int iv_anim_left = 2131363379;

    public static int iv_anim_right = 2131363380;

    public static int iv_bluetooth = 2131363389;

    public static int iv_logo = 2131363423;

    public static int layout_bottom = 2131363523;

    public static int layout_top = 2131363539;

    public static int leftImg = 2131363544;

    public static int line1 = 2131363557;

    public static int line2 = 2131363558;

    public static int lineV = 2131363573;

    public static int llBottom = 2131363593;

    public static int llNormal = 2131363632;

    public static int llPreStim = 2131363638;

    public static int llPreview = 2131363640;

    public static int llStartPauseAndContinue = 2131363649;

    public static int llStop = 2131363651;

    public static int llWorkEle = 2131363670;

    public static int ll_channel_control = 2131363682;

    public static int ll_time = 2131363749;

    public static int llback = 2131363765;

    public static int lltop = 2131363780;

    public static int loading = 2131363788;

    public static int lock_screen = 2131363798;

    public static int nav_graph = 2131364064;

    public static int pb = 2131364183;

    public static int pb_progress = 2131364186;

    public static int pb_steps = 2131364187;

    public static int player = 2131364211;

    public static int preCollectMaxStrengthFragment = 2131364240;

    public static int presetChannelA = 2131364252;

    public static int presetChannelB = 2131364253;

    public static int presetStimIntensityFragment = 2131364254;

    public static int preview_image = 2131364259;

    public static int preview_layout = 2131364260;

    public static int progress = 2131364268;

    public static int progressBar = 2131364269;

    public static int progressOut = 2131364273;

    public static int progress_bar = 2131364274;

    public static int recyclerView = 2131364541;

    public static int rl_content = 2131364617;

    public static int root = 2131364629;

    public static int root1 = 2131364630;

    public static int round = 2131364638;

    public static int score_frame = 2131364698;

    public static int small_close = 2131364789;

    public static int square = 2131364830;

    public static int start = 2131364849;

    public static int surface_container = 2131364891;

    public static int thumb = 2131364994;

    public static int tip1 = 2131365003;

    public static int title = 2131365013;

    public static int total = 2131365087;

    public static int treatmenthomeFragment = 2131365111;

    public static int tv1 = 2131365113;

    public static int tvEndTime = 2131365228;

    public static int tvInflatableValue = 2131365288;

    public static int tvInflateTime = 2131365289;

    public static int tvStartTime = 2131365412;

    public static int tvTitle = 2131365438;

    public static int tvUpdateDes = 2131365463;

    public static int tvVoice = 2131365478;

    public static int tv_abdominal_value = 2131365493;

    public static int tv_battery = 2131365517;

    public static int tv_channel_title = 2131365537;

    public static int tv_channel_value = 2131365538;

    public static int tv_countdown = 2131365553;

    public static int tv_duration = 2131365588;

    public static int tv_elapsed_time = 2131365590;

    public static int tv_finish = 2131365606;

    public static int tv_intensity = 2131365641;

    public static int tv_intensity_unit = 2131365642;

    public static int tv_message = 2131365681;

    public static int tv_pelvic_floor_value = 2131365722;

    public static int tv_play_type = 2131365727;

    public static int tv_remaining_time = 2131365749;

    public static int tv_resume_or_pause = 2131365758;

    public static int tv_start = 2131365793;

    public static int tv_time = 2131365832;

    public static int tv_tips = 2131365837;

    public static int tv_title = 2131365841;

    public static int v_game = 2131365947;

    public static int v_pelvic_floor_chart = 2131365952;

    public static int verticalProgress = 2131365959;

    public static int view = 2131365975;

    public static int view_batter = 2131366009;

    public static int views = 2131366047;

    public static int webview = 2131366067;
  }
  public static final class layout {
    private layout() {}

    public static int activity_post_myplan_page = 2131558663;

    public static int activity_treatment_fragment = 2131558721;

    public static int adapter_inflatable_value_new = 2131558760;

    public static int content_pressure_inflate_layout = 2131558820;

    public static int dialog_download_install = 2131558867;

    public static int dialog_es_controller = 2131558872;

    public static int dialog_progress_control = 2131558917;

    public static int dialog_self_check_layout = 2131558926;

    public static int dialog_update_device = 2131558934;

    public static int fragment_assessment = 2131558966;

    public static int fragment_biofeedback = 2131558967;

    public static int fragment_biofeedback_training = 2131558968;

    public static int fragment_blank_treatment = 2131558969;

    public static int fragment_electrical_stimulation = 2131558980;

    public static int fragment_emg_triggered_stim = 2131558981;

    public static int fragment_game_biofeedback_training = 2131558992;

    public static int fragment_home_treatment = 2131559005;

    public static int fragment_pre_collect_max_strength = 2131559025;

    public static int fragment_preset_stim_intensity = 2131559026;

    public static int fragment_web_video = 2131559045;

    public static int layout_inflate_pressure_args_new = 2131559355;

    public static int notification_postpartum = 2131559464;

    public static int notification_postpartum_small = 2131559465;

    public static int preset_stim_intenstity_a_b = 2131559489;

    public static int right_more_popuwindow = 2131559627;

    public static int sample_video_land_post = 2131559629;

    public static int sample_video_normal_post = 2131559631;
  }
  public static final class mipmap {
    private mipmap() {}

    public static int bg_add_electric_btn = 2131755034;

    public static int bg_reduce_electric_btn = 2131755151;

    public static int evaluation_score = 2131755232;

    public static int ic_assessment_1 = 2131755440;

    public static int ic_assessment_2 = 2131755441;

    public static int ic_assessment_3 = 2131755442;

    public static int ic_btn_decrease_select = 2131755461;

    public static int ic_btn_decrease_unselect = 2131755462;

    public static int ic_btn_increase_select = 2131755463;

    public static int ic_btn_increase_unselect = 2131755464;

    public static int ic_electrical_stimulation = 2131755524;

    public static int ic_minus_empty_new = 2131755661;

    public static int ic_myplan_lable_bg_1 = 2131755670;

    public static int ic_myplan_lable_bg_2 = 2131755671;

    public static int ic_plus_empty_new = 2131755682;

    public static int ic_post_item2 = 2131755683;

    public static int ic_post_item3 = 2131755684;

    public static int ic_postparumn_delete = 2131755685;

    public static int ic_postparumn_more = 2131755686;

    public static int icon_pause_new = 2131755975;

    public static int icon_play_new = 2131755978;

    public static int icon_warn_tips = 2131756051;

    public static int img = 2131756066;

    public static int jieshu_new = 2131756098;

    public static int lanya_new = 2131756104;

    public static int lightning_new = 2131756106;

    public static int voice_off_new = 2131756262;

    public static int voice_on_new = 2131756264;
  }
  public static final class navigation {
    private navigation() {}

    public static int nav_graph_p = 2131820544;
  }
  public static final class raw {
    private raw() {}

    public static int ding = 2131951616;

    public static int evaluatuion_new = 2131951618;

    public static int fast_second_0_tip = 2131951620;

    public static int ic_emg_guide_line = 2131951623;

    public static int norm_second_0_tip = 2131951625;

    public static int norm_second_125_tip = 2131951626;

    public static int norm_second_235_tip = 2131951627;

    public static int norm_second_315_tip = 2131951628;

    public static int norm_second_60_tip = 2131951629;

    public static int norm_start_tip = 2131951630;

    public static int voice_contract_and_maintain = 2131951638;

    public static int voice_contraction = 2131951639;

    public static int voice_electrode_falling_off = 2131951640;

    public static int voice_electrode_short_circuit = 2131951641;

    public static int voice_open_and_relax = 2131951642;

    public static int voice_pre_collect_max_strength = 2131951643;

    public static int voice_rapid_contraction = 2131951644;

    public static int voice_relax = 2131951645;

    public static int voice_start_es = 2131951646;

    public static int voice_start_ets = 2131951647;

    public static int voice_start_game = 2131951648;

    public static int voice_start_kegel = 2131951649;

    public static int voice_start_preset_intensity = 2131951650;

    public static int voice_warm_up_description = 2131951651;
  }
  public static final class string {
    private string() {}

    public static int activity_main_error_message_device_error = 2132017180;

    public static int activity_main_error_message_network_request_error = 2132017181;

    public static int activity_main_error_message_no_network_connection = 2132017182;

    public static int activity_main_error_message_unknown_error = 2132017183;

    public static int activity_main_toast_auth_is_invalid = 2132017184;

    public static int activity_main_toast_connection_is_interrupted = 2132017185;

    public static int activity_main_toast_device_is_connected = 2132017186;

    public static int activity_main_toast_lack_permissions = 2132017187;

    public static int activity_main_toast_network_recovery = 2132017188;

    public static int activity_main_toast_no_network_connection = 2132017189;

    public static int activity_main_toast_not_support_device = 2132017190;

    public static int activity_main_toast_quit = 2132017191;

    public static int activity_main_toast_system_error = 2132017192;

    public static int app_name = 2132017338;

    public static int chart_view_biofeedback_last_value_intensity = 2132017461;

    public static int chart_view_biofeedback_last_value_pelvic_floor_emg = 2132017462;

    public static int chart_view_biofeedback_last_value_pressure = 2132017463;

    public static int common_btn_submit = 2132017469;

    public static int common_btn_sure = 2132017470;

    public static int common_dialog_error = 2132017471;

    public static int common_dialog_positive_button_continue = 2132017472;

    public static int common_dialog_tip_negative_button = 2132017473;

    public static int common_dialog_tip_positive_button = 2132017474;

    public static int common_dialog_tip_title = 2132017475;

    public static int common_dialog_warning_title = 2132017476;

    public static int common_text_finish = 2132017495;

    public static int common_text_unit_ma = 2132017496;

    public static int common_text_unit_mmHg = 2132017497;

    public static int common_text_unit_percentage = 2132017498;

    public static int common_text_unit_score = 2132017499;

    public static int common_text_unit_uv = 2132017500;

    public static int common_user_et_hint_abortions = 2132017501;

    public static int common_user_et_hint_birth_date = 2132017502;

    public static int common_user_et_hint_births = 2132017503;

    public static int common_user_et_hint_delivery_time = 2132017504;

    public static int common_user_et_hint_due_date = 2132017505;

    public static int common_user_et_hint_fetuses = 2132017506;

    public static int common_user_et_hint_gender = 2132017507;

    public static int common_user_et_hint_height = 2132017508;

    public static int common_user_et_hint_last_menstruation = 2132017509;

    public static int common_user_et_hint_nickname = 2132017510;

    public static int common_user_et_hint_pregnancies = 2132017511;

    public static int common_user_et_hint_symptom_codes = 2132017512;

    public static int common_user_et_hint_weight = 2132017513;

    public static int dialog_bluetooth_btn_pos = 2132017599;

    public static int dialog_bluetooth_disabled_message = 2132017600;

    public static int dialog_bluetooth_disabled_title = 2132017601;

    public static int dialog_es_controller_text_channel_title = 2132017603;

    public static int dialog_update_toast_download_failed = 2132017605;

    public static int fragment_about_us_text_corporate_name = 2132017742;

    public static int fragment_about_us_text_corporate_name_label = 2132017743;

    public static int fragment_about_us_text_name_label = 2132017744;

    public static int fragment_about_us_text_phone = 2132017745;

    public static int fragment_about_us_text_phone_label = 2132017746;

    public static int fragment_about_us_text_publish_version_label = 2132017747;

    public static int fragment_about_us_text_software_version_label = 2132017748;

    public static int fragment_about_us_text_website = 2132017749;

    public static int fragment_about_us_text_website_label = 2132017750;

    public static int fragment_add_weight_record_text_body_fat_rate_unit = 2132017751;

    public static int fragment_add_weight_record_text_date_label = 2132017752;

    public static int fragment_add_weight_record_text_time_label = 2132017753;

    public static int fragment_add_weight_record_text_title = 2132017754;

    public static int fragment_add_weight_record_text_title_body_fat_rate = 2132017755;

    public static int fragment_assessment_dialog_message_assessment_no_finish = 2132017756;

    public static int fragment_assessment_dialog_message_assessment_report_saving = 2132017757;

    public static int fragment_assessment_dialog_title_tips = 2132017758;

    public static int fragment_assessment_error_device_disconnected = 2132017759;

    public static int fragment_assessment_error_device_error = 2132017760;

    public static int fragment_assessment_error_device_not_connected = 2132017761;

    public static int fragment_assessment_error_failed_to_assess = 2132017762;

    public static int fragment_assessment_error_inflate_failed = 2132017763;

    public static int fragment_assessment_error_load_report_failed = 2132017764;

    public static int fragment_assessment_error_save_assessment_report_failed = 2132017765;

    public static int fragment_assessment_method_detail_btn_start = 2132017766;

    public static int fragment_assessment_method_detail_dialog_message_contraindications = 2132017767;

    public static int fragment_assessment_method_detail_error_load_assessment_method_failed = 2132017768;

    public static int fragment_assessment_method_detail_error_not_supported = 2132017769;

    public static int fragment_assessment_method_detail_player_display_error = 2132017770;

    public static int fragment_assessment_method_detail_text_description_label = 2132017771;

    public static int fragment_assessment_method_detail_toast_not_connected_device = 2132017772;

    public static int fragment_assessment_overview_btn_to_assessment_report_list = 2132017773;

    public static int fragment_assessment_overview_text_empty_tips = 2132017774;

    public static int fragment_assessment_overview_text_recent_score = 2132017775;

    public static int fragment_assessment_report_detail_btn_custom_doing = 2132017776;

    public static int fragment_assessment_report_detail_btn_custom_rejected = 2132017777;

    public static int fragment_assessment_report_detail_btn_custom_succeeded = 2132017778;

    public static int fragment_assessment_report_detail_error_parameter_incorrect = 2132017779;

    public static int fragment_assessment_report_detail_text_abdominal_engagement = 2132017780;

    public static int fragment_assessment_report_detail_text_abdominal_muscle = 2132017781;

    public static int fragment_assessment_report_detail_text_average = 2132017782;

    public static int fragment_assessment_report_detail_text_category_scores = 2132017783;

    public static int fragment_assessment_report_detail_text_continuous_contraction = 2132017784;

    public static int fragment_assessment_report_detail_text_continuous_contraction_stage = 2132017785;

    public static int fragment_assessment_report_detail_text_custom = 2132017786;

    public static int fragment_assessment_report_detail_text_dynamic_pressure = 2132017787;

    public static int fragment_assessment_report_detail_text_emg_title = 2132017788;

    public static int fragment_assessment_report_detail_text_endurance_test = 2132017789;

    public static int fragment_assessment_report_detail_text_endurance_test_stage = 2132017790;

    public static int fragment_assessment_report_detail_text_fast_contraction = 2132017791;

    public static int fragment_assessment_report_detail_text_fast_contraction_stage = 2132017792;

    public static int fragment_assessment_report_detail_text_fatigue = 2132017793;

    public static int fragment_assessment_report_detail_text_interpretation_title = 2132017794;

    public static int fragment_assessment_report_detail_text_max = 2132017795;

    public static int fragment_assessment_report_detail_text_muscle_strength_grade = 2132017796;

    public static int fragment_assessment_report_detail_text_parameter = 2132017797;

    public static int fragment_assessment_report_detail_text_pelvic_floor = 2132017798;

    public static int fragment_assessment_report_detail_text_pelvic_floor_fatigue = 2132017799;

    public static int fragment_assessment_report_detail_text_post_rest = 2132017800;

    public static int fragment_assessment_report_detail_text_post_rest_stage = 2132017801;

    public static int fragment_assessment_report_detail_text_pre_rest = 2132017802;

    public static int fragment_assessment_report_detail_text_pre_rest_stage = 2132017803;

    public static int fragment_assessment_report_detail_text_pressure_title = 2132017804;

    public static int fragment_assessment_report_detail_text_radar_title = 2132017805;

    public static int fragment_assessment_report_detail_text_recovery_time = 2132017806;

    public static int fragment_assessment_report_detail_text_reference_value = 2132017807;

    public static int fragment_assessment_report_detail_text_result_title = 2132017808;

    public static int fragment_assessment_report_detail_text_rise_time = 2132017809;

    public static int fragment_assessment_report_detail_text_score = 2132017810;

    public static int fragment_assessment_report_detail_text_score_title = 2132017811;

    public static int fragment_assessment_report_detail_text_static_pressure = 2132017812;

    public static int fragment_assessment_report_detail_text_step_name = 2132017813;

    public static int fragment_assessment_report_detail_text_ten_seconds_ratio = 2132017814;

    public static int fragment_assessment_report_detail_text_test_value = 2132017815;

    public static int fragment_assessment_report_detail_text_time = 2132017816;

    public static int fragment_assessment_report_detail_text_total_score = 2132017817;

    public static int fragment_assessment_report_detail_text_variability = 2132017818;

    public static int fragment_assessment_report_list_empty_tips = 2132017819;

    public static int fragment_assessment_report_list_text_content_abdomen = 2132017820;

    public static int fragment_assessment_report_list_text_content_abdomen_and_fatigue = 2132017821;

    public static int fragment_assessment_report_list_text_content_level_type1_and_type2 = 2132017822;

    public static int fragment_assessment_report_list_text_content_try_again = 2132017823;

    public static int fragment_assessment_report_list_text_content_view_details = 2132017824;

    public static int fragment_assessment_report_list_text_report_state_customized = 2132017825;

    public static int fragment_assessment_report_list_text_report_state_not_request = 2132017826;

    public static int fragment_assessment_report_list_text_report_state_not_sync = 2132017827;

    public static int fragment_assessment_report_list_text_report_state_rejected = 2132017828;

    public static int fragment_assessment_report_list_text_report_state_requesting = 2132017829;

    public static int fragment_assessment_report_list_text_score_level_type1_and_type2 = 2132017830;

    public static int fragment_assessment_sub_title_waiting = 2132017831;

    public static int fragment_assessment_text_target_value = 2132017832;

    public static int fragment_assessment_title_inflating = 2132017833;

    public static int fragment_assessment_title_warm_up_stage = 2132017834;

    public static int fragment_base_treatment_dialog_message_end_and_not_save = 2132017835;

    public static int fragment_base_treatment_dialog_message_end_and_save = 2132017836;

    public static int fragment_base_treatment_error_treatment_core_is_null = 2132017837;

    public static int fragment_base_treatment_toast_start_failed = 2132017838;

    public static int fragment_bind_btn_bind = 2132017839;

    public static int fragment_bind_error_bind_failed = 2132017840;

    public static int fragment_bind_title_bind_email = 2132017841;

    public static int fragment_bind_title_bind_phone = 2132017842;

    public static int fragment_change_password_edit_hint_old_password = 2132017843;

    public static int fragment_change_password_text_title = 2132017844;

    public static int fragment_contraindications_btn_finish = 2132017845;

    public static int fragment_contraindications_btn_finish_disable = 2132017846;

    public static int fragment_contraindications_cb_provisions = 2132017847;

    public static int fragment_contraindications_dialog_message_warning = 2132017848;

    public static int fragment_contraindications_text_description = 2132017849;

    public static int fragment_device_detail_btn_disconnect = 2132017850;

    public static int fragment_device_detail_error_parameter_incorrect = 2132017851;

    public static int fragment_device_detail_text_about = 2132017852;

    public static int fragment_device_detail_text_device_id_label = 2132017853;

    public static int fragment_device_detail_text_device_image_label = 2132017854;

    public static int fragment_device_detail_text_device_model_label = 2132017855;

    public static int fragment_device_detail_text_hardware_version_label = 2132017856;

    public static int fragment_device_detail_text_message_unbind_dialog = 2132017857;

    public static int fragment_device_detail_text_software_version_label = 2132017858;

    public static int fragment_device_detail_text_text_setting = 2132017859;

    public static int fragment_device_detail_text_unit_display_label = 2132017860;

    public static int fragment_device_list_btn_connect = 2132017861;

    public static int fragment_device_list_text_device_connect = 2132017862;

    public static int fragment_device_list_text_empty_tips = 2132017863;

    public static int fragment_device_scan_btn_start = 2132017864;

    public static int fragment_device_scan_dialog_message_binding = 2132017865;

    public static int fragment_device_scan_dialog_message_connecting = 2132017866;

    public static int fragment_device_scan_error_bind_failed = 2132017867;

    public static int fragment_device_scan_error_connect_failed = 2132017868;

    public static int fragment_device_scan_text_message_connect_success = 2132017869;

    public static int fragment_device_scan_text_message_error = 2132017870;

    public static int fragment_device_scan_text_message_scan_failed = 2132017871;

    public static int fragment_device_scan_text_message_scaning = 2132017872;

    public static int fragment_electrical_stimulation_text_channel_a_title = 2132017873;

    public static int fragment_electrical_stimulation_text_channel_b_title = 2132017874;

    public static int fragment_emg_triggered_stim_text_threshold_relax = 2132017875;

    public static int fragment_emg_triggered_stim_text_threshold_shrink = 2132017876;

    public static int fragment_emg_triggered_stim_text_threshold_stimulating = 2132017877;

    public static int fragment_function_management_title = 2132017878;

    public static int fragment_function_management_title_tips = 2132017879;

    public static int fragment_language_list_text_chinese = 2132017880;

    public static int fragment_language_list_text_chinese_label = 2132017881;

    public static int fragment_language_list_text_english = 2132017882;

    public static int fragment_language_list_text_english_label = 2132017883;

    public static int fragment_login_btn_change_login_type_captcha = 2132017884;

    public static int fragment_login_btn_change_login_type_password = 2132017885;

    public static int fragment_login_btn_forgot_password = 2132017886;

    public static int fragment_login_btn_get_captcha = 2132017887;

    public static int fragment_login_btn_login = 2132017888;

    public static int fragment_login_btn_next = 2132017889;

    public static int fragment_login_btn_reacquire_captcha = 2132017890;

    public static int fragment_login_btn_select_language = 2132017891;

    public static int fragment_login_btn_visitor_login = 2132017892;

    public static int fragment_login_error_illegal_username = 2132017893;

    public static int fragment_login_error_login_failed = 2132017894;

    public static int fragment_login_error_send_code_failed = 2132017895;

    public static int fragment_login_error_unknown_failed = 2132017896;

    public static int fragment_login_et_hint_captcha = 2132017897;

    public static int fragment_login_et_hint_confirm_password = 2132017898;

    public static int fragment_login_et_hint_new_password = 2132017899;

    public static int fragment_login_et_hint_password = 2132017900;

    public static int fragment_login_et_hint_phone_or_email = 2132017901;

    public static int fragment_login_ib_wechat = 2132017902;

    public static int fragment_login_text_agreement_url = 2132017903;

    public static int fragment_login_text_privacy_policy = 2132017904;

    public static int fragment_login_text_privacy_url = 2132017905;

    public static int fragment_login_text_protocol = 2132017906;

    public static int fragment_login_text_title_set_password = 2132017907;

    public static int fragment_login_text_title_tips_forget_password = 2132017908;

    public static int fragment_login_text_title_tips_phone_login = 2132017909;

    public static int fragment_login_text_user_agreement = 2132017910;

    public static int fragment_login_tips_set_password = 2132017911;

    public static int fragment_mine_text_label_device_management_label = 2132017912;

    public static int fragment_mine_text_label_problem_feedback = 2132017913;

    public static int fragment_mine_text_label_setting = 2132017914;

    public static int fragment_mine_text_label_users_management = 2132017915;

    public static int fragment_one_tap_login_btn_one_tap_login = 2132017916;

    public static int fragment_one_tap_login_btn_other_login = 2132017917;

    public static int fragment_pelvic_plan_list_text_empty_tips = 2132017918;

    public static int fragment_plan_custom_btn_custom = 2132017919;

    public static int fragment_plan_custom_dialog_message = 2132017920;

    public static int fragment_plan_custom_dialog_title = 2132017921;

    public static int fragment_plan_custom_edit_hint_abortion = 2132017922;

    public static int fragment_plan_custom_edit_hint_baby_birthday = 2132017923;

    public static int fragment_plan_custom_edit_hint_birth = 2132017924;

    public static int fragment_plan_custom_edit_hint_birthday = 2132017925;

    public static int fragment_plan_custom_edit_hint_remark = 2132017926;

    public static int fragment_plan_custom_text_abortion = 2132017927;

    public static int fragment_plan_custom_text_baby_birthday = 2132017928;

    public static int fragment_plan_custom_text_birth = 2132017929;

    public static int fragment_plan_custom_text_birthday = 2132017930;

    public static int fragment_plan_custom_text_description = 2132017931;

    public static int fragment_plan_custom_text_remark = 2132017932;

    public static int fragment_plan_custom_text_symptom = 2132017933;

    public static int fragment_plan_detail_btn_start_completed_count = 2132017934;

    public static int fragment_plan_detail_btn_start_is_completed = 2132017935;

    public static int fragment_plan_detail_btn_start_next_level_plan_date = 2132017936;

    public static int fragment_plan_detail_btn_start_training = 2132017937;

    public static int fragment_plan_detail_dialog_error_load_data_failed = 2132017938;

    public static int fragment_plan_detail_dialog_error_play_error = 2132017939;

    public static int fragment_plan_detail_dialog_load_getting_plan = 2132017940;

    public static int fragment_plan_detail_dialog_message_contraindications = 2132017941;

    public static int fragment_plan_detail_error_not_supported = 2132017942;

    public static int fragment_plan_detail_error_status_abnormal = 2132017943;

    public static int fragment_plan_detail_error_status_incorrect = 2132017944;

    public static int fragment_plan_detail_text_not_finish = 2132017945;

    public static int fragment_plan_detail_text_plan_time = 2132017946;

    public static int fragment_plan_detail_text_this_progress_title = 2132017947;

    public static int fragment_plan_detail_text_treatment_description_label = 2132017948;

    public static int fragment_plan_detail_text_treatment_finish_time = 2132017949;

    public static int fragment_plan_detail_text_treatment_progress = 2132017950;

    public static int fragment_plan_detail_text_treatment_progress_time = 2132017951;

    public static int fragment_plan_detail_text_treatment_progress_time_last_completed_time = 2132017952;

    public static int fragment_plan_detail_text_treatment_progress_title = 2132017953;

    public static int fragment_plan_detail_toast_not_connected = 2132017954;

    public static int fragment_plan_step_list_text_treatment_finish_time = 2132017955;

    public static int fragment_plan_step_list_text_treatment_plan_time = 2132017956;

    public static int fragment_pre_collect_max_strength_toast_status_error = 2132017957;

    public static int fragment_preset_stim_intensity_btn_next_step = 2132017958;

    public static int fragment_preset_stim_intensity_btn_prev_step = 2132017959;

    public static int fragment_preset_stim_intensity_dialog_message_end_early = 2132017960;

    public static int fragment_preset_stim_intensity_toast_device_not_connected = 2132017961;

    public static int fragment_problem_feedback_hint_contact = 2132017962;

    public static int fragment_problem_feedback_hint_problem = 2132017963;

    public static int fragment_problem_feedback_text_contact_title = 2132017964;

    public static int fragment_problem_feedback_text_picture_title = 2132017965;

    public static int fragment_problem_feedback_text_problem_title = 2132017966;

    public static int fragment_record_text_assessment_label_latest_score = 2132017967;

    public static int fragment_record_text_assessment_label_strength_level = 2132017968;

    public static int fragment_record_text_empty_tips = 2132017969;

    public static int fragment_record_text_treatment_label_latest_Intensity = 2132017970;

    public static int fragment_record_text_treatment_label_latest_template_achievement = 2132017971;

    public static int fragment_record_text_treatment_label_latest_triggered_coverage = 2132017972;

    public static int fragment_recovery_list_btn_add_plan = 2132017973;

    public static int fragment_recovery_list_text_channel_type_dual = 2132017974;

    public static int fragment_recovery_list_text_channel_type_single = 2132017975;

    public static int fragment_recovery_list_text_empty_tips = 2132017976;

    public static int fragment_recovery_list_text_my_plan = 2132017977;

    public static int fragment_recovery_record_list_text_empty_tips = 2132017978;

    public static int fragment_select_environment_toast_is_current_environment = 2132017979;

    public static int fragment_select_environment_toast_switching = 2132017980;

    public static int fragment_setting_btn_change_password = 2132017981;

    public static int fragment_setting_btn_delete_account = 2132017982;

    public static int fragment_setting_btn_log_out = 2132017983;

    public static int fragment_setting_dialog_message_delete_account = 2132017984;

    public static int fragment_setting_dialog_title_delete_account = 2132017985;

    public static int fragment_setting_password_text_title = 2132017986;

    public static int fragment_setting_text_about_us = 2132017987;

    public static int fragment_setting_text_go_to_bind = 2132017988;

    public static int fragment_setting_text_label_check_update = 2132017989;

    public static int fragment_setting_text_label_function_management = 2132017990;

    public static int fragment_setting_text_label_language_setting = 2132017991;

    public static int fragment_setting_text_label_new_version = 2132017992;

    public static int fragment_setting_text_mail_label = 2132017993;

    public static int fragment_setting_text_phone_label = 2132017994;

    public static int fragment_setting_toast_check_version_failed = 2132017995;

    public static int fragment_statistical_btn_treatment_calendar = 2132017996;

    public static int fragment_statistical_text_biofeedback = 2132017997;

    public static int fragment_statistical_text_duration_unit = 2132017998;

    public static int fragment_statistical_text_electrical_stimulation = 2132017999;

    public static int fragment_statistical_text_finish_count_unit = 2132018000;

    public static int fragment_statistical_text_finish_treatment = 2132018001;

    public static int fragment_statistical_text_general_report = 2132018002;

    public static int fragment_statistical_text_general_report_unit = 2132018003;

    public static int fragment_statistical_text_persist = 2132018004;

    public static int fragment_statistical_text_recent_records = 2132018005;

    public static int fragment_treatment_overview_btn_to_treatment_record_list = 2132018006;

    public static int fragment_treatment_overview_text_empty_tips = 2132018007;

    public static int fragment_treatment_record_detail_error_parameter_incorrect = 2132018008;

    public static int fragment_treatment_record_detail_text_abdominal_emg = 2132018009;

    public static int fragment_treatment_record_detail_text_charts_title = 2132018010;

    public static int fragment_treatment_record_detail_text_current_intensity = 2132018011;

    public static int fragment_treatment_record_detail_text_data_label = 2132018012;

    public static int fragment_treatment_record_detail_text_data_label_intensity = 2132018013;

    public static int fragment_treatment_record_detail_text_data_label_triggered_coverage = 2132018014;

    public static int fragment_treatment_record_detail_text_description = 2132018015;

    public static int fragment_treatment_record_detail_text_description2 = 2132018016;

    public static int fragment_treatment_record_detail_text_muscle1 = 2132018017;

    public static int fragment_treatment_record_detail_text_muscle1_avg = 2132018018;

    public static int fragment_treatment_record_detail_text_muscle2 = 2132018019;

    public static int fragment_treatment_record_detail_text_muscle2_max = 2132018020;

    public static int fragment_treatment_record_detail_text_overview_tips_intensity = 2132018021;

    public static int fragment_treatment_record_detail_text_overview_tips_triggered_coverage = 2132018022;

    public static int fragment_treatment_record_detail_text_overview_title = 2132018023;

    public static int fragment_treatment_record_detail_text_pelvic_floor_emg = 2132018024;

    public static int fragment_treatment_record_detail_text_resting_avg = 2132018025;

    public static int fragment_treatment_record_detail_text_template_completion = 2132018026;

    public static int fragment_treatment_record_detail_text_template_max = 2132018027;

    public static int fragment_treatment_record_detail_text_treatment_record = 2132018028;

    public static int fragment_treatment_record_detail_text_trigger_threshold = 2132018029;

    public static int fragment_treatment_record_list_text_content_intensity = 2132018030;

    public static int fragment_treatment_record_list_text_content_template_achievement = 2132018031;

    public static int fragment_treatment_record_list_text_content_view_details = 2132018032;

    public static int fragment_treatment_record_list_text_empty_tips = 2132018033;

    public static int fragment_upgrade_firmware_btn_download_download = 2132018034;

    public static int fragment_upgrade_firmware_btn_download_downloading = 2132018035;

    public static int fragment_upgrade_firmware_btn_download_no_connected = 2132018036;

    public static int fragment_upgrade_firmware_btn_download_upgrade_device = 2132018037;

    public static int fragment_upgrade_firmware_dialog_message_check_loading = 2132018038;

    public static int fragment_upgrade_firmware_dialog_message_downloading = 2132018039;

    public static int fragment_upgrade_firmware_dialog_message_upgrading = 2132018040;

    public static int fragment_upgrade_firmware_error_get_device_info_failed = 2132018041;

    public static int fragment_upgrade_firmware_text_none_upgrade = 2132018042;

    public static int fragment_upgrade_firmware_text_precautions = 2132018043;

    public static int fragment_upgrade_firmware_text_precautions_title = 2132018044;

    public static int fragment_upgrade_firmware_toast_download_finish = 2132018045;

    public static int fragment_upgrade_firmware_tv_error_download_failed = 2132018046;

    public static int fragment_upgrade_firmware_tv_error_unknown = 2132018047;

    public static int fragment_upgrade_firmware_tv_error_upgrade_failed = 2132018048;

    public static int fragment_user_editor_btn_add_user = 2132018049;

    public static int fragment_user_editor_dialog_btn_do_not_save = 2132018050;

    public static int fragment_user_editor_dialog_text_message_unsaved = 2132018051;

    public static int fragment_user_editor_dialog_text_title_unsaved = 2132018052;

    public static int fragment_user_editor_fragment_text_save_success = 2132018053;

    public static int fragment_user_info_btn_delete_user = 2132018054;

    public static int fragment_user_info_btn_save = 2132018055;

    public static int fragment_user_info_dialog_btn_positive_delete = 2132018056;

    public static int fragment_user_info_dialog_message_delete_user = 2132018057;

    public static int fragment_user_info_dialog_message_getting_date = 2132018058;

    public static int fragment_user_info_dialog_title_delete_user = 2132018059;

    public static int fragment_user_info_dialog_title_select_date = 2132018060;

    public static int fragment_user_info_dialog_title_select_gender = 2132018061;

    public static int fragment_user_info_dialog_title_select_symptoms = 2132018062;

    public static int fragment_user_info_dialog_title_select_time = 2132018063;

    public static int fragment_user_info_error_network_request_failed = 2132018064;

    public static int fragment_user_info_gender_female = 2132018065;

    public static int fragment_user_info_gender_male = 2132018066;

    public static int fragment_user_info_text_contraindications_has = 2132018067;

    public static int fragment_user_info_text_contraindications_label = 2132018068;

    public static int fragment_user_info_text_contraindications_not_has = 2132018069;

    public static int fragment_user_info_text_contraindications_null = 2132018070;

    public static int fragment_user_pelvic_plan_list_btn_add_program = 2132018071;

    public static int fragment_user_pelvic_plan_list_dialog_message_delete_plan = 2132018072;

    public static int fragment_user_pelvic_plan_list_text_current_progress_last_treatment_time = 2132018073;

    public static int fragment_user_pelvic_plan_list_text_current_progress_max_level = 2132018074;

    public static int fragment_user_pelvic_plan_list_text_empty_tips = 2132018075;

    public static int fragment_user_pelvic_plan_list_text_summary_progress_and_total_duration = 2132018076;

    public static int fragment_user_pelvic_plan_list_text_total_time_last_treatment_duration = 2132018077;

    public static int fragment_user_pelvic_plan_list_text_total_time_total_duration = 2132018078;

    public static int fragment_user_recovery_plan_list_dialog_message_delete_plan = 2132018079;

    public static int fragment_user_text_add_user = 2132018080;

    public static int fragment_user_text_nickname_unknown_user = 2132018081;

    public static int fragment_user_text_title_current_user = 2132018082;

    public static int fragment_user_text_user_info = 2132018083;

    public static int fragment_weight_measure_text_last_time = 2132018084;

    public static int fragment_weight_measure_text_max_weight = 2132018085;

    public static int fragment_weight_record_text_title = 2132018086;

    public static int fragment_weight_text_all_record = 2132018087;

    public static int fragment_weight_text_day = 2132018088;

    public static int fragment_weight_text_month = 2132018089;

    public static int fragment_weight_text_six_month = 2132018090;

    public static int fragment_weight_text_title = 2132018091;

    public static int fragment_weight_text_unit_jin = 2132018092;

    public static int fragment_weight_text_unit_kg = 2132018093;

    public static int fragment_weight_text_unit_lb = 2132018094;

    public static int fragment_weight_text_unit_setting = 2132018095;

    public static int fragment_weight_text_week = 2132018096;

    public static int fragment_weight_text_year = 2132018097;

    public static int function_type_text_blood_oxygen = 2132018101;

    public static int function_type_text_blood_pressure = 2132018102;

    public static int function_type_text_fhr = 2132018103;

    public static int function_type_text_jaundice = 2132018104;

    public static int function_type_text_postpartum = 2132018105;

    public static int function_type_text_temperature = 2132018106;

    public static int function_type_text_weight = 2132018107;

    public static int item_contraindication_btn_no = 2132018164;

    public static int item_contraindication_btn_yes = 2132018165;

    public static int item_device_scan_result_btn_connect = 2132018166;

    public static int list_item_no_more_text_no_more = 2132018183;

    public static int list_item_plan_treatment_card_text_max_level_label = 2132018184;

    public static int list_item_plan_treatment_card_text_summary = 2132018185;

    public static int list_item_plan_treatment_card_total_time = 2132018186;

    public static int list_item_plan_treatment_card_total_time_label = 2132018187;

    public static int list_item_record_card_text_max_intensity_label = 2132018188;

    public static int list_item_record_card_text_score_label = 2132018189;

    public static int list_item_record_card_text_separator = 2132018190;

    public static int list_item_record_card_text_time_label = 2132018191;

    public static int list_item_recovery_program_card_text_separator = 2132018192;

    public static int list_item_report_card_text_max_emg = 2132018193;

    public static int menu_skip_text_title_skip = 2132018326;

    public static int navigation_fragment_about_us = 2132018434;

    public static int navigation_fragment_add_user = 2132018435;

    public static int navigation_fragment_add_weight_record = 2132018436;

    public static int navigation_fragment_assessment_method_detail = 2132018437;

    public static int navigation_fragment_assessment_method_list = 2132018438;

    public static int navigation_fragment_assessment_overview = 2132018439;

    public static int navigation_fragment_assessment_report_detail = 2132018440;

    public static int navigation_fragment_assessment_report_list = 2132018441;

    public static int navigation_fragment_blood_pressure = 2132018442;

    public static int navigation_fragment_change_password = 2132018443;

    public static int navigation_fragment_contraindications = 2132018444;

    public static int navigation_fragment_current_user = 2132018445;

    public static int navigation_fragment_device_info = 2132018446;

    public static int navigation_fragment_device_list = 2132018447;

    public static int navigation_fragment_device_scan = 2132018448;

    public static int navigation_fragment_device_upgrade = 2132018449;

    public static int navigation_fragment_label_home = 2132018450;

    public static int navigation_fragment_label_login = 2132018451;

    public static int navigation_fragment_label_mine = 2132018452;

    public static int navigation_fragment_label_plan_treatment = 2132018453;

    public static int navigation_fragment_label_record = 2132018454;

    public static int navigation_fragment_language_setting = 2132018455;

    public static int navigation_fragment_pelvic_record_overview = 2132018456;

    public static int navigation_fragment_plan_custom = 2132018457;

    public static int navigation_fragment_plan_detail = 2132018458;

    public static int navigation_fragment_plan_detail_list = 2132018459;

    public static int navigation_fragment_plan_list = 2132018460;

    public static int navigation_fragment_postpartum_record = 2132018461;

    public static int navigation_fragment_pre_collect_max_strength = 2132018462;

    public static int navigation_fragment_preset_stim_intensity = 2132018463;

    public static int navigation_fragment_problem_feedback = 2132018464;

    public static int navigation_fragment_program_lib = 2132018465;

    public static int navigation_fragment_recovery_list = 2132018466;

    public static int navigation_fragment_recovery_record_overview = 2132018467;

    public static int navigation_fragment_setting = 2132018468;

    public static int navigation_fragment_treatment_record_detail = 2132018469;

    public static int navigation_fragment_treatment_record_list = 2132018470;

    public static int navigation_fragment_user_info = 2132018471;

    public static int navigation_fragment_user_management = 2132018472;

    public static int permission_bluetooth_denied = 2132018527;

    public static int permission_bluetooth_explanation = 2132018528;

    public static int postpartum_description_text_assessment = 2132018550;

    public static int postpartum_description_text_pelvic_floor_training = 2132018551;

    public static int postpartum_description_text_postpartum_recovery = 2132018552;

    public static int postpartum_description_text_record = 2132018553;

    public static int postpartum_type_text_assessment = 2132018554;

    public static int postpartum_type_text_pelvic_floor_training = 2132018555;

    public static int postpartum_type_text_postpartum_recovery = 2132018556;

    public static int postpartum_type_text_record = 2132018557;

    public static int service_treatment_desc = 2132019186;

    public static int view_trend_label_abdomen = 2132019342;

    public static int view_trend_label_after_resting = 2132019343;

    public static int view_trend_label_avg_triggered_value = 2132019344;

    public static int view_trend_label_best_triggered_value = 2132019345;

    public static int view_trend_label_current_intensity = 2132019346;

    public static int view_trend_label_emg_type1 = 2132019347;

    public static int view_trend_label_emg_type2 = 2132019348;

    public static int view_trend_label_endurance = 2132019349;

    public static int view_trend_label_fatigue = 2132019350;

    public static int view_trend_label_per_resting = 2132019351;

    public static int view_trend_label_score = 2132019352;

    public static int view_trend_sub_title_direction_big = 2132019353;

    public static int view_trend_sub_title_direction_empty = 2132019354;

    public static int view_trend_sub_title_direction_small = 2132019355;

    public static int view_trend_title_abdomen = 2132019356;

    public static int view_trend_title_emg_abdomen = 2132019357;

    public static int view_trend_title_endurance = 2132019358;

    public static int view_trend_title_fatigue = 2132019359;

    public static int view_trend_title_max_emg = 2132019360;

    public static int view_trend_title_max_pressure = 2132019361;

    public static int view_trend_title_muscle_strength = 2132019362;

    public static int view_trend_title_pelvic_floor_intensity = 2132019363;

    public static int view_trend_title_postpartum_intensity = 2132019364;

    public static int view_trend_title_pressure = 2132019365;

    public static int view_trend_title_resting = 2132019366;

    public static int view_trend_title_resting_emg = 2132019367;

    public static int view_trend_title_resting_pressure = 2132019368;

    public static int view_trend_title_score = 2132019369;

    public static int view_trend_title_template_achievement = 2132019370;

    public static int view_trend_title_template_achievement_emg = 2132019371;

    public static int view_trend_title_triggered_coverage = 2132019372;

    public static int view_trend_title_triggered_value = 2132019373;

    public static int voice_contract_and_maintain = 2132019375;

    public static int voice_contraction = 2132019376;

    public static int voice_open_and_relax = 2132019377;

    public static int voice_pre_collect_max_strength = 2132019378;

    public static int voice_rapid_contraction = 2132019379;

    public static int voice_relax = 2132019380;

    public static int voice_start_es = 2132019381;

    public static int voice_start_ets = 2132019382;

    public static int voice_start_game = 2132019383;

    public static int voice_start_kegel = 2132019384;

    public static int voice_start_preset_intensity = 2132019385;

    public static int voice_warm_up_description = 2132019386;

    public static int weight_amountofprotein = 2132019401;

    public static int weight_bfr = 2132019402;

    public static int weight_bmr = 2132019403;

    public static int weight_bodyage = 2132019404;

    public static int weight_bodyfat = 2132019405;

    public static int weight_bonemass = 2132019406;

    public static int weight_moisture = 2132019408;

    public static int weight_muscle = 2132019409;

    public static int weight_muscleweight = 2132019410;

    public static int weight_visceralfat = 2132019412;

    public static int weight_weightcontrol = 2132019413;

    public static int weight_weightwithoutfat = 2132019414;
  }
  public static final class style {
    private style() {}

    public static int AppMeterialTheme = 2132082705;

    public static int CircularMaterialButton = 2132083021;

    public static int ThemeOverlay_AppTheme_HighContrast = 2132083558;

    public static int ThemeOverlay_AppTheme_MediumContrast = 2132083559;
  }
  public static final class styleable {
    private styleable() {}

    public static int[] CardViewWidget = new int[] {
      2130772234, 2130772235, 2130772239, 2130772242, 2130772833, 2130774219
    };

    public static int CardViewWidget_cardBackgroundColor = 0;

    public static int CardViewWidget_cardContentText = 1;

    public static int CardViewWidget_cardImageSrc = 2;

    public static int CardViewWidget_cardTitleText = 3;

    public static int CardViewWidget_iconColor = 4;

    public static int CardViewWidget_textBackgroundColor = 5;

    public static int[] Chart = new int[] {
      2130772515, 2130772516, 2130772517, 2130774278, 2130774279, 2130774280
    };

    public static int Chart_dataAxisMaximum = 0;

    public static int Chart_dataAxisMinimum = 1;

    public static int Chart_dataAxisTitle = 2;

    public static int Chart_timeAxisMaximum = 3;

    public static int Chart_timeAxisMinimum = 4;

    public static int Chart_timeAxisTitle = 5;

    public static int[] DataShowView = new int[] {
      2130772514, 2130772519, 2130774285
    };

    public static int DataShowView_data = 0;

    public static int DataShowView_dataUnit = 1;

    public static int DataShowView_title = 2;

    public static int[] DeviceConnectionView = new int[] {
      2130772537, 2130772538, 2130774104
    };

    public static int DeviceConnectionView_detail = 0;

    public static int DeviceConnectionView_deviceType = 1;

    public static int DeviceConnectionView_status = 2;

    public static int[] RadarScanView = new int[] {
      2130774426, 2130774428, 2130774433
    };

    public static int RadarScanView_waveColor = 0;

    public static int RadarScanView_waveIntervalTime = 1;

    public static int RadarScanView_waveSpeed = 2;

    public static int[] SegmentedVerticalProgressView = new int[] {
      2130774133, 2130774134, 2130774135, 2130774136, 2130774137, 2130774138
    };

    public static int SegmentedVerticalProgressView_svp_backgroundColor = 0;

    public static int SegmentedVerticalProgressView_svp_barWidth = 1;

    public static int SegmentedVerticalProgressView_svp_cornerRadius = 2;

    public static int SegmentedVerticalProgressView_svp_progress = 3;

    public static int SegmentedVerticalProgressView_svp_segmentColors = 4;

    public static int SegmentedVerticalProgressView_svp_strokeCap = 5;

    public static int[] TuneWheel = new int[] {
      2130773172, 2130773211, 2130774405
    };

    public static int TuneWheel_maxValue = 0;

    public static int TuneWheel_minValue = 1;

    public static int TuneWheel_value = 2;
  }
}
