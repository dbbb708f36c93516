/*
 * Builds a fixed list of eight category entries locally, with no network call, pairing hard-coded
 * ids with names from a string array resource.
 */
package com.mivenix.kct.interactor.impl;

import android.content.Context;

import com.mivenix.kct.R;
import com.mivenix.kct.bean.BaseEntity;
import com.mivenix.kct.interactor.CommonContainerInteractor;

import java.util.ArrayList;
import java.util.List;

public class NewsContainerInteractorImpl implements CommonContainerInteractor {

    @Override
    public List<BaseEntity> getCommonCategoryList(Context context) {
        List<BaseEntity> list = new ArrayList<>();
        // Names are taken by position, so the array needs at least eight items or an
        // ArrayIndexOutOfBoundsException is thrown; each entry gets "0" as its third value.
        String[] news_category_list = context.getResources().getStringArray(R.array.news_category_list);
        list.add(new BaseEntity("15", news_category_list[0], "0"));
        list.add(new BaseEntity("7", news_category_list[1], "0"));
        list.add(new BaseEntity("14", news_category_list[2], "0"));
        list.add(new BaseEntity("18", news_category_list[3], "0"));
        list.add(new BaseEntity("16", news_category_list[4], "0"));
        list.add(new BaseEntity("17", news_category_list[5], "0"));
        list.add(new BaseEntity("8", news_category_list[6], "0"));
        list.add(new BaseEntity("21", news_category_list[7], "0"));
        return list;
    }
}
