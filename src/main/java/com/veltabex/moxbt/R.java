package com.veltabex.moxbt;

public final class R {
	public static final class attr {
	}

	public static final class dimen {
		public static final int activity_horizontal_margin = 2131034112;
		public static final int activity_vertical_margin = 2131034113;
	}

	public static final class drawable {
		public static final int app_icon = 2130837504;
		public static final int buttonback = 2130837505;
		public static final int editback1 = 2130837506;
		public static final int editback3 = 2130837507;
		public static final int float_item1 = 2130837508;
		public static final int float_item2 = 2130837509;
		public static final int float_item3 = 2130837510;
		public static final int float_item4 = 2130837511;
		public static final int iv_float = 2130837512;
		public static final int logo = 2130837513;
		public static final int vqs_back1 = 2130837514;
		public static final int vqs_back2 = 2130837515;
		public static final int vqs_back3 = 2130837516;
		public static final int vqs_back4 = 2130837517;
		public static final int vqs_back5 = 2130837518;
		public static final int vqs_bind = 2130837519;
		public static final int vqs_change = 2130837520;
		public static final int vqs_denglu = 2130837521;
		public static final int vqs_denglu2 = 2130837522;
		public static final int vqs_denglu3 = 2130837523;
		public static final int vqs_down = 2130837524;
		public static final int vqs_fanhui = 2130837525;
		public static final int vqs_guanbi = 2130837526;
		public static final int vqs_kfy = 2130837527;
		public static final int vqs_kfz = 2130837528;
		public static final int vqs_service = 2130837529;
		public static final int vqs_share = 2130837530;
		public static final int vqs_touming = 2130837531;
		public static final int vqs_vqs = 2130837532;
		public static final int vqs_xiala = 2130837533;
		public static final int vqs_xiazai1 = 2130837534;
		public static final int vqslogo = 2130837535;
		public static final int weixin_vqs = 2130837536;
		public static final int xuanzhong_vqs = 2130837537;
		public static final int yinlian_vqs = 2130837538;
		public static final int zhifubao_vqs = 2130837539;
	}

	public static final class id {
		public static final int amount = 2131165218;
		public static final int back = 2131165221;
		public static final int bind_back = 2131165184;
		public static final int bind_bind = 2131165190;
		public static final int bind_code = 2131165189;
		public static final int bind_code_ll = 2131165188;
		public static final int bind_down = 2131165191;
		public static final int bind_password = 2131165186;
		public static final int bind_password2 = 2131165187;
		public static final int bind_username = 2131165185;
		public static final int bindstart_down = 2131165195;
		public static final int bs_back = 2131165192;
		public static final int bs_bind = 2131165193;
		public static final int bs_quit = 2131165194;
		public static final int change_back = 2131165282;
		public static final int change_change = 2131165286;
		public static final int change_down = 2131165287;
		public static final int change_pw0 = 2131165283;
		public static final int change_pw1 = 2131165284;
		public static final int change_pw2 = 2131165285;
		public static final int close = 2131165244;
		public static final int coin = 2131165292;
		public static final int commodityamount_tv = 2131165253;
		public static final int content = 2131165219;
		public static final int copy = 2131165213;
		public static final int dialog_back = 2131165211;
		public static final int dialog_quit = 2131165214;
		public static final int down = 2131165215;
		public static final int down_back = 2131165196;
		public static final int down_down = 2131165198;
		public static final int down_downdown = 2131165199;
		public static final int down_textview = 2131165197;
		public static final int edittext = 2131165230;
		public static final int fastlogin_down = 2131165205;
		public static final int faststart = 2131165201;
		public static final int fianlamount_tv = 2131165261;
		public static final int float_item1 = 2131165206;
		public static final int float_item2 = 2131165207;
		public static final int float_item3 = 2131165208;
		public static final int float_item4 = 2131165209;
		public static final int forget_pw = 2131165202;
		public static final int freeget_tv = 2131165258;
		public static final int gameicon = 2131165222;
		public static final int gamekind = 2131165224;
		public static final int gamename = 2131165223;
		public static final int gift_code = 2131165212;
		public static final int giftname = 2131165216;
		public static final int gifts = 2131165226;
		public static final int giftstext = 2131165225;
		public static final int gridview = 2131165259;
		public static final int human = 2131165233;
		public static final int icon = 2131165307;
		public static final int image = 2131165248;
		public static final int image_rl = 2131165247;
		public static final int iv_float = 2131165210;
		public static final int kf_tv = 2131165234;
		public static final int l1 = 2131165228;
		public static final int l2 = 2131165229;
		public static final int l3 = 2131165232;
		public static final int lingqu = 2131165220;
		public static final int listview = 2131165227;
		public static final int ll_1 = 2131165254;
		public static final int ll_2 = 2131165257;
		public static final int login = 2131165203;
		public static final int login_back = 2131165239;
		public static final int login_down = 2131165241;
		public static final int login_login = 2131165238;
		public static final int login_password = 2131165237;
		public static final int login_register = 2131165240;
		public static final int login_username = 2131165236;
		public static final int main_rl = 2131165246;
		public static final int name_h = 2131165250;
		public static final int name_v = 2131165251;
		public static final int notice_back = 2131165242;
		public static final int notice_down = 2131165245;
		public static final int pay_back = 2131165252;
		public static final int pay_bt = 2131165262;
		public static final int pay_kinds_gridview = 2131165273;
		public static final int pay_other_edittext = 2131165271;
		public static final int payvqs_userid = 2131165264;
		public static final int prvqs = 2131165272;
		public static final int recharge_tv = 2131165256;
		public static final int reg_back = 2131165274;
		public static final int reg_code = 2131165279;
		public static final int reg_code_ll = 2131165278;
		public static final int reg_password = 2131165276;
		public static final int reg_password2 = 2131165277;
		public static final int reg_register = 2131165280;
		public static final int reg_username = 2131165275;
		public static final int register = 2131165204;
		public static final int register_down = 2131165281;
		public static final int scan = 2131165309;
		public static final int send = 2131165231;
		public static final int text1 = 2131165217;
		public static final int time = 2131165308;
		public static final int title = 2131165263;
		public static final int tv1 = 2131165265;
		public static final int tv2 = 2131165266;
		public static final int tv3 = 2131165267;
		public static final int tv4 = 2131165268;
		public static final int tv5 = 2131165269;
		public static final int tv6 = 2131165270;
		public static final int us_tv = 2131165235;
		public static final int user_back = 2131165288;
		public static final int user_bind = 2131165296;
		public static final int user_bind_bt = 2131165302;
		public static final int user_bind_et = 2131165301;
		public static final int user_cancel = 2131165299;
		public static final int user_change = 2131165295;
		public static final int user_down = 2131165298;
		public static final int user_service = 2131165297;
		public static final int user_share = 2131165294;
		public static final int userbind_back = 2131165300;
		public static final int userbind_down = 2131165303;
		public static final int usercenter_tv = 2131165260;
		public static final int usericon = 2131165289;
		public static final int userid = 2131165290;
		public static final int userinfo_rl = 2131165291;
		public static final int username = 2131165200;
		public static final int vqs_coin = 2131165255;
		public static final int vqs_recharge = 2131165293;
		public static final int webView = 2131165243;
		public static final int web_back = 2131165304;
		public static final int webview = 2131165305;
		public static final int welcome_down = 2131165306;
		public static final int xuanzhong = 2131165249;
	}

	public static final class layout {
		public static final int activity_main = 2130903040;
		public static final int bind_layout = 2130903041;
		public static final int bindstart_layout = 2130903042;
		public static final int down_layout = 2130903043;
		public static final int fastlogin_layout = 2130903044;
		public static final int float_layout = 2130903045;
		public static final int gift_dialog = 2130903046;
		public static final int gift_item = 2130903047;
		public static final int gift_vqs = 2130903048;
		public static final int kefu_layout = 2130903049;
		public static final int kf_item = 2130903050;
		public static final int login_layout = 2130903051;
		public static final int notice_layout = 2130903052;
		public static final int pay_item_layout = 2130903053;
		public static final int pay_layout = 2130903054;
		public static final int pay_vqs_layout = 2130903055;
		public static final int register_layout = 2130903056;
		public static final int user_change_layout = 2130903057;
		public static final int user_layout = 2130903058;
		public static final int userbind_layout = 2130903059;
		public static final int waitview_layout = 2130903060;
		public static final int webview_layout = 2130903061;
		public static final int welcome_vqs = 2130903062;
		public static final int zixun_item = 2130903063;
		public static final int zixun_layout = 2130903064;
	}

	public static final class string {
		public static final int abc = 2131099649;
		public static final int app_name = 2131099648;
	}

	public static final class style {
		public static final int UnityThemeSelector = 2130968576;
		public static final int floatwindowStyle = 2130968578;
		public static final int recommend_isntall_style = 2130968577;
	}
}
