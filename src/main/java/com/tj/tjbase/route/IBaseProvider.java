package com.tj.tjbase.route;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 各模块对外接口的基类（ARouter 服务，init(Context) 在首次取用时调用）
 */
public interface IBaseProvider extends IProvider {
}
