/*
 * Contract for building the home screen's navigation entries from an Android Context and for
 * supplying the fragments shown in its pager.
 */
package com.mivenix.kct.interactor;

import android.content.Context;

import com.mivenix.kct.bean.NavigationEntity;
import com.github.cytetec.library.base.BaseLazyFragment;

import java.util.List;

public interface HomeInteractor {

    List<NavigationEntity> getNavigationListData(Context context);

    /**
     * get the home pager fragments
     */
    List<BaseLazyFragment> getPagerFragments();
}
