/*
 * Declares 792 public static final int constants in one final class, each binding a name to one
 * fixed integer. The values run from 2131361792 to 2131362583 and rise by exactly one per
 * declaration. Declarations are ordered by comparing names character by character in ASCII, so
 * every all-uppercase name comes before every name that starts in lowercase. Nothing is computed
 * at run time: there is no method, no mutable state and no initializer beyond the literals, so no
 * call order matters. Callers read the values as ResourceIds.NAME.
 */
package app.home;

/**
 * Marked final, so no subclass can be made, and it holds only static fields, so nothing depends on
 * an instance. Each field is a constant variable initialized with a literal, so it can serve as a
 * case label in a switch. Because every value differs from every other, any set of these names can
 * share one switch without a duplicate-label error. Changing a literal here reaches other classes
 * only after they are recompiled, because javac copies the value into the reading class instead of
 * reading the field.
 */
public final class ResourceIds {
  /**
   * Base of the sequence. Every later constant equals 2131361792 plus its position counted from
   * zero, so ALT is 2131361792 + 1 = 2131361793 and wrap_content is 2131361792 + 791. To find a
   * name's value, count the declarations above it. To find the name for a value, subtract
   * 2131361792 and count down that many declarations.
   */
  public static final int AFRIKAANS = 2131361792;

  public static final int ALT = 2131361793;

  public static final int ARABIC = 2131361794;

  public static final int BENGALI = 2131361795;

  /**
   * Upper- and lowercase spellings of one word are separate constants with separate values. CENTER
   * is 2131361796 while center further down is 2131361988, 192 steps apart. Java names are
   * case-sensitive, so a reference with the wrong case still compiles and silently yields the
   * other number.
   */
  public static final int CENTER = 2131361796;

  public static final int CHINESE_SIMPLIFIED = 2131361797;

  public static final int CHINESE_TRADITIONAL = 2131361798;

  public static final int CTRL = 2131361799;

  public static final int CZECH = 2131361800;

  public static final int DUTCH = 2131361801;

  /**
   * Uppercase neighbours are related only by spelling. ENGLISH is at offset 10 (2131361802) and
   * sits between DUTCH and FARSI purely because of the alphabet, so a value one higher or lower
   * carries no shared meaning.
   */
  public static final int ENGLISH = 2131361802;

  public static final int FARSI = 2131361803;

  public static final int FIXED_LINE = 2131361804;

  /**
   * When one name is a prefix of another, the shorter sorts first. FIXED_LINE is 2131361804 and
   * FIXED_LINE_OR_MOBILE follows at 2131361805. The same rule puts LOCALE_NETWORK before
   * LOCALE_NETWORK_SIM and SIM_NETWORK before SIM_NETWORK_LOCALE.
   */
  public static final int FIXED_LINE_OR_MOBILE = 2131361805;

  public static final int FRENCH = 2131361806;

  public static final int FUNCTION = 2131361807;

  public static final int GERMAN = 2131361808;

  public static final int GREEK = 2131361809;

  public static final int GUJARATI = 2131361810;

  public static final int HEBREW = 2131361811;

  public static final int HINDI = 2131361812;

  public static final int INDONESIA = 2131361813;

  public static final int ITALIAN = 2131361814;

  public static final int JAPANESE = 2131361815;

  public static final int KOREAN = 2131361816;

  /**
   * LEFT (2131361817) and the lowercase left (2131362233) are 416 apart. As with CENTER and
   * center, only the exact spelling decides which value a reference gets.
   */
  public static final int LEFT = 2131361817;

  /**
   * Fifteen names are built from LOCALE, NETWORK and SIM, some with ONLY. The alphabet splits them
   * into three runs of five: 2131361818 to 2131361822, 2131361825 to 2131361829 and 2131361840 to
   * 2131361844. Reordered combinations get unrelated values, for example LOCALE_SIM is 2131361821
   * and SIM_LOCALE is 2131361840, 19 apart. A numeric range therefore does not select one word's
   * family.
   */
  public static final int LOCALE_NETWORK = 2131361818;

  public static final int LOCALE_NETWORK_SIM = 2131361819;

  public static final int LOCALE_ONLY = 2131361820;

  public static final int LOCALE_SIM = 2131361821;

  public static final int LOCALE_SIM_NETWORK = 2131361822;

  public static final int META = 2131361823;

  public static final int MOBILE = 2131361824;

  public static final int NETWORK_LOCALE = 2131361825;

  public static final int NETWORK_LOCALE_SIM = 2131361826;

  public static final int NETWORK_ONLY = 2131361827;

  public static final int NETWORK_SIM = 2131361828;

  public static final int NETWORK_SIM_LOCALE = 2131361829;

  public static final int PAGER = 2131361830;

  public static final int PERSONAL_NUMBER = 2131361831;

  public static final int POLISH = 2131361832;

  public static final int PORTUGUESE = 2131361833;

  public static final int PREMIUM_RATE = 2131361834;

  public static final int PUNJABI = 2131361835;

  /**
   * RIGHT is 2131361836 and the lowercase right is 2131362339, 503 apart. The two are not
   * interchangeable, even though they differ only in letter case.
   */
  public static final int RIGHT = 2131361836;

  public static final int RUSSIAN = 2131361837;

  public static final int SHARED_COST = 2131361838;

  public static final int SHIFT = 2131361839;

  public static final int SIM_LOCALE = 2131361840;

  public static final int SIM_LOCALE_NETWORK = 2131361841;

  public static final int SIM_NETWORK = 2131361842;

  public static final int SIM_NETWORK_LOCALE = 2131361843;

  public static final int SIM_ONLY = 2131361844;

  public static final int SLOVAK = 2131361845;

  public static final int SPANISH = 2131361846;

  public static final int SWEDISH = 2131361847;

  public static final int SYM = 2131361848;

  public static final int TOLL_FREE = 2131361849;

  public static final int TURKISH = 2131361850;

  public static final int UAN = 2131361851;

  public static final int UKRAINIAN = 2131361852;

  /**
   * UNKNOWN is a plain value like its neighbours, 2131361792 + 61, and nothing in this class
   * treats it as a default. No constant here is zero or negative, so an int holding 0 or -1 never
   * equals any name in this class.
   */
  public static final int UNKNOWN = 2131361853;

  public static final int UZBEK = 2131361854;

  public static final int VOICEMAIL = 2131361855;

  /**
   * VOIP, at offset 64 (2131361856), is the last uppercase name. The 65 uppercase constants fill
   * 2131361792 through 2131361856 without a gap.
   */
  public static final int VOIP = 2131361856;

  /**
   * Names starting in lowercase begin here, at offset 65. In ASCII every capital letter (65 to 90)
   * comes before every small letter (97 to 122), so accessibility_action_clickable_span follows
   * VOIP although a dictionary would put it first. An underscore (95) falls between the two ranges
   * and a digit (48 to 57) precedes both, and these ranks decide many orderings below.
   */
  public static final int accessibility_action_clickable_span = 2131361857;

  public static final int accessibility_custom_action_0 = 2131361858;

  public static final int accessibility_custom_action_1 = 2131361859;

  /**
   * Numeric suffixes sort as text, not as numbers. accessibility_custom_action_1 is 2131361859 and
   * _10 follows at 2131361860, while _2 comes only at 2131361870, after _10 through _19. A name's
   * digit therefore does not give its offset.
   */
  public static final int accessibility_custom_action_10 = 2131361860;

  public static final int accessibility_custom_action_11 = 2131361861;

  public static final int accessibility_custom_action_12 = 2131361862;

  public static final int accessibility_custom_action_13 = 2131361863;

  public static final int accessibility_custom_action_14 = 2131361864;

  public static final int accessibility_custom_action_15 = 2131361865;

  public static final int accessibility_custom_action_16 = 2131361866;

  public static final int accessibility_custom_action_17 = 2131361867;

  public static final int accessibility_custom_action_18 = 2131361868;

  public static final int accessibility_custom_action_19 = 2131361869;

  /**
   * Value 2131361870. The suffix 2 lands after the ten names _10 to _19 because its first
   * character, 2, is compared with 1 before length is considered.
   */
  public static final int accessibility_custom_action_2 = 2131361870;

  public static final int accessibility_custom_action_20 = 2131361871;

  public static final int accessibility_custom_action_21 = 2131361872;

  public static final int accessibility_custom_action_22 = 2131361873;

  public static final int accessibility_custom_action_23 = 2131361874;

  public static final int accessibility_custom_action_24 = 2131361875;

  public static final int accessibility_custom_action_25 = 2131361876;

  public static final int accessibility_custom_action_26 = 2131361877;

  public static final int accessibility_custom_action_27 = 2131361878;

  public static final int accessibility_custom_action_28 = 2131361879;

  public static final int accessibility_custom_action_29 = 2131361880;

  public static final int accessibility_custom_action_3 = 2131361881;

  public static final int accessibility_custom_action_30 = 2131361882;

  public static final int accessibility_custom_action_31 = 2131361883;

  public static final int accessibility_custom_action_4 = 2131361884;

  public static final int accessibility_custom_action_5 = 2131361885;

  public static final int accessibility_custom_action_6 = 2131361886;

  public static final int accessibility_custom_action_7 = 2131361887;

  public static final int accessibility_custom_action_8 = 2131361888;

  /**
   * Last of the 32 custom action names, 2131361889 = 2131361858 + 31. Each name from _0 to _31
   * appears once, so the run has no gap and no repeat.
   */
  public static final int accessibility_custom_action_9 = 2131361889;

  /**
   * action0 (2131361890) comes before action_bar because the digit 0 (48) ranks below the
   * underscore (95). action_bar in turn comes before action_bar_activity_content, since a name
   * that is a prefix of another sorts first.
   */
  public static final int action0 = 2131361890;

  public static final int action_bar = 2131361891;

  public static final int action_bar_activity_content = 2131361892;

  public static final int action_bar_container = 2131361893;

  public static final int action_bar_root = 2131361894;

  public static final int action_bar_spinner = 2131361895;

  public static final int action_bar_subtitle = 2131361896;

  public static final int action_bar_title = 2131361897;

  public static final int action_container = 2131361898;

  public static final int action_context_bar = 2131361899;

  public static final int action_divider = 2131361900;

  public static final int action_image = 2131361901;

  public static final int action_menu_divider = 2131361902;

  public static final int action_menu_presenter = 2131361903;

  public static final int action_mode_bar = 2131361904;

  public static final int action_mode_bar_stub = 2131361905;

  public static final int action_mode_close_button = 2131361906;

  public static final int action_settings = 2131361907;

  public static final int action_text = 2131361908;

  public static final int actions = 2131361909;

  public static final int activity_chooser_view_content = 2131361910;

  public static final int activity_main = 2131361911;

  public static final int add = 2131361912;

  public static final int adjust_height = 2131361913;

  public static final int adjust_width = 2131361914;

  public static final int alertTitle = 2131361915;

  public static final int all = 2131361916;

  public static final int always = 2131361917;

  public static final int async = 2131361918;

  public static final int auto = 2131361919;

  public static final int barrier = 2131361920;

  public static final int beginning = 2131361921;

  public static final int blocking = 2131361922;

  public static final int bottom = 2131361923;

  public static final int bottomLayout = 2131361924;

  public static final int browser_actions_header_text = 2131361925;

  public static final int browser_actions_menu_item_icon = 2131361926;

  public static final int browser_actions_menu_item_text = 2131361927;

  public static final int browser_actions_menu_items = 2131361928;

  public static final int browser_actions_menu_view = 2131361929;

  /**
   * Start of the 35 names made of bt and a capital letter, running to btWriting at 2131361964. The
   * btn names come after them rather than mixed in, because a capital after bt ranks below the
   * small n.
   */
  public static final int btBack = 2131361930;

  public static final int btCancel = 2131361931;

  public static final int btChat = 2131361932;

  public static final int btConsultation = 2131361933;

  public static final int btCreateEservice = 2131361934;

  public static final int btDashboard = 2131361935;

  public static final int btDelete = 2131361936;

  public static final int btDontOtp = 2131361937;

  public static final int btDownload = 2131361938;

  public static final int btEService = 2131361939;

  public static final int btEditEservice = 2131361940;

  public static final int btEditInfo = 2131361941;

  public static final int btEservices = 2131361942;

  public static final int btExit = 2131361943;

  public static final int btForgotPassword = 2131361944;

  public static final int btGeneral = 2131361945;

  public static final int btHome = 2131361946;

  public static final int btImport = 2131361947;

  public static final int btLogin = 2131361948;

  public static final int btNewAccount = 2131361949;

  public static final int btNotification = 2131361950;

  public static final int btOtp = 2131361951;

  public static final int btPartner = 2131361952;

  public static final int btRecentAct = 2131361953;

  public static final int btRecord = 2131361954;

  public static final int btRegister = 2131361955;

  public static final int btSave = 2131361956;

  public static final int btSend = 2131361957;

  public static final int btSession = 2131361958;

  public static final int btSettings = 2131361959;

  public static final int btSocialRes = 2131361960;

  public static final int btViewEservice = 2131361961;

  public static final int btVisiting = 2131361962;

  public static final int btWallet = 2131361963;

  public static final int btWriting = 2131361964;

  /**
   * The 12 btn names take 2131361965 to 2131361976. btnAr and btnEn sit at offsets 173 and 178
   * from the base, placed by spelling alone.
   */
  public static final int btnAr = 2131361965;

  public static final int btnBankTransfer = 2131361966;

  public static final int btnChequePayment = 2131361967;

  public static final int btnCreditCard = 2131361968;

  public static final int btnDone = 2131361969;

  public static final int btnEn = 2131361970;

  public static final int btnLogin = 2131361971;

  public static final int btnPayBank = 2131361972;

  public static final int btnPayCheque = 2131361973;

  public static final int btnPaypal = 2131361974;

  public static final int btnPaypalPayNow = 2131361975;

  public static final int btnVerify = 2131361976;

  /**
   * button (2131361977) follows btnVerify because u (117) is compared with n (110) at the third
   * character. buttonAdd and the other longer button names follow it as extensions of that prefix.
   */
  public static final int button = 2131361977;

  public static final int buttonAdd = 2131361978;

  public static final int buttonPanel = 2131361979;

  public static final int buttonPlayLastRecordAudio = 2131361980;

  public static final int buttonStart = 2131361981;

  public static final int buttonStop = 2131361982;

  public static final int buttonStopPlayingRecording = 2131361983;

  public static final int cancel_action = 2131361984;

  public static final int cancel_button = 2131361985;

  public static final int cbTermsAndCond = 2131361986;

  public static final int ccpCode = 2131361987;

  /**
   * Lowercase center, 2131361988, is separate from CENTER. center_horizontal and center_vertical
   * follow at 2131361989 and 2131361990, because the underscore only extends the shorter name.
   */
  public static final int center = 2131361988;

  public static final int center_horizontal = 2131361989;

  public static final int center_vertical = 2131361990;

  public static final int chains = 2131361991;

  public static final int checkbox = 2131361992;

  public static final int checked = 2131361993;

  public static final int checkedTextView = 2131361994;

  public static final int chip = 2131361995;

  public static final int chip_group = 2131361996;

  public static final int chronometer = 2131361997;

  public static final int clear_text = 2131361998;

  public static final int clip_horizontal = 2131361999;

  public static final int clip_vertical = 2131362000;

  public static final int collapseActionView = 2131362001;

  public static final int confirm_button = 2131362002;

  public static final int container = 2131362003;

  public static final int content = 2131362004;

  public static final int contentPanel = 2131362005;

  public static final int coordinator = 2131362006;

  public static final int countryCodeHolder = 2131362007;

  public static final int custom = 2131362008;

  public static final int customPanel = 2131362009;

  public static final int cut = 2131362010;

  public static final int dark = 2131362011;

  public static final int date_picker_actions = 2131362012;

  public static final int date_picker_calendar_days = 2131362013;

  public static final int date_picker_calendar_days_header = 2131362014;

  public static final int date_picker_calendar_view_frame = 2131362015;

  public static final int date_picker_header = 2131362016;

  public static final int date_picker_header_title = 2131362017;

  public static final int decor_content_parent = 2131362018;

  public static final int default_activity_button = 2131362019;

  public static final int design_bottom_sheet = 2131362020;

  public static final int design_menu_item_action_area = 2131362021;

  public static final int design_menu_item_action_area_stub = 2131362022;

  public static final int design_menu_item_text = 2131362023;

  public static final int design_navigation_view = 2131362024;

  public static final int dialog_button = 2131362025;

  /**
   * The eleven dialog_rating names run from 2131362026 to 2131362036. Their order within the run
   * (button names, then feedback, then icon, rating bar and title) follows spelling alone.
   */
  public static final int dialog_rating_button_feedback_cancel = 2131362026;

  public static final int dialog_rating_button_feedback_submit = 2131362027;

  public static final int dialog_rating_button_negative = 2131362028;

  public static final int dialog_rating_button_positive = 2131362029;

  public static final int dialog_rating_buttons = 2131362030;

  public static final int dialog_rating_feedback = 2131362031;

  public static final int dialog_rating_feedback_buttons = 2131362032;

  public static final int dialog_rating_feedback_title = 2131362033;

  public static final int dialog_rating_icon = 2131362034;

  public static final int dialog_rating_rating_bar = 2131362035;

  public static final int dialog_rating_title = 2131362036;

  public static final int dimensions = 2131362037;

  public static final int direct = 2131362038;

  public static final int disableHome = 2131362039;

  public static final int drawer_layout = 2131362040;

  /**
   * editText_search (2131362041) comes before edit_query (2131362042) because the capital T (84)
   * ranks below the underscore (95) at the fifth character.
   */
  public static final int editText_search = 2131362041;

  public static final int edit_query = 2131362042;

  public static final int end = 2131362043;

  public static final int end_padder = 2131362044;

  public static final int enterAlways = 2131362045;

  public static final int enterAlwaysCollapsed = 2131362046;

  /**
   * First of 17 names made of et and a capital letter, running to etUsername at 2131362063.
   * exitUntilCollapsed follows at 2131362064, since t (116) ranks below x (120).
   */
  public static final int etAudio = 2131362047;

  public static final int etBankBrowse = 2131362048;

  public static final int etBrowse = 2131362049;

  public static final int etBrowseCheque = 2131362050;

  public static final int etChequeName = 2131362051;

  public static final int etChequeNote = 2131362052;

  public static final int etChequeNumber = 2131362053;

  public static final int etConfirmPassword = 2131362054;

  public static final int etEmail = 2131362055;

  public static final int etMessage = 2131362056;

  public static final int etName = 2131362057;

  public static final int etNote = 2131362058;

  public static final int etNumber = 2131362059;

  public static final int etOtp = 2131362060;

  public static final int etPassword = 2131362061;

  public static final int etSearch = 2131362062;

  public static final int etUsername = 2131362063;

  public static final int exitUntilCollapsed = 2131362064;

  public static final int expand_activities_button = 2131362065;

  public static final int expanded_menu = 2131362066;

  public static final int fade = 2131362067;

  public static final int fastscroll = 2131362068;

  public static final int fill = 2131362069;

  public static final int fill_horizontal = 2131362070;

  public static final int fill_vertical = 2131362071;

  public static final int filled = 2131362072;

  public static final int filter_chip = 2131362073;

  public static final int fitToContents = 2131362074;

  public static final int fixed = 2131362075;

  public static final int forever = 2131362076;

  public static final int frame_container = 2131362077;

  public static final int frame_dashboard = 2131362078;

  public static final int ghost_view = 2131362079;

  public static final int give_us_a_review_landmine_button = 2131362080;

  public static final int give_us_a_review_landmine_main_layout = 2131362081;

  public static final int give_us_a_review_landmine_text_1 = 2131362082;

  public static final int give_us_a_review_landmine_text_2 = 2131362083;

  public static final int glide_custom_view_target_tag = 2131362084;

  public static final int gone = 2131362085;

  public static final int group = 2131362086;

  public static final int group_divider = 2131362087;

  public static final int groups = 2131362088;

  /**
   * grp1 to grp7 take 2131362089 to 2131362095, and grpServiceNo follows at 2131362096, since a
   * digit ranks below a capital letter.
   */
  public static final int grp1 = 2131362089;

  public static final int grp2 = 2131362090;

  public static final int grp3 = 2131362091;

  public static final int grp4 = 2131362092;

  public static final int grp5 = 2131362093;

  public static final int grp6 = 2131362094;

  public static final int grp7 = 2131362095;

  public static final int grpServiceNo = 2131362096;

  public static final int guideline = 2131362097;

  public static final int guideline1 = 2131362098;

  public static final int guideline2 = 2131362099;

  public static final int guideline3 = 2131362100;

  public static final int guideline4 = 2131362101;

  public static final int guideline5 = 2131362102;

  public static final int guideline6 = 2131362103;

  /**
   * guideline6 (2131362103) and guideline8 (2131362104) hold adjacent values, so the digit in a
   * name says nothing about the distance between values.
   */
  public static final int guideline8 = 2131362104;

  public static final int guideline9 = 2131362105;

  public static final int hideable = 2131362106;

  public static final int home = 2131362107;

  public static final int homeAsUp = 2131362108;

  public static final int hscrollHeader = 2131362109;

  public static final int ibAttach = 2131362110;

  public static final int ibDownload = 2131362111;

  public static final int ibPlusMinus = 2131362112;

  public static final int ibReportAttach1 = 2131362113;

  public static final int ibView = 2131362114;

  public static final int icon = 2131362115;

  public static final int icon_group = 2131362116;

  public static final int icon_only = 2131362117;

  public static final int ifRoom = 2131362118;

  public static final int image = 2131362119;

  public static final int imageView = 2131362120;

  public static final int imageView3 = 2131362121;

  public static final int imageView_arrow = 2131362122;

  public static final int image_flag = 2131362123;

  public static final int imgLogo = 2131362124;

  public static final int imgProfile = 2131362125;

  public static final int img_clear_query = 2131362126;

  public static final int img_dismiss = 2131362127;

  public static final int include = 2131362128;

  public static final int info = 2131362129;

  public static final int invisible = 2131362130;

  public static final int italic = 2131362131;

  public static final int item_touch_helper_previous_elevation = 2131362132;

  public static final int ivSocial = 2131362133;

  public static final int labeled = 2131362134;

  public static final int largeLabel = 2131362135;

  /**
   * Names made of layout and a capital letter fill 35 consecutive values, 2131362136 through
   * layoutStatus at 2131362170. The lbl run begins at the very next value, 2131362171.
   */
  public static final int layoutAttachContainer = 2131362136;

  public static final int layoutAttachment = 2131362137;

  public static final int layoutAttachmentHeader = 2131362138;

  public static final int layoutAudioHeader = 2131362139;

  public static final int layoutBank = 2131362140;

  public static final int layoutBankBrowse = 2131362141;

  public static final int layoutBottom = 2131362142;

  public static final int layoutBrowse = 2131362143;

  public static final int layoutBrowseCheque = 2131362144;

  public static final int layoutCheque = 2131362145;

  public static final int layoutContent = 2131362146;

  public static final int layoutContentAudio = 2131362147;

  public static final int layoutContract = 2131362148;

  public static final int layoutContractHead = 2131362149;

  public static final int layoutData = 2131362150;

  public static final int layoutDataHead = 2131362151;

  public static final int layoutDocHead = 2131362152;

  public static final int layoutDocHeader = 2131362153;

  public static final int layoutDocument = 2131362154;

  public static final int layoutEservice = 2131362155;

  public static final int layoutExit = 2131362156;

  public static final int layoutExpandCol = 2131362157;

  public static final int layoutHome = 2131362158;

  public static final int layoutNoteContent = 2131362159;

  public static final int layoutNoteHeader = 2131362160;

  public static final int layoutPaypal = 2131362161;

  public static final int layoutProcHead = 2131362162;

  public static final int layoutProcuation = 2131362163;

  public static final int layoutReferal = 2131362164;

  public static final int layoutReferalHead = 2131362165;

  public static final int layoutReport = 2131362166;

  public static final int layoutReportHead = 2131362167;

  public static final int layoutReportHeader = 2131362168;

  public static final int layoutSend = 2131362169;

  public static final int layoutStatus = 2131362170;

  /**
   * The 62 lbl names cover 2131362171 to 2131362232. Near-duplicates that differ only in case each
   * have their own value, such as lblEService at 2131362185 and lblEservice at 2131362191, or
   * lblIdType and lblIdtype.
   */
  public static final int lblAction = 2131362171;

  public static final int lblAddress = 2131362172;

  public static final int lblBranch = 2131362173;

  public static final int lblCity = 2131362174;

  public static final int lblClientFileName = 2131362175;

  public static final int lblClientFileNo = 2131362176;

  public static final int lblConfirmPass = 2131362177;

  public static final int lblConsultationDate = 2131362178;

  public static final int lblContactNumber = 2131362179;

  public static final int lblCurrentPassword = 2131362180;

  public static final int lblDate = 2131362181;

  public static final int lblDistrict = 2131362182;

  public static final int lblDocument = 2131362183;

  public static final int lblDueTime = 2131362184;

  public static final int lblEService = 2131362185;

  public static final int lblEServiceDate = 2131362186;

  public static final int lblEServiceNo = 2131362187;

  public static final int lblEServiceNumber = 2131362188;

  public static final int lblEServiceStartDate = 2131362189;

  public static final int lblEmail = 2131362190;

  public static final int lblEservice = 2131362191;

  public static final int lblEserviceNo = 2131362192;

  public static final int lblFileName = 2131362193;

  public static final int lblFileType = 2131362194;

  public static final int lblGeneralNo = 2131362195;

  public static final int lblIdNumber = 2131362196;

  public static final int lblIdType = 2131362197;

  public static final int lblIdentification = 2131362198;

  public static final int lblIdentificationType = 2131362199;

  public static final int lblIdtype = 2131362200;

  public static final int lblJudicial = 2131362201;

  public static final int lblMeetingDate = 2131362202;

  public static final int lblMeetingPlace = 2131362203;

  public static final int lblMeetingTime = 2131362204;

  public static final int lblMeetingType = 2131362205;

  public static final int lblMissionDate = 2131362206;

  public static final int lblMissionNumber = 2131362207;

  public static final int lblMissionStatus = 2131362208;

  public static final int lblMissionTime = 2131362209;

  public static final int lblMobile = 2131362210;

  public static final int lblModifyDate = 2131362211;

  public static final int lblNewPassword = 2131362212;

  public static final int lblOtp = 2131362213;

  public static final int lblPassword = 2131362214;

  public static final int lblPhoneNo = 2131362215;

  public static final int lblRecent = 2131362216;

  public static final int lblRequirement = 2131362217;

  public static final int lblServiceNo = 2131362218;

  public static final int lblSessionDate = 2131362219;

  public static final int lblSessionNumber = 2131362220;

  public static final int lblSessionTime = 2131362221;

  public static final int lblStatus = 2131362222;

  public static final int lblSubject = 2131362223;

  public static final int lblThumb = 2131362224;

  public static final int lblTime = 2131362225;

  public static final int lblTotalAmount = 2131362226;

  public static final int lblType = 2131362227;

  public static final int lblTypeMission = 2131362228;

  public static final int lblUploadBy = 2131362229;

  public static final int lblUploadDate = 2131362230;

  public static final int lblVat = 2131362231;

  public static final int lblWritingNumber = 2131362232;

  /**
   * Lowercase left is 2131362233, one above lblWritingNumber. It is distinct from LEFT, just as
   * right further below is distinct from RIGHT.
   */
  public static final int left = 2131362233;

  public static final int light = 2131362234;

  public static final int line1 = 2131362235;

  public static final int line3 = 2131362236;

  public static final int linearLayout = 2131362237;

  public static final int linearLayout2 = 2131362238;

  public static final int linear_flag_border = 2131362239;

  public static final int linear_flag_holder = 2131362240;

  public static final int listMode = 2131362241;

  public static final int list_item = 2131362242;

  public static final int masked = 2131362243;

  /**
   * The 38 names prefixed mdtp_ take 2131362244 to 2131362281. The eight mdtp_hijri names sit in
   * the middle of that run, 2131362256 to 2131362263. They fall there because h comes after the d
   * of mdtp_done_background, and i comes before the o of mdtp_hour_space.
   */
  public static final int mdtp_am_label = 2131362244;

  public static final int mdtp_ampm_layout = 2131362245;

  public static final int mdtp_animator = 2131362246;

  public static final int mdtp_cancel = 2131362247;

  public static final int mdtp_center_view = 2131362248;

  public static final int mdtp_date_picker_day = 2131362249;

  public static final int mdtp_date_picker_header = 2131362250;

  public static final int mdtp_date_picker_month = 2131362251;

  public static final int mdtp_date_picker_month_and_day = 2131362252;

  public static final int mdtp_date_picker_year = 2131362253;

  public static final int mdtp_day_picker_selected_date_layout = 2131362254;

  public static final int mdtp_done_background = 2131362255;

  public static final int mdtp_hijri_animator = 2131362256;

  public static final int mdtp_hijri_date_picker_day = 2131362257;

  public static final int mdtp_hijri_date_picker_header = 2131362258;

  public static final int mdtp_hijri_date_picker_month = 2131362259;

  public static final int mdtp_hijri_date_picker_month_and_day = 2131362260;

  public static final int mdtp_hijri_date_picker_year = 2131362261;

  public static final int mdtp_hijri_day_picker_selected_date_layout = 2131362262;

  public static final int mdtp_hijri_month_text_view = 2131362263;

  public static final int mdtp_hour_space = 2131362264;

  public static final int mdtp_hours = 2131362265;

  public static final int mdtp_minutes = 2131362266;

  public static final int mdtp_minutes_space = 2131362267;

  public static final int mdtp_month_text_view = 2131362268;

  public static final int mdtp_ok = 2131362269;

  public static final int mdtp_pager = 2131362270;

  public static final int mdtp_pm_label = 2131362271;

  public static final int mdtp_seconds = 2131362272;

  public static final int mdtp_seconds_space = 2131362273;

  public static final int mdtp_separator = 2131362274;

  public static final int mdtp_separator_seconds = 2131362275;

  public static final int mdtp_tabs = 2131362276;

  public static final int mdtp_time_display = 2131362277;

  public static final int mdtp_time_display_background = 2131362278;

  public static final int mdtp_time_picker = 2131362279;

  public static final int mdtp_time_picker_dialog = 2131362280;

  public static final int mdtp_time_picker_header = 2131362281;

  public static final int media_actions = 2131362282;

  public static final int message = 2131362283;

  public static final int middle = 2131362284;

  public static final int mini = 2131362285;

  public static final int mtrl_card_checked_layer_id = 2131362286;

  public static final int mtrl_child_content_container = 2131362287;

  public static final int mtrl_internal_children_alpha_tag = 2131362288;

  public static final int multiply = 2131362289;

  /**
   * The eight nav_ names, 2131362290 to 2131362297, come before the six navigation_ names,
   * 2131362298 to 2131362303. The underscore (95) in nav_ ranks below the i (105) in navigation.
   */
  public static final int nav_eservice = 2131362290;

  public static final int nav_exit = 2131362291;

  public static final int nav_home = 2131362292;

  public static final int nav_import = 2131362293;

  public static final int nav_last_login = 2131362294;

  public static final int nav_notification = 2131362295;

  public static final int nav_settings = 2131362296;

  public static final int nav_view = 2131362297;

  public static final int navigation_exit = 2131362298;

  public static final int navigation_header_container = 2131362299;

  public static final int navigation_home = 2131362300;

  public static final int navigation_import = 2131362301;

  public static final int navigation_notifications = 2131362302;

  public static final int navigation_settings = 2131362303;

  public static final int never = 2131362304;

  public static final int noScroll = 2131362305;

  public static final int no_gravity = 2131362306;

  public static final int none = 2131362307;

  public static final int normal = 2131362308;

  public static final int notification_background = 2131362309;

  public static final int notification_main_column = 2131362310;

  public static final int notification_main_column_container = 2131362311;

  /**
   * off (2131362312) and on (2131362313) are neighbours only by the alphabet. They are two
   * distinct positive ints, with no 0-or-1 relation between them.
   */
  public static final int off = 2131362312;

  public static final int on = 2131362313;

  public static final int outline = 2131362314;

  public static final int packed = 2131362315;

  public static final int parallax = 2131362316;

  public static final int parent = 2131362317;

  public static final int parentPanel = 2131362318;

  public static final int parent_matrix = 2131362319;

  public static final int password_toggle = 2131362320;

  public static final int peekHeight = 2131362321;

  public static final int percent = 2131362322;

  public static final int pin = 2131362323;

  public static final int play = 2131362324;

  public static final int preferenceDivider = 2131362325;

  public static final int progressBar = 2131362326;

  public static final int progressBarLoad = 2131362327;

  public static final int progressSave = 2131362328;

  public static final int progress_circular = 2131362329;

  public static final int progress_horizontal = 2131362330;

  public static final int radio = 2131362331;

  public static final int record = 2131362332;

  public static final int recyclerActivities = 2131362333;

  public static final int recyclerChat = 2131362334;

  public static final int recyclerEservices = 2131362335;

  public static final int recyclerSession = 2131362336;

  public static final int recycler_countryDialog = 2131362337;

  public static final int restart = 2131362338;

  /**
   * Lowercase right is 2131362339, distinct from RIGHT at 2131361836. right_icon and right_side
   * follow as longer names sharing the prefix.
   */
  public static final int right = 2131362339;

  public static final int right_icon = 2131362340;

  public static final int right_side = 2131362341;

  public static final int rlClickConsumer = 2131362342;

  public static final int rl_holder = 2131362343;

  public static final int rl_query_holder = 2131362344;

  public static final int rl_title = 2131362345;

  public static final int root = 2131362346;

  public static final int rounded = 2131362347;

  public static final int rvData = 2131362348;

  public static final int rvSocialData = 2131362349;

  public static final int save_image_matrix = 2131362350;

  public static final int save_non_transition_alpha = 2131362351;

  public static final int save_scale_type = 2131362352;

  public static final int scale = 2131362353;

  public static final int screen = 2131362354;

  public static final int scroll = 2131362355;

  public static final int scrollIndicatorDown = 2131362356;

  public static final int scrollIndicatorUp = 2131362357;

  /**
   * scrollView (2131362358), scrollView2 (2131362359) and scrollview (2131362361) differ only by
   * case or suffix. scrollable sits between them at 2131362360, because a (97) ranks above V (86)
   * but below v (118).
   */
  public static final int scrollView = 2131362358;

  public static final int scrollView2 = 2131362359;

  public static final int scrollable = 2131362360;

  public static final int scrollview = 2131362361;

  public static final int search_badge = 2131362362;

  public static final int search_bar = 2131362363;

  public static final int search_button = 2131362364;

  public static final int search_close_btn = 2131362365;

  public static final int search_edit_frame = 2131362366;

  public static final int search_go_btn = 2131362367;

  public static final int search_mag_icon = 2131362368;

  public static final int search_plate = 2131362369;

  public static final int search_src_text = 2131362370;

  public static final int search_voice_btn = 2131362371;

  public static final int select_dialog_listview = 2131362372;

  public static final int selected = 2131362373;

  public static final int shape_my = 2131362374;

  public static final int shortcut = 2131362375;

  public static final int showCustom = 2131362376;

  public static final int showHome = 2131362377;

  public static final int showTitle = 2131362378;

  public static final int skipCollapsed = 2131362379;

  public static final int slide = 2131362380;

  public static final int smallLabel = 2131362381;

  public static final int snackbar_action = 2131362382;

  public static final int snackbar_text = 2131362383;

  public static final int snap = 2131362384;

  public static final int snapMargins = 2131362385;

  public static final int spacer = 2131362386;

  public static final int split_action_bar = 2131362387;

  public static final int sprIdType = 2131362388;

  public static final int spread = 2131362389;

  public static final int spread_inside = 2131362390;

  public static final int src_atop = 2131362391;

  public static final int src_in = 2131362392;

  public static final int src_over = 2131362393;

  public static final int standard = 2131362394;

  public static final int start = 2131362395;

  public static final int status = 2131362396;

  public static final int status_bar_latest_event_content = 2131362397;

  public static final int stretch = 2131362398;

  public static final int submenuarrow = 2131362399;

  public static final int submit_area = 2131362400;

  public static final int tabMode = 2131362401;

  /**
   * The nine tag_ names occupy 2131362402 through 2131362410. tag_accessibility_actions precedes
   * tag_accessibility_clickable_spans since a (97) ranks below c (99).
   */
  public static final int tag_accessibility_actions = 2131362402;

  public static final int tag_accessibility_clickable_spans = 2131362403;

  public static final int tag_accessibility_heading = 2131362404;

  public static final int tag_accessibility_pane_title = 2131362405;

  public static final int tag_screen_reader_focusable = 2131362406;

  public static final int tag_state_description = 2131362407;

  public static final int tag_transition_group = 2131362408;

  public static final int tag_unhandled_key_event_manager = 2131362409;

  public static final int tag_unhandled_key_listeners = 2131362410;

  public static final int text = 2131362411;

  public static final int text2 = 2131362412;

  public static final int textSpacerNoButtons = 2131362413;

  public static final int textSpacerNoTitle = 2131362414;

  public static final int textStart = 2131362415;

  /**
   * textView (2131362416) comes first, then textView3, then textView_code and the other textView_
   * names. A digit ranks below the underscore.
   */
  public static final int textView = 2131362416;

  public static final int textView3 = 2131362417;

  public static final int textView_code = 2131362418;

  public static final int textView_countryName = 2131362419;

  public static final int textView_noresult = 2131362420;

  public static final int textView_selectedCountry = 2131362421;

  public static final int textView_title = 2131362422;

  public static final int text_input_end_icon = 2131362423;

  public static final int text_input_start_icon = 2131362424;

  public static final int text_payment_result2 = 2131362425;

  public static final int textinput_counter = 2131362426;

  public static final int textinput_error = 2131362427;

  public static final int textinput_helper_text = 2131362428;

  public static final int time = 2131362429;

  public static final int timer = 2131362430;

  public static final int timerView = 2131362431;

  public static final int title = 2131362432;

  public static final int titleDividerNoCustom = 2131362433;

  public static final int title_template = 2131362434;

  public static final int toolbar = 2131362435;

  public static final int top = 2131362436;

  public static final int topPanel = 2131362437;

  public static final int top_parent = 2131362438;

  public static final int touch_outside = 2131362439;

  public static final int transition_current_scene = 2131362440;

  public static final int transition_layout_save = 2131362441;

  public static final int transition_position = 2131362442;

  public static final int transition_scene_layoutid_cache = 2131362443;

  public static final int transition_transform = 2131362444;

  /**
   * The four tv names run from 2131362445 to tvTitle at 2131362448, with tvSocia kept under its
   * own spelling. The txt run starts at the next value.
   */
  public static final int tvDesc = 2131362445;

  public static final int tvServiceType = 2131362446;

  public static final int tvSocia = 2131362447;

  public static final int tvTitle = 2131362448;

  /**
   * The txt names hold 100 values, 2131362449 through txtlblCustomerInfo at 2131362548. Several
   * pairs differ only by case or a trailing digit, such as txtEService (2131362470) and
   * txtEservice (2131362478), or txtSessionNo and txtSessionNo1 (2131362527 and 2131362528). A
   * one-character slip in a reference still compiles and picks the wrong value.
   */
  public static final int txtAddress = 2131362449;

  public static final int txtApprove = 2131362450;

  public static final int txtAttach = 2131362451;

  public static final int txtBranch = 2131362452;

  public static final int txtBranchlayout = 2131362453;

  public static final int txtCity = 2131362454;

  public static final int txtClientFileDate = 2131362455;

  public static final int txtClientFileNo = 2131362456;

  public static final int txtConfirmaPassword = 2131362457;

  public static final int txtConsultationDate = 2131362458;

  public static final int txtConsultationNo = 2131362459;

  public static final int txtConsultationTime = 2131362460;

  public static final int txtContactNumber = 2131362461;

  public static final int txtCurrentPassword = 2131362462;

  public static final int txtDate = 2131362463;

  public static final int txtDateTime = 2131362464;

  public static final int txtDetail = 2131362465;

  public static final int txtDistrict = 2131362466;

  public static final int txtDocName = 2131362467;

  public static final int txtDueDate = 2131362468;

  public static final int txtDueTime = 2131362469;

  public static final int txtEService = 2131362470;

  public static final int txtEServiceDate = 2131362471;

  public static final int txtEServiceNo = 2131362472;

  public static final int txtEServiceNumber = 2131362473;

  public static final int txtEServiceStartDate = 2131362474;

  public static final int txtEServiceType = 2131362475;

  public static final int txtEServiceType1 = 2131362476;

  public static final int txtEmail = 2131362477;

  public static final int txtEservice = 2131362478;

  public static final int txtEservice1 = 2131362479;

  public static final int txtEserviceNo = 2131362480;

  public static final int txtFileName = 2131362481;

  public static final int txtFileType = 2131362482;

  public static final int txtForgotPass = 2131362483;

  public static final int txtGeneralNo = 2131362484;

  public static final int txtIdNumber = 2131362485;

  public static final int txtIdType = 2131362486;

  public static final int txtIdentification = 2131362487;

  public static final int txtIdentificationType = 2131362488;

  public static final int txtIdtype = 2131362489;

  public static final int txtImport = 2131362490;

  public static final int txtInvoiceNumber = 2131362491;

  public static final int txtJudicial = 2131362492;

  public static final int txtLitigation = 2131362493;

  public static final int txtMeetingDate = 2131362494;

  public static final int txtMeetingNumber = 2131362495;

  public static final int txtMeetingPlace = 2131362496;

  public static final int txtMeetingTime = 2131362497;

  public static final int txtMeetingType = 2131362498;

  public static final int txtMessage = 2131362499;

  public static final int txtMissionDate = 2131362500;

  public static final int txtMissionNumber = 2131362501;

  public static final int txtMissionStatus = 2131362502;

  public static final int txtMissionTime = 2131362503;

  public static final int txtMissionType = 2131362504;

  public static final int txtMobile = 2131362505;

  public static final int txtModifyDate = 2131362506;

  public static final int txtName = 2131362507;

  public static final int txtNewAccount = 2131362508;

  public static final int txtNewPassword = 2131362509;

  public static final int txtNote = 2131362510;

  public static final int txtNotification = 2131362511;

  public static final int txtNumber = 2131362512;

  public static final int txtOutDate = 2131362513;

  public static final int txtOutMessage = 2131362514;

  public static final int txtPartner = 2131362515;

  public static final int txtPassword = 2131362516;

  public static final int txtPaymentResult = 2131362517;

  public static final int txtPaymentStatus = 2131362518;

  public static final int txtPending = 2131362519;

  public static final int txtPhoneNo = 2131362520;

  public static final int txtReject = 2131362521;

  public static final int txtRejectReason = 2131362522;

  public static final int txtReportAttach1 = 2131362523;

  public static final int txtRequirement = 2131362524;

  public static final int txtServiceNo = 2131362525;

  public static final int txtSessionDate = 2131362526;

  public static final int txtSessionNo = 2131362527;

  public static final int txtSessionNo1 = 2131362528;

  public static final int txtSessionTime = 2131362529;

  public static final int txtSocial = 2131362530;

  public static final int txtStatus = 2131362531;

  public static final int txtSubject = 2131362532;

  public static final int txtTerms = 2131362533;

  public static final int txtThumb = 2131362534;

  public static final int txtTime = 2131362535;

  public static final int txtTitle = 2131362536;

  public static final int txtTotalAmount = 2131362537;

  public static final int txtTotalCost = 2131362538;

  public static final int txtType = 2131362539;

  public static final int txtUploadBy = 2131362540;

  public static final int txtUploadDate = 2131362541;

  public static final int txtUsername = 2131362542;

  public static final int txtVat = 2131362543;

  public static final int txtWritingDate = 2131362544;

  public static final int txtWritingNumber = 2131362545;

  /**
   * txt_date and txt_size (2131362546 and 2131362547) fall between txtWritingNumber and
   * txtlblCustomerInfo. The underscore ranks above every capital and below every small letter.
   */
  public static final int txt_date = 2131362546;

  public static final int txt_size = 2131362547;

  public static final int txtlblCustomerInfo = 2131362548;

  public static final int unchecked = 2131362549;

  public static final int uniform = 2131362550;

  public static final int unlabeled = 2131362551;

  public static final int up = 2131362552;

  public static final int useLogo = 2131362553;

  /**
   * view (2131362554) begins a run sorted as the bare word, then digit suffixes, then capitalized
   * suffixes, then underscore suffixes. The run ends with visible at 2131362578.
   */
  public static final int view = 2131362554;

  public static final int view1 = 2131362555;

  /**
   * view10 through view14 (2131362556 to 2131362560) come before view2 (2131362561) because the
   * suffixes are compared as text. view1, at 2131362555, precedes them as their shared prefix.
   */
  public static final int view10 = 2131362556;

  public static final int view11 = 2131362557;

  public static final int view12 = 2131362558;

  public static final int view13 = 2131362559;

  public static final int view14 = 2131362560;

  public static final int view2 = 2131362561;

  public static final int view3 = 2131362562;

  public static final int view4 = 2131362563;

  public static final int view5 = 2131362564;

  public static final int view6 = 2131362565;

  public static final int view7 = 2131362566;

  public static final int view8 = 2131362567;

  public static final int view9 = 2131362568;

  /**
   * viewContract follows view9 (2131362568) at 2131362569, since the digit 9 (57) ranks below the
   * capital C (67). The seven capitalized view names run to viewReport at 2131362575.
   */
  public static final int viewContract = 2131362569;

  public static final int viewData = 2131362570;

  public static final int viewDoc = 2131362571;

  public static final int viewId = 2131362572;

  public static final int viewProcuation = 2131362573;

  public static final int viewReferalss = 2131362574;

  public static final int viewReport = 2131362575;

  /**
   * view_line (2131362576) and view_offset_helper come after viewReport because the underscore
   * (95) ranks above the capital R (82). They come before visible since the e (101) in view ranks
   * below the s (115) in visible.
   */
  public static final int view_line = 2131362576;

  public static final int view_offset_helper = 2131362577;

  public static final int visible = 2131362578;

  public static final int webview = 2131362579;

  public static final int wide = 2131362580;

  public static final int withText = 2131362581;

  public static final int wrap = 2131362582;

  /**
   * wrap_content is last, at offset 791, making 792 constants. The largest int is 2147483647, so
   * 16121064 more steps of one would still fit. A literal beyond that limit would not compile as
   * an int.
   */
  public static final int wrap_content = 2131362583;
}
