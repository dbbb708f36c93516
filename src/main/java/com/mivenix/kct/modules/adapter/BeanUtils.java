/*
 * Builds the fixed menu of eight entries, each with a type number, an icon resource and a Chinese
 * label, in display order. A new list is created on each call, so a caller may change it without
 * affecting later calls.
 */
package com.mivenix.kct.modules.adapter;

import com.mivenix.kct.R;

import java.util.ArrayList;
import java.util.List;

public class BeanUtils {
    /**
     * Each entry's type equals its list position plus one; for example, the fourth entry, 热点, has
     * type 4. Reordering or inserting entries therefore changes which type sits at which position,
     * and every type after the insertion point shifts.
     */
    public List<UserIconBean> MineList() {
        List<UserIconBean> list=new ArrayList<>();
        UserIconBean bean1=new UserIconBean();
        bean1.setType(1);
        bean1.setPhoto(R.mipmap.icon_sc);
        bean1.setName("收藏");
        list.add(bean1);

        UserIconBean bean2=new UserIconBean();
        bean2.setType(2);
        bean2.setPhoto(R.mipmap.icon_xx);
        bean2.setName("消息");
        list.add(bean2);

        UserIconBean bean3=new UserIconBean();
        bean3.setType(3);
        bean3.setPhoto(R.mipmap.icon_history);
        bean3.setName("历史");
        list.add(bean3);

        UserIconBean bean4=new UserIconBean();
        bean4.setType(4);
        bean4.setPhoto(R.mipmap.icon_ls);
        bean4.setName("热点");
        list.add(bean4);

        UserIconBean bean5=new UserIconBean();
        bean5.setType(5);
        bean5.setPhoto(R.mipmap.icon_bl);
        bean5.setName("报料");
        list.add(bean5);

        UserIconBean bean6=new UserIconBean();
        bean6.setType(6);
        bean6.setPhoto(R.mipmap.icon_pl);
        bean6.setName("评论");
        list.add(bean6);

        UserIconBean bean7=new UserIconBean();
        bean7.setType(7);
        bean7.setPhoto(R.mipmap.icon_look_cover);
        bean7.setName("封面");
        list.add(bean7);

        UserIconBean bean8=new UserIconBean();
        bean8.setType(8);
        bean8.setPhoto(R.mipmap.icon_mine_setting);
        bean8.setName("设置");
        list.add(bean8);

        return list;
    }
}
