package fr.tallano.scanbarcode;

public final class R {

  private R() {
  }

  public static final class layout {
    private layout() {}
    public static final int a_main = 0x7f080000;
    public static final int f_scan_barcode = 0x7f080002;
  }

  public static final class drawable {
    private drawable() {}
    public static final int icon = 0x7f050001;
  }

  public static final class array {
    private array() {}
    public static final int country_codes = 0x7f010000;
    public static final int preferences_front_light_options = 0x7f010001;
    public static final int preferences_front_light_values = 0x7f010002;
  }

  public static final class string {
    private string() {}
    public static final int app_name = 0x7f0a0010;
    public static final int app_picker_name = 0x7f0a0011;
    public static final int bookmark_picker_name = 0x7f0a0012;
    public static final int button_add_calendar = 0x7f0a0013;
    public static final int button_add_contact = 0x7f0a0014;
    public static final int button_back = 0x7f0a0015;
    public static final int button_book_search = 0x7f0a0016;
    public static final int button_cancel = 0x7f0a0017;
    public static final int button_custom_product_search = 0x7f0a0018;
    public static final int button_dial = 0x7f0a0019;
    public static final int button_done = 0x7f0a001a;
    public static final int button_email = 0x7f0a001b;
    public static final int button_get_directions = 0x7f0a001c;
    public static final int button_google_shopper = 0x7f0a001d;
    public static final int button_mms = 0x7f0a001e;
    public static final int button_ok = 0x7f0a001f;
    public static final int button_open_browser = 0x7f0a0020;
    public static final int button_product_search = 0x7f0a0021;
    public static final int button_search_book_contents = 0x7f0a0022;
    public static final int button_share_app = 0x7f0a0023;
    public static final int button_share_bookmark = 0x7f0a0024;
    public static final int button_share_by_email = 0x7f0a0025;
    public static final int button_share_by_sms = 0x7f0a0026;
    public static final int button_share_clipboard = 0x7f0a0027;
    public static final int button_share_contact = 0x7f0a0028;
    public static final int button_show_map = 0x7f0a0029;
    public static final int button_sms = 0x7f0a002a;
    public static final int button_web_search = 0x7f0a002b;
    public static final int button_wifi = 0x7f0a002c;
    public static final int contents_contact = 0x7f0a002d;
    public static final int contents_email = 0x7f0a002e;
    public static final int contents_location = 0x7f0a002f;
    public static final int contents_phone = 0x7f0a0030;
    public static final int contents_sms = 0x7f0a0031;
    public static final int contents_text = 0x7f0a0032;
    public static final int history_clear_one_history_text = 0x7f0a0033;
    public static final int history_clear_text = 0x7f0a0034;
    public static final int history_email_title = 0x7f0a0035;
    public static final int history_empty = 0x7f0a0036;
    public static final int history_empty_detail = 0x7f0a0037;
    public static final int history_send = 0x7f0a0038;
    public static final int history_title = 0x7f0a0039;
    public static final int menu_encode_mecard = 0x7f0a003a;
    public static final int menu_encode_vcard = 0x7f0a003b;
    public static final int menu_help = 0x7f0a003c;
    public static final int menu_history = 0x7f0a003d;
    public static final int menu_settings = 0x7f0a003e;
    public static final int menu_share = 0x7f0a003f;
    public static final int msg_bulk_mode_scanned = 0x7f0a0040;
    public static final int msg_camera_framework_bug = 0x7f0a0041;
    public static final int msg_default_format = 0x7f0a0042;
    public static final int msg_default_meta = 0x7f0a0043;
    public static final int msg_default_mms_subject = 0x7f0a0044;
    public static final int msg_default_status = 0x7f0a0045;
    public static final int msg_default_time = 0x7f0a0046;
    public static final int msg_default_type = 0x7f0a0047;
    public static final int msg_encode_contents_failed = 0x7f0a0048;
    public static final int msg_google_books = 0x7f0a0049;
    public static final int msg_google_product = 0x7f0a004a;
    public static final int msg_google_shopper_missing = 0x7f0a004b;
    public static final int msg_install_google_shopper = 0x7f0a004c;
    public static final int msg_intent_failed = 0x7f0a004d;
    public static final int msg_redirect = 0x7f0a004e;
    public static final int msg_sbc_book_not_searchable = 0x7f0a004f;
    public static final int msg_sbc_failed = 0x7f0a0050;
    public static final int msg_sbc_no_page_returned = 0x7f0a0051;
    public static final int msg_sbc_page = 0x7f0a0052;
    public static final int msg_sbc_results = 0x7f0a0053;
    public static final int msg_sbc_searching_book = 0x7f0a0054;
    public static final int msg_sbc_snippet_unavailable = 0x7f0a0055;
    public static final int msg_sbc_unknown_page = 0x7f0a0056;
    public static final int msg_share_explanation = 0x7f0a0057;
    public static final int msg_share_subject_line = 0x7f0a0058;
    public static final int msg_share_text = 0x7f0a0059;
    public static final int msg_sure = 0x7f0a005a;
    public static final int msg_unmount_usb = 0x7f0a005b;
    public static final int preferences_actions_title = 0x7f0a005c;
    public static final int preferences_auto_focus_title = 0x7f0a005d;
    public static final int preferences_bulk_mode_summary = 0x7f0a005e;
    public static final int preferences_bulk_mode_title = 0x7f0a005f;
    public static final int preferences_copy_to_clipboard_title = 0x7f0a0060;
    public static final int preferences_custom_product_search_summary = 0x7f0a0061;
    public static final int preferences_custom_product_search_title = 0x7f0a0062;
    public static final int preferences_decode_1D_title = 0x7f0a0063;
    public static final int preferences_decode_Data_Matrix_title = 0x7f0a0064;
    public static final int preferences_decode_QR_title = 0x7f0a0065;
    public static final int preferences_device_bug_workarounds_title = 0x7f0a0066;
    public static final int preferences_disable_continuous_focus_summary = 0x7f0a0067;
    public static final int preferences_disable_continuous_focus_title = 0x7f0a0068;
    public static final int preferences_disable_exposure_title = 0x7f0a0069;
    public static final int preferences_front_light_auto = 0x7f0a006a;
    public static final int preferences_front_light_off = 0x7f0a006b;
    public static final int preferences_front_light_on = 0x7f0a006c;
    public static final int preferences_front_light_summary = 0x7f0a006d;
    public static final int preferences_front_light_title = 0x7f0a006e;
    public static final int preferences_general_title = 0x7f0a006f;
    public static final int preferences_invert_scan_summary = 0x7f0a0070;
    public static final int preferences_invert_scan_title = 0x7f0a0071;
    public static final int preferences_name = 0x7f0a0072;
    public static final int preferences_play_beep_title = 0x7f0a0073;
    public static final int preferences_remember_duplicates_summary = 0x7f0a0074;
    public static final int preferences_remember_duplicates_title = 0x7f0a0075;
    public static final int preferences_result_title = 0x7f0a0076;
    public static final int preferences_scanning_title = 0x7f0a0077;
    public static final int preferences_search_country = 0x7f0a0078;
    public static final int preferences_supplemental_summary = 0x7f0a0079;
    public static final int preferences_supplemental_title = 0x7f0a007a;
    public static final int preferences_try_bsplus = 0x7f0a007b;
    public static final int preferences_try_bsplus_summary = 0x7f0a007c;
    public static final int preferences_vibrate_title = 0x7f0a007d;
    public static final int result_address_book = 0x7f0a007e;
    public static final int result_calendar = 0x7f0a007f;
    public static final int result_email_address = 0x7f0a0080;
    public static final int result_geo = 0x7f0a0081;
    public static final int result_isbn = 0x7f0a0082;
    public static final int result_product = 0x7f0a0083;
    public static final int result_sms = 0x7f0a0084;
    public static final int result_tel = 0x7f0a0085;
    public static final int result_text = 0x7f0a0086;
    public static final int result_uri = 0x7f0a0087;
    public static final int result_wifi = 0x7f0a0088;
    public static final int sbc_name = 0x7f0a0089;
    public static final int wifi_changing_network = 0x7f0a008b;
    public static final int wifi_ssid_label = 0x7f0a008c;
    public static final int wifi_type_label = 0x7f0a008d;
  }

  public static final class xml {
    private xml() {}
    public static final int zxing_preferences = 0x7f0d0001;
  }

  public static final class raw {
    private raw() {}
    public static final int zxing_beep = 0x7f090000;
  }

  public static final class id {
    private id() {}
    public static final int content = 0x7f06001f;
    public static final int decode = 0x7f060020;
    public static final int decode_failed = 0x7f060021;
    public static final int decode_succeeded = 0x7f060022;
    public static final int launch_product_query = 0x7f060038;
    public static final int preview_view = 0x7f060043;
    public static final int quit = 0x7f060044;
    public static final int restart_preview = 0x7f060045;
    public static final int return_scan_result = 0x7f060046;
    public static final int viewfinder_view = 0x7f060055;
  }

  public static final class color {
    private color() {}
    public static final int bordureRectangle = 0x7f030000;
    public static final int contents_text = 0x7f030010;
    public static final int encode_view = 0x7f030011;
    public static final int noirTransparent = 0x7f030012;
    public static final int possible_result_points = 0x7f030016;
    public static final int result_image_border = 0x7f030018;
    public static final int result_minor_text = 0x7f030019;
    public static final int result_points = 0x7f03001a;
    public static final int result_text = 0x7f03001b;
    public static final int result_view = 0x7f03001c;
    public static final int status_text = 0x7f030020;
    public static final int transparent = 0x7f030022;
    public static final int viewfinder_frame = 0x7f030023;
    public static final int viewfinder_laser = 0x7f030024;
    public static final int viewfinder_mask = 0x7f030025;
  }

  public static final class dimen {
    private dimen() {}
    public static final int half_padding = 0x7f040010;
    public static final int standard_padding = 0x7f040020;
    public static final int zxing_with = 0x7f040025;
  }

}
