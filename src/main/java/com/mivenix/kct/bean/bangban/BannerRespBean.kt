/*
 * Response wrapper: nullable banner payload plus a message and suc code.
 */
package com.mivenix.kct.bean.bangban

data class BannerRespBean(
    val data: BannerBean?,
    val message: String,
    val suc: Int,
)
