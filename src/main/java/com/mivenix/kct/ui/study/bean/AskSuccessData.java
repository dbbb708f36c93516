package com.mivenix.kct.ui.study.bean;

/**
 * 答题提交后的成绩：头像、答对/答错题数、得分、正确率和用时 (the study module's result data, under the app's name)
 */
public class AskSuccessData extends com.tj.study.bean.AskSuccessData.DataBean {
}
