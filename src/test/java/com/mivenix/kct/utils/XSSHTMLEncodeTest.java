/*
 * Checks that XSSHTMLEncode.htmlEncode replaces &, <, > and double quotes in every string of a
 * JSON tree, going into arrays and nested objects. Numbers and a string of spaces are kept as they
 * are. The call returns the very object it was given.
 */
package com.mivenix.kct.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comment data that the article pages hand to their web views is escaped in place, at any depth. */
@RunWith(RobolectricTestRunner.class)
public class XSSHTMLEncodeTest {

    @Test
    public void escapesEveryStringOfNestedCommentData() throws Exception {
        JSONObject data = new JSONObject("{\"list\":[{\"content\":\"<script>alert(\\\"x\\\")</script> & more\","
                + "\"likes\":3,\"reply\":{\"content\":\"a<b\"}}],\"blank\":\"  \"}");

        JSONObject encoded = XSSHTMLEncode.htmlEncode(data);

        assertSame(data, encoded);
        JSONObject comment = encoded.getJSONArray("list").getJSONObject(0);
        assertEquals("&lt;script&gt;alert(&quot;x&quot;)&lt;/script&gt; &amp; more", comment.getString("content"));
        assertEquals(3, comment.getInt("likes"));
        assertEquals("a&lt;b", comment.getJSONObject("reply").getString("content"));
        assertEquals("  ", encoded.getString("blank"));
        // A bare JSONArray is handled too, with its string elements escaped the same way.
        assertEquals("[\"&gt;\"]", XSSHTMLEncode.htmlEncode(new JSONArray("[\">\"]")).toString());
    }
}
