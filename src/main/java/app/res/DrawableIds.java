/*
 * Gives 141 names fixed int values, with no methods, shared state or required call order; each
 * field is final, so other code can only read it. Each value is a constant expression, so it can
 * serve as a switch case label or annotation argument, and Java inlines it into every class
 * compiled against it. The values are distinct and positive, and they ascend with the alphabetical
 * order of the names, so the name list and the number list sort the same way.
 */
package app.res;

/**
 * The lowest value is 2131165239 and the highest 2131165824, both under Integer.MAX_VALUE of
 * 2147483647, so every constant is a positive int and comparing or sorting by value needs no sign
 * handling.
 */
public final class DrawableIds {
  /**
   * As the first name alphabetically, this holds the smallest value, and each later field's value
   * is larger than the one above it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131165239;

  public static final int abc_action_bar_item_background_material = 2131165240;

  public static final int abc_btn_borderless_material = 2131165241;

  public static final int abc_btn_check_material = 2131165242;

  public static final int abc_btn_check_material_anim = 2131165243;

  /**
   * The names ending in 000 and 015 get consecutive values, 2131165244 and 2131165245, so the
   * numeric suffix in a name bears no relation to the value.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131165244;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131165245;

  public static final int abc_btn_colored_material = 2131165246;

  public static final int abc_btn_default_mtrl_shape = 2131165247;

  public static final int abc_btn_radio_material = 2131165248;

  public static final int abc_btn_radio_material_anim = 2131165249;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131165250;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131165251;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165252;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165253;

  public static final int abc_cab_background_internal_bg = 2131165254;

  public static final int abc_cab_background_top_material = 2131165255;

  public static final int abc_cab_background_top_mtrl_alpha = 2131165256;

  public static final int abc_control_background_material = 2131165257;

  public static final int abc_dialog_material_background = 2131165258;

  public static final int abc_edit_text_material = 2131165259;

  public static final int abc_ic_ab_back_material = 2131165260;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131165261;

  public static final int abc_ic_clear_material = 2131165262;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165263;

  public static final int abc_ic_go_search_api_material = 2131165264;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165265;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131165266;

  public static final int abc_ic_menu_overflow_material = 2131165267;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165268;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165269;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131165270;

  public static final int abc_ic_search_api_material = 2131165271;

  public static final int abc_ic_voice_search_api_material = 2131165272;

  public static final int abc_item_background_holo_dark = 2131165273;

  public static final int abc_item_background_holo_light = 2131165274;

  public static final int abc_list_divider_material = 2131165275;

  public static final int abc_list_divider_mtrl_alpha = 2131165276;

  public static final int abc_list_focused_holo = 2131165277;

  public static final int abc_list_longpressed_holo = 2131165278;

  public static final int abc_list_pressed_holo_dark = 2131165279;

  public static final int abc_list_pressed_holo_light = 2131165280;

  public static final int abc_list_selector_background_transition_holo_dark = 2131165281;

  public static final int abc_list_selector_background_transition_holo_light = 2131165282;

  public static final int abc_list_selector_disabled_holo_dark = 2131165283;

  public static final int abc_list_selector_disabled_holo_light = 2131165284;

  public static final int abc_list_selector_holo_dark = 2131165285;

  public static final int abc_list_selector_holo_light = 2131165286;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165287;

  public static final int abc_popup_background_mtrl_mult = 2131165288;

  public static final int abc_ratingbar_indicator_material = 2131165289;

  public static final int abc_ratingbar_material = 2131165290;

  public static final int abc_ratingbar_small_material = 2131165291;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131165292;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165293;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165294;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131165295;

  public static final int abc_scrubber_track_mtrl_alpha = 2131165296;

  public static final int abc_seekbar_thumb_material = 2131165297;

  public static final int abc_seekbar_tick_mark_material = 2131165298;

  public static final int abc_seekbar_track_material = 2131165299;

  public static final int abc_spinner_mtrl_am_alpha = 2131165300;

  public static final int abc_spinner_textfield_background_material = 2131165301;

  /**
   * The sequence jumps from 2131165301 to 2131165304 here, skipping two numbers, so the 141 fields
   * are fewer than the 586 numbers the values span.
   */
  public static final int abc_switch_thumb_material = 2131165304;

  public static final int abc_switch_track_mtrl_alpha = 2131165305;

  public static final int abc_tab_indicator_material = 2131165306;

  public static final int abc_tab_indicator_mtrl_alpha = 2131165307;

  public static final int abc_text_cursor_material = 2131165308;

  /**
   * Another skip, from 2131165308 to 2131165312, leaves three numbers between neighbouring names
   * absent from this class.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131165312;

  public static final int abc_textfield_default_mtrl_alpha = 2131165313;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131165314;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131165315;

  public static final int abc_textfield_search_material = 2131165316;

  public static final int abc_vector_test = 2131165317;

  /**
   * After 2131165317 the values resume at 2131165320, and this field and the next are adjacent
   * again.
   */
  public static final int avd_hide_password = 2131165320;

  public static final int avd_show_password = 2131165321;

  /**
   * The largest jump so far, from 2131165321 to 2131165361, falls here, so a value cannot be found
   * from its neighbour by adding one.
   */
  public static final int btn_checkbox_checked_mtrl = 2131165361;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165362;

  public static final int btn_checkbox_unchecked_mtrl = 2131165363;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165364;

  public static final int btn_radio_off_mtrl = 2131165365;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131165366;

  public static final int btn_radio_on_mtrl = 2131165367;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131165368;

  /**
   * Values jump by 42, from 2131165368 to 2131165410, into the design_ group of five consecutive
   * values, 2131165410 to 2131165414.
   */
  public static final int design_fab_background = 2131165410;

  public static final int design_ic_visibility = 2131165411;

  public static final int design_ic_visibility_off = 2131165412;

  public static final int design_password_eye = 2131165413;

  public static final int design_snackbar_background = 2131165414;

  /**
   * From 2131165414 this jumps to 2131165504, and the next field to 2131165600, which are gaps of
   * 90 and 96.
   */
  public static final int ic_clock_black_24dp = 2131165504;

  public static final int ic_keyboard_black_24dp = 2131165600;

  /**
   * This and the next field are adjacent, 2131165609 and 2131165610, and the four ic_mtrl_ fields
   * below form a run from 2131165635 to 2131165638.
   */
  public static final int ic_m3_chip_check = 2131165609;

  public static final int ic_m3_chip_checked_circle = 2131165610;

  public static final int ic_mtrl_checked_circle = 2131165635;

  public static final int ic_mtrl_chip_checked_black = 2131165636;

  public static final int ic_mtrl_chip_checked_circle = 2131165637;

  public static final int ic_mtrl_chip_close_circle = 2131165638;

  /**
   * The eight m3_ fields here take the consecutive values 2131165698 to 2131165705 in listing
   * order.
   */
  public static final int m3_appbar_background = 2131165698;

  public static final int m3_popupmenu_background_overlay = 2131165699;

  public static final int m3_radiobutton_ripple = 2131165700;

  public static final int m3_selection_control_ripple = 2131165701;

  public static final int m3_tabs_background = 2131165702;

  public static final int m3_tabs_line_indicator = 2131165703;

  public static final int m3_tabs_rounded_line_indicator = 2131165704;

  public static final int m3_tabs_transparent_background = 2131165705;

  /**
   * The material_ names run from 2131165709 to 2131165718 without a skip, ten fields in ten
   * numbers.
   */
  public static final int material_cursor_drawable = 2131165709;

  public static final int material_ic_calendar_black_24dp = 2131165710;

  public static final int material_ic_clear_black_24dp = 2131165711;

  public static final int material_ic_edit_black_24dp = 2131165712;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131165713;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131165714;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131165715;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131165716;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131165717;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131165718;

  /**
   * The mtrl_ group runs from 2131165727 to 2131165736, again ten adjacent values.
   */
  public static final int mtrl_dialog_background = 2131165727;

  public static final int mtrl_dropdown_arrow = 2131165728;

  public static final int mtrl_ic_arrow_drop_down = 2131165729;

  public static final int mtrl_ic_arrow_drop_up = 2131165730;

  public static final int mtrl_ic_cancel = 2131165731;

  public static final int mtrl_ic_error = 2131165732;

  public static final int mtrl_navigation_bar_item_background = 2131165733;

  public static final int mtrl_popupmenu_background = 2131165734;

  public static final int mtrl_popupmenu_background_overlay = 2131165735;

  public static final int mtrl_tabs_default_indicator = 2131165736;

  /**
   * This value, 2131165742, and the start of the notification_ run at 2131165744 are separated by
   * one absent number, 2131165743.
   */
  public static final int navigation_empty_icon = 2131165742;

  /**
   * The notification_ and notify_ names form a run of twelve, from 2131165744 to 2131165755.
   */
  public static final int notification_action_background = 2131165744;

  public static final int notification_bg = 2131165745;

  public static final int notification_bg_low = 2131165746;

  public static final int notification_bg_low_normal = 2131165747;

  public static final int notification_bg_low_pressed = 2131165748;

  public static final int notification_bg_normal = 2131165749;

  public static final int notification_bg_normal_pressed = 2131165750;

  public static final int notification_icon_background = 2131165751;

  public static final int notification_template_icon_bg = 2131165752;

  public static final int notification_template_icon_low_bg = 2131165753;

  public static final int notification_tile_bg = 2131165754;

  public static final int notify_panel_notification_icon_bg = 2131165755;

  /**
   * After 2131165755 the values skip to 2131165817, a gap of 62, and then to 2131165823.
   */
  public static final int test_custom_background = 2131165817;

  public static final int tooltip_frame_dark = 2131165823;

  /**
   * As the last name alphabetically, this holds the largest value, 2131165824, and a name sorting
   * after it would need a larger value to keep values ascending with names.
   */
  public static final int tooltip_frame_light = 2131165824;
}
