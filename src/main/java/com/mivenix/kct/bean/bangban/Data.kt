/*
 * Holds a nullable list of Tab items and an optional share link.
 */
package com.mivenix.kct.bean.bangban

data class Data(
    val list: List<Tab>?,
    val shareUrl: String?
)
