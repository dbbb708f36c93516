package com.tj.tjbase.bp;

/**
 * Where an event (activity) was opened from, for the usage statistics.
 */
public enum ActivitySource {
    OTHER, HOME_LIST, MINE_HOT, MINE_MY, SERVICE_HOT, SEARCH_ACTIVITY, SEARCH_INFO
}
