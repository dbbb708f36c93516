/*
 * Wraps a nullable Data payload together with a message and suc code.
 */
package com.mivenix.kct.bean.bangban

data class TabBean(
    val data: Data?,
    val message: String,
    val suc: Int
)
