package com.mivenix.kct.ui.survey.fragment;

/**
 * The intro tab of a questionnaire's detail: the survey module's page of the same name, which shows
 * the HTML that setContent_info gives.
 */
public class SurveyDetailInfoFragment extends com.tj.tjsurvey.fragment.SurveyDetailInfoFragment {
}
