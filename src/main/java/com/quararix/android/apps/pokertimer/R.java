package com.quararix.android.apps.pokertimer;

/**
 * Wrapper for auto-generated resources file
 */
public final class R {
    private R() {
        // empty
    }

    public static final class array {
        private array() {
            // empty
        }

        public static final int cast_game_statuses = 0x7f020000;
        public static final int dialog_players_player_action = 0x7f02000b;
        public static final int rake_types = 0x7f02000c;
        public static final int types = 0x7f02000d;
    }

    public static final class color {
        private color() {
            // empty
        }

        public static final int addon = 0x7f05000f;
        public static final int apptheme_color = 0x7f050010;
        public static final int aqua = 0x7f050011;
        public static final int black = 0x7f050016;
        public static final int blue = 0x7f050017;
        public static final int button_green = 0x7f05001e;
        public static final int dark_green = 0x7f05003a;
        public static final int fuchsia = 0x7f05003f;
        public static final int gray = 0x7f050040;
        public static final int green = 0x7f050041;
        public static final int info_background = 0x7f050046;
        public static final int info_down_background = 0x7f050047;
        public static final int light_gray = 0x7f050048;
        public static final int lime = 0x7f050049;
        public static final int list_selected_background = 0x7f05004c;
        public static final int maroon = 0x7f05004d;
        public static final int navy = 0x7f050053;
        public static final int olive = 0x7f050054;
        public static final int purple = 0x7f05005d;
        public static final int rebyu = 0x7f05005e;
        public static final int red = 0x7f05005f;
        public static final int shadow_start = 0x7f050066;
        public static final int silver = 0x7f050067;
        public static final int teal = 0x7f05006e;
        public static final int text_color = 0x7f05006f;
        public static final int text_green = 0x7f050070;
        public static final int transparent = 0x7f050071;
        public static final int white = 0x7f050072;
        public static final int yellow = 0x7f050073;
    }

    public static final class dimen {
        private dimen() {
            // empty
        }

        public static final int activity_horizontal_margin = 0x7f06003c;
        public static final int activity_vertical_margin = 0x7f06003d;
        public static final int board_ante_blinds_size = 0x7f06003e;
        public static final int default_blinds_list_adapter_padding = 0x7f060048;
        public static final int default_horisontal_list_item_padding = 0x7f060049;
        public static final int default_vertical_list_item_one_line_padding = 0x7f06004a;
        public static final int default_vertical_list_padding = 0x7f06004b;
        public static final int game_timer_value_size = 0x7f060052;
        public static final int mopub_banner_height = 0x7f060053;
        public static final int timer_layout_horicontal_margin = 0x7f060058;
        public static final int timer_title_size = 0x7f060059;
        public static final int timer_value_size = 0x7f06005a;
        public static final int tournament_info_height = 0x7f06005b;
    }

    public static final class drawable {
        private drawable() {
            // empty
        }

        public static final int abs__btn_cab_done_default_holo_dark = 0x7f07003b;
        public static final int abs__list_pressed_holo_dark = 0x7f07003c;
        public static final int background_general = 0x7f070041;
        public static final int bg_general = 0x7f070042;
        public static final int btn_check_holo_dark = 0x7f070043;
        public static final int btn_check_off_disabled_focused_holo_dark = 0x7f070044;
        public static final int btn_check_off_disabled_holo_dark = 0x7f070045;
        public static final int btn_check_off_focused_holo_dark = 0x7f070046;
        public static final int btn_check_off_holo_dark = 0x7f070047;
        public static final int btn_check_off_pressed_holo_dark = 0x7f070048;
        public static final int btn_check_on_disabled_focused_holo_dark = 0x7f070049;
        public static final int btn_check_on_disabled_holo_dark = 0x7f07004a;
        public static final int btn_check_on_focused_holo_dark = 0x7f07004b;
        public static final int btn_check_on_holo_dark = 0x7f07004c;
        public static final int btn_check_on_pressed_holo_dark = 0x7f07004d;
        public static final int btn_default_disabled_focused_holo_dark = 0x7f07004e;
        public static final int btn_default_disabled_holo_dark = 0x7f07004f;
        public static final int btn_default_focused_holo_dark = 0x7f070050;
        public static final int btn_default_holo_dark = 0x7f070051;
        public static final int btn_default_normal_holo_dark = 0x7f070052;
        public static final int btn_default_pressed_holo_dark = 0x7f070053;
        public static final int button_background = 0x7f070054;
        public static final int cursor_drawable = 0x7f070076;
        public static final int edit_text_holo_dark = 0x7f070078;
        public static final int home_game_panel_gradient = 0x7f070079;
        public static final int ic_action_about = 0x7f07007a;
        public static final int ic_action_cancel = 0x7f07007b;
        public static final int ic_action_content_new = 0x7f07007c;
        public static final int ic_action_content_remove = 0x7f07007d;
        public static final int ic_action_content_select_all = 0x7f07007e;
        public static final int ic_action_navigation_accept = 0x7f07007f;
        public static final int ic_action_new = 0x7f070080;
        public static final int ic_action_remove = 0x7f070081;
        public static final int ic_btn_favorites = 0x7f070094;
        public static final int ic_btn_my_tours = 0x7f070095;
        public static final int ic_btn_settings = 0x7f070096;
        public static final int ic_btn_statistics = 0x7f070097;
        public static final int ic_launcher = 0x7f0700b5;
        public static final int ic_wood = 0x7f0700ff;
        public static final int info_background = 0x7f070100;
        public static final int info_down_background = 0x7f070101;
        public static final int list_backgroung = 0x7f070102;
        public static final int list_item_background = 0x7f070103;
        public static final int list_selector_background = 0x7f070104;
        public static final int shadow_background = 0x7f070116;
        public static final int shadow_bottom = 0x7f070117;
        public static final int shadow_left = 0x7f070118;
        public static final int shadow_left_bottom = 0x7f070119;
        public static final int shadow_left_top = 0x7f07011a;
        public static final int shadow_right = 0x7f07011b;
        public static final int shadow_right_bottom = 0x7f07011c;
        public static final int shadow_right_top = 0x7f07011d;
        public static final int shadow_top = 0x7f07011e;
        public static final int tab_indicator = 0x7f070121;
        public static final int tab_selected = 0x7f070122;
        public static final int tab_unselected = 0x7f070123;
        public static final int textfield_activated_holo_dark = 0x7f070124;
        public static final int textfield_default_holo_dark = 0x7f070125;
        public static final int textfield_disabled_focused_holo_dark = 0x7f070126;
        public static final int textfield_disabled_holo_dark = 0x7f070127;
        public static final int textfield_focused_holo_dark = 0x7f070128;
    }

    public static final class id {
        private id() {
            // empty
        }

        public static final int _edit_forced_bets_list_bets = 0x7f080000;
        public static final int action_delete = 0x7f08000a;
        public static final int action_done = 0x7f08000c;
        public static final int action_mark = 0x7f08000d;
        public static final int action_new = 0x7f080013;
        public static final int action_settings = 0x7f080014;
        public static final int activity_new_player_contact_list = 0x7f080016;
        public static final int activity_new_player_edit_name = 0x7f080017;
        public static final int banner_close = 0x7f08001e;
        public static final int banner_layout = 0x7f08001f;
        public static final int blinds = 0x7f080021;
        public static final int board_action_cast = 0x7f080022;
        public static final int board_action_settings = 0x7f080023;
        public static final int board_adapter_addon = 0x7f080024;
        public static final int board_adapter_entered = 0x7f080025;
        public static final int board_adapter_player_name = 0x7f080026;
        public static final int board_adapter_rebuys = 0x7f080027;
        public static final int board_adapter_status = 0x7f080028;
        public static final int board_addon = 0x7f080029;
        public static final int board_ante = 0x7f08002a;
        public static final int board_ante_desc = 0x7f08002b;
        public static final int board_bank = 0x7f08002c;
        public static final int board_bank_title = 0x7f08002d;
        public static final int board_blinds = 0x7f08002e;
        public static final int board_btn_layout = 0x7f08002f;
        public static final int board_btn_pause = 0x7f080030;
        public static final int board_btn_stop = 0x7f080031;
        public static final int board_dialog_btn_addon = 0x7f080032;
        public static final int board_dialog_btn_lost = 0x7f080033;
        public static final int board_dialog_btn_rebuy = 0x7f080034;
        public static final int board_dialog_btn_reentry = 0x7f080035;
        public static final int board_distribution_prize_fund = 0x7f080036;
        public static final int board_distribution_prize_fund_info = 0x7f080037;
        public static final int board_distribution_prize_fund_layout = 0x7f080038;
        public static final int board_ended_button = 0x7f080039;
        public static final int board_entered = 0x7f08003a;
        public static final int board_game_duration = 0x7f08003b;
        public static final int board_game_duration_desc = 0x7f08003c;
        public static final int board_late_registration_duration = 0x7f08003d;
        public static final int board_late_registration_duration_desc = 0x7f08003e;
        public static final int board_level = 0x7f08003f;
        public static final int board_level_desc = 0x7f080040;
        public static final int board_level_duration = 0x7f080041;
        public static final int board_list_titles = 0x7f080042;
        public static final int board_list_view_players = 0x7f080043;
        public static final int board_mean_stack = 0x7f080044;
        public static final int board_mean_stack_title = 0x7f080045;
        public static final int board_player = 0x7f080046;
        public static final int board_rebuy = 0x7f080047;
        public static final int board_settings_forced_bet_layout = 0x7f080048;
        public static final int board_settings_late_registration_devider = 0x7f080049;
        public static final int board_settings_late_registration_layout = 0x7f08004a;
        public static final int board_status = 0x7f08004b;
        public static final int board_timers_layout = 0x7f08004c;
        public static final int board_tobreak_duration = 0x7f08004d;
        public static final int board_tobreak_duration_desc = 0x7f08004e;
        public static final int buttonPlayerPlayed = 0x7f080050;
        public static final int date_picker_days = 0x7f080061;
        public static final int date_picker_hours = 0x7f080062;
        public static final int date_picker_minutes = 0x7f080063;
        public static final int date_picker_unlimited_time = 0x7f080064;
        public static final int date_picker_unlimited_time_panel = 0x7f080065;
        public static final int dialog_new_player_name = 0x7f08006a;
        public static final int distribution_action_done = 0x7f08006d;
        public static final int distribution_prize_fund_dialog_btn_evenly = 0x7f08006e;
        public static final int distribution_prize_fund_dialog_btn_not = 0x7f08006f;
        public static final int distribution_prize_fund_dialog_btn_proportionally = 0x7f080070;
        public static final int divider = 0x7f080071;
        public static final int editAddonChips = 0x7f080073;
        public static final int editAddonPrice = 0x7f080074;
        public static final int editBreaksFrequency = 0x7f080075;
        public static final int editBuyInChangeRebuyAddon = 0x7f080076;
        public static final int editBuyInChangeRebuyAddonLayout = 0x7f080077;
        public static final int editBuyInChips = 0x7f080078;
        public static final int editBuyInPrice = 0x7f080079;
        public static final int editLateRegistratonPeriod = 0x7f08007a;
        public static final int editRakePercent = 0x7f08007b;
        public static final int editRebuyChips = 0x7f08007c;
        public static final int editRebuyLimit = 0x7f08007d;
        public static final int editRebuyPeriod = 0x7f08007e;
        public static final int editRebuyPrice = 0x7f08007f;
        public static final int editRebuyUnlimited = 0x7f080080;
        public static final int edit_addon_allowed = 0x7f080081;
        public static final int edit_forced_bet_level_label_big_blind = 0x7f080082;
        public static final int edit_forced_bet_level_label_small_blind = 0x7f080083;
        public static final int edit_forced_bet_level_text_ante = 0x7f080084;
        public static final int edit_forced_bet_level_text_number = 0x7f080085;
        public static final int edit_forced_bets_done_action = 0x7f080086;
        public static final int edit_players_button_new_player = 0x7f080087;
        public static final int edit_players_list_view_players = 0x7f080088;
        public static final int edit_prizes_list_size_view = 0x7f080089;
        public static final int edit_prizes_list_view_prize_places = 0x7f08008a;
        public static final int edit_prizes_text_overall_prizes = 0x7f08008b;
        public static final int edit_tournament_done = 0x7f08008d;
        public static final int edit_tournament_label_addons = 0x7f08008e;
        public static final int edit_tournament_label_breaks = 0x7f08008f;
        public static final int edit_tournament_label_buyin = 0x7f080090;
        public static final int edit_tournament_label_edit_blinds = 0x7f080091;
        public static final int edit_tournament_label_game_duration = 0x7f080092;
        public static final int edit_tournament_label_late_registration = 0x7f080093;
        public static final int edit_tournament_label_level_duration = 0x7f080094;
        public static final int edit_tournament_label_name = 0x7f080095;
        public static final int edit_tournament_label_players_count = 0x7f080096;
        public static final int edit_tournament_label_prizes = 0x7f080097;
        public static final int edit_tournament_label_rake = 0x7f080098;
        public static final int edit_tournament_label_rebuys = 0x7f080099;
        public static final int edit_tournament_label_starting_blinds = 0x7f08009a;
        public static final int edit_tournament_label_type = 0x7f08009b;
        public static final int edit_tournament_layout_addons = 0x7f08009c;
        public static final int edit_tournament_layout_breaks = 0x7f08009d;
        public static final int edit_tournament_layout_buyin = 0x7f08009e;
        public static final int edit_tournament_layout_edit_blinds = 0x7f08009f;
        public static final int edit_tournament_layout_game_duration = 0x7f0800a0;
        public static final int edit_tournament_layout_late_registration = 0x7f0800a1;
        public static final int edit_tournament_layout_level_duration = 0x7f0800a2;
        public static final int edit_tournament_layout_name = 0x7f0800a3;
        public static final int edit_tournament_layout_players_count = 0x7f0800a4;
        public static final int edit_tournament_layout_prizes = 0x7f0800a5;
        public static final int edit_tournament_layout_rake = 0x7f0800a6;
        public static final int edit_tournament_layout_rebuys = 0x7f0800a7;
        public static final int edit_tournament_layout_starting_blinds = 0x7f0800a8;
        public static final int edit_tournament_layout_type = 0x7f0800a9;
        public static final int edit_tournament_text_addons = 0x7f0800aa;
        public static final int edit_tournament_text_breaks = 0x7f0800ab;
        public static final int edit_tournament_text_buyin = 0x7f0800ac;
        public static final int edit_tournament_text_game_duration = 0x7f0800ad;
        public static final int edit_tournament_text_late_registration = 0x7f0800ae;
        public static final int edit_tournament_text_level_duration = 0x7f0800af;
        public static final int edit_tournament_text_name = 0x7f0800b0;
        public static final int edit_tournament_text_players_count = 0x7f0800b1;
        public static final int edit_tournament_text_prizes = 0x7f0800b2;
        public static final int edit_tournament_text_rake = 0x7f0800b3;
        public static final int edit_tournament_text_rebuys = 0x7f0800b4;
        public static final int edit_tournament_text_starting_blinds = 0x7f0800b5;
        public static final int edit_tournament_text_type = 0x7f0800b6;
        public static final int game_board_layout = 0x7f0800bd;
        public static final int history_game_label_prize_pool = 0x7f0800be;
        public static final int history_game_label_start_time = 0x7f0800bf;
        public static final int history_game_list_view_score = 0x7f0800c0;
        public static final int history_game_progress_bar = 0x7f0800c1;
        public static final int history_game_text_game_name = 0x7f0800c2;
        public static final int history_game_text_prize_pool = 0x7f0800c3;
        public static final int history_game_text_start_time = 0x7f0800c4;
        public static final int history_item_parent = 0x7f0800c5;
        public static final int history_list_view_games = 0x7f0800c6;
        public static final int history_progress_bar = 0x7f0800c7;
        public static final int history_text_list_empty = 0x7f0800c8;
        public static final int home_button_all_tournaments = 0x7f0800cb;
        public static final int home_button_favorite_tournaments = 0x7f0800cc;
        public static final int home_button_settings = 0x7f0800cd;
        public static final int home_button_statistics = 0x7f0800ce;
        public static final int home_layout_game_panel = 0x7f0800cf;
        public static final int home_tournament_clock = 0x7f0800d0;
        public static final int item_player_chips_count = 0x7f0800d9;
        public static final int item_player_chips_name = 0x7f0800da;
        public static final int labelAddonsChips = 0x7f0800db;
        public static final int labelAddonsPrice = 0x7f0800dc;
        public static final int labelAnte = 0x7f0800dd;
        public static final int labelBreaksFrequency = 0x7f0800de;
        public static final int labelBreaksTime = 0x7f0800df;
        public static final int labelBuyInChips = 0x7f0800e0;
        public static final int labelBuyInPrice = 0x7f0800e1;
        public static final int labelLateRegistrationPeriod = 0x7f0800e2;
        public static final int labelLevelNumber = 0x7f0800e3;
        public static final int labelRakeAllType = 0x7f0800e4;
        public static final int labelRakePercent = 0x7f0800e5;
        public static final int labelRebuyChips = 0x7f0800e6;
        public static final int labelRebuyLimit = 0x7f0800e7;
        public static final int labelRebuyPeriod = 0x7f0800e8;
        public static final int labelRebuyPrice = 0x7f0800e9;
        public static final int leaderboard_list = 0x7f0800ea;
        public static final int leaderboard_list_empty = 0x7f0800eb;
        public static final int leaderboard_player_balance = 0x7f0800ec;
        public static final int leaderboard_player_name = 0x7f0800ed;
        public static final int leaderboard_progress_bar = 0x7f0800ee;
        public static final int list_item_history_game_button = 0x7f0800f3;
        public static final int list_item_history_game_checkbox = 0x7f0800f4;
        public static final int list_item_history_game_date = 0x7f0800f5;
        public static final int list_item_history_game_name = 0x7f0800f6;
        public static final int list_item_history_score_place = 0x7f0800f7;
        public static final int list_item_history_score_player = 0x7f0800f8;
        public static final int list_item_history_score_prize = 0x7f0800f9;
        public static final int list_item_players_palyer_name = 0x7f0800fa;
        public static final int list_item_players_player_in_game = 0x7f0800fb;
        public static final int placePrizesSeekBar = 0x7f080110;
        public static final int player_statistics_label_amount_prize_win = 0x7f080116;
        public static final int player_statistics_label_ballance = 0x7f080117;
        public static final int player_statistics_label_game_count = 0x7f080118;
        public static final int player_statistics_label_name = 0x7f080119;
        public static final int player_statistics_label_prize_win_count = 0x7f08011a;
        public static final int player_statistics_label_roi = 0x7f08011b;
        public static final int player_statistics_label_win_count = 0x7f08011c;
        public static final int player_statistics_layout_amount_prize_win = 0x7f08011d;
        public static final int player_statistics_layout_ballance = 0x7f08011e;
        public static final int player_statistics_layout_game_count = 0x7f08011f;
        public static final int player_statistics_layout_name = 0x7f080120;
        public static final int player_statistics_layout_prize_win_count = 0x7f080121;
        public static final int player_statistics_layout_roi = 0x7f080122;
        public static final int player_statistics_layout_win_count = 0x7f080123;
        public static final int player_statistics_text_amount_prize_win = 0x7f080124;
        public static final int player_statistics_text_ballance = 0x7f080125;
        public static final int player_statistics_text_game_count = 0x7f080126;
        public static final int player_statistics_text_name = 0x7f080127;
        public static final int player_statistics_text_prize_win_count = 0x7f080128;
        public static final int player_statistics_text_roi = 0x7f080129;
        public static final int player_statistics_text_win_count = 0x7f08012a;
        public static final int players_button_new_player = 0x7f08012b;
        public static final int players_done_action = 0x7f08012c;
        public static final int players_layout_data_and_action = 0x7f08012d;
        public static final int players_list_is_empty = 0x7f08012e;
        public static final int players_list_view_players = 0x7f08012f;
        public static final int players_progress_bar = 0x7f080130;
        public static final int prizes_done_action = 0x7f080132;
        public static final int proroptionaly_distribution_all_chip_count_text = 0x7f080138;
        public static final int proroptionaly_distribution_data_layout = 0x7f080139;
        public static final int proroptionaly_distribution_not_distribution_chips_text = 0x7f08013a;
        public static final int proroptionaly_distribution_player_list = 0x7f08013b;
        public static final int proroptionaly_distribution_progress_bar = 0x7f08013c;
        public static final int scrollView1 = 0x7f080142;
        public static final int settings_players_button_new_player = 0x7f080150;
        public static final int settings_players_list_view_players = 0x7f080151;
        public static final int spinnerRakeType = 0x7f080156;
        public static final int spinner_text = 0x7f080157;
        public static final int statistic_pager = 0x7f08015d;
        public static final int tab_indicator_label = 0x7f080166;
        public static final int tableRow1 = 0x7f080168;
        public static final int tableRow2 = 0x7f080169;
        public static final int textBigBlind = 0x7f08016c;
        public static final int textPlaceName = 0x7f08016e;
        public static final int textPlayerName = 0x7f08016f;
        public static final int textPrizeValue = 0x7f080170;
        public static final int textSmallBlind = 0x7f080171;
        public static final int timePickerBreaksTime = 0x7f080179;
        public static final int timePickerLevelDuration = 0x7f08017a;
        public static final int timePickerTimeDuration = 0x7f08017b;
        public static final int tournament_btn_edit = 0x7f080184;
        public static final int tournament_btn_favorite = 0x7f080185;
        public static final int tournament_info_label_buyin = 0x7f080186;
        public static final int tournament_info_label_late_registration = 0x7f080187;
        public static final int tournament_info_label_level_duration = 0x7f080188;
        public static final int tournament_info_label_players = 0x7f080189;
        public static final int tournament_info_label_starting_chips = 0x7f08018a;
        public static final int tournament_info_label_tournament_type = 0x7f08018b;
        public static final int tournament_info_text_buyin = 0x7f08018c;
        public static final int tournament_info_text_late_registration = 0x7f08018d;
        public static final int tournament_info_text_level_duration = 0x7f08018e;
        public static final int tournament_info_text_players = 0x7f08018f;
        public static final int tournament_info_text_starting_chips = 0x7f080190;
        public static final int tournament_info_text_tournament_type = 0x7f080191;
        public static final int tournament_list_button_start_tournament = 0x7f080192;
        public static final int tournament_list_layout_data_tournament = 0x7f080193;
        public static final int tournament_list_layout_start_tournament = 0x7f080194;
        public static final int tournament_list_pager = 0x7f080195;
        public static final int tournament_list_pager_indicator = 0x7f080196;
        public static final int tournament_list_text_empty_list = 0x7f080197;
    }

    public static final class integer {
        private integer() {
            // empty
        }

        public static final int view_holder_id = 0x7f090006;
        public static final int view_holder_position = 0x7f090007;
    }

    public static final class layout {
        private layout() {
            // empty
        }

        public static final int activity_board = 0x7f0a0019;
        public static final int activity_board_settings = 0x7f0a001a;
        public static final int activity_edit_forced_bets = 0x7f0a001b;
        public static final int activity_edit_players = 0x7f0a001c;
        public static final int activity_edit_prizes = 0x7f0a001d;
        public static final int activity_edit_tournament = 0x7f0a001e;
        public static final int activity_history_game = 0x7f0a001f;
        public static final int activity_home = 0x7f0a0020;
        public static final int activity_new_player = 0x7f0a0021;
        public static final int activity_player_statistic = 0x7f0a0022;
        public static final int activity_players = 0x7f0a0023;
        public static final int activity_proportionally_distribution_prize_fund = 0x7f0a0024;
        public static final int activity_settings = 0x7f0a0025;
        public static final int activity_settings_players = 0x7f0a0026;
        public static final int activity_statistic = 0x7f0a0027;
        public static final int activity_tournament_list = 0x7f0a0028;
        public static final int board_layout = 0x7f0a0029;
        public static final int dialog_board_player = 0x7f0a002e;
        public static final int dialog_date_picker = 0x7f0a002f;
        public static final int dialog_delete_selected_tournament = 0x7f0a0030;
        public static final int dialog_distribution_prize_fund = 0x7f0a0031;
        public static final int dialog_edit_addons = 0x7f0a0032;
        public static final int dialog_edit_breaks = 0x7f0a0033;
        public static final int dialog_edit_buyin = 0x7f0a0034;
        public static final int dialog_edit_late_registration = 0x7f0a0035;
        public static final int dialog_edit_level_duration = 0x7f0a0036;
        public static final int dialog_edit_rake = 0x7f0a0037;
        public static final int dialog_edit_rebuys = 0x7f0a0038;
        public static final int dialog_edit_time_duration = 0x7f0a0039;
        public static final int dialog_finish_current_game = 0x7f0a003a;
        public static final int dialog_new_player = 0x7f0a003b;
        public static final int fragment_history = 0x7f0a003c;
        public static final int fragment_leaderboard = 0x7f0a003d;
        public static final int fragment_tournament_info = 0x7f0a003e;
        public static final int list_header_board_players = 0x7f0a003f;
        public static final int list_header_edit_forced_bets = 0x7f0a0040;
        public static final int list_header_history_game = 0x7f0a0041;
        public static final int list_item_board_players = 0x7f0a0042;
        public static final int list_item_edit_forced_bets = 0x7f0a0043;
        public static final int list_item_hint_contact = 0x7f0a0044;
        public static final int list_item_history_game = 0x7f0a0045;
        public static final int list_item_history_score = 0x7f0a0046;
        public static final int list_item_leaderboard = 0x7f0a0047;
        public static final int list_item_player = 0x7f0a0048;
        public static final int list_item_player_chips = 0x7f0a0049;
        public static final int list_item_players_player = 0x7f0a004a;
        public static final int list_item_prizes = 0x7f0a004b;
        public static final int list_item_starting_blinds = 0x7f0a004c;
        public static final int spinner_item = 0x7f0a005c;
        public static final int tab_indicator = 0x7f0a005e;
    }

    public static final class menu {
        private menu() {
            // empty
        }

        public static final int board = 0x7f0b0000;
        public static final int board_settings = 0x7f0b0001;
        public static final int distribution_prize = 0x7f0b0003;
        public static final int edit_tournament = 0x7f0b0004;
        public static final int forced_bets = 0x7f0b0005;
        public static final int history = 0x7f0b0006;
        public static final int players = 0x7f0b0007;
        public static final int prizes = 0x7f0b0008;
        public static final int tournaments_list = 0x7f0b0009;
    }

    public static final class plurals {
        private plurals() {
            // empty
        }

        public static final int break_info = 0x7f0c0000;
        public static final int edit_touranment_late_registration_available = 0x7f0c0001;
        public static final int number_of_hours = 0x7f0c0002;
        public static final int number_of_minutes = 0x7f0c0003;
        public static final int rebuys_info = 0x7f0c0004;
        public static final int rebuys_unlimit_info = 0x7f0c0005;
    }

    public static final class raw {
        private raw() {
            // empty
        }

        public static final int break_time = 0x7f0d0000;
        public static final int end_game = 0x7f0d0001;
        public static final int end_rebuy = 0x7f0d0002;
        public static final int new_level = 0x7f0d0003;
        public static final int soon_end_level = 0x7f0d0004;
        public static final int start_game = 0x7f0d0005;
    }

    public static final class string {
        private string() {
            // empty
        }

        public static final int action_settings = 0x7f0e0011;
        public static final int activity_board_settings_players_title = 0x7f0e0012;
        public static final int activity_new_player_player_exist = 0x7f0e0013;
        public static final int activity_player_statistics_amount_prize_win = 0x7f0e0014;
        public static final int activity_player_statistics_balance = 0x7f0e0015;
        public static final int activity_player_statistics_dollar_amount = 0x7f0e0016;
        public static final int activity_player_statistics_game_count = 0x7f0e0017;
        public static final int activity_player_statistics_infinity = 0x7f0e0018;
        public static final int activity_player_statistics_name = 0x7f0e0019;
        public static final int activity_player_statistics_prize_win_count = 0x7f0e001a;
        public static final int activity_player_statistics_roi = 0x7f0e001b;
        public static final int activity_player_statistics_title = 0x7f0e001c;
        public static final int activity_player_statistics_win_count = 0x7f0e001d;
        public static final int activity_players_list_is_empty = 0x7f0e001e;
        public static final int activity_players_new_player = 0x7f0e001f;
        public static final int activity_players_rename_player = 0x7f0e0020;
        public static final int activity_players_title = 0x7f0e0021;
        public static final int activity_settings_board_screen_sound_notifications_default = 0x7f0e0022;
        public static final int activity_settings_board_screen_sound_notifications_summary = 0x7f0e0023;
        public static final int activity_settings_board_screen_sound_notifications_title = 0x7f0e0024;
        public static final int activity_settings_break_notifications_uri = 0x7f0e0025;
        public static final int activity_settings_default_title = 0x7f0e0026;
        public static final int activity_settings_end_game_notifications_uri = 0x7f0e0027;
        public static final int activity_settings_end_rebuy_time_notifications_uri = 0x7f0e0028;
        public static final int activity_settings_new_game_notifications_uri = 0x7f0e0029;
        public static final int activity_settings_new_level_notifications_uri = 0x7f0e002a;
        public static final int activity_settings_player_list = 0x7f0e002b;
        public static final int activity_settings_players = 0x7f0e002c;
        public static final int activity_settings_reset_settings = 0x7f0e002d;
        public static final int activity_settings_soon_end_level_notifications_uri = 0x7f0e002e;
        public static final int activity_settings_sounds = 0x7f0e002f;
        public static final int activity_settings_title = 0x7f0e0030;
        public static final int activity_statistics_tab_history = 0x7f0e0031;
        public static final int activity_statistics_tab_leaderboard = 0x7f0e0032;
        public static final int activity_statistics_title = 0x7f0e0033;
        public static final int add_to_favorite = 0x7f0e0034;
        public static final int addons = 0x7f0e0035;
        public static final int addons_allowed = 0x7f0e0036;
        public static final int addons_chips = 0x7f0e0037;
        public static final int addons_info = 0x7f0e0038;
        public static final int addons_price = 0x7f0e0039;
        public static final int ante = 0x7f0e003a;
        public static final int app_name = 0x7f0e003b;
        public static final int big_blind = 0x7f0e003e;
        public static final int board_action_settings = 0x7f0e003f;
        public static final int board_addon_title = 0x7f0e0040;
        public static final int board_ante = 0x7f0e0041;
        public static final int board_bank = 0x7f0e0042;
        public static final int board_bank_value = 0x7f0e0043;
        public static final int board_blinds = 0x7f0e0044;
        public static final int board_break_status = 0x7f0e0045;
        public static final int board_break_time = 0x7f0e0046;
        public static final int board_btn_end_addon = 0x7f0e0047;
        public static final int board_btn_pause = 0x7f0e0048;
        public static final int board_btn_resume = 0x7f0e0049;
        public static final int board_btn_start = 0x7f0e004a;
        public static final int board_btn_stop = 0x7f0e004b;
        public static final int board_dialog_addon_rebuy_period = 0x7f0e004c;
        public static final int board_dialog_btn_addon = 0x7f0e004d;
        public static final int board_dialog_btn_lost = 0x7f0e004e;
        public static final int board_dialog_btn_rebuy = 0x7f0e004f;
        public static final int board_dialog_btn_reentry = 0x7f0e0050;
        public static final int board_dialog_player_title = 0x7f0e0051;
        public static final int board_dialog_prize_for_place = 0x7f0e0052;
        public static final int board_dialog_prize_for_place_title = 0x7f0e0053;
        public static final int board_dialog_rebuy_time_is_over = 0x7f0e0054;
        public static final int board_dialog_time_request_msg = 0x7f0e0055;
        public static final int board_dialog_time_request_no = 0x7f0e0056;
        public static final int board_dialog_time_request_title = 0x7f0e0057;
        public static final int board_dialog_time_request_yes = 0x7f0e0058;
        public static final int board_distribution_prize_fund = 0x7f0e0059;
        public static final int board_distribution_prize_fund_info = 0x7f0e005a;
        public static final int board_distribution_prize_fund_undefined = 0x7f0e005b;
        public static final int board_end_addon_dialog_message = 0x7f0e005c;
        public static final int board_end_addon_dialog_title = 0x7f0e005d;
        public static final int board_ended = 0x7f0e005e;
        public static final int board_entered_title = 0x7f0e005f;
        public static final int board_game_duration = 0x7f0e0060;
        public static final int board_game_was_aborted = 0x7f0e0061;
        public static final int board_in_play_status = 0x7f0e0062;
        public static final int board_late_registration_time = 0x7f0e0063;
        public static final int board_level = 0x7f0e0064;
        public static final int board_level_duration = 0x7f0e0065;
        public static final int board_lost_status = 0x7f0e0066;
        public static final int board_mean_stack = 0x7f0e0067;
        public static final int board_next_break_in = 0x7f0e0068;
        public static final int board_null_time = 0x7f0e0069;
        public static final int board_play_on_tv = 0x7f0e006a;
        public static final int board_player_title = 0x7f0e006b;
        public static final int board_prizes_activity_need_all_distributed = 0x7f0e006c;
        public static final int board_prizes_activity_press_back = 0x7f0e006d;
        public static final int board_rebuy_time = 0x7f0e006e;
        public static final int board_rebuy_title = 0x7f0e006f;
        public static final int board_settings_addon_price_cannot_be_less_than_value = 0x7f0e0070;
        public static final int board_settings_addon_price_title = 0x7f0e0071;
        public static final int board_settings_dialog_addon_price = 0x7f0e0072;
        public static final int board_settings_dialog_game_duration = 0x7f0e0073;
        public static final int board_settings_dialog_picker_btn_cancel = 0x7f0e0074;
        public static final int board_settings_dialog_picker_btn_set = 0x7f0e0075;
        public static final int board_settings_dialog_rebuys = 0x7f0e0076;
        public static final int board_settings_edit_forced_bets = 0x7f0e0077;
        public static final int board_settings_game_duration_title = 0x7f0e0078;
        public static final int board_settings_late_registration_title = 0x7f0e0079;
        public static final int board_settings_players_title = 0x7f0e007a;
        public static final int board_settings_rebuy_limit_cannot_be_less_than_value = 0x7f0e007b;
        public static final int board_settings_rebuy_price_cannot_be_less_than_value = 0x7f0e007c;
        public static final int board_settings_rebuy_time_cannot_be_less_than_already_expired = 0x7f0e007d;
        public static final int board_settings_rebuys_title = 0x7f0e007e;
        public static final int board_settings_time_cannot_be_less_than_already_expired = 0x7f0e007f;
        public static final int board_status_prize = 0x7f0e0080;
        public static final int board_status_prize_currency = 0x7f0e0081;
        public static final int board_status_title = 0x7f0e0082;
        public static final int board_the_game_is_not_running = 0x7f0e0083;
        public static final int board_toast_illegal_tournament_tipy = 0x7f0e0084;
        public static final int board_toast_reached_addon_limits = 0x7f0e0085;
        public static final int board_toast_reached_rebuy_limits = 0x7f0e0086;
        public static final int break_frequency = 0x7f0e0087;
        public static final int break_time = 0x7f0e0088;
        public static final int breaks = 0x7f0e0089;
        public static final int buy_in = 0x7f0e008a;
        public static final int buyin_change_rebuy_addon = 0x7f0e008b;
        public static final int buyin_chips = 0x7f0e008c;
        public static final int buyin_price = 0x7f0e008d;
        public static final int buyin_title = 0x7f0e008e;
        public static final int cancel = 0x7f0e008f;
        public static final int casting = 0x7f0e0093;
        public static final int date_picker_btn_set = 0x7f0e00f6;
        public static final int date_picker_days = 0x7f0e00f7;
        public static final int date_picker_hours = 0x7f0e00f8;
        public static final int date_picker_minutes = 0x7f0e00f9;
        public static final int date_picker_unlimited = 0x7f0e00fa;
        public static final int delete = 0x7f0e00fb;
        public static final int dialog_delete_selected_tournament_message = 0x7f0e00fc;
        public static final int dialog_delete_selected_tournament_title = 0x7f0e00fd;
        public static final int dialog_diatribution_prize_fund_evenly = 0x7f0e00fe;
        public static final int dialog_diatribution_prize_fund_not = 0x7f0e00ff;
        public static final int dialog_diatribution_prize_fund_proportionally = 0x7f0e0100;
        public static final int dialog_diatribution_prize_fund_title = 0x7f0e0101;
        public static final int dialog_finish_current_game_message = 0x7f0e0102;
        public static final int dialog_finish_current_game_title = 0x7f0e0103;
        public static final int done = 0x7f0e0104;
        public static final int edit = 0x7f0e0105;
        public static final int edit_blinds = 0x7f0e0106;
        public static final int edit_touranment_rake_taken = 0x7f0e0107;
        public static final int edit_tournament_buyin = 0x7f0e0108;
        public static final int edit_tournament_name_title = 0x7f0e0109;
        public static final int edit_tournament_no = 0x7f0e010a;
        public static final int edit_tournament_players_add = 0x7f0e010b;
        public static final int edit_tournament_players_few_players = 0x7f0e010c;
        public static final int edit_tournament_players_in_tournament = 0x7f0e010d;
        public static final int edit_tournament_players_other_players = 0x7f0e010e;
        public static final int edit_tournament_players_remove = 0x7f0e010f;
        public static final int edit_tournament_rake_not_taken = 0x7f0e0110;
        public static final int edit_tournament_type_title = 0x7f0e0111;
        public static final int favorite = 0x7f0e0112;
        public static final int favorite_list_is_empty = 0x7f0e0113;
        public static final int favorites = 0x7f0e0114;
        public static final int free_prize_pool_is_empty = 0x7f0e0115;
        public static final int game_duration = 0x7f0e0116;
        public static final int game_duration_header = 0x7f0e0117;
        public static final int heads_up = 0x7f0e0118;
        public static final int heads_up_fast = 0x7f0e0119;
        public static final int history = 0x7f0e011a;
        public static final int history_list_is_empty = 0x7f0e011b;
        public static final int home_action_settings = 0x7f0e011c;
        public static final int home_btn_continue = 0x7f0e011d;
        public static final int hour = 0x7f0e011e;
        public static final int label_history_activity = 0x7f0e011f;
        public static final int label_history_game_activity = 0x7f0e0120;
        public static final int label_home_activity = 0x7f0e0121;
        public static final int label_my_tournaments = 0x7f0e0122;
        public static final int lable_favorites = 0x7f0e0123;
        public static final int late_registration = 0x7f0e0124;
        public static final int late_registration_period_text = 0x7f0e0125;
        public static final int late_registration_period_title = 0x7f0e0126;
        public static final int level_duration = 0x7f0e0127;
        public static final int level_duration_header = 0x7f0e0128;
        public static final int level_number = 0x7f0e0129;
        public static final int limit_reached_message = 0x7f0e012a;
        public static final int list_item_players_player_in_game = 0x7f0e012b;
        public static final int minute_short = 0x7f0e012c;
        public static final int mopub_banner_ad_unit_id = 0x7f0e012d;
        public static final int my_tournaments = 0x7f0e0138;
        public static final int my_tours = 0x7f0e0139;
        public static final int name = 0x7f0e013a;
        public static final int new_ = 0x7f0e013b;
        public static final int no_breaks = 0x7f0e013c;
        public static final int not_all_distributed_dialog_message = 0x7f0e013d;
        public static final int not_all_distributed_dialog_title = 0x7f0e013e;
        public static final int notification_addons = 0x7f0e013f;
        public static final int notification_break = 0x7f0e0140;
        public static final int notification_end_re_buy_time = 0x7f0e0141;
        public static final int notification_late_registration_is_over = 0x7f0e0142;
        public static final int notification_new_level = 0x7f0e0143;
        public static final int notification_soon_end_level = 0x7f0e0144;
        public static final int notification_time_is_over = 0x7f0e0145;
        public static final int on_exit_dialog_message = 0x7f0e0146;
        public static final int on_exit_dialog_title = 0x7f0e0147;
        public static final int orientation = 0x7f0e0148;
        public static final int other = 0x7f0e0149;
        public static final int place_number = 0x7f0e014a;
        public static final int played_at = 0x7f0e014b;
        public static final int player = 0x7f0e014c;
        public static final int player_less_bnt = 0x7f0e014d;
        public static final int player_more_btn = 0x7f0e014e;
        public static final int player_name_is_empty = 0x7f0e014f;
        public static final int player_name_placeholder = 0x7f0e0150;
        public static final int players = 0x7f0e0151;
        public static final int players_error = 0x7f0e0152;
        public static final int price_in_dollars = 0x7f0e0153;
        public static final int privacy_policy = 0x7f0e0154;
        public static final int prize_percent = 0x7f0e0155;
        public static final int prize_pool = 0x7f0e0156;
        public static final int prize_total = 0x7f0e0157;
        public static final int prize_value = 0x7f0e0158;
        public static final int prizes = 0x7f0e0159;
        public static final int prizes_not_distributed = 0x7f0e015a;
        public static final int proportionally_distribution_prize_fund_activity_all_chip_count = 0x7f0e015b;
        public static final int proportionally_distribution_prize_fund_activity_not_distributed_chips = 0x7f0e015c;
        public static final int proportionally_distribution_prize_fund_activity_title = 0x7f0e015d;
        public static final int proportionally_distribution_prize_fund_activity_toast_all_have_chips = 0x7f0e015e;
        public static final int proportionally_distribution_prize_fund_activity_toast_approximate_formula = 0x7f0e015f;
        public static final int proportionally_distribution_prize_fund_activity_toast_few_chips = 0x7f0e0160;
        public static final int proportionally_distribution_prize_fund_activity_toast_icm_formula = 0x7f0e0161;
        public static final int proportionally_distribution_prize_fund_activity_toast_many_chips = 0x7f0e0162;
        public static final int rake = 0x7f0e0163;
        public static final int rake_percent = 0x7f0e0164;
        public static final int rake_title = 0x7f0e0165;
        public static final int rake_type = 0x7f0e0166;
        public static final int rebuy_chips = 0x7f0e0167;
        public static final int rebuy_limit = 0x7f0e0168;
        public static final int rebuy_period = 0x7f0e0169;
        public static final int rebuy_price = 0x7f0e016a;
        public static final int rebuy_unlimited = 0x7f0e016b;
        public static final int rebuys = 0x7f0e016c;
        public static final int select_all = 0x7f0e016d;
        public static final int settings = 0x7f0e016e;
        public static final int settings_audio_category = 0x7f0e016f;
        public static final int settings_other = 0x7f0e0170;
        public static final int settings_players = 0x7f0e0171;
        public static final int settings_players_category = 0x7f0e0172;
        public static final int settings_privacy_policy = 0x7f0e0173;
        public static final int settings_sound_notification_break = 0x7f0e0174;
        public static final int settings_sound_notification_end_game = 0x7f0e0175;
        public static final int settings_sound_notification_end_re_buy_time = 0x7f0e0176;
        public static final int settings_sound_notification_new_level = 0x7f0e0177;
        public static final int settings_sound_notification_soon_end_level = 0x7f0e0178;
        public static final int settings_sound_notification_start_game = 0x7f0e0179;
        public static final int settings_sound_notifications_default = 0x7f0e017a;
        public static final int settings_sound_notifications_enable = 0x7f0e017b;
        public static final int sit_and_go_six = 0x7f0e017c;
        public static final int sit_and_go_six_fast = 0x7f0e017d;
        public static final int sit_and_go_ten = 0x7f0e017e;
        public static final int sit_and_go_ten_fast = 0x7f0e017f;
        public static final int small_blind = 0x7f0e0180;
        public static final int start_new_game_big = 0x7f0e0181;
        public static final int starting_blinds = 0x7f0e0182;
        public static final int starting_blinds_header = 0x7f0e0183;
        public static final int starting_blinds_pair = 0x7f0e0184;
        public static final int starting_chips = 0x7f0e0185;
        public static final int title_activity_board_settings = 0x7f0e0187;
        public static final int tournament = 0x7f0e0188;
        public static final int tournament_error = 0x7f0e0189;
        public static final int tournament_list_is_empty = 0x7f0e018a;
        public static final int tournament_name = 0x7f0e018b;
        public static final int tournament_type_freezeout = 0x7f0e018c;
        public static final int tournament_type_rebuy = 0x7f0e018d;
        public static final int tournament_type_reentry = 0x7f0e018e;
        public static final int type = 0x7f0e018f;
        public static final int unfavorite = 0x7f0e0190;
        public static final int unlimited = 0x7f0e0191;
        public static final int unselect_all = 0x7f0e0192;
    }

    public static final class style {
        private style() {
            // empty
        }

        public static final int AppBaseTheme = 0x7f0f0004;
        public static final int ButtonStyle = 0x7f0f0089;
        public static final int CheckBoxStyle = 0x7f0f008c;
        public static final int DialogStyle = 0x7f0f008d;
        public static final int EditTextStyle = 0x7f0f008e;
        public static final int ImageButtonStyle = 0x7f0f008f;
        public static final int ListViewStyle = 0x7f0f0090;
        public static final int ScrollViewStyle = 0x7f0f00a7;
        public static final int TextViewStyle = 0x7f0f00da;
        public static final int ToggleButtonStyle = 0x7f0f00f0;
        public static final int divider = 0x7f0f0134;
    }

    public static final class xml {
        private xml() {
            // empty
        }

        public static final int settings = 0x7f110001;
    }
}
