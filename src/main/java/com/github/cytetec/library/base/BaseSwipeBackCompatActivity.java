package com.github.cytetec.library.base;

/**
 * Base of the older screens that are closed by going back; it adds nothing to
 * BaseAppCompatActivity.
 */
public abstract class BaseSwipeBackCompatActivity extends BaseAppCompatActivity {
}
