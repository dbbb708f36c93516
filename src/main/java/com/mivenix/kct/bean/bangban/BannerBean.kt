/*
 * Groups a nullable banner list with an optional share link.
 */
package com.mivenix.kct.bean.bangban

data class BannerBean(
    val list: List<Banner>?,
    val shareUrl: String?,
)
