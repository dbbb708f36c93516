/*
 * Checks, under Robolectric, that the search-history store lists keywords newest first, keeps a
 * repeated keyword once at the top, and deletes by word; the base library is set up with the test
 * application before each test.
 */
package com.mivenix.kct.db;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.mivenix.kct.bean.KeyWord;
import com.tj.tjbase.TJBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchHistoryDaoTest {

    @Before
    public void setUp() {
        TJBase.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static KeyWord word(String text, long time) {
        KeyWord keyWord = new KeyWord();
        keyWord.setWord(text);
        keyWord.setTime(time);
        return keyWord;
    }

    @Test
    public void newestKeywordFirstAndARepeatMovesToTheTopOnce() throws Exception {
        SearchHistoryDao dao = new SearchHistoryDao();
        dao.addKeyWord(word("weather", 1000));
        dao.addKeyWord(word("traffic", 2000));
        // A second "weather", later than traffic's 2000, must replace the older entry rather than
        // add one: two entries, weather first.
        dao.addKeyWord(word("weather", 3000));
        List<KeyWord> list = dao.getHistories();
        assertEquals(2, list.size());
        assertEquals("weather", list.get(0).getWord());
        assertEquals("traffic", list.get(1).getWord());
        // Deleting "weather" leaves only "traffic".
        dao.deteleKeyWord("weather");
        assertEquals(1, dao.getHistories().size());
    }
}
