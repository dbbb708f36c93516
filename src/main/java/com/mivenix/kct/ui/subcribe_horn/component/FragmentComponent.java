/*
 * Dagger component in PerFragment scope, built from MediaContentListModule, that injects
 * dependencies into a MediaContentListFragment.
 */
package com.mivenix.kct.ui.subcribe_horn.component;

import com.mivenix.kct.ui.subcribe_horn.fragments.MediaContentListFragment;
import com.mivenix.kct.ui.subcribe_horn.modules.MediaContentListModule;
import com.mvp.library.base.PerFragment;

import dagger.Component;

@PerFragment
@Component(modules = {MediaContentListModule.class})
public interface FragmentComponent {
    void inject(MediaContentListFragment mediaContentListFragment);

}
