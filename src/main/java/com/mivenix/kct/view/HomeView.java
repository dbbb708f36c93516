/*
 * Contract for a home screen that receives its page fragments and navigation entries together.
 */
package com.mivenix.kct.view;

import com.mivenix.kct.bean.NavigationEntity;
import com.github.cytetec.library.base.BaseLazyFragment;

import java.util.List;

public interface HomeView {
    void initializeViews(List<BaseLazyFragment> fragments, List<NavigationEntity> navigationList);
}
