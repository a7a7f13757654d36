/*
 * Gives each identifier name a fixed int value, 518 public static final int fields in all, with no
 * methods and no other state. Every value lies between 2131296256 (0x7F090000) and 2131296773
 * (0x7F090205), so all of them share the top sixteen bits and differ only in the low part. Each
 * field is a compile-time constant, so Java copies its number into every class that reads it. A
 * changed value therefore reaches only the code that is recompiled against this class.
 */
package com.ralsadex.media;

/**
 * The class is final and declares no constructor, so it gets Java's implicit public no-argument
 * constructor. An instance of it carries no data, and callers read the fields statically. Field
 * names must stay unique within the class, because the compiler rejects a second field with the
 * same name.
 */
public final class R$id {
    /**
     * Emoji_GridView is listed first, but its value 2131296424 is offset 168 above the 2131296256
     * base and sits mid-range. The textual order of these fields says nothing about their numbers,
     * so never work out one constant's value from the line next to it.
     */
    public static final int Emoji_GridView = 2131296424;
    /**
     * action_settings holds the highest value here: 2131296773 minus the 2131296256 base is 517,
     * which is 0x7F090205 in hex.
     */
    public static final int action_settings = 2131296773;
    public static final int actionbarLayout = 2131296692;
    public static final int anchor_hotcount_tv = 2131296618;
    public static final int anchor_icon = 2131296610;
    public static final int anchor_listView = 2131296387;
    public static final int anchor_more = 2131296388;
    public static final int anchor_nikename_tv = 2131296612;
    public static final int anchorinfo = 2131296611;
    /**
     * anime_inside (2131296409) and anime_outside (2131296410) are adjacent. They share no value
     * with video_anime_inside (2131296764) and video_anime_outside (2131296765), which sit 355
     * higher, so the prefixed and unprefixed names are not interchangeable.
     */
    public static final int anime_inside = 2131296409;
    public static final int anime_jump = 2131296677;
    public static final int anime_outside = 2131296410;
    public static final int anime_scale = 2131296679;
    public static final int arrow = 2131296671;
    public static final int atDescTextView = 2131296704;
    public static final int atLayout = 2131296699;
    public static final int atTextView = 2131296703;
    public static final int attention_btn = 2131296614;
    public static final int avart = 2131296400;
    public static final int back = 2131296552;
    public static final int backImageView = 2131296707;
    public static final int baseline = 2131296257;
    public static final int bind_now = 2131296691;
    /**
     * both (offset 5), disabled (2), manualOnly (6), pullFromStart (3), pullFromEnd (4),
     * pullDownFromTop (7) and pullUpFromBottom (8) form one consecutive run. Each is a separate
     * value, not a bit flag. For example, pullFromStart | pullFromEnd gives low bits 0x03 | 0x04 =
     * 0x07, which is 2131296263, the value of pullDownFromTop, so combining them with OR yields a
     * different constant.
     */
    public static final int both = 2131296261;
    /**
     * bottom holds the lowest value, 2131296256, exactly 0x7F090000. Subtracting it from any
     * constant gives that constant's offset. For example, baseline at 2131296257 gives 1 and
     * container at 2131296283 gives 27. The 28 offsets from 0 to 27 are each taken by exactly one
     * of these fields, including right, left, top, rotate, flip and none.
     */
    public static final int bottom = 2131296256;
    public static final int bt = 2131296635;
    public static final int btn_logoff = 2131296354;
    public static final int btn_pay_attention = 2131296499;
    public static final int btn_play = 2131296289;
    public static final int btn_start = 2131296370;
    public static final int button_layout = 2131296382;
    public static final int cancel_icon = 2131296368;
    public static final int category = 2131296340;
    public static final int categorydesc = 2131296456;
    public static final int checkedImageView = 2131296712;
    public static final int choice = 2131296272;
    public static final int chongzhi = 2131296308;
    public static final int clear = 2131296337;
    public static final int click_ly = 2131296401;
    public static final int closeImageView = 2131296696;
    public static final int clost_btn = 2131296624;
    public static final int clostroom_btn = 2131296615;
    public static final int comment_btn = 2131296621;
    public static final int comment_content = 2131296404;
    public static final int comment_content_tv = 2131296656;
    public static final int comment_layout = 2131296391;
    public static final int comment_nickname = 2131296402;
    public static final int comment_present = 2131296620;
    public static final int comment_shadow = 2131296392;
    public static final int comment_time = 2131296403;
    public static final int comment_tips = 2131296397;
    public static final int comment_title = 2131296398;
    public static final int container = 2131296283;
    public static final int content_edit = 2131296419;
    public static final int content_tip = 2131296619;
    public static final int continue_times = 2131296356;
    public static final int cover_error = 2131296406;
    public static final int cover_loading = 2131296334;
    public static final int cover_nodata = 2131296412;
    public static final int cover_nonet = 2131296414;
    public static final int cover_resdown = 2131296405;
    public static final int cz = 2131296645;
    public static final int date = 2131296508;
    public static final int delete = 2131296488;
    public static final int delete_cancel = 2131296418;
    public static final int delete_ok = 2131296417;
    public static final int derivation = 2131296507;
    public static final int describe = 2131296459;
    public static final int description = 2131296672;
    public static final int dialog_cancel = 2131296536;
    public static final int dialog_confirm = 2131296537;
    public static final int dialog_content = 2131296529;
    public static final int disabled = 2131296258;
    public static final int dismiss = 2131296271;
    public static final int divider = 2131296697;
    public static final int dlg_cancel = 2131296383;
    public static final int dlg_ok = 2131296384;
    public static final int dlv_video_details = 2131296373;
    public static final int editText = 2131296715;
    public static final int edit_name = 2131296436;
    public static final int edit_nickname = 2131296422;
    public static final int edit_pws = 2131296440;
    public static final int edit_search = 2131296689;
    public static final int edit_vile = 2131296437;
    public static final int emojicon_edit = 2131296394;
    public static final int emojicon_icon = 2131296425;
    public static final int emojis_backspace = 2131296433;
    public static final int emojis_pager = 2131296434;
    public static final int emojis_tab = 2131296426;
    public static final int emojis_tab_0_recents = 2131296427;
    public static final int emojis_tab_1_people = 2131296428;
    public static final int emojis_tab_2_nature = 2131296429;
    public static final int emojis_tab_3_objects = 2131296430;
    public static final int emojis_tab_4_cars = 2131296431;
    public static final int emojis_tab_5_punctuation = 2131296432;
    public static final int et = 2131296634;
    public static final int et_contact = 2131296287;
    public static final int et_msg = 2131296285;
    public static final int et_nick_name = 2131296541;
    public static final int et_url = 2131296288;
    /**
     * The sign pairs follow one pattern: for the n-th pair, n from 1 to 5, the image value is
     * 2131296355 + 2n and the matching txt value is one more. For n = 1 that gives 2131296357 and
     * 2131296358, and for n = 5 it gives 2131296365 and 2131296366. The base 2131296355 is
     * sign_white_bg, with continue_times at 2131296356 and now_sign at 2131296367 just outside the
     * run.
     */
    public static final int first_sign_image = 2131296357;
    public static final int first_sign_txt = 2131296358;
    public static final int five_sign_image = 2131296365;
    public static final int five_sign_txt = 2131296366;
    public static final int fl_container = 2131296556;
    public static final int fl_inner = 2131296674;
    public static final int flip = 2131296266;
    public static final int forget_pwd = 2131296629;
    public static final int four_sign_image = 2131296363;
    public static final int four_sign_txt = 2131296364;
    public static final int frameLayout = 2131296551;
    public static final int get_reg_btn = 2131296438;
    public static final int gift_btn = 2131296622;
    public static final int gift_yue = 2131296309;
    public static final int gift_zengsong_btn = 2131296310;
    /**
     * gridView (2131296709) and gridview (2131296274) differ only in the case of one letter. Java
     * names are case-sensitive, so both fields exist side by side with unrelated values. Using the
     * wrong spelling passes a different number and matches a different id.
     */
    public static final int gridView = 2131296709;
    public static final int gridview = 2131296274;
    public static final int hScrollView = 2131296701;
    public static final int head = 2131296503;
    public static final int head_rl = 2131296501;
    public static final int hlv_anchor_title = 2131296521;
    public static final int hlv_video_title = 2131296592;
    public static final int hotSearch = 2131296500;
    /**
     * ib_lock, ib_backward, ib_play, ib_forward and ib_size take the consecutive values 2131296322
     * to 2131296326 in that numeric order, which differs from the alphabetical order of these
     * lines.
     */
    public static final int ib_backward = 2131296323;
    public static final int ib_forward = 2131296325;
    public static final int ib_lock = 2131296322;
    public static final int ib_play = 2131296324;
    public static final int ib_size = 2131296326;
    public static final int id = 2131296642;
    public static final int id_attention_back = 2131296479;
    public static final int id_attention_front = 2131296497;
    public static final int id_history_front = 2131296481;
    public static final int id_item_btn = 2131296416;
    public static final int id_viewpager = 2131296333;
    public static final int il = 2131296336;
    public static final int imageRemoveBtn = 2131296706;
    public static final int imageView = 2131296705;
    public static final int image_login = 2131296630;
    public static final int imagesLinearLayout = 2131296702;
    public static final int img_logo = 2131296714;
    public static final int include_bottom = 2131296332;
    public static final int isOnLine = 2131296506;
    public static final int itemImage = 2131296458;
    public static final int itemlayout = 2131296457;
    public static final int iv_anchor_title_line = 2131296478;
    public static final int iv_arrow = 2131296494;
    public static final int iv_author_icon = 2131296519;
    public static final int iv_avatar = 2131296565;
    public static final int iv_cancel = 2131296540;
    public static final int iv_desc_line = 2131296584;
    public static final int iv_descovery_pager_image = 2131296485;
    public static final int iv_focus = 2131296651;
    public static final int iv_gender = 2131296554;
    public static final int iv_head = 2131296638;
    public static final int iv_history = 2131296653;
    public static final int iv_icon = 2131296482;
    public static final int iv_item_video_image = 2131296512;
    public static final int iv_left_hot = 2131296466;
    /**
     * The left and right groups mirror each other: each right constant is its left counterpart
     * plus 7. For example, iv_left_image 2131296464 pairs with iv_right_image 2131296471, and
     * tv_item_played_left 2131296469 pairs with tv_item_played_right 2131296476. ll_item_right, at
     * 2131296470, fills the gap between the two six-value runs.
     */
    public static final int iv_left_image = 2131296464;
    public static final int iv_left_image_selector = 2131296465;
    public static final int iv_notify = 2131296345;
    public static final int iv_notify_line = 2131296346;
    public static final int iv_one = 2131296449;
    public static final int iv_recharge = 2131296644;
    public static final int iv_right_hot = 2131296473;
    public static final int iv_right_image = 2131296471;
    public static final int iv_right_image_selector = 2131296472;
    public static final int iv_setting = 2131296655;
    public static final int iv_signin = 2131296649;
    public static final int iv_tabline = 2131296524;
    public static final int iv_three = 2131296454;
    public static final int iv_title_icon = 2131296657;
    public static final int iv_title_more = 2131296661;
    public static final int iv_two = 2131296452;
    public static final int iv_type = 2131296498;
    public static final int iv_user_info = 2131296516;
    public static final int iv_video_ads = 2131296753;
    public static final int iv_video_click_cover = 2131296600;
    /**
     * iv_video_fullscreen2 (2131296759) is one below iv_video_fullscreen (2131296760), so the
     * numeric suffix does not mean a higher value. Select these two by name, not by arithmetic.
     */
    public static final int iv_video_fullscreen = 2131296760;
    public static final int iv_video_fullscreen2 = 2131296759;
    public static final int iv_video_head = 2131296578;
    public static final int iv_video_play = 2131296601;
    public static final int iv_video_recommend_item = 2131296594;
    public static final int iv_video_recommend_item_selector = 2131296596;
    public static final int iv_video_recommend_line = 2131296591;
    public static final int iv_video_start = 2131296602;
    public static final int iv_video_title_back = 2131296376;
    public static final int iv_video_title_more = 2131296375;
    public static final int jjj = 2131296393;
    public static final int left = 2131296269;
    public static final int linearLayout = 2131296640;
    /**
     * list (2131296525), listView (2131296338), listView_more (2131296341) and video_listView
     * (2131296768) all have separate values. A lookup must use the exact name tied to the wanted
     * id.
     */
    public static final int list = 2131296525;
    public static final int listView = 2131296338;
    public static final int listView_more = 2131296341;
    public static final int live_conunt_tv = 2131296613;
    /**
     * The gift constants come in blocks of four: each numbered constant is followed by a
     * three-value run of base, _select and _txt. live_gift_1 (2131296291) is followed by the mg
     * trio 292–294, live_gift_2 (295) by xx 296–298, live_gift_3 (299) by hj 300–302, and
     * live_gift_4 (303) by wrl 304–306. So the k-th numbered value is 2131296291 + 4(k−1).
     */
    public static final int live_gift_1 = 2131296291;
    public static final int live_gift_2 = 2131296295;
    public static final int live_gift_3 = 2131296299;
    public static final int live_gift_4 = 2131296303;
    public static final int live_gift_hj = 2131296300;
    public static final int live_gift_hj_select = 2131296301;
    public static final int live_gift_hj_txt = 2131296302;
    public static final int live_gift_mg = 2131296292;
    public static final int live_gift_mg_select = 2131296293;
    public static final int live_gift_mg_txt = 2131296294;
    public static final int live_gift_wrl = 2131296304;
    public static final int live_gift_wrl_select = 2131296305;
    public static final int live_gift_wrl_txt = 2131296306;
    public static final int live_gift_xx = 2131296296;
    public static final int live_gift_xx_select = 2131296297;
    public static final int live_gift_xx_txt = 2131296298;
    public static final int ll = 2131296290;
    public static final int ll_anchor_search = 2131296343;
    public static final int ll_area_video = 2131296511;
    public static final int ll_author_click = 2131296518;
    public static final int ll_container_recommend = 2131296587;
    public static final int ll_dots_container = 2131296528;
    public static final int ll_guess_like = 2131296586;
    public static final int ll_item_right = 2131296470;
    public static final int ll_item_title = 2131296462;
    public static final int ll_load_failed = 2131296492;
    public static final int ll_loanding_more = 2131296489;
    public static final int ll_no_more_data = 2131296491;
    public static final int ll_one = 2131296448;
    public static final int ll_overlay = 2131296317;
    public static final int ll_overlay_btns = 2131296321;
    public static final int ll_plugins_down_select = 2131296561;
    public static final int ll_plugins_downloading = 2131296557;
    public static final int ll_pt_group = 2131296371;
    public static final int ll_replay_item1 = 2131296606;
    public static final int ll_replay_item2 = 2131296607;
    public static final int ll_text_hint = 2131296680;
    public static final int ll_two = 2131296451;
    public static final int ll_video_detail_container = 2131296577;
    public static final int ll_video_replay = 2131296603;
    public static final int loadempty_icon = 2131296665;
    public static final int loadfailed_icon = 2131296666;
    public static final int loadfailed_info = 2131296407;
    /**
     * loading (2131296411), loding (2131296443), loading_layout (2131296312), rl_loading
     * (2131296327) and ui_loading (2131296447) are five distinct values. Names that look alike
     * here do not share an id.
     */
    public static final int loading = 2131296411;
    public static final int loading_layout = 2131296312;
    public static final int loading_text = 2131296667;
    public static final int loading_text_empty = 2131296413;
    public static final int loding = 2131296443;
    public static final int login_btn = 2131296626;
    public static final int login_title = 2131296625;
    public static final int login_tv_line = 2131296627;
    public static final int logoImageView = 2131296710;
    public static final int lv_attended = 2131296546;
    public static final int lv_recommended = 2131296549;
    public static final int mFragmentContainer = 2131296543;
    public static final int mainRelLayout = 2131296693;
    public static final int main_tab = 2131296544;
    public static final int manualOnly = 2131296262;
    public static final int money = 2131296647;
    public static final int name = 2131296504;
    public static final int nameTextView = 2131296711;
    public static final int next_btn = 2131296442;
    public static final int noData = 2131296339;
    public static final int no_comment = 2131296399;
    public static final int none = 2131296267;
    public static final int now_sign = 2131296367;
    /**
     * np__increment (2131296278) is one below np__decrement (2131296279), the reverse of their
     * textual order. np__numberpicker_input (2131296662) lies far from both, so the three cannot
     * be reached from one another by adding a fixed step.
     */
    public static final int np__decrement = 2131296279;
    public static final int np__increment = 2131296278;
    public static final int np__numberpicker_input = 2131296662;
    /**
     * np1, np2 and np3 are not consecutive: np1 is 2131296531, tv_year takes 2131296532, np2 is
     * 2131296533, tv_month takes 2131296534, and np3 is 2131296535. Each pair of np values is two
     * apart, with a tv value between them.
     */
    public static final int np1 = 2131296531;
    public static final int np2 = 2131296533;
    public static final int np3 = 2131296535;
    public static final int num = 2131296509;
    public static final int okImageView = 2131296708;
    public static final int ok_btn = 2131296423;
    public static final int onLineNum = 2131296505;
    public static final int online = 2131296510;
    public static final int option_one = 2131296389;
    public static final int option_two = 2131296390;
    public static final int p2wf_video_data = 2131296663;
    public static final int password = 2131296435;
    public static final int pb_loadingdialog = 2131296420;
    public static final int pb_plugins_percent = 2131296559;
    public static final int pb_video_controller = 2131296762;
    /**
     * player_surface_frame (2131296770), player_surface (2131296771) and subtitles_surface
     * (2131296772) are the last three values before action_settings, which closes the range at
     * 2131296773.
     */
    public static final int player_surface = 2131296771;
    public static final int player_surface_frame = 2131296770;
    public static final int plv_data = 2131296539;
    public static final int pr_personal_home = 2131296553;
    public static final int preview = 2131296441;
    public static final int progress_bar = 2131296490;
    public static final int progress_indicator = 2131296766;
    public static final int pullDownFromTop = 2131296263;
    public static final int pullFromEnd = 2131296260;
    public static final int pullFromStart = 2131296259;
    public static final int pullUpFromBottom = 2131296264;
    public static final int pull_to_refresh_head = 2131296670;
    public static final int pull_to_refresh_image = 2131296675;
    public static final int pull_to_refresh_progress = 2131296676;
    public static final int pull_to_refresh_sub_text = 2131296682;
    public static final int pull_to_refresh_text = 2131296681;
    public static final int pv_player = 2131296599;
    public static final int pv_video = 2131296314;
    public static final int qq_btn = 2131296633;
    /**
     * rg_bottombar is 2131296717, and rb_found, rb_anchor, rb_video and rb_me follow as 2131296718
     * to 2131296721. The four rb values therefore run from rg_bottombar + 1 to rg_bottombar + 4,
     * in an order that differs from their alphabetical listing.
     */
    public static final int rb_anchor = 2131296719;
    public static final int rb_found = 2131296718;
    public static final int rb_me = 2131296721;
    public static final int rb_video = 2131296720;
    public static final int reb_pws_btn = 2131296685;
    public static final int reb_pws_text = 2131296686;
    public static final int recharge = 2131296646;
    public static final int reg_btn = 2131296684;
    public static final int reg_text = 2131296628;
    public static final int reguser_title = 2131296683;
    public static final int remove = 2131296480;
    public static final int reveal = 2131296270;
    public static final int rg_bottombar = 2131296717;
    public static final int right = 2131296268;
    public static final int rl = 2131296486;
    public static final int rl_about = 2131296353;
    public static final int rl_anime = 2131296408;
    public static final int rl_area = 2131296573;
    public static final int rl_avatar = 2131296564;
    public static final int rl_birthday = 2131296569;
    public static final int rl_checking_update = 2131296349;
    public static final int rl_clean_cache = 2131296347;
    public static final int rl_constellation = 2131296571;
    public static final int rl_edit_pws = 2131296439;
    public static final int rl_feedback = 2131296351;
    public static final int rl_focus = 2131296650;
    public static final int rl_gender = 2131296567;
    public static final int rl_head = 2131296502;
    public static final int rl_help = 2131296352;
    public static final int rl_history = 2131296652;
    public static final int rl_loading = 2131296327;
    public static final int rl_main_title = 2131296538;
    public static final int rl_me = 2131296637;
    public static final int rl_nick_name = 2131296566;
    public static final int rl_notify = 2131296344;
    public static final int rl_out_frame = 2131296378;
    public static final int rl_phone = 2131296575;
    public static final int rl_recharge = 2131296643;
    public static final int rl_scale = 2131296678;
    public static final int rl_setting = 2131296654;
    public static final int rl_signin = 2131296648;
    public static final int rl_title = 2131296315;
    public static final int rl_user_info = 2131296517;
    public static final int rl_video_ads = 2131296752;
    public static final int rl_video_anime = 2131296763;
    public static final int rl_video_controller = 2131296755;
    public static final int rl_video_controller_bottom = 2131296761;
    /**
     * rl_video_recommend_item1 to rl_video_recommend_item3 are 2131296588 to 2131296590, so item k
     * is 2131296587 + k. The base, 2131296587, is ll_container_recommend.
     */
    public static final int rl_video_recommend_item1 = 2131296588;
    public static final int rl_video_recommend_item2 = 2131296589;
    public static final int rl_video_recommend_item3 = 2131296590;
    public static final int rl_video_surface = 2131296597;
    public static final int rl_videoplayer = 2131296598;
    public static final int rl_viewpager_container = 2131296526;
    public static final int room_info_container = 2131296616;
    public static final int roominfo_layout = 2131296313;
    public static final int rotate = 2131296265;
    public static final int rr_bc = 2131296636;
    public static final int rr_nodata = 2131296329;
    public static final int sb_video = 2131296319;
    public static final int sb_video_controller = 2131296757;
    public static final int scrollview = 2131296276;
    public static final int search_ll = 2131296335;
    public static final int second_sign_image = 2131296359;
    public static final int second_sign_txt = 2131296360;
    public static final int seeding_list = 2131296623;
    public static final int select = 2131296496;
    public static final int selected_view = 2131296273;
    public static final int send_comment_ly = 2131296395;
    public static final int send_text = 2131296396;
    public static final int sex = 2131296639;
    public static final int sign_white_bg = 2131296355;
    public static final int sl = 2131296342;
    public static final int slidingmenumain = 2131296713;
    public static final int straggereddGridLayout = 2131296277;
    public static final int subtitles_surface = 2131296772;
    public static final int sv = 2131296545;
    public static final int tab_comment = 2131296377;
    public static final int textCounterTextView = 2131296700;
    public static final int textEditText = 2131296698;
    public static final int think_more = 2131296690;
    public static final int third_sign_image = 2131296361;
    public static final int third_sign_txt = 2131296362;
    public static final int title = 2131296331;
    public static final int titleEditText = 2131296695;
    public static final int titleLayout = 2131296694;
    public static final int title_back = 2131296687;
    public static final int title_back_btn = 2131296659;
    public static final int title_content_tv = 2131296658;
    public static final int title_do_btn = 2131296660;
    public static final int title_layout = 2131296617;
    public static final int title_layout_anchorinfo = 2131296609;
    public static final int title_search = 2131296688;
    public static final int tl = 2131296550;
    public static final int top = 2131296282;
    public static final int triangle = 2131296280;
    public static final int tv = 2131296444;
    public static final int tv_alert_info = 2131296381;
    public static final int tv_alert_title = 2131296385;
    public static final int tv_all = 2131296284;
    public static final int tv_anchor = 2131296386;
    public static final int tv_anchor_title = 2131296477;
    public static final int tv_area = 2131296574;
    public static final int tv_area_info = 2131296542;
    public static final int tv_attended_empty = 2131296547;
    public static final int tv_author_name = 2131296520;
    public static final int tv_bar = 2131296530;
    public static final int tv_birthday = 2131296570;
    public static final int tv_buffer = 2131296328;
    public static final int tv_cache_size = 2131296348;
    public static final int tv_constellation = 2131296572;
    public static final int tv_cover_nonet = 2131296415;
    public static final int tv_desc = 2131296585;
    public static final int tv_follow = 2131296579;
    public static final int tv_foot = 2131296664;
    public static final int tv_footer_click = 2131296461;
    public static final int tv_footer_hint = 2131296460;
    public static final int tv_from = 2131296581;
    public static final int tv_gender = 2131296568;
    public static final int tv_item_desc_left = 2131296467;
    public static final int tv_item_desc_right = 2131296474;
    public static final int tv_item_played = 2131296515;
    public static final int tv_item_played_left = 2131296469;
    public static final int tv_item_played_right = 2131296476;
    public static final int tv_item_title = 2131296463;
    public static final int tv_item_watched_left = 2131296468;
    public static final int tv_item_watched_right = 2131296475;
    public static final int tv_item_zan = 2131296514;
    public static final int tv_length = 2131296320;
    public static final int tv_like = 2131296582;
    public static final int tv_location = 2131296493;
    public static final int tv_login = 2131296641;
    public static final int tv_month = 2131296534;
    public static final int tv_msg_loadingdialog = 2131296421;
    public static final int tv_nick_name = 2131296484;
    public static final int tv_noData = 2131296330;
    public static final int tv_number_cnt = 2131296555;
    public static final int tv_number_counter = 2131296286;
    public static final int tv_one = 2131296450;
    public static final int tv_phone = 2131296576;
    public static final int tv_plugins_down_no = 2131296562;
    public static final int tv_plugins_down_yes = 2131296563;
    public static final int tv_plugins_percent = 2131296558;
    public static final int tv_plugins_progress_dismiss = 2131296560;
    public static final int tv_pop_report = 2131296668;
    public static final int tv_pop_return = 2131296669;
    public static final int tv_recommended = 2131296548;
    public static final int tv_replay_recommend = 2131296605;
    public static final int tv_selected = 2131296495;
    public static final int tv_share = 2131296583;
    public static final int tv_show_all = 2131296608;
    public static final int tv_tabline = 2131296523;
    public static final int tv_three = 2131296455;
    public static final int tv_time = 2131296318;
    public static final int tv_title = 2131296316;
    public static final int tv_title_name = 2131296722;
    public static final int tv_two = 2131296453;
    public static final int tv_version = 2131296350;
    public static final int tv_video = 2131296767;
    public static final int tv_video_ads_time = 2131296754;
    public static final int tv_video_cover_replay = 2131296604;
    public static final int tv_video_description = 2131296513;
    public static final int tv_video_nowtime = 2131296756;
    public static final int tv_video_recommend_item = 2131296595;
    public static final int tv_video_title = 2131296374;
    public static final int tv_video_totaltime = 2131296758;
    public static final int tv_watch_count = 2131296580;
    public static final int tv_year = 2131296532;
    public static final int ui_arrow = 2131296749;
    public static final int ui_bottom_layout = 2131296735;
    public static final int ui_count = 2131296736;
    public static final int ui_icon = 2131296747;
    public static final int ui_img = 2131296732;
    /**
     * ui_img1 to ui_img6 run from 2131296726 to 2131296731, so ui_imgN equals 2131296725 + N,
     * where 2131296725 is ui_right. ui_img (2131296732) and ui_img_cover (2131296733) follow
     * directly after ui_img6.
     */
    public static final int ui_img1 = 2131296726;
    public static final int ui_img2 = 2131296727;
    public static final int ui_img3 = 2131296728;
    public static final int ui_img4 = 2131296729;
    public static final int ui_img5 = 2131296730;
    public static final int ui_img6 = 2131296731;
    public static final int ui_img_cover = 2131296733;
    public static final int ui_img_icon = 2131296483;
    public static final int ui_info = 2131296751;
    public static final int ui_left = 2131296724;
    public static final int ui_listview = 2131296738;
    public static final int ui_loading = 2131296447;
    public static final int ui_more = 2131296748;
    public static final int ui_middle = 2131296723;
    public static final int ui_play = 2131296737;
    public static final int ui_right = 2131296725;
    public static final int ui_title = 2131296734;
    public static final int ui_top_layout = 2131296750;
    public static final int ui_viewpager = 2131296446;
    public static final int underline = 2131296281;
    public static final int updated_at = 2131296673;
    /**
     * The v_ constants fill 2131296739 to 2131296746 in this numeric order: v_layout,
     * v_loading_layout, v_progressbar, v_loading_title, v_retry_layout, v_retry_img,
     * v_retry_title, v_retry_btn. That differs from the alphabetical order of these lines.
     */
    public static final int v_layout = 2131296739;
    public static final int v_loading_layout = 2131296740;
    public static final int v_loading_title = 2131296742;
    public static final int v_progressbar = 2131296741;
    public static final int v_retry_btn = 2131296746;
    public static final int v_retry_img = 2131296744;
    public static final int v_retry_layout = 2131296743;
    public static final int v_retry_title = 2131296745;
    public static final int v_socller_pt = 2131296372;
    public static final int v_tabpageindicator = 2131296445;
    public static final int videoContainer = 2131296311;
    public static final int video_anime_inside = 2131296764;
    public static final int video_anime_outside = 2131296765;
    public static final int video_fullView = 2131296380;
    public static final int video_listView = 2131296768;
    public static final int video_more = 2131296769;
    public static final int vp_descovery_header = 2131296527;
    public static final int vp_listdata = 2131296522;
    public static final int vp_user_guide = 2131296369;
    public static final int vp_videodata = 2131296593;
    /**
     * webView (2131296716) and webview (2131296275) differ only in letter case and hold unrelated
     * values, so the spelling chosen decides which id is passed.
     */
    public static final int webView = 2131296716;
    public static final int webview = 2131296275;
    public static final int webview_title = 2131296379;
    public static final int weibo_btn = 2131296631;
    public static final int weixin_btn = 2131296632;
    public static final int word = 2131296487;
    /**
     * yue_chongzhi (2131296307), chongzhi (2131296308), gift_yue (2131296309) and
     * gift_zengsong_btn (2131296310) take four consecutive values, though they sit far apart in
     * this listing.
     */
    public static final int yue_chongzhi = 2131296307;
}
