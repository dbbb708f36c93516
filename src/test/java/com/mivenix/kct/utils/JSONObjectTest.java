/*
 * Checks the package's own JSONObject, not org.json's. Nested objects and arrays read back through
 * it. getInt with a fallback returns the fallback both for an absent key and for a non-number.
 * optJSONArray yields null for a non-array, while getString and getJSONArray throw JSONException
 * in those cases.
 */
package com.mivenix.kct.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JSONObjectTest {

    private final String json = "{\"data\":{\"id\":7,\"list\":[{\"title\":\"a\"}],\"picUrlList\":\"none\"}}";

    @Test
    public void nestedValuesReadAsWrappersAndFallbacksApplyOnlyWhenAbsentOrWrongType() throws JSONException {
        JSONObject data = new JSONObject(json).getJSONObject("data");
        assertEquals("a", data.getJSONArray("list").getJSONObject(0).getString("title"));
        assertEquals(7, data.getInt("id", 1));
        assertEquals(1, data.getInt("status", 1));
        // picUrlList holds a string, so the fallback applies to a wrong type too, not just a
        // missing key.
        assertEquals(1, data.getInt("picUrlList", 1));
        assertNull(data.optJSONArray("picUrlList"));
    }

    @Test
    public void absentOrWrongTypedFieldThrows() throws JSONException {
        JSONObject data = new JSONObject(json).getJSONObject("data");
        try {
            data.getString("message");
            fail("absent key");
        } catch (JSONException expected) {
        }
        try {
            data.getJSONArray("picUrlList");
            fail("a string is no array");
        } catch (JSONException expected) {
        }
    }
}
