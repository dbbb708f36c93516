/*
 * Holds one page of DeputyBean items plus pageNo, count and total values.
 */
package com.mivenix.kct.bean.bangban

data class DeputyData(
    val count: Int,
    val list: List<DeputyBean>,
    val pageNo: Int,
    val total: Int
)
