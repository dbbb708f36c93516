/*
 * Declares an activity with no behavior beyond what BaseActivity provides.
 */
package com.mivenix.kct.ui.integral.activity;

import com.mivenix.kct.ui.base.BaseActivity;

public class IntegralListActivity extends BaseActivity {

}
