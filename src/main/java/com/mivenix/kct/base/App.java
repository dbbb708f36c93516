package com.mivenix.kct.base;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mivenix.kct.CTDSBApplication;
import com.mivenix.kct.api.Api;
import com.mivenix.kct.api.JsonParser;
import com.mivenix.kct.bean.Node;
import com.mivenix.kct.common.AppConfigKeep;
import com.mivenix.kct.utils.CrashExceptionHandler;
import com.mivenix.kct.view.BCRefreshHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.TJBase;

import org.xutils.common.Callback;
import org.xutils.x;

import java.util.List;

/**
 * The application: starts what every screen relies on (xUtils, TJBase, ARouter, the crash log, the
 * pull-to-refresh header) and asks the server for the node whose code the requests carry.
 */
public class App extends CTDSBApplication {

    /**
     * The live room on top of the recommend column shows until the user closes it, for this run of the
     * app.
     */
    private boolean showHomeLive = true;
    /**
     * The floating ad of the home screen stays hidden, once closed, for this run of the app.
     */
    private boolean hideFloatAd = false;

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
        TJBase.getInstance().init(this);
        CrashExceptionHandler.getInstance().init(this);
        ARouter.init(this);
        // the share module's QQ and WeChat app ids (the same placeholders the share screens name)
        com.tj.tjshare.ShareConfig.init("YOUR_QQ_APP_ID", "YOUR_WEIXIN_APP_ID", com.mivenix.kct.R.drawable.icon_logo);
        setSmartRefreshHeader();
        requestNode();
    }

    public static App getInstance() {
        return (App) CTDSBApplication.getInstance();
    }

    /**
     * Makes BCRefreshHeader the header and ClassicsFooter the footer of every refresh layout built from
     * now on; called again after the forced refresh type has been stored.
     */
    public static void setSmartRefreshHeader() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new BCRefreshHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
    }

    /**
     * The node list keeps its cached answer; the first node is the one the app works for.
     */
    private void requestNode() {
        Api.listNode(0, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                saveNode(result);
                // The network answer still comes and replaces it.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                saveNode(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private static void saveNode(String result) {
        List<Node> nodes = JsonParser.listNode(result);
        if (nodes != null && !nodes.isEmpty()) {
            AppConfigKeep.setNode(nodes.get(0));
        }
    }

    public boolean isShowHomeLive() {
        return showHomeLive;
    }

    public void closeHomeLive() {
        showHomeLive = false;
    }

    public boolean isHideFloatAd() {
        return hideFloatAd;
    }

    public void setHideFloatAd(boolean hideFloatAd) {
        this.hideFloatAd = hideFloatAd;
    }
}
