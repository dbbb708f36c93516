/*
 * Wraps a DeputyData page with a message text and a suc code.
 */
package com.mivenix.kct.bean.bangban

data class DeputyDataBean(
    val data: DeputyData,
    val message: String,
    val suc: Int
)
