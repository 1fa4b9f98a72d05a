/*
 * Holds the integer resource IDs this library needs in static fields, grouped into nested classes
 * by resource type, and fills them at run time by name rather than from a compiled R class.
 * bindResourceIds takes a Context and asks its Resources to look up each resource name under a
 * type string and the Context's package name. It stores each answer in the matching field. Every
 * field starts at 0 and stays 0 until that method runs, so it must be called before any code reads
 * these fields. A name the package does not define also yields 0, which Android never assigns to a
 * real resource.
 */
package com.youku.gamesdk.lib;

import android.content.Context;
import android.content.res.Resources;

/**
 * Acts only as a namespace: its members are the static nested classes and the static binder
 * method. All state lives in public static int fields, which are not final and are shared by all
 * code that loads this class, so each later call to bindResourceIds overwrites them.
 */
public final class ResourceIds {

	/**
	 * Animation resource IDs, looked up under type "anim". An ID here is the int that
	 * AnimationUtils.loadAnimation expects, not an Animation object.
	 */
	public static final class Anim {
		/**
		 * Bound from the resource named progress_round; 0 if that animation is absent from the
		 * package.
		 */
		public static int progressRound;
	}

	/**
	 * Declares no fields, and bindResourceIds assigns nothing to it, so it carries no IDs. An
	 * array resource added here would also need its own getIdentifier call with type "array".
	 */
	public static final class ArrayRes {

	}

	/**
	 * Color resource IDs, looked up under type "color". Each field holds an ID, not an ARGB value;
	 * to get the color, a caller still has to pass the ID to a Resources or Context color getter.
	 */
	public static final class Color {
		public static int editTextHint;
		public static int loadingBarText;
		public static int loadingBtnCancel;
		public static int secondbtntextColor;
		public static int textColorforCheckBox;
		public static int textColorforItemTitle;
		public static int textError;
		public static int textGray;
		public static int textTitle;
		public static int titleLine;
		public static int titleLineBellow;
		/**
		 * This field and the next three map to names that start with a capital letter:
		 * TextColorBlack, TextColorGray, TextColorWhite and ToastBgColor. Resource names match
		 * exactly, so the case in the lookup must agree with the resource file.
		 */
		public static int textColorBlack;
		public static int textColorGray;
		public static int textColorWhite;
		public static int toastBgColor;
		/**
		 * Bound from bg_color_blue; the press variants below are looked up under the same names
		 * with a _press suffix.
		 */
		public static int bgColorBlue;
		public static int bgColor;
		public static int bgColorBlueGray;
		public static int bgColorBlueGrayPress;
		public static int bgColorBluePress;
		public static int bgColorGray;
		public static int bgColorGrayPress;
		public static int bgColorLightBlue;
		public static int bgColorLightBluePress;
		public static int bgColorWhite;
		public static int bgColorWhitePress;
		public static int btnColor;
		public static int btnTextBlue;
		public static int btnTextGray;
		public static int btnTextWhite;
		/**
		 * Bound from dialog_tiltle_blue; the field name keeps the same spelling as that resource
		 * name.
		 */
		public static int dialogTiltleBlue;
		public static int downLoadBackFocus;
		public static int downLoadBackNomal;
		public static int downLoadBackPressed;
		public static int downLoadTextNomal;
		public static int downLoadTextPressed;
	}

	/**
	 * Dimension resource IDs, looked up under type "dimen". The stored value is only the ID. A
	 * size in pixels comes from passing it to Resources.getDimensionPixelSize or a similar getter,
	 * which applies the screen density.
	 */
	public static final class Dimen {
		public static int activityHorizontalMargin;
		public static int activityVerticalMargin;
		public static int ykBtnFirstMargintop;
		/**
		 * Holds the ID of a font-size dimension. When its pixel value is applied to a TextView,
		 * setTextSize with one argument reads the number as sp, so a pixel value needs the
		 * TypedValue.COMPLEX_UNIT_PX form.
		 */
		public static int ykBtnFontSize;
		public static int ykBtnHeight;
		public static int ykBtnLastMarginBottom;
		public static int ykBtnMarginLeft;
		public static int ykBtnMarginRight;
		public static int ykBtnOtherHeight;
		public static int ykBtnSecondMargintop;
		public static int ykBtnTwoMargin;
		public static int ykDlgProgressWidth;
		public static int ykDlgWidth;
		public static int ykEdFontSize;
		public static int ykEdLineMarginTop;
		public static int ykTvErrorFontSize;
		public static int ykTvErrorMarginLeft;
		public static int ykTvErrorMarginTop;
		public static int ykTvTitleFontSize;
		public static int ykTvUpdateMsgHeight;
		public static int ykTvUpdateMsgMarginTop;
		public static int ykUpdateMsgFontsize;
		public static int ykUpdateMsgMarginleft;
		public static int ykUpdateMsgMargintop;
		public static int ykVerifyNoWdith;
		/**
		 * The ykXh fields map to yk_xh_ names such as yk_xh_100px. The number is part of the
		 * resource name; the size actually returned is whatever the resource defines for the
		 * current configuration.
		 */
		public static int ykXh100px;
		public static int ykXh10px;
		public static int ykXh18px;
		public static int ykXh20px;
		public static int ykXh24px;
		public static int ykXh26px;
		public static int ykXh300px;
		public static int ykXh36px;
		public static int ykXh44px;
		public static int ykXh474px;
		public static int ykXh50px;
		public static int ykXh57px;
		public static int ykXh592px;
		/**
		 * Maps to yk_xh_664, without the px suffix that the neighbouring names carry; the lookup
		 * string must stay exactly that.
		 */
		public static int ykXh664;
		public static int ykXh6px;
		public static int ykXh70px;
		public static int ykEdMarginLeft;
		public static int ykEdMarginRight;
		public static int ykEdMarginTop;
		public static int ykEdTextMarginLeft;
		public static int ykFindPwdMarginBottom;
		public static int ykFindPwdMarginLeft;
		public static int ykHinkInfoFontSize;
		public static int ykHinkInfoMarginTop;
		public static int ykLoadingBarHeight;
		public static int ykLoadingBtnHeight;
		public static int ykLoadingTitleHeight;
		public static int ykLoadingTvProgressBarHeight;
		public static int ykLoadingTvProgressBarMarginLeft;
		public static int ykLoadingTvProgressHeight;
		public static int ykLoadingTvProgressMargintop;
		public static int ykLoadingTvProgressTitleHeight;
		public static int ykReSendMarginLeft;
		public static int ykReSendWidth;
		public static int ykTitleBackMarginRight;
		public static int ykTitleHeight;
		public static int ykTitleIconMarginLeft;
		public static int ykTitleIconMarginRight;
		public static int ykTitleMarginLeft;
		public static int ykTitleMarginRight;
		public static int ykTitleMarginTop;
		public static int ykTitleTextHeight;
	}

	/**
	 * Drawable resource IDs, looked up under type "drawable". Selectors and plain images are
	 * resolved the same way, because getIdentifier only needs the name and the type.
	 */
	public static final class Drawable {
		public static int ykBtnGraySelector;
		public static int ykBtnLightBlueSelector;
		public static int ykBtnTitleBackSelector;
		public static int ykBtnWhiteSelector;
		public static int ykIconTitle;
		/**
		 * Maps to yk_office_waitingbar_indicator, and the next field maps to the same name plus
		 * _sel. These two do not follow the field-name-to-resource-name pattern of their
		 * neighbours.
		 */
		public static int waitingbarIndicator;
		public static int waitingbarIndicatorSel;
		public static int ykPayArrowBlue;
		public static int ykPayLogoAlipay;
		public static int ykTitleBackEntryBackground;
		public static int ykTvHinkFindPwdSelector;
		public static int ykTvHinkProtocolSelector;
		public static int ykWebBackWithlogoSelector;
		/**
		 * Twelve loading-frame IDs, ykloading_frame1 through ykloading_frame12, declared in text
		 * sort order (1, 10, 11, 12, 2, ...). The declaration order has no effect, since each
		 * field is bound by its own name.
		 */
		public static int ykloadingFrame1;
		public static int ykloadingFrame10;
		public static int ykloadingFrame11;
		public static int ykloadingFrame12;
		public static int ykloadingFrame2;
		public static int ykloadingFrame3;
		public static int ykloadingFrame4;
		public static int ykloadingFrame5;
		public static int ykloadingFrame6;
		public static int ykloadingFrame7;
		public static int ykloadingFrame8;
		public static int ykloadingFrame9;
		public static int dialogBgClick;
		public static int dialogBgNormal;
		public static int dialogButtonColorlist;
		public static int dialogButtonSubmit;
		public static int dialogCutLine;
		public static int dialogSplitH;
		public static int dialogSplitV;
		public static int iconBackYoukugame;
		public static int iconBackYoukugameUp;
		public static int popupBg;
		/**
		 * Looked up as the drawable progressbar_horizontal_yk. Style.progressBarHorizontalYk comes
		 * from the style ProgressBar_horizontal_yk instead, so the two fields hold unrelated IDs
		 * despite the similar names.
		 */
		public static int progressbarHorizontalYk;
		public static int refresh;
		public static int refreshButton;
		public static int refreshPush;
		public static int titleBackground;
		public static int ykArrowBender;
		public static int ykBtnBack;
		public static int ykBtnBackBackgroundSelector;
		public static int ykBtnBackPress;
		public static int ykBtnBgBule;
		public static int ykBtnBlueGraySelector;
		public static int ykBtnBlueNormal;
		public static int ykBtnBluePress;
		public static int ykBtnBlueSelector;
		public static int ykBtnBluegreyNormal;
		public static int ykBtnBluegreyPress;
		public static int title;
	}

	/**
	 * View ID resources, looked up under type "id". Each value is what findViewById needs to find
	 * a view declared with that android:id in a layout of the same package.
	 */
	public static final class Id {
		/**
		 * Shares the resource name yk_icon_title with Drawable.ykIconTitle. Because the lookup
		 * type differs ("id" versus "drawable"), the two fields receive separate IDs.
		 */
		public static int ykIconTitle;
		/**
		 * Bound from AlipayTitle with a capital A, while Layout.alipayTitle is bound from
		 * alipay_title. The two fields share a Java name but not a resource name.
		 */
		public static int alipayTitle;
		/**
		 * Uses the same resource name, dialog_split_v, as Drawable.dialogSplitV, but is looked up
		 * as an id, so it gets its own value.
		 */
		public static int dialogSplitV;
		public static int loginTvHink;
		public static int lvImg;
		public static int lyTitle;
		public static int mainView;
		public static int nProgress;
		public static int nText;
		public static int nTitle;
		public static int passLeftLine;
		public static int passMidLine;
		public static int passRightLine;
		public static int regTvHink;
		public static int rightButton;
		public static int tvAllsize;
		public static int tvError;
		public static int tvFindPwd;
		public static int tvHinkInfo;
		public static int tvLoadingTitle;
		public static int tvLoadingmsg;
		public static int tvLoadingsize;
		public static int tvProgress;
		public static int tvTitleText;
		public static int tvUpdateMsg;
		public static int webView;
		public static int ykPayAlipayBt;
		public static int ykPayAmountCut;
		public static int ykPayAmountTxt;
		/**
		 * Bound from action_settings as an id; StringRes.actionSettings uses the same name as a
		 * string and holds a different value.
		 */
		public static int actionSettings;
		public static int back;
		public static int btnCancel;
		public static int btnFindPwd;
		public static int btnInstall;
		public static int btnLogin;
		public static int btnOtherLogin;
		public static int btnReSend;
		public static int btnRefresh;
		public static int btnReg;
		public static int btnResetPwd;
		public static int btnUpdate;
		public static int dialogButtonGroup;
		public static int dialogContentView;
		public static int dialogDivider;
		public static int dialogMessage;
		public static int dialogTitle;
		public static int downPb;
		public static int etNewPwd;
		public static int etPwd;
		public static int etUser;
		public static int etUsername;
		public static int etVerifyNo;
		public static int imgHink;
		public static int leftButton;
		public static int loadingImageView;
		public static int ykPayContentLayout1;
		public static int ykPayContentLayout2;
		public static int ykPayContentLayout3;
		public static int ykPayPaylistLayout;
		public static int ykPayPaylistVerticalCut;
		public static int ykPayProductTxt;
		public static int ykPaySelectAlipayBt;
		public static int ykPayUserTxt;
		public static int icon;
		public static int progress;
	}

	/**
	 * Layout resource IDs, looked up under type "layout". These are the values that
	 * LayoutInflater.inflate or setContentView take.
	 */
	public static final class Layout {
		public static int alipay;
		/**
		 * Bound from alipay_title as a layout; it is unrelated to the view ID in Id.alipayTitle.
		 */
		public static int alipayTitle;
		public static int dialogAlert;
		public static int dialogYkFindPwd;
		public static int dialogYkFindPwdVerify;
		public static int dialogYkPay;
		public static int dialogYkRegMobile;
		public static int dialogYkRegVerify;
		public static int dialogYkUpdate;
		public static int dialogYklogin;
		public static int dialogYkprogress;
		public static int dialogYkreg;
		public static int layoutLoadapk;
		public static int notificationVersion;
		public static int ykActivityWebview;
		public static int ykTitleInclude;
	}

	/**
	 * Menu resource ID, looked up under type "menu", the form that MenuInflater.inflate takes.
	 */
	public static final class Menu {
		public static int yklogin;
	}

	/**
	 * Named StringRes rather than String because a nested class called String would shadow
	 * java.lang.String throughout ResourceIds, and bindResourceIds declares its package_name local
	 * as String. Its fields hold string resource IDs; getString turns them into text.
	 */
	public static final class StringRes {
		public static int cancel;
		/**
		 * Bound from the string refresh; Drawable.refresh uses the same name under type "drawable"
		 * and gets a separate ID.
		 */
		public static int refresh;
		public static int actionSettings;
		public static int cancelInstallAlipay;
		public static int cancelInstallMsp;
		public static int confirmTitle;
		public static int contentDescriptionIcon;
		public static int download;
		public static int downloadFail;
		public static int ensure;
		public static int helloYouku;
		public static int installAlipay;
		public static int installMsp;
		public static int processing;
		public static int redo;
		public static int registerNameDigits;
		public static int ykNoSdCardInfo;
		public static int ykNotifyNo;
		public static int appName;
	}

	/**
	 * Style resource IDs, looked up under type "style". A theme ID of this kind is what, for
	 * example, a Dialog constructor with a theme argument expects.
	 */
	public static final class Style {
		public static int alertDialog;
		public static int appBaseTheme;
		public static int appTheme;
		public static int progressBarHorizontalYk;
		/**
		 * Bound from YKprogressDialog. Its capitals differ from the field name, and getIdentifier
		 * needs the exact spelling.
		 */
		public static int ykProgressDialog;
		public static int dialog;
		public static int noTitleDialogTheme;
	}

	/**
	 * Fills the fields above from the resources of the given Context's package. Each field gets
	 * one Resources.getIdentifier call with a literal resource name, a type string matching its
	 * nested class, and the package name; the call returns the ID, or 0 when no such resource
	 * exists. Nothing is checked or thrown for missing names, so a wrong name string shows up
	 * later only as a 0 ID. A null Context throws NullPointerException on the first line. The
	 * calls are independent, so their order does not matter, and calling again rebinds each field.
	 */
	public static void bindResourceIds(Context c) {
		// Fetched once and reused for every lookup below.
		Resources r = c.getResources();
		// Supplies the package whose resource table is searched; each name below must be defined
		// in that package, or its lookup gives 0.
		String package_name = c.getPackageName();
		
		// Example: if the package defines anim/progress_round, Anim.progressRound receives its
		// nonzero ID; if not, it stays 0 and a later load by that ID fails.
		Anim.progressRound = r.getIdentifier("progress_round", "anim", package_name);
		// Color lookups, type "color". Each name string has to match the XML name exactly,
		// including case and underscores: bg_color_blue fills bgColorBlue, while bgColor is looked
		// up under its camelCase name as written.
		Color.textColorBlack = r.getIdentifier("TextColorBlack", "color", package_name);
		Color.textColorGray = r.getIdentifier("TextColorGray", "color", package_name);
		Color.textColorWhite = r.getIdentifier("TextColorWhite", "color", package_name);
		Color.toastBgColor = r.getIdentifier("ToastBgColor", "color", package_name);
		Color.bgColor = r.getIdentifier("bgColor", "color", package_name);
		Color.bgColorBlue = r.getIdentifier("bg_color_blue", "color", package_name);
		Color.bgColorBlueGray = r.getIdentifier("bg_color_blue_gray", "color", package_name);
		Color.bgColorBlueGrayPress = r.getIdentifier("bg_color_blue_gray_press", "color", package_name);
		Color.bgColorBluePress = r.getIdentifier("bg_color_blue_press", "color", package_name);
		Color.bgColorGray = r.getIdentifier("bg_color_gray", "color", package_name);
		Color.bgColorGrayPress = r.getIdentifier("bg_color_gray_press", "color", package_name);
		Color.bgColorLightBlue = r.getIdentifier("bg_color_light_blue", "color", package_name);
		Color.bgColorLightBluePress = r.getIdentifier("bg_color_light_blue_press", "color", package_name);
		Color.bgColorWhite = r.getIdentifier("bg_color_white", "color", package_name);
		Color.bgColorWhitePress = r.getIdentifier("bg_color_white_press", "color", package_name);
		Color.btnColor = r.getIdentifier("btnColor", "color", package_name);
		Color.btnTextBlue = r.getIdentifier("btn_text_blue", "color", package_name);
		Color.btnTextGray = r.getIdentifier("btn_text_gray", "color", package_name);
		Color.btnTextWhite = r.getIdentifier("btn_text_white", "color", package_name);
		Color.dialogTiltleBlue = r.getIdentifier("dialog_tiltle_blue", "color", package_name);
		Color.downLoadBackFocus = r.getIdentifier("downLoadBackFocus", "color", package_name);
		Color.downLoadBackNomal = r.getIdentifier("downLoadBackNomal", "color", package_name);
		Color.downLoadBackPressed = r.getIdentifier("downLoadBackPressed", "color", package_name);
		Color.downLoadTextNomal = r.getIdentifier("downLoadTextNomal", "color", package_name);
		Color.downLoadTextPressed = r.getIdentifier("downLoadTextPressed", "color", package_name);
		Color.editTextHint = r.getIdentifier("edit_text_hint", "color", package_name);
		Color.loadingBarText = r.getIdentifier("loading_bar_text", "color", package_name);
		Color.loadingBtnCancel = r.getIdentifier("loading_btn_cancel", "color", package_name);
		Color.secondbtntextColor = r.getIdentifier("secondbtntextColor", "color", package_name);
		Color.textColorforCheckBox = r.getIdentifier("textColorforCheckBox", "color", package_name);
		Color.textColorforItemTitle = r.getIdentifier("textColorforItemTitle", "color", package_name);
		Color.textError = r.getIdentifier("text_error", "color", package_name);
		Color.textGray = r.getIdentifier("text_gray", "color", package_name);
		Color.textTitle = r.getIdentifier("text_title", "color", package_name);
		Color.titleLine = r.getIdentifier("title_line", "color", package_name);
		Color.titleLineBellow = r.getIdentifier("title_line_bellow", "color", package_name);
		// Dimension lookups, type "dimen". Field names drop the underscores of the resource names,
		// as in yk_btn_height filling ykBtnHeight; when renaming a resource, the string here has
		// to change with it.
		Dimen.activityHorizontalMargin = r.getIdentifier("activity_horizontal_margin", "dimen", package_name);
		Dimen.activityVerticalMargin = r.getIdentifier("activity_vertical_margin", "dimen", package_name);
		Dimen.ykBtnFirstMargintop = r.getIdentifier("yk_btn_first_margintop", "dimen", package_name);
		Dimen.ykBtnFontSize = r.getIdentifier("yk_btn_font_size", "dimen", package_name);
		Dimen.ykBtnHeight = r.getIdentifier("yk_btn_height", "dimen", package_name);
		Dimen.ykBtnLastMarginBottom = r.getIdentifier("yk_btn_last_margin_bottom", "dimen", package_name);
		Dimen.ykBtnMarginLeft = r.getIdentifier("yk_btn_margin_left", "dimen", package_name);
		Dimen.ykBtnMarginRight = r.getIdentifier("yk_btn_margin_right", "dimen", package_name);
		Dimen.ykBtnOtherHeight = r.getIdentifier("yk_btn_other_height", "dimen", package_name);
		Dimen.ykBtnSecondMargintop = r.getIdentifier("yk_btn_second_margintop", "dimen", package_name);
		Dimen.ykBtnTwoMargin = r.getIdentifier("yk_btn_two_margin", "dimen", package_name);
		Dimen.ykDlgProgressWidth = r.getIdentifier("yk_dlg_progress_width", "dimen", package_name);
		Dimen.ykDlgWidth = r.getIdentifier("yk_dlg_width", "dimen", package_name);
		Dimen.ykEdFontSize = r.getIdentifier("yk_ed_font_size", "dimen", package_name);
		Dimen.ykEdLineMarginTop = r.getIdentifier("yk_ed_line_margin_top", "dimen", package_name);
		Dimen.ykEdMarginLeft = r.getIdentifier("yk_ed_margin_left", "dimen", package_name);
		Dimen.ykEdMarginRight = r.getIdentifier("yk_ed_margin_right", "dimen", package_name);
		Dimen.ykEdMarginTop = r.getIdentifier("yk_ed_margin_top", "dimen", package_name);
		Dimen.ykEdTextMarginLeft = r.getIdentifier("yk_ed_text_margin_left", "dimen", package_name);
		Dimen.ykFindPwdMarginBottom = r.getIdentifier("yk_find_pwd_margin_bottom", "dimen", package_name);
		Dimen.ykFindPwdMarginLeft = r.getIdentifier("yk_find_pwd_margin_left", "dimen", package_name);
		Dimen.ykHinkInfoFontSize = r.getIdentifier("yk_hink_info_font_size", "dimen", package_name);
		Dimen.ykHinkInfoMarginTop = r.getIdentifier("yk_hink_info_margin_top", "dimen", package_name);
		Dimen.ykLoadingBarHeight = r.getIdentifier("yk_loading_bar_height", "dimen", package_name);
		Dimen.ykLoadingBtnHeight = r.getIdentifier("yk_loading_btn_height", "dimen", package_name);
		Dimen.ykLoadingTitleHeight = r.getIdentifier("yk_loading_title_height", "dimen", package_name);
		Dimen.ykLoadingTvProgressBarHeight = r.getIdentifier("yk_loading_tv_progress_bar_height", "dimen", package_name);
		Dimen.ykLoadingTvProgressBarMarginLeft = r.getIdentifier("yk_loading_tv_progress_bar_margin_left", "dimen", package_name);
		Dimen.ykLoadingTvProgressHeight = r.getIdentifier("yk_loading_tv_progress_height", "dimen", package_name);
		Dimen.ykLoadingTvProgressMargintop = r.getIdentifier("yk_loading_tv_progress_margintop", "dimen", package_name);
		Dimen.ykLoadingTvProgressTitleHeight = r.getIdentifier("yk_loading_tv_progress_title_height", "dimen", package_name);
		Dimen.ykReSendMarginLeft = r.getIdentifier("yk_re_send_margin_left", "dimen", package_name);
		Dimen.ykReSendWidth = r.getIdentifier("yk_re_send_width", "dimen", package_name);
		Dimen.ykTitleBackMarginRight = r.getIdentifier("yk_title_back_margin_right", "dimen", package_name);
		Dimen.ykTitleHeight = r.getIdentifier("yk_title_height", "dimen", package_name);
		Dimen.ykTitleIconMarginLeft = r.getIdentifier("yk_title_icon_margin_left", "dimen", package_name);
		Dimen.ykTitleIconMarginRight = r.getIdentifier("yk_title_icon_margin_right", "dimen", package_name);
		Dimen.ykTitleMarginLeft = r.getIdentifier("yk_title_margin_left", "dimen", package_name);
		Dimen.ykTitleMarginRight = r.getIdentifier("yk_title_margin_right", "dimen", package_name);
		Dimen.ykTitleMarginTop = r.getIdentifier("yk_title_margin_top", "dimen", package_name);
		Dimen.ykTitleTextHeight = r.getIdentifier("yk_title_text_height", "dimen", package_name);
		Dimen.ykTvErrorFontSize = r.getIdentifier("yk_tv_error_font_size", "dimen", package_name);
		Dimen.ykTvErrorMarginLeft = r.getIdentifier("yk_tv_error_margin_left", "dimen", package_name);
		Dimen.ykTvErrorMarginTop = r.getIdentifier("yk_tv_error_margin_top", "dimen", package_name);
		Dimen.ykTvTitleFontSize = r.getIdentifier("yk_tv_title_font_size", "dimen", package_name);
		Dimen.ykTvUpdateMsgHeight = r.getIdentifier("yk_tv_update_msg_height", "dimen", package_name);
		Dimen.ykTvUpdateMsgMarginTop = r.getIdentifier("yk_tv_update_msg_margin_top", "dimen", package_name);
		Dimen.ykUpdateMsgFontsize = r.getIdentifier("yk_update_msg_fontsize", "dimen", package_name);
		Dimen.ykUpdateMsgMarginleft = r.getIdentifier("yk_update_msg_marginleft", "dimen", package_name);
		Dimen.ykUpdateMsgMargintop = r.getIdentifier("yk_update_msg_margintop", "dimen", package_name);
		Dimen.ykVerifyNoWdith = r.getIdentifier("yk_verify_no_wdith", "dimen", package_name);
		Dimen.ykXh100px = r.getIdentifier("yk_xh_100px", "dimen", package_name);
		Dimen.ykXh10px = r.getIdentifier("yk_xh_10px", "dimen", package_name);
		Dimen.ykXh18px = r.getIdentifier("yk_xh_18px", "dimen", package_name);
		Dimen.ykXh20px = r.getIdentifier("yk_xh_20px", "dimen", package_name);
		Dimen.ykXh24px = r.getIdentifier("yk_xh_24px", "dimen", package_name);
		Dimen.ykXh26px = r.getIdentifier("yk_xh_26px", "dimen", package_name);
		Dimen.ykXh300px = r.getIdentifier("yk_xh_300px", "dimen", package_name);
		Dimen.ykXh36px = r.getIdentifier("yk_xh_36px", "dimen", package_name);
		Dimen.ykXh44px = r.getIdentifier("yk_xh_44px", "dimen", package_name);
		Dimen.ykXh474px = r.getIdentifier("yk_xh_474px", "dimen", package_name);
		Dimen.ykXh50px = r.getIdentifier("yk_xh_50px", "dimen", package_name);
		Dimen.ykXh57px = r.getIdentifier("yk_xh_57px", "dimen", package_name);
		Dimen.ykXh592px = r.getIdentifier("yk_xh_592px", "dimen", package_name);
		Dimen.ykXh664 = r.getIdentifier("yk_xh_664", "dimen", package_name);
		Dimen.ykXh6px = r.getIdentifier("yk_xh_6px", "dimen", package_name);
		Dimen.ykXh70px = r.getIdentifier("yk_xh_70px", "dimen", package_name);
		// Drawable lookups, type "drawable". These include the pressed and normal states and the
		// selectors that combine them; each is bound separately by name.
		Drawable.dialogBgClick = r.getIdentifier("dialog_bg_click", "drawable", package_name);
		Drawable.dialogBgNormal = r.getIdentifier("dialog_bg_normal", "drawable", package_name);
		Drawable.dialogButtonColorlist = r.getIdentifier("dialog_button_colorlist", "drawable", package_name);
		Drawable.dialogButtonSubmit = r.getIdentifier("dialog_button_submit", "drawable", package_name);
		Drawable.dialogCutLine = r.getIdentifier("dialog_cut_line", "drawable", package_name);
		Drawable.dialogSplitH = r.getIdentifier("dialog_split_h", "drawable", package_name);
		Drawable.dialogSplitV = r.getIdentifier("dialog_split_v", "drawable", package_name);
		Drawable.iconBackYoukugame = r.getIdentifier("icon_back_youkugame", "drawable", package_name);
		Drawable.iconBackYoukugameUp = r.getIdentifier("icon_back_youkugame_up", "drawable", package_name);
		Drawable.popupBg = r.getIdentifier("popup_bg", "drawable", package_name);
		Drawable.progressbarHorizontalYk = r.getIdentifier("progressbar_horizontal_yk", "drawable", package_name);
		Drawable.refresh = r.getIdentifier("refresh", "drawable", package_name);
		Drawable.refreshButton = r.getIdentifier("refresh_button", "drawable", package_name);
		Drawable.refreshPush = r.getIdentifier("refresh_push", "drawable", package_name);
		Drawable.title = r.getIdentifier("title", "drawable", package_name);
		Drawable.titleBackground = r.getIdentifier("title_background", "drawable", package_name);
		Drawable.ykArrowBender = r.getIdentifier("yk_arrow_bender", "drawable", package_name);
		Drawable.ykBtnBack = r.getIdentifier("yk_btn_back", "drawable", package_name);
		Drawable.ykBtnBackBackgroundSelector = r.getIdentifier("yk_btn_back_background_selector", "drawable", package_name);
		Drawable.ykBtnBackPress = r.getIdentifier("yk_btn_back_press", "drawable", package_name);
		Drawable.ykBtnBgBule = r.getIdentifier("yk_btn_bg_bule", "drawable", package_name);
		Drawable.ykBtnBlueGraySelector = r.getIdentifier("yk_btn_blue_gray_selector", "drawable", package_name);
		Drawable.ykBtnBlueNormal = r.getIdentifier("yk_btn_blue_normal", "drawable", package_name);
		Drawable.ykBtnBluePress = r.getIdentifier("yk_btn_blue_press", "drawable", package_name);
		Drawable.ykBtnBlueSelector = r.getIdentifier("yk_btn_blue_selector", "drawable", package_name);
		Drawable.ykBtnBluegreyNormal = r.getIdentifier("yk_btn_bluegrey_normal", "drawable", package_name);
		Drawable.ykBtnBluegreyPress = r.getIdentifier("yk_btn_bluegrey_press", "drawable", package_name);
		Drawable.ykBtnGraySelector = r.getIdentifier("yk_btn_gray_selector", "drawable", package_name);
		Drawable.ykBtnLightBlueSelector = r.getIdentifier("yk_btn_light_blue_selector", "drawable", package_name);
		Drawable.ykBtnTitleBackSelector = r.getIdentifier("yk_btn_title_back_selector", "drawable", package_name);
		Drawable.ykBtnWhiteSelector = r.getIdentifier("yk_btn_white_selector", "drawable", package_name);
		Drawable.ykIconTitle = r.getIdentifier("yk_icon_title", "drawable", package_name);
		// Here and on the next line the resource names carry an office segment that the field
		// names leave out.
		Drawable.waitingbarIndicator = r.getIdentifier("yk_office_waitingbar_indicator", "drawable", package_name);
		Drawable.waitingbarIndicatorSel = r.getIdentifier("yk_office_waitingbar_indicator_sel", "drawable", package_name);
		Drawable.ykPayArrowBlue = r.getIdentifier("yk_pay_arrow_blue", "drawable", package_name);
		Drawable.ykPayLogoAlipay = r.getIdentifier("yk_pay_logo_alipay", "drawable", package_name);
		Drawable.ykTitleBackEntryBackground = r.getIdentifier("yk_title_back_entry_background", "drawable", package_name);
		Drawable.ykTvHinkFindPwdSelector = r.getIdentifier("yk_tv_hink_find_pwd_selector", "drawable", package_name);
		Drawable.ykTvHinkProtocolSelector = r.getIdentifier("yk_tv_hink_protocol_selector", "drawable", package_name);
		Drawable.ykWebBackWithlogoSelector = r.getIdentifier("yk_web_back_withlogo_selector", "drawable", package_name);
		// The frame names are listed in text sort order, so frame10 to frame12 are looked up right
		// after frame1; each still lands in its own numbered field.
		Drawable.ykloadingFrame1 = r.getIdentifier("ykloading_frame1", "drawable", package_name);
		Drawable.ykloadingFrame10 = r.getIdentifier("ykloading_frame10", "drawable", package_name);
		Drawable.ykloadingFrame11 = r.getIdentifier("ykloading_frame11", "drawable", package_name);
		Drawable.ykloadingFrame12 = r.getIdentifier("ykloading_frame12", "drawable", package_name);
		Drawable.ykloadingFrame2 = r.getIdentifier("ykloading_frame2", "drawable", package_name);
		Drawable.ykloadingFrame3 = r.getIdentifier("ykloading_frame3", "drawable", package_name);
		Drawable.ykloadingFrame4 = r.getIdentifier("ykloading_frame4", "drawable", package_name);
		Drawable.ykloadingFrame5 = r.getIdentifier("ykloading_frame5", "drawable", package_name);
		Drawable.ykloadingFrame6 = r.getIdentifier("ykloading_frame6", "drawable", package_name);
		Drawable.ykloadingFrame7 = r.getIdentifier("ykloading_frame7", "drawable", package_name);
		Drawable.ykloadingFrame8 = r.getIdentifier("ykloading_frame8", "drawable", package_name);
		Drawable.ykloadingFrame9 = r.getIdentifier("ykloading_frame9", "drawable", package_name);
		// View ID lookups, type "id". Several of these names also appear under other types, such
		// as dialog_split_v, yk_icon_title and action_settings; the type argument keeps their IDs
		// apart.
		Id.alipayTitle = r.getIdentifier("AlipayTitle", "id", package_name);
		Id.actionSettings = r.getIdentifier("action_settings", "id", package_name);
		Id.back = r.getIdentifier("back", "id", package_name);
		Id.btnCancel = r.getIdentifier("btn_cancel", "id", package_name);
		Id.btnFindPwd = r.getIdentifier("btn_find_pwd", "id", package_name);
		Id.btnInstall = r.getIdentifier("btn_install", "id", package_name);
		Id.btnLogin = r.getIdentifier("btn_login", "id", package_name);
		Id.btnOtherLogin = r.getIdentifier("btn_other_login", "id", package_name);
		Id.btnReSend = r.getIdentifier("btn_re_send", "id", package_name);
		Id.btnRefresh = r.getIdentifier("btn_refresh", "id", package_name);
		Id.btnReg = r.getIdentifier("btn_reg", "id", package_name);
		Id.btnResetPwd = r.getIdentifier("btn_reset_pwd", "id", package_name);
		Id.btnUpdate = r.getIdentifier("btn_update", "id", package_name);
		Id.dialogButtonGroup = r.getIdentifier("dialog_button_group", "id", package_name);
		Id.dialogContentView = r.getIdentifier("dialog_content_view", "id", package_name);
		Id.dialogDivider = r.getIdentifier("dialog_divider", "id", package_name);
		Id.dialogMessage = r.getIdentifier("dialog_message", "id", package_name);
		Id.dialogSplitV = r.getIdentifier("dialog_split_v", "id", package_name);
		Id.dialogTitle = r.getIdentifier("dialog_title", "id", package_name);
		Id.downPb = r.getIdentifier("down_pb", "id", package_name);
		Id.etNewPwd = r.getIdentifier("et_new_pwd", "id", package_name);
		Id.etPwd = r.getIdentifier("et_pwd", "id", package_name);
		Id.etUser = r.getIdentifier("et_user", "id", package_name);
		Id.etUsername = r.getIdentifier("et_username", "id", package_name);
		Id.etVerifyNo = r.getIdentifier("et_verify_no", "id", package_name);
		Id.icon = r.getIdentifier("icon", "id", package_name);
		Id.imgHink = r.getIdentifier("img_hink", "id", package_name);
		Id.leftButton = r.getIdentifier("left_button", "id", package_name);
		Id.loadingImageView = r.getIdentifier("loadingImageView", "id", package_name);
		Id.loginTvHink = r.getIdentifier("login_tv_hink", "id", package_name);
		Id.lvImg = r.getIdentifier("lv_img", "id", package_name);
		Id.lyTitle = r.getIdentifier("ly_title", "id", package_name);
		Id.mainView = r.getIdentifier("mainView", "id", package_name);
		Id.nProgress = r.getIdentifier("n_progress", "id", package_name);
		Id.nText = r.getIdentifier("n_text", "id", package_name);
		Id.nTitle = r.getIdentifier("n_title", "id", package_name);
		Id.passLeftLine = r.getIdentifier("pass_left_line", "id", package_name);
		Id.passMidLine = r.getIdentifier("pass_mid_line", "id", package_name);
		Id.passRightLine = r.getIdentifier("pass_right_line", "id", package_name);
		Id.progress = r.getIdentifier("progress", "id", package_name);
		Id.regTvHink = r.getIdentifier("reg_tv_hink", "id", package_name);
		Id.rightButton = r.getIdentifier("right_button", "id", package_name);
		Id.tvAllsize = r.getIdentifier("tv_allsize", "id", package_name);
		Id.tvError = r.getIdentifier("tv_error", "id", package_name);
		Id.tvFindPwd = r.getIdentifier("tv_find_pwd", "id", package_name);
		Id.tvHinkInfo = r.getIdentifier("tv_hink_info", "id", package_name);
		Id.tvLoadingTitle = r.getIdentifier("tv_loading_title", "id", package_name);
		Id.tvLoadingmsg = r.getIdentifier("tv_loadingmsg", "id", package_name);
		Id.tvLoadingsize = r.getIdentifier("tv_loadingsize", "id", package_name);
		Id.tvProgress = r.getIdentifier("tv_progress", "id", package_name);
		Id.tvTitleText = r.getIdentifier("tv_title_text", "id", package_name);
		Id.tvUpdateMsg = r.getIdentifier("tv_update_msg", "id", package_name);
		Id.webView = r.getIdentifier("webView", "id", package_name);
		Id.ykIconTitle = r.getIdentifier("yk_icon_title", "id", package_name);
		Id.ykPayAlipayBt = r.getIdentifier("yk_pay_alipay_bt", "id", package_name);
		Id.ykPayAmountCut = r.getIdentifier("yk_pay_amount_cut", "id", package_name);
		Id.ykPayAmountTxt = r.getIdentifier("yk_pay_amount_txt", "id", package_name);
		Id.ykPayContentLayout1 = r.getIdentifier("yk_pay_content_layout1", "id", package_name);
		Id.ykPayContentLayout2 = r.getIdentifier("yk_pay_content_layout2", "id", package_name);
		Id.ykPayContentLayout3 = r.getIdentifier("yk_pay_content_layout3", "id", package_name);
		Id.ykPayPaylistLayout = r.getIdentifier("yk_pay_paylist_layout", "id", package_name);
		Id.ykPayPaylistVerticalCut = r.getIdentifier("yk_pay_paylist_vertical_cut", "id", package_name);
		Id.ykPayProductTxt = r.getIdentifier("yk_pay_product_txt", "id", package_name);
		Id.ykPaySelectAlipayBt = r.getIdentifier("yk_pay_select_alipay_bt", "id", package_name);
		Id.ykPayUserTxt = r.getIdentifier("yk_pay_user_txt", "id", package_name);
		// Layout lookups, type "layout". A 0 here would make a later inflate or setContentView by
		// this field fail, so each layout file name must match its string.
		Layout.alipay = r.getIdentifier("alipay", "layout", package_name);
		Layout.alipayTitle = r.getIdentifier("alipay_title", "layout", package_name);
		Layout.dialogAlert = r.getIdentifier("dialog_alert", "layout", package_name);
		Layout.dialogYkFindPwd = r.getIdentifier("dialog_yk_find_pwd", "layout", package_name);
		Layout.dialogYkFindPwdVerify = r.getIdentifier("dialog_yk_find_pwd_verify", "layout", package_name);
		Layout.dialogYkPay = r.getIdentifier("dialog_yk_pay", "layout", package_name);
		Layout.dialogYkRegMobile = r.getIdentifier("dialog_yk_reg_mobile", "layout", package_name);
		Layout.dialogYkRegVerify = r.getIdentifier("dialog_yk_reg_verify", "layout", package_name);
		Layout.dialogYkUpdate = r.getIdentifier("dialog_yk_update", "layout", package_name);
		Layout.dialogYklogin = r.getIdentifier("dialog_yklogin", "layout", package_name);
		Layout.dialogYkprogress = r.getIdentifier("dialog_ykprogress", "layout", package_name);
		Layout.dialogYkreg = r.getIdentifier("dialog_ykreg", "layout", package_name);
		Layout.layoutLoadapk = r.getIdentifier("layout_loadapk", "layout", package_name);
		Layout.notificationVersion = r.getIdentifier("notification_version", "layout", package_name);
		Layout.ykActivityWebview = r.getIdentifier("yk_activity_webview", "layout", package_name);
		Layout.ykTitleInclude = r.getIdentifier("yk_title_include", "layout", package_name);
		// The only menu lookup; it fills Menu.yklogin.
		Menu.yklogin = r.getIdentifier("yklogin", "menu", package_name);
		// String lookups, type "string". action_settings and refresh are also looked up above, as
		// an id and as a drawable, so each of those two names yields two distinct IDs.
		StringRes.actionSettings = r.getIdentifier("action_settings", "string", package_name);
		StringRes.appName = r.getIdentifier("app_name", "string", package_name);
		StringRes.cancel = r.getIdentifier("cancel", "string", package_name);
		StringRes.cancelInstallAlipay = r.getIdentifier("cancel_install_alipay", "string", package_name);
		StringRes.cancelInstallMsp = r.getIdentifier("cancel_install_msp", "string", package_name);
		StringRes.confirmTitle = r.getIdentifier("confirm_title", "string", package_name);
		StringRes.contentDescriptionIcon = r.getIdentifier("content_description_icon", "string", package_name);
		StringRes.download = r.getIdentifier("download", "string", package_name);
		StringRes.downloadFail = r.getIdentifier("download_fail", "string", package_name);
		StringRes.ensure = r.getIdentifier("ensure", "string", package_name);
		StringRes.helloYouku = r.getIdentifier("hello_youku", "string", package_name);
		StringRes.installAlipay = r.getIdentifier("install_alipay", "string", package_name);
		StringRes.installMsp = r.getIdentifier("install_msp", "string", package_name);
		StringRes.processing = r.getIdentifier("processing", "string", package_name);
		StringRes.redo = r.getIdentifier("redo", "string", package_name);
		StringRes.refresh = r.getIdentifier("refresh", "string", package_name);
		StringRes.registerNameDigits = r.getIdentifier("register_name_digits", "string", package_name);
		StringRes.ykNoSdCardInfo = r.getIdentifier("yk_no_sd_card_info", "string", package_name);
		StringRes.ykNotifyNo = r.getIdentifier("yk_notify_no", "string", package_name);
		// Style names such as AlertDialog, AppBaseTheme and ProgressBar_horizontal_yk keep their
		// capitals and underscore, and the lookups match them literally.
		Style.alertDialog = r.getIdentifier("AlertDialog", "style", package_name);
		Style.appBaseTheme = r.getIdentifier("AppBaseTheme", "style", package_name);
		Style.appTheme = r.getIdentifier("AppTheme", "style", package_name);
		Style.progressBarHorizontalYk = r.getIdentifier("ProgressBar_horizontal_yk", "style", package_name);
		Style.ykProgressDialog = r.getIdentifier("YKprogressDialog", "style", package_name);
		Style.dialog = r.getIdentifier("dialog", "style", package_name);
		// Last assignment. Once the method returns, any field still holding 0 names a resource
		// that this package does not define.
		Style.noTitleDialogTheme = r.getIdentifier("noTitleDialogTheme", "style", package_name);
	}

}
