/*
 * Builds one pager fragment per Column in the stored list and picks the fragment type by matching
 * the column's name against fixed labels. Columns with no matching label become a category list
 * that is keyed by the column id. getPageTitle returns that same name, so each tab's caption is
 * also the key that chose its content. setContentList must be called before the pager is attached;
 * otherwise getCount returns 0 and no pages appear.
 */
package com.mivenix.kct.ui.baoliao.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mivenix.kct.bean.Column;
import com.mivenix.kct.ui.baoliao.fragment.BaoliaoMyListFragment;
import com.mivenix.kct.ui.baoliao.fragment.BaoliaoNewListFragment;
import com.mivenix.kct.ui.basic.EmptyFragment;
import com.mivenix.kct.ui.search.frament.SearchInfoFrament;
import com.mivenix.kct.ui.search.frament.SearchMediaFrament;
import com.mivenix.kct.ui.search.frament.SearchVideoFrament;
import com.mivenix.kct.ui.survey.fragment.SurveyDetailInfoFragment;
import com.mivenix.kct.ui.survey.fragment.SurveyDetailRuleFragment;
import com.mivenix.kct.ui.user.fragment.ReplyCommentFragment;
import com.mivenix.kct.ui.user.fragment.SendCommentFragment;

import java.util.ArrayList;
import java.util.List;

public class WholeColumnAdapter extends FragmentPagerAdapter {
	
	/**
	 * Starts empty rather than null, so getCount and getPageTitle work before any list is set.
	 */
	private List<Column> columnList = new ArrayList<>();

	public WholeColumnAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * A null argument leaves the current list untouched. Otherwise the caller's list object itself
	 * is kept and no copy is made, so later changes the caller makes to it show up here.
	 */
	public void setContentList(List<Column> columnList) {
		if (columnList == null) {
			return;
		}
		this.columnList = columnList;
	}

	@Override
	public Fragment getItem(int position) {
		// Labels are compared with exact equals(), so a label that differs in spacing or wording
		// falls through to the category branch. A column with a null name would throw here.
		if (columnList != null && columnList.size() > 0) {
        	if (columnList.get(position).getName().equals("问卷简介")) {
        		SurveyDetailInfoFragment surveyDetailInfoFragment = new SurveyDetailInfoFragment();
        		surveyDetailInfoFragment.setContent_info(columnList.get(position).getContent_info());
        		return surveyDetailInfoFragment;
        	}else if (columnList.get(position).getName().equals("问卷规则")) {
        		SurveyDetailRuleFragment surveyDetailRuleFragment = new SurveyDetailRuleFragment();
        		surveyDetailRuleFragment.setContent_info(columnList.get(position).getContent_info());
				return surveyDetailRuleFragment;
			}else if (columnList.get(position).getName().equals("发布评论")) {
				SendCommentFragment sendCommentFragment = new SendCommentFragment();
				sendCommentFragment.setArguments(new Bundle());
        		return sendCommentFragment;
			}else if (columnList.get(position).getName().equals("回复我的")) {
        		ReplyCommentFragment replyCommentFragment = new ReplyCommentFragment();
        		replyCommentFragment.setArguments(new Bundle());
        		return replyCommentFragment;
        	}else if (columnList.get(position).getName().equals("我的")) {
				return new BaoliaoMyListFragment();
			}else if (columnList.get(position).getName().equals("资讯")) {
				SearchInfoFrament searchInfoFrament=new SearchInfoFrament();
				searchInfoFrament.setTitle(columnList.get(position).getTitle());
				return  searchInfoFrament;
			}
			else if (columnList.get(position).getName().equals("视频")) {
				SearchVideoFrament searchVideoFrament=new SearchVideoFrament();
				searchVideoFrament.setTitle(columnList.get(position).getTitle());
				return  searchVideoFrament;
			}
			else if (columnList.get(position).getName().equals("自媒体号")) {
				SearchMediaFrament searchMediaFrament=new SearchMediaFrament();
				searchMediaFrament.setTitle(columnList.get(position).getTitle());
				return  searchMediaFrament;
			}
			else {
				// Fallback for every unmatched name: the column's id goes in as the "categoryId"
				// argument. For example, a column with id 12 opens a list for category 12.
				BaoliaoNewListFragment baoliaoTabListFragment = new BaoliaoNewListFragment();
				Bundle bundle=new Bundle();
				bundle.putInt("categoryId",columnList.get(position).getId());
				baoliaoTabListFragment.setArguments(bundle);
        		return baoliaoTabListFragment;
        	}
		}
		// Only reached when the list is empty.
		return new EmptyFragment();
	}

	@Override
	public int getCount() {
		if (columnList == null) {
			return 0;
		}
		return columnList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		if(columnList == null){
			return null;
		}
		
		// The title is the raw name that getItem matched on.
		return columnList.get(position).getName();
	}

}
