/*
 * Models one published item with title, description, address, string coordinates, status codes,
 * counts, string timestamps, author identity and pictures; all fields are non-null.
 */
package com.mivenix.kct.bean.bangban

data class DeputyBean(
    val id: Int,
    val title: String,
    val description: String,
    val isExistStream: Boolean,
    val address: String,
    val latitude: String,
    val longitude: String,
    val status: Int,
    val publishStatus: Int,
    val topCount: Int,
    val appPublishTime: String,
    val approvedTime: String,
    val commentCount: Int,
    val creationTime: String,
    val dealFinishTime: String,
    val dealStatus: Int,
    val dealTransmitTime: String,
    val identityInfo: IdentityInfo,
    val memberNickname: String,
    val memberResourceUrl: String,
    val pictureUrlList: List<Any>,
    val publishTime: String,
    val replyContent: String
)
