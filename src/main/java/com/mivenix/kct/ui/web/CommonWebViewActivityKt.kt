/*
 * Log tag used by CommonWebViewActivity's page-load callbacks.
 */
package com.mivenix.kct.ui.web

const val TAG = "CommonWebViewActivity"
