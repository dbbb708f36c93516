/*
 * Each launch method gets a base Intent from intent(), puts in the ids and values the target
 * screen reads as extras, and starts it from the given context. init does nothing, so the provider
 * needs no setup before use.
 */
package com.tj.tjsurvey;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjsurvey.TJSurveyProvider;

/**
 * Routes the answering screens of a survey: the member-fields form, the one-question-a-page
 * answering and the questions list. The screens are named, not linked, so the route builds before
 * them.
 */
@Route(path = RoutePath.TJ_SURVEY)
public class TJSurveyImpl implements TJSurveyProvider {

    /**
     * Joined to a screen's simple name. A result that matches no declared activity makes
     * startActivity throw ActivityNotFoundException.
     */
    private static final String PACKAGE = "com.mivenix.kct.ui.survey.";

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchQuestionSubjectsActivity(Context context, int type, int questionnaireId, String fieldsValue) {
        // The extra keys "type", "questionnaireId" and "fieldsValue" must match what the target
        // screen reads.
        Intent intent = intent(context, "QuestionSubjectsActivity");
        intent.putExtra("type", type);
        intent.putExtra("questionnaireId", questionnaireId);
        intent.putExtra("fieldsValue", fieldsValue);
        context.startActivity(intent);
    }

    @Override
    public void launchSubjectSingleActivity(Context context, int questionnaireId, String fieldsValue) {
        Intent intent = intent(context, "SurveySubjectSingleActivity");
        intent.putExtra("questionnaireId", questionnaireId);
        intent.putExtra("fieldsValue", fieldsValue);
        context.startActivity(intent);
    }

    @Override
    public void launchSurveyFieldsActivity(Context context, int questionnaireId, boolean isMultiagent) {
        Intent intent = intent(context, "SurveyMemberFieldsActivity");
        intent.putExtra("questionnaireId", questionnaireId);
        intent.putExtra("isMultiagent", isMultiagent);
        context.startActivity(intent);
    }

    /**
     * setClassName(context, …) uses the context's own package, so the screen must belong to this
     * app. NEW_TASK lets a non-Activity context, such as the application, start it.
     */
    private static Intent intent(Context context, String activity) {
        Intent intent = new Intent().setClassName(context, PACKAGE + activity);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
