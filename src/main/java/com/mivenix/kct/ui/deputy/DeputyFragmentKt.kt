package com.mivenix.kct.ui.deputy

/**
 * Bundle argument keys written by DeputyFragment.newInstance and read back in its onCreate.
 */
const val CHANNEL_ID = "channel_id"
const val NAME = "name"
const val TYPE = "type"
const val CAN_REFRESH = "can_refresh"
