package com.mivenix.kct.ui.activity.qrcode;

/**
 * The older screens' scanner is the one the current home opens (lib_zxing's CaptureActivity).
 */
public class CaptureActivity extends com.uuzuche.lib_zxing.activity.CaptureActivity {
}
