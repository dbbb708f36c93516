package com.mivenix.kct.ui.survey.fragment;

/**
 * The rules tab of a questionnaire's detail: the survey module's page of the same name, which shows
 * the HTML that setContent_info gives.
 */
public class SurveyDetailRuleFragment extends com.tj.tjsurvey.fragment.SurveyDetailRuleFragment {
}
