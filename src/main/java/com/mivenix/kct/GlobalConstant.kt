/*
 * Holds app-wide constants in one object: several web page addresses, two distinct type tags, a
 * result code and a string key.
 */
package com.mivenix.kct

object GlobalConstant {

    val FILE_CHOOSER_RESULT_CODE: Int = 100002
    /**
     * TYPE_BANNER and TYPE_TOPIC differ by one, so each value names one type.
     */
    const val TYPE_BANNER = 100000
    const val TYPE_TOPIC = 100001
    const val ANTI_EPIDEMIC_TOOLBOX_URL =
        "https://feiyan.wecity.qq.com/wuhan/dist/index.html#/feiyan-more-tools?_scope=snsapi_base&channel=YOUR_CHANNEL_ID"

    const val ACCOUNTING_MAP_URL = "http://live.newsapp.example/index.php?m=yqserve"

    const val REFRESH_MINE_LIKE_LIST = "refresh_mine_like_list"

    const val BUS_QUERY_URL = "http://wbus.wuhancloud.cn/online/myAround.jsp"
    const val PROVIDENT_FUND_SERVICES_URL =
        "https://whgjj.hkbchina.com/portal/mobile/index.html?target=Login&cityid=420100"
}
