/*
 * Holds identity, identification, isUsed, two resource ids and a bottom resource URL as fixed
 * values.
 */
package com.mivenix.kct.bean.bangban

data class IdentityInfo(
    val bottomResourceId: Int,
    val bottomResourceUrl: String,
    val identification: String,
    val identity: Int,
    val isUsed: Int,
    val topLeftResourceId: Int
)
