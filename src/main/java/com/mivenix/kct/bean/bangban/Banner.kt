/*
 * One banner entry: id is required, thumbnail and share link nullable.
 */
package com.mivenix.kct.bean.bangban

data class Banner(
    val listThumbnail: String?,
    val shareUrl: String?,
    val id: String,
)
