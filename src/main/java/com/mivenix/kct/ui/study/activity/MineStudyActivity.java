package com.mivenix.kct.ui.study.activity;

/**
 * 我的学习: the study module's screen (com.tj.study) under the name the app's mine tab opens.
 */
public class MineStudyActivity extends com.tj.study.activity.MineStudyActivity {
}
