package com.tj.tjsurvey.fragment;

/**
 * 问卷详情的问卷规则页：同问卷简介页，把 setContent_info 给的 HTML 文字显示出来
 */
public class SurveyDetailRuleFragment extends SurveyDetailInfoFragment {
}
