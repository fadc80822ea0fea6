/*
 * Maps each drawable name to a fixed int ID. Most fields are compile-time constants, so the Java
 * compiler copies their values into any class that reads them. Two fields, mr_group_collapse and
 * mr_group_expand, are blank finals set in the static block at the end of the class, so callers
 * read those two at run time. In declaration order, the values strictly increase and follow the
 * ASCII order of the names. No two fields share a value, and nothing here changes any value after
 * class initialization.
 */
package app.res.drawable;

/**
 * Holds only static constants; final blocks subclassing, and no member needs an instance. Fields
 * are grouped by name prefix (abc_, ic_, mr_, notification_, notify_, tooltip_). Because values
 * follow name order, a new or renamed entry must keep its value in that order and must not reuse a
 * value another field holds.
 */
public final class DrawableResources
{
	/**
	 * Smallest value in the class; each later field is larger. As a compile-time constant, it is
	 * inlined into callers, so changing it here has no effect on classes compiled against the old
	 * value until they are recompiled.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131165185;
	public static final int abc_action_bar_item_background_material = 2131165186;
	public static final int abc_btn_borderless_material = 2131165187;
	public static final int abc_btn_check_material = 2131165188;
	/**
	 * The _000 and _015 suffixes are part of the names as they stand; their values are
	 * consecutive, 2131165189 and 2131165190, like their neighbours.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165189;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131165190;
	public static final int abc_btn_colored_material = 2131165191;
	public static final int abc_btn_default_mtrl_shape = 2131165192;
	public static final int abc_btn_radio_material = 2131165193;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165194;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165195;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165196;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165197;
	public static final int abc_cab_background_internal_bg = 2131165198;
	public static final int abc_cab_background_top_material = 2131165199;
	public static final int abc_cab_background_top_mtrl_alpha = 2131165200;
	public static final int abc_control_background_material = 2131165201;
	public static final int abc_dialog_material_background = 2131165202;
	public static final int abc_edit_text_material = 2131165203;
	public static final int abc_ic_ab_back_material = 2131165204;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165205;
	public static final int abc_ic_clear_material = 2131165206;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165207;
	public static final int abc_ic_go_search_api_material = 2131165208;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165209;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131165210;
	public static final int abc_ic_menu_overflow_material = 2131165211;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165212;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165213;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131165214;
	public static final int abc_ic_search_api_material = 2131165215;
	public static final int abc_ic_star_black_16dp = 2131165216;
	public static final int abc_ic_star_black_36dp = 2131165217;
	public static final int abc_ic_star_black_48dp = 2131165218;
	public static final int abc_ic_star_half_black_16dp = 2131165219;
	public static final int abc_ic_star_half_black_36dp = 2131165220;
	public static final int abc_ic_star_half_black_48dp = 2131165221;
	public static final int abc_ic_voice_search_api_material = 2131165222;
	public static final int abc_item_background_holo_dark = 2131165223;
	public static final int abc_item_background_holo_light = 2131165224;
	/**
	 * Values are not fully contiguous: the previous field holds 2131165224 and this one
	 * 2131165226, and no field holds 2131165225. So adding an offset to one ID can give a value
	 * that no field holds.
	 */
	public static final int abc_list_divider_mtrl_alpha = 2131165226;
	public static final int abc_list_focused_holo = 2131165227;
	public static final int abc_list_longpressed_holo = 2131165228;
	public static final int abc_list_pressed_holo_dark = 2131165229;
	public static final int abc_list_pressed_holo_light = 2131165230;
	public static final int abc_list_selector_background_transition_holo_dark = 2131165231;
	public static final int abc_list_selector_background_transition_holo_light = 2131165232;
	public static final int abc_list_selector_disabled_holo_dark = 2131165233;
	public static final int abc_list_selector_disabled_holo_light = 2131165234;
	public static final int abc_list_selector_holo_dark = 2131165235;
	public static final int abc_list_selector_holo_light = 2131165236;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165237;
	public static final int abc_popup_background_mtrl_mult = 2131165238;
	public static final int abc_ratingbar_indicator_material = 2131165239;
	public static final int abc_ratingbar_material = 2131165240;
	public static final int abc_ratingbar_small_material = 2131165241;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165242;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165243;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165244;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131165245;
	public static final int abc_scrubber_track_mtrl_alpha = 2131165246;
	public static final int abc_seekbar_thumb_material = 2131165247;
	public static final int abc_seekbar_tick_mark_material = 2131165248;
	public static final int abc_seekbar_track_material = 2131165249;
	public static final int abc_spinner_mtrl_am_alpha = 2131165250;
	public static final int abc_spinner_textfield_background_material = 2131165251;
	public static final int abc_switch_thumb_material = 2131165252;
	public static final int abc_switch_track_mtrl_alpha = 2131165253;
	public static final int abc_tab_indicator_material = 2131165254;
	public static final int abc_tab_indicator_mtrl_alpha = 2131165255;
	public static final int abc_text_cursor_material = 2131165256;
	public static final int abc_text_select_handle_left_mtrl_dark = 2131165257;
	public static final int abc_text_select_handle_left_mtrl_light = 2131165258;
	public static final int abc_text_select_handle_middle_mtrl_dark = 2131165259;
	public static final int abc_text_select_handle_middle_mtrl_light = 2131165260;
	public static final int abc_text_select_handle_right_mtrl_dark = 2131165261;
	public static final int abc_text_select_handle_right_mtrl_light = 2131165262;
	public static final int abc_textfield_activated_mtrl_alpha = 2131165263;
	public static final int abc_textfield_default_mtrl_alpha = 2131165264;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131165265;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131165266;
	public static final int abc_textfield_search_material = 2131165267;
	public static final int abc_vector_test = 2131165268;
	/**
	 * The abc_ run ends at 2131165268 and the ic_ run starts here at 2131165443. Together with the
	 * ordering rule, this keeps every ic_ value above every abc_ value.
	 */
	public static final int ic_audiotrack_dark = 2131165443;
	public static final int ic_audiotrack_light = 2131165444;
	public static final int ic_dialog_close_dark = 2131165446;
	public static final int ic_dialog_close_light = 2131165447;
	/**
	 * Sixteen frames, _00 to _15, take the consecutive values 2131165448 to 2131165463. So within
	 * this run, frame n equals 2131165448 + n; for example, _07 is 2131165448 + 7 = 2131165455.
	 */
	public static final int ic_group_collapse_00 = 2131165448;
	public static final int ic_group_collapse_01 = 2131165449;
	public static final int ic_group_collapse_02 = 2131165450;
	public static final int ic_group_collapse_03 = 2131165451;
	public static final int ic_group_collapse_04 = 2131165452;
	public static final int ic_group_collapse_05 = 2131165453;
	public static final int ic_group_collapse_06 = 2131165454;
	public static final int ic_group_collapse_07 = 2131165455;
	public static final int ic_group_collapse_08 = 2131165456;
	public static final int ic_group_collapse_09 = 2131165457;
	public static final int ic_group_collapse_10 = 2131165458;
	public static final int ic_group_collapse_11 = 2131165459;
	public static final int ic_group_collapse_12 = 2131165460;
	public static final int ic_group_collapse_13 = 2131165461;
	public static final int ic_group_collapse_14 = 2131165462;
	public static final int ic_group_collapse_15 = 2131165463;
	/**
	 * Sixteen frames follow the collapse run directly: _00 to _15 hold 2131165464 to 2131165479,
	 * so frame n is 2131165464 + n. For example, _15 is 2131165464 + 15 = 2131165479.
	 */
	public static final int ic_group_expand_00 = 2131165464;
	public static final int ic_group_expand_01 = 2131165465;
	public static final int ic_group_expand_02 = 2131165466;
	public static final int ic_group_expand_03 = 2131165467;
	public static final int ic_group_expand_04 = 2131165468;
	public static final int ic_group_expand_05 = 2131165469;
	public static final int ic_group_expand_06 = 2131165470;
	public static final int ic_group_expand_07 = 2131165471;
	public static final int ic_group_expand_08 = 2131165472;
	public static final int ic_group_expand_09 = 2131165473;
	public static final int ic_group_expand_10 = 2131165474;
	public static final int ic_group_expand_11 = 2131165475;
	public static final int ic_group_expand_12 = 2131165476;
	public static final int ic_group_expand_13 = 2131165477;
	public static final int ic_group_expand_14 = 2131165478;
	public static final int ic_group_expand_15 = 2131165479;
	/**
	 * Each icon comes as a _dark and _light pair. Since "dark" sorts before "light", each light
	 * value is its dark value plus one, as in play: 2131165485 and 2131165486.
	 */
	public static final int ic_media_pause_dark = 2131165483;
	public static final int ic_media_pause_light = 2131165484;
	public static final int ic_media_play_dark = 2131165485;
	public static final int ic_media_play_light = 2131165486;
	public static final int ic_media_stop_dark = 2131165487;
	public static final int ic_media_stop_light = 2131165488;
	/**
	 * Frames _00 to _30 (31 frames, 62 fields) interleave dark and light. Frame n dark is
	 * 2131165489 + 2n and light is one more; for example, n = 30 gives 2131165489 + 60 =
	 * 2131165549 dark and 2131165550 light, the last value of the run.
	 */
	public static final int ic_mr_button_connected_00_dark = 2131165489;
	public static final int ic_mr_button_connected_00_light = 2131165490;
	public static final int ic_mr_button_connected_01_dark = 2131165491;
	public static final int ic_mr_button_connected_01_light = 2131165492;
	public static final int ic_mr_button_connected_02_dark = 2131165493;
	public static final int ic_mr_button_connected_02_light = 2131165494;
	public static final int ic_mr_button_connected_03_dark = 2131165495;
	public static final int ic_mr_button_connected_03_light = 2131165496;
	public static final int ic_mr_button_connected_04_dark = 2131165497;
	public static final int ic_mr_button_connected_04_light = 2131165498;
	public static final int ic_mr_button_connected_05_dark = 2131165499;
	public static final int ic_mr_button_connected_05_light = 2131165500;
	public static final int ic_mr_button_connected_06_dark = 2131165501;
	public static final int ic_mr_button_connected_06_light = 2131165502;
	public static final int ic_mr_button_connected_07_dark = 2131165503;
	public static final int ic_mr_button_connected_07_light = 2131165504;
	public static final int ic_mr_button_connected_08_dark = 2131165505;
	public static final int ic_mr_button_connected_08_light = 2131165506;
	public static final int ic_mr_button_connected_09_dark = 2131165507;
	public static final int ic_mr_button_connected_09_light = 2131165508;
	public static final int ic_mr_button_connected_10_dark = 2131165509;
	public static final int ic_mr_button_connected_10_light = 2131165510;
	public static final int ic_mr_button_connected_11_dark = 2131165511;
	public static final int ic_mr_button_connected_11_light = 2131165512;
	public static final int ic_mr_button_connected_12_dark = 2131165513;
	public static final int ic_mr_button_connected_12_light = 2131165514;
	public static final int ic_mr_button_connected_13_dark = 2131165515;
	public static final int ic_mr_button_connected_13_light = 2131165516;
	public static final int ic_mr_button_connected_14_dark = 2131165517;
	public static final int ic_mr_button_connected_14_light = 2131165518;
	public static final int ic_mr_button_connected_15_dark = 2131165519;
	public static final int ic_mr_button_connected_15_light = 2131165520;
	public static final int ic_mr_button_connected_16_dark = 2131165521;
	public static final int ic_mr_button_connected_16_light = 2131165522;
	public static final int ic_mr_button_connected_17_dark = 2131165523;
	public static final int ic_mr_button_connected_17_light = 2131165524;
	public static final int ic_mr_button_connected_18_dark = 2131165525;
	public static final int ic_mr_button_connected_18_light = 2131165526;
	public static final int ic_mr_button_connected_19_dark = 2131165527;
	public static final int ic_mr_button_connected_19_light = 2131165528;
	public static final int ic_mr_button_connected_20_dark = 2131165529;
	public static final int ic_mr_button_connected_20_light = 2131165530;
	public static final int ic_mr_button_connected_21_dark = 2131165531;
	public static final int ic_mr_button_connected_21_light = 2131165532;
	public static final int ic_mr_button_connected_22_dark = 2131165533;
	public static final int ic_mr_button_connected_22_light = 2131165534;
	public static final int ic_mr_button_connected_23_dark = 2131165535;
	public static final int ic_mr_button_connected_23_light = 2131165536;
	public static final int ic_mr_button_connected_24_dark = 2131165537;
	public static final int ic_mr_button_connected_24_light = 2131165538;
	public static final int ic_mr_button_connected_25_dark = 2131165539;
	public static final int ic_mr_button_connected_25_light = 2131165540;
	public static final int ic_mr_button_connected_26_dark = 2131165541;
	public static final int ic_mr_button_connected_26_light = 2131165542;
	public static final int ic_mr_button_connected_27_dark = 2131165543;
	public static final int ic_mr_button_connected_27_light = 2131165544;
	public static final int ic_mr_button_connected_28_dark = 2131165545;
	public static final int ic_mr_button_connected_28_light = 2131165546;
	public static final int ic_mr_button_connected_29_dark = 2131165547;
	public static final int ic_mr_button_connected_29_light = 2131165548;
	public static final int ic_mr_button_connected_30_dark = 2131165549;
	public static final int ic_mr_button_connected_30_light = 2131165550;
	/**
	 * This run starts one past the connected run's last value, because "connected" sorts before
	 * "connecting" (e before i). Frame n dark is 2131165551 + 2n and light is one more; for
	 * example, n = 12 gives 2131165575 and 2131165576, matching the fields below.
	 */
	public static final int ic_mr_button_connecting_00_dark = 2131165551;
	public static final int ic_mr_button_connecting_00_light = 2131165552;
	public static final int ic_mr_button_connecting_01_dark = 2131165553;
	public static final int ic_mr_button_connecting_01_light = 2131165554;
	public static final int ic_mr_button_connecting_02_dark = 2131165555;
	public static final int ic_mr_button_connecting_02_light = 2131165556;
	public static final int ic_mr_button_connecting_03_dark = 2131165557;
	public static final int ic_mr_button_connecting_03_light = 2131165558;
	public static final int ic_mr_button_connecting_04_dark = 2131165559;
	public static final int ic_mr_button_connecting_04_light = 2131165560;
	public static final int ic_mr_button_connecting_05_dark = 2131165561;
	public static final int ic_mr_button_connecting_05_light = 2131165562;
	public static final int ic_mr_button_connecting_06_dark = 2131165563;
	public static final int ic_mr_button_connecting_06_light = 2131165564;
	public static final int ic_mr_button_connecting_07_dark = 2131165565;
	public static final int ic_mr_button_connecting_07_light = 2131165566;
	public static final int ic_mr_button_connecting_08_dark = 2131165567;
	public static final int ic_mr_button_connecting_08_light = 2131165568;
	public static final int ic_mr_button_connecting_09_dark = 2131165569;
	public static final int ic_mr_button_connecting_09_light = 2131165570;
	public static final int ic_mr_button_connecting_10_dark = 2131165571;
	public static final int ic_mr_button_connecting_10_light = 2131165572;
	public static final int ic_mr_button_connecting_11_dark = 2131165573;
	public static final int ic_mr_button_connecting_11_light = 2131165574;
	public static final int ic_mr_button_connecting_12_dark = 2131165575;
	public static final int ic_mr_button_connecting_12_light = 2131165576;
	public static final int ic_mr_button_connecting_13_dark = 2131165577;
	public static final int ic_mr_button_connecting_13_light = 2131165578;
	public static final int ic_mr_button_connecting_14_dark = 2131165579;
	public static final int ic_mr_button_connecting_14_light = 2131165580;
	public static final int ic_mr_button_connecting_15_dark = 2131165581;
	public static final int ic_mr_button_connecting_15_light = 2131165582;
	public static final int ic_mr_button_connecting_16_dark = 2131165583;
	public static final int ic_mr_button_connecting_16_light = 2131165584;
	public static final int ic_mr_button_connecting_17_dark = 2131165585;
	public static final int ic_mr_button_connecting_17_light = 2131165586;
	public static final int ic_mr_button_connecting_18_dark = 2131165587;
	public static final int ic_mr_button_connecting_18_light = 2131165588;
	public static final int ic_mr_button_connecting_19_dark = 2131165589;
	public static final int ic_mr_button_connecting_19_light = 2131165590;
	public static final int ic_mr_button_connecting_20_dark = 2131165591;
	public static final int ic_mr_button_connecting_20_light = 2131165592;
	public static final int ic_mr_button_connecting_21_dark = 2131165593;
	public static final int ic_mr_button_connecting_21_light = 2131165594;
	public static final int ic_mr_button_connecting_22_dark = 2131165595;
	public static final int ic_mr_button_connecting_22_light = 2131165596;
	public static final int ic_mr_button_connecting_23_dark = 2131165597;
	public static final int ic_mr_button_connecting_23_light = 2131165598;
	public static final int ic_mr_button_connecting_24_dark = 2131165599;
	public static final int ic_mr_button_connecting_24_light = 2131165600;
	public static final int ic_mr_button_connecting_25_dark = 2131165601;
	public static final int ic_mr_button_connecting_25_light = 2131165602;
	public static final int ic_mr_button_connecting_26_dark = 2131165603;
	public static final int ic_mr_button_connecting_26_light = 2131165604;
	public static final int ic_mr_button_connecting_27_dark = 2131165605;
	public static final int ic_mr_button_connecting_27_light = 2131165606;
	public static final int ic_mr_button_connecting_28_dark = 2131165607;
	public static final int ic_mr_button_connecting_28_light = 2131165608;
	public static final int ic_mr_button_connecting_29_dark = 2131165609;
	public static final int ic_mr_button_connecting_29_light = 2131165610;
	public static final int ic_mr_button_connecting_30_dark = 2131165611;
	public static final int ic_mr_button_connecting_30_light = 2131165612;
	/**
	 * Here the names sort as disabled, disconnected, grey, so the dark/light pairs stay adjacent
	 * (2131165613/2131165614, 2131165615/2131165616), and the single grey entry comes last at
	 * 2131165617.
	 */
	public static final int ic_mr_button_disabled_dark = 2131165613;
	public static final int ic_mr_button_disabled_light = 2131165614;
	public static final int ic_mr_button_disconnected_dark = 2131165615;
	public static final int ic_mr_button_disconnected_light = 2131165616;
	public static final int ic_mr_button_grey = 2131165617;
	/**
	 * Name order splits the speaker pair. speaker_dark (2131165625) and speaker_light (2131165628)
	 * are three apart because the two speaker_group fields sort between them, so the
	 * light-equals-dark-plus-one pattern does not hold for this pair.
	 */
	public static final int ic_vol_type_speaker_dark = 2131165625;
	public static final int ic_vol_type_speaker_group_dark = 2131165626;
	public static final int ic_vol_type_speaker_group_light = 2131165627;
	public static final int ic_vol_type_speaker_light = 2131165628;
	public static final int ic_vol_type_tv_dark = 2131165629;
	public static final int ic_vol_type_tv_light = 2131165630;
	/**
	 * As in the ic_ runs, each mr_ pair holds consecutive values with dark first. For example,
	 * mr_button_connected_dark is 2131165643 and mr_button_connected_light is 2131165644.
	 */
	public static final int mr_button_connected_dark = 2131165643;
	public static final int mr_button_connected_light = 2131165644;
	public static final int mr_button_connecting_dark = 2131165645;
	public static final int mr_button_connecting_light = 2131165646;
	public static final int mr_button_dark = 2131165647;
	public static final int mr_button_light = 2131165648;
	public static final int mr_dialog_close_dark = 2131165649;
	public static final int mr_dialog_close_light = 2131165650;
	public static final int mr_dialog_material_background_dark = 2131165651;
	public static final int mr_dialog_material_background_light = 2131165652;
	/**
	 * A blank final assigned in the static block, so it is not a constant expression. It cannot be
	 * a switch case label, it is not inlined into callers, and reading it from another class first
	 * triggers this class's initialization. Its value, 2131165653, still fits the ascending order,
	 * between 2131165652 above and 2131165655 below.
	 */
	public static final int mr_group_collapse;
	/**
	 * Also a blank final, set in the static block to 2131165654, one more than mr_group_collapse.
	 * This matches the ordering rule, since "collapse" sorts before "expand".
	 */
	public static final int mr_group_expand;
	public static final int mr_media_pause_dark = 2131165655;
	public static final int mr_media_pause_light = 2131165656;
	public static final int mr_media_play_dark = 2131165657;
	public static final int mr_media_play_light = 2131165658;
	public static final int mr_media_stop_dark = 2131165659;
	public static final int mr_media_stop_light = 2131165660;
	public static final int mr_vol_type_audiotrack_dark = 2131165661;
	public static final int mr_vol_type_audiotrack_light = 2131165662;
	/**
	 * The twelve notification_ and notify_ fields use the consecutive values 2131165664 to
	 * 2131165675. notify_ sorts after every notification_ name because "notify" passes "notific"
	 * at the letter y.
	 */
	public static final int notification_action_background = 2131165664;
	public static final int notification_bg = 2131165665;
	public static final int notification_bg_low = 2131165666;
	public static final int notification_bg_low_normal = 2131165667;
	public static final int notification_bg_low_pressed = 2131165668;
	public static final int notification_bg_normal = 2131165669;
	public static final int notification_bg_normal_pressed = 2131165670;
	public static final int notification_icon_background = 2131165671;
	public static final int notification_template_icon_bg = 2131165672;
	public static final int notification_template_icon_low_bg = 2131165673;
	public static final int notification_tile_bg = 2131165674;
	public static final int notify_panel_notification_icon_bg = 2131165675;
	/**
	 * This pair holds the two largest values, 2131165766 and 2131165767, since "tooltip" sorts
	 * after every other prefix.
	 */
	public static final int tooltip_frame_dark = 2131165766;
	public static final int tooltip_frame_light = 2131165767;

	/**
	 * Runs once, when the class is initialized. Java requires each blank final to be assigned
	 * exactly once before this block completes, so removing either assignment, or adding a second
	 * one, fails compilation.
	 */
	static
	{
		// The value 2131165653 keeps the ascending order between
		// mr_dialog_material_background_light (2131165652) and mr_group_expand.
		mr_group_collapse = 2131165653;
		// The value 2131165654 sits just below mr_media_pause_dark (2131165655), so no other field
		// holds it.
		mr_group_expand = 2131165654;
	}
}
