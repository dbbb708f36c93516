/*
 * Groups the app's fixed values into three nested holder classes: local storage paths, a timing
 * value, and HTTP endpoint strings. Values are static and are computed once, when each nested
 * class is first initialized. Paths reads the application context, so
 * CTDSBApplication.getmContext() must be non-null by then. Endpoint strings are either appended to
 * a base address or given whole, and every base or whole address is passed through
 * ServerAddress.of.
 */
package com.mivenix.kct.api;

import com.mivenix.kct.CTDSBApplication;

/**
 * Holds no state of its own; every value lives in a nested static class, so referring to one group
 * initializes only that group.
 */
public class ApiConstants {

	/**
	 * Filesystem locations; only BASE_PATH is computed at runtime, and the other two are literal
	 * fragments.
	 */
	public static final class Paths {
		/**
		 * Evaluated once, when Paths is first initialized, from the app-private internal files
		 * directory. A null context at that moment throws, which surfaces as
		 * ExceptionInInitializerError and leaves Paths unusable for the rest of the process. The
		 * trailing slash lets a name be appended directly: a files directory of /x/files yields
		 * /x/files/, and BASE_PATH + "a.png" gives /x/files/a.png.
		 */
		public static final String BASE_PATH = CTDSBApplication.getmContext().getFilesDir().getAbsolutePath() + "/";
		/**
		 * Compile-time constant, so the compiler inlines it into callers, and reading it neither
		 * initializes Paths nor touches the context; it carries slashes on both sides.
		 */
		public static final String IMAGE_LOADER_CACHE_PATH = "/Images/";
		/**
		 * Like the cache path, a literal folder fragment with slashes on both ends that is inlined
		 * at compile time.
		 */
		public static final String QRCODE_IMAGE = "/qrcode/";
	}

	public static final class Integers {
		/**
		 * Inlined into every class that reads it, so a changed value only takes effect in callers
		 * after they are recompiled; 200 ms is one fifth of a second.
		 */
		public static final int PAGE_LAZY_LOAD_DELAY_TIME_MS = 200;
	}

	/**
	 * Fields are initialized top to bottom the first time Urls is used, so BASE_URL must stay
	 * above every field that concatenates it; a plain-name use above its declaration is a compile
	 * error. Strings ending in "=" (GET_PUSH_NEWS, ZHUANTI_LIST_URL, LIST_NEWS_BY_POSITION,
	 * GET_PUSH_NEWS_SUB) end in an empty parameter, and appending a value completes it:
	 * GET_PUSH_NEWS + "42" ends in type=doc&aid=42. FORGOTPWD_CODE equals REGISTER_CODE, and
	 * COMMENT_REPLY equals POST_COMMENT, yet each is a separate literal, so editing one leaves the
	 * other unchanged.
	 */
	public static final class Urls {

//		服务器地址
		public static final String BASE_URL = ServerAddress.of("http://api.newsportal.example");
		//幻灯片详情
		public static final String SLIDE_DETAIL = BASE_URL + "/index.php?m=app&c=index&a=get_news&type=slide";
		//新闻点赞
		public static final String NEWS_ZAN = BASE_URL + "/index.php?m=app&c=index&a=artspport";
		//爆料举报
		public static final String BAOLIAO_SUBMIT = BASE_URL + "/index.php?m=app&c=baoliao&a=post";
		/**
		 * Built whole rather than from BASE_URL, with its own host and an explicit port, so
		 * changing BASE_URL does not move it; the same holds for each ServerAddress.of call below
		 * that takes a full address.
		 */
		public static final String WEB_BAD_REPORT = ServerAddress.of("http://report.12377.cn:13225/toreportinputNormal_anis.do");
		//爆料点赞
		public static final String BAOLIAO_ZAN = BASE_URL + "/index.php?m=app&c=baoliao&a=baoliaospport";
		//用户权益
		public static final String BAOLIAO_QUANYI_URL = ServerAddress.of("http://www.newsportal.example/index.php?m=content&c=index&a=show&catid=15&id=33069");
		//新闻点击
		public static final String HITS_COUNT = BASE_URL + "/api.php?op=count&modelid=1";
		//用户登陆
		public static final String POST_LOGIN = BASE_URL + "/index.php?m=app&c=n_index&a=n_verify";
		//用户注册
		public static final String USER_REGISTER = BASE_URL + "/index.php?m=app&c=n_index&a=n_register";
		// 获取每日关注
		public static final String KEYWORDS_URL = BASE_URL + "/index.php?m=app&c=n_index&a=keywordlist";
		//编辑用户信息
		public static final String EDIT_USER_URL = BASE_URL + "/index.php?m=app&c=n_index&a=editinfo";
		//获取用户信息
		public static final String USERIN_URL = BASE_URL + "/index.php?m=app&c=n_index&a=n_userinfo";
		//检查手机号码
		public static final String FORGOTPWD_CHECKMOBILE = BASE_URL + "/index.php?m=app&c=n_index&a=checkmobile";
		//获取验证码
		public static final String FORGOTPWD_CODE = BASE_URL + "/index.php?m=app&c=n_index&a=code";
		//注册同一接口
		public static final String REGISTER_CODE = BASE_URL + "/index.php?m=app&c=n_index&a=code";
		//提交密码
		public static final String FORGOTPWD_COMMIT = BASE_URL + "/index.php?m=app&c=n_index&a=editpass";
		//获取所有关注列表
		public static final String ALLSUBLIST_URLS = ServerAddress.of("http://www.newsportal.example/index.php?m=app&c=weixin&a=service_pid_list");
		//分享统计
		public static final String SHARE_STATISTIC_URL = BASE_URL + "/index.php?m=app&c=kctFIFA&a=shareLog";
		//关于我们
		public static final String ABOUT_US = BASE_URL + "/index.php?m=app&c=index&a=get_news&type=doc&aid=306";
		//应用程序免费享版权说明
		public static final String COPRIGHT = BASE_URL + "/index.php?m=app&c=index&a=get_news&type=doc&aid=304";
		//评分速记
		public static final String PINGFEN = BASE_URL + "/index.php?m=app&c=index&a=get_news&type=doc&aid=427";
		//发表爆料列表
		public static final String BAOLIAO_LIST = BASE_URL + "/index.php?m=app&c=baoliao&a=getlist1";
		//点击爆料新闻详情
		public static final String BAOLIAO_DETAIL = BASE_URL + "/index.php?m=app&c=baoliao&a=get_baoliao";
		//推送新闻详情
		public static final String GET_PUSH_NEWS = BASE_URL + "/index.php?m=app&c=index&a=get_news&type=doc&aid=";
		//爆料回复列表
		public static final String BAOLIAO_REPLY_LIST = BASE_URL + "/index.php?m=app&c=baoliao&a=getreply";
		//推送
		public static final String GET_PUSH_NEWS_SUB = ServerAddress.of("http://www.newsportal.example/index.php?m=app&c=weixin&a=service_wid_info&type=doc&aid=");
		//爆料点击帮助
		public static final String HELP_URL = ServerAddress.of("http://www.newsportal.example/index.php?m=content&c=index&a=show&catid=15&id=33066");
		//爆料须知
		public static final String BAOLIAO_XUZHI_URL = ServerAddress.of("http://www.newsportal.example/index.php?m=content&c=index&a=show&catid=15&id=33067");
		//修改个人背景图gif,大图
		public static final String PERSONAL_BG_URL = BASE_URL + "/index.php?m=app&c=index&a=setTopPic&id=5";
		//首页滚动图
		public static final String HOME_GIF_URL = BASE_URL + "/index.php?m=app&c=index&a=setTopPic&id=6";
		//福利
		public static final String GET_FULI_URL = BASE_URL + "/index.php?m=app&c=fuli&a=joinfuli";
		//获取福利分类
		public static final String NEWS_CATEGORY_URLS = BASE_URL + "/index.php?m=app&c=fuli&a=get_categorys";
		//检查版本
		public static final String APK_UPDATE = BASE_URL + "/index.php?m=app&c=version&a=checkupdate&client=android";
		//  获取myfuli列表
		public static final String MY_FULI_LIST_URL = BASE_URL + "/index.php?m=app&c=fuli&a=myfuli";
		//上传用户头像
		public static final String UPLOAD_USER_IMG = BASE_URL + "/index.php?m=app&c=n_index&a=upimg";
		//绑定手机号
		public static final String BIND_PHONE_URL = BASE_URL + "/index.php?m=app&c=n_index&a=binding";
		//openid登陆
		public static final String USER_LOGIN_BYOPENID = BASE_URL + "/index.php?m=app&c=n_index&a=n_openidverify";
		//获取本机IP
		public static final String CHECK_IP = ServerAddress.of("http://ip.chinaz.com/getip.aspx");
		//栏目新闻列表
		public static final String NEWS_TUXIU = BASE_URL + "/index.php?m=app&c=index&a=list_news&catid=8";
		//图修专区
		public static final String TUXIU_LIST = BASE_URL + "/index.php?m=app&c=index&a=list_news&catid=32";
		//悦视界
		public static final String YINSHI_URL = ServerAddress.of("http://www.newsportal.example/index.php?m=content&c=index&a=show&catid=27&id=3953");
		// 获取用户全部评论
		public static final String GET_USER_COMMENTS = BASE_URL + "/index.php?m=app&c=comment&a=get_user_comments";
		//  获取用户信息
		public static final String GET_USER_MESSAGE = BASE_URL + "/index.php?m=app&c=index&a=get_announce";
		//专题列表接口
		public static final String ZHUANTI_LIST_URL = BASE_URL + "/index.php?m=app&c=index&a=get_special_news&specialid=";
		//启动图
		public static final String luanch_img = BASE_URL + "/index.php?m=app&c=wakeup&a=wakeup";
		// 评论列表
		public static final String COMMENT_LIST = BASE_URL + "/index.php?m=app&c=comment&a=get_list";
		// 评论点赞
		public static final String COMMENT_ZAN = BASE_URL + "/index.php?m=app&c=comment&a=supports";
		// 评论回复
		public static final String COMMENT_REPLY = BASE_URL + "/index.php?m=app&c=comment&a=post_comment";
		// 评论发表
		public static final String POST_COMMENT = BASE_URL + "/index.php?m=app&c=comment&a=post_comment";
		//头条新闻的url
		public static final String TOUTIAO_NEWS_URLS   = BASE_URL + "/index.php?m=app&c=index&a=toutiao";
		//凤凰新闻的url
		public static final String IFENG_NEWS_URLS = BASE_URL + "/index.php?m=app&c=index&a=list_newsz";
		//指定搜索的url
		public static final String NEWS_SEARCH_URL = BASE_URL + "/index.php?m=app&c=index&a=search";
		//xx区入驻关注列表
		public static final String CHUTIANJIA_URLS = ServerAddress.of("http://www.newsportal.example/index.php?m=app&c=weixin&a=service_list");
		//入驻关注操作
		public static final String USERSUB_URL = ServerAddress.of("http://www.newsportal.example/index.php?m=app&c=weixin&a=service_subscribe");
		//取消入驻关注操作
		public static final String USERDISSUB_URL = ServerAddress.of("http://www.newsportal.example/index.php?m=app&c=weixin&a=service_unsubscribe");
		//关注用户列表
		public static final String MYSUBLIST_URLS = ServerAddress.of("http://www.newsportal.example/index.php?m=app&c=weixin&a=service_uid_list");
		/** 根据位置编号获取新闻列表 */
		public static final String LIST_NEWS_BY_POSITION = BASE_URL + "/index.php?m=content&c=positiondata&a=getPosition&posid=";
		/**
		 * A third-party host, and the constant itself carries no query string.
		 */
		public static final String BAIDU_IMAGES_URLS = ServerAddress.of("http://image.baidu.com/data/imgs");
		//新闻分类列表
		public static final String SUBCLASS_URLS = ServerAddress.of("http://www.newsportal.example/index.php?m=app&c=weixin&a=classify");
		//新闻列表  sevice_wid_list
		public static final String SUBNEWSLIST_URLS = ServerAddress.of("http://www.newsportal.example/index.php?m=app&c=weixin&a=sevice_wid_list");
		/**
		 * This and the next three ask endpoints repeat the same host literally instead of sharing
		 * a base constant, so moving that host means editing all four.
		 */
		public static final String ASK_BAR_LIST_URLS = ServerAddress.of("http://ask.newsportal.example/index.php?m=app&c=wenba&a=wenba_list");
		public static final String ASKBAR_COMMENT_POST_URL = ServerAddress.of("http://ask.newsportal.example/index.php?m=app&c=wenba_comment&a=post_comment");
		public static final String ASK_QUESTION_URL = ServerAddress.of("http://ask.newsportal.example/index.php?m=app&c=wenba&a=ask_questions");
		public static final String ASK_BAR_SUPPORT_URL = ServerAddress.of("http://ask.newsportal.example/index.php?m=app&c=wenba&a=support");
		/**
		 * This and the next four endpoints are REST-style paths on the members host with no query
		 * string, and three of them end in a /v2 path segment.
		 */
		public static final String LIST_ALL_SHANGQUAN = ServerAddress.of("http://members.userhub.example/api/web/news/area");
		public static final String LIST_SHANGQUAN_BY_LOCATION = ServerAddress.of("http://members.userhub.example/api/web/news/recommids");
		public static final String LIST_USER_READ_NEWS = ServerAddress.of("http://members.userhub.example/api/web/member/view/v2");
		public static final String LIST_USER_PINGLUN_NEWS = ServerAddress.of("http://members.userhub.example/api/web/comment/member/list/v2");
		public static final String LIST_USER_ZAN_NEWS = ServerAddress.of("http://members.userhub.example/api/web/member/star/v2");


		/** 第三方API */
		// 获取 放歌 频道 地址
		public static final String DOUBAN_PLAY_LIST_URLS = ServerAddress.of("http://www.douban.com/j/app/radio/people");
		//优酷
		public static final String YOUKU_VIDEOS_URLS = ServerAddress.of("https://openapi.youku.com/v2/searches/video/by_keyword.json");
		/**
		 * Same HTTPS host and v2 path prefix as the video search endpoint above, but each is
		 * wrapped independently.
		 */
		public static final String YOUKU_USER_URLS = ServerAddress.of("https://openapi.youku.com/v2/users/show.json");
		// 服务菜单
		public static final String MENU_FUWU_URL = ServerAddress.of("http://api.newsportal.example/html/2015/other/serve.html");
		/**
		 * Unlike the endpoints above that end in an empty parameter, this one already carries its
		 * complete query string.
		 */
		public static final String DY_NEWSPAPER = ServerAddress.of("https://detail.youzan.com/show/goods?alias=2xbfxodfu3kr4&type=forward");

		/** 积分接口 */
		// 积分增加
		public static final String ADD_POINT = ServerAddress.of("http://members.userhub.example/api/web/member/save/score");
		// 获取用户积分
		public static final String GET_USER_SCORE = ServerAddress.of("http://members.userhub.example/api/web/member/score");

		/** 用户相关 */
		// 用户注册
		public static final String USER_REGISTER_NEW = ServerAddress.of("http://members.userhub.example/api/kct/register");
		// 用户登录
		public static final String USER_LOGIN = ServerAddress.of("http://members.userhub.example/api/kct/login");
		// 用户忘记密码
		public static final String USER_FORGOT_PASSWD = ServerAddress.of("http://members.userhub.example/api/kct/forget");
		// 发送验证码
		public static final String USER_REGISTER_CODE = ServerAddress.of("http://members.userhub.example/api/kct/send/code");
		// 编辑个人信息
		public static final String USER_EDIT_NEW = ServerAddress.of("http://members.userhub.example/api/web/member/update/info");
		// 用户系统
		public static final String USER_SYSTEM_PRE = ServerAddress.of("http://members.userhub.example");
		// 上传图片
		public static final String USER_IMG_UPLOAD = ServerAddress.of("http://members.userhub.example/api/system/file/upload");
		// 新闻评论
		public static final String USER_POST_COMMENT = ServerAddress.of("http://members.userhub.example/api/web/comment/save");
		// 获取用户评论的新闻列表
		public static final String USER_PINGLUN_LIST_NEW = ServerAddress.of("http://members.userhub.example/api/web/comment/list");
		// 记录用户读过的新闻
		public static final String USER_READ_NEWS = ServerAddress.of("http://members.userhub.example/api/web/member/save/view");
		// 创建匿名用户
		public static final String USER_COMMENT_ANONYMOUS = ServerAddress.of("http://members.userhub.example/api/web/comment/anonymous");
		// 点赞接口
		public static final String USER_DO_ZAN = ServerAddress.of("http://members.userhub.example/api/web/member/like");
		// 取消点赞接口
		public static final String USER_DONOT_ZAN = ServerAddress.of("http://members.userhub.example/api/web/member/unlike");

	}
}
