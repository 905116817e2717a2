/*
 * Pins down the fallback values that IdJsonHelper's org.json and Gson readers return when a key is
 * missing, null or of the wrong type. It also checks array removal, object-to-list conversion,
 * string conversion and parsing into IdAboutResponse.
 */
package io.idco.idcorpv2.tools;

import static org.junit.Assert.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.idco.idcorpv2.api.response.IdAboutResponse;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class IdJsonHelperTest {

    @Test
    public void orgJsonReadersGiveTheirDefaults() throws Exception {
        // For org.json, a missing or mistyped key gives null for strings, -1 for int, long, double
        // and float, 0 for the Zero variant, false for boolean, and null for an object or array.
        JSONObject o = new JSONObject("{\"s\":\"text\",\"n\":7,\"big\":12345678901,\"f\":0.5,\"b\":true,\"bad\":\"x\",\"o\":{\"k\":1}}");
        assertEquals("text", IdJsonHelper.getStringByObj(o, "s"));
        assertNull(IdJsonHelper.getStringByObj(o, "none"));
        // A null object gives the same default as a missing key instead of throwing.
        assertNull(IdJsonHelper.getStringByObj(null, "s"));
        assertEquals(7, IdJsonHelper.getIntegerByObj(o, "n"));
        assertEquals(-1, IdJsonHelper.getIntegerByObj(o, "none"));
        // A non-numeric string gives the default rather than an exception.
        assertEquals(-1, IdJsonHelper.getIntegerByObj(o, "bad"));
        assertEquals(12345678901L, IdJsonHelper.getLongByObj(o, "big"));
        assertEquals(-1, IdJsonHelper.getLongByObj(o, "none"));
        assertEquals(0, IdJsonHelper.getLongByObjZero(o, "none"));
        assertEquals(0, IdJsonHelper.getLongByObjZero(o, "bad"));
        assertTrue(IdJsonHelper.getBooleanByObj(o, "b"));
        assertFalse(IdJsonHelper.getBooleanByObj(o, "none"));
        assertEquals(0.5, IdJsonHelper.getDoubleByObj(o, "f"), 0);
        assertEquals(-1, IdJsonHelper.getDoubleByObj(o, "bad"), 0);
        assertEquals(0.5f, IdJsonHelper.getFloatByObj(o, "f"), 0);
        assertEquals(-1f, IdJsonHelper.getFloatByObj(o, "none"), 0);
        assertEquals(1, IdJsonHelper.getJSONObject(o, "o").getInt("k"));
        assertNull(IdJsonHelper.getJSONObject(o, "s"));
        assertNull(IdJsonHelper.getJSONArray(o, "o"));
    }

    @Test
    public void removeConvertAndParse() throws Exception {
        JSONArray array = new JSONArray("[{\"a\":1},2,{\"a\":3},{\"a\":4}]");
        // Removing index 1 from four elements leaves only the first and last, in a new array: the
        // original still has four. An index of 3 gives null.
        JSONArray removed = IdJsonHelper.remove(1, array);
        assertEquals("[{\"a\":1},{\"a\":4}]", removed.toString());
        assertEquals(4, array.length());
        assertNull(IdJsonHelper.remove(3, array));

        JSONObject o = new JSONObject("{\"x\":{\"a\":1},\"y\":5,\"z\":{\"a\":2}}");
        // Only members whose value is an object are collected: x and z count, y = 5 does not.
        assertEquals(2, IdJsonHelper.convertObjectToList(o).size());
        assertEquals("", IdJsonHelper.convertJsonToString(null));
        assertEquals("{\"y\":5}", IdJsonHelper.convertJsonToString(IdJsonHelper.createObject("{\"y\":5}")));
        // Text that cannot be parsed gives null, and isJson accepts an array but not a bare string
        // literal.
        assertNull(IdJsonHelper.createObject("{broken"));
        assertTrue(IdJsonHelper.isJson("[1]"));
        assertFalse(IdJsonHelper.isJson("\"text\""));
        assertFalse(IdJsonHelper.isJson("{broken"));
    }

    @Test
    public void gsonReadersGiveTheirDefaults() {
        // The Gson readers turn the string "12" into a number, and treat a JSON null like a
        // missing key.
        JsonObject o = JsonParser.parseString("{\"s\":\"text\",\"n\":\"12\",\"nul\":null,\"bad\":\"x\",\"f\":1.5,\"b\":false,\"arr\":[1],\"o\":{}}").getAsJsonObject();
        assertEquals("text", IdJsonHelper.getStringByObjGSON(o, "s"));
        assertNull(IdJsonHelper.getStringByObjGSON(o, "nul"));
        assertNull(IdJsonHelper.getStringByObjGSON(o, "none"));
        assertEquals(12, IdJsonHelper.getIntegerByObjGSON(o, "n"));
        assertEquals(-1, IdJsonHelper.getIntegerByObjGSON(o, "bad"));
        assertEquals(12L, IdJsonHelper.getLongByObjGSON(o, "n"));
        assertEquals(-1L, IdJsonHelper.getLongByObjGSON(o, "none"));
        assertEquals(1.5f, IdJsonHelper.getFloatByObjGSON(o, "f"), 0);
        assertEquals(-1.0, IdJsonHelper.getDoubleByObjGSON(o, "bad"), 0);
        assertFalse(IdJsonHelper.getBooleanByObjGSON(o, "b"));
        // Unlike the org.json reader, a missing boolean defaults to true here.
        assertTrue(IdJsonHelper.getBooleanByObjGSON(o, "none"));
        assertEquals(1, IdJsonHelper.getArrayGSON(o, "arr").size());
        assertNull(IdJsonHelper.getArrayGSON(o, "o"));
        assertNotNull(IdJsonHelper.getObjectGSON(o, "o"));
        assertNull(IdJsonHelper.getObjectGSON(o, "arr"));

        // The "desc" field ends up as the product's description. An absent contact list gives an
        // empty list, not null, and an array input gives null instead of an exception.
        IdAboutResponse about = IdJsonHelper.parseToClassGSON("{\"services\":[{\"title\":\"T\",\"desc\":\"D\"}]}", IdAboutResponse.class);
        assertEquals("D", about.createProductItems().get(0).getDescription());
        assertTrue(about.createContactItems().isEmpty());
        assertNull(IdJsonHelper.parseToClassGSON("[1]", IdAboutResponse.class));
    }
}
