package com.mivenix.kct.utils;

import com.mivenix.kct.R;
import com.mivenix.kct.modules.adapter.UserIconBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of the mine tab's two grids (JimuMineNewFragment): the user's own functions (type 1 to 4) and the
 * service and setting functions (type 100 to 105). The type decides what a click opens. The grid of the
 * older mine tab (MineList) is the adapter package's own.
 */
public class BeanUtils extends com.mivenix.kct.modules.adapter.BeanUtils {

    /** 1 messages, 2 collections, 3 comments, 4 history */
    public static List<UserIconBean> buildUserFunctionList() {
        List<UserIconBean> list = new ArrayList<>();
        list.add(bean(1, R.mipmap.icon_xx, "我的消息"));
        list.add(bean(2, R.mipmap.icon_sc, "我的收藏"));
        list.add(bean(3, R.mipmap.icon_pl, "我的评论"));
        list.add(bean(4, R.mipmap.icon_history, "浏览记录"));
        return list;
    }

    /** 100 tip-offs, 101 points mall, 102 theme, 103 feedback, 104 about us, 105 settings */
    public static List<UserIconBean> buildSettingFunctionList() {
        List<UserIconBean> list = new ArrayList<>();
        list.add(bean(100, R.mipmap.icon_bl, "我要爆料"));
        list.add(bean(101, R.mipmap.icon_jfsc, "积分商城"));
        list.add(bean(102, R.mipmap.icon_ztsz, "主题设置"));
        list.add(bean(103, R.mipmap.icon_yjfk, "意见反馈"));
        list.add(bean(104, R.mipmap.icon_gywm, "关于我们"));
        list.add(bean(105, R.mipmap.icon_mine_setting, "软件设置"));
        return list;
    }

    private static UserIconBean bean(int type, int photo, String name) {
        UserIconBean bean = new UserIconBean();
        bean.setType(type);
        bean.setPhoto(photo);
        bean.setName(name);
        return bean;
    }
}
