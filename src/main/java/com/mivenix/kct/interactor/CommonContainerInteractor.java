/*
 * Contract that builds a list of category entities from a Context.
 */
package com.mivenix.kct.interactor;

import android.content.Context;

import com.mivenix.kct.bean.BaseEntity;

import java.util.List;

public interface CommonContainerInteractor {
    List<BaseEntity> getCommonCategoryList(Context context);
}
