/*
 * Describes one tab, where every text field, including imgUrl, may be null.
 */
package com.mivenix.kct.bean.bangban

data class Tab(
    val description: String?,
    val id: Int,
    val imgUrl: String?,
    val introduction: String?,
    val name: String?,
    val sort: Int,
    val type: Int
)
