/*
 * Checks that TopDao keeps a like per pair of the first two Top constructor values. exist is false
 * before addTop and true afterwards, even for a fresh TopDao and a new equal Top. It is false when
 * either value differs, and false again after deteleTop.
 */
package com.tj.tjbase.function.top;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Top;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The short-video like button shows the locally kept like state: liked after addTop, not after deteleTop. */
@RunWith(RobolectricTestRunner.class)
public class TopDaoTest {

    @Before
    public void init() {
        TJBase.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void likeIsKeptPerContentUntilDeleted() throws Exception {
        TopDao dao = new TopDao();
        Top liked = new Top(4, "1001", 0, 0);
        assertFalse(dao.exist(liked));
        dao.addTop(liked);
        // A new TopDao and a new Top with the same values still match, so the like is not held by
        // this dao instance or by object identity.
        assertTrue(new TopDao().exist(new Top(4, "1001", 0, 0)));
        assertFalse(dao.exist(new Top(9, "1001", 0, 0)));
        assertFalse(dao.exist(new Top(4, "1002", 0, 0)));
        // deteleTop takes the content id as an int: 1001 here removes the like that was added with
        // the string "1001".
        dao.deteleTop(1001);
        assertFalse(dao.exist(liked));
        // A default-constructed Top matches nothing.
        assertFalse(dao.exist(new Top()));
    }
}
