package com.tj.tjbase.route.tjsurvey;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 问卷模块对外接口
 */
public interface TJSurveyProvider extends IBaseProvider {

    /**
     * 问卷题目页
     */
    void launchQuestionSubjectsActivity(Context context, int type, int questionnaireId, String fieldsValue);

    /**
     * 单页问卷
     */
    void launchSubjectSingleActivity(Context context, int questionnaireId, String fieldsValue);

    /**
     * 问卷信息填写页
     */
    void launchSurveyFieldsActivity(Context context, int questionnaireId, boolean isMultiagent);
}
