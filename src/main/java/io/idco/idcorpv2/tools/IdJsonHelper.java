package io.idco.idcorpv2.tools;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Used to parse JSON input data
 */
public class IdJsonHelper {

    /**
     * Get String from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return String that has value otherwise null
     */
    public static String getStringByObj(JSONObject jsonObject,String objectName){
        // A null jsonObject or any failed read, including a value that cannot be read as a string,
        // is printed and becomes null, so null means missing or unreadable.
        try {
            if(!jsonObject.has(objectName))return null;

            return jsonObject.getString(objectName);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get Integer from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return Integer that has value otherwise -1
     */
    public static int getIntegerByObj(JSONObject jsonObject,String objectName){
        try {
            // -1 is returned for a missing key and for a failed read, so a stored -1 reads the
            // same as either.
            if(!jsonObject.has(objectName))return -1;

            return jsonObject.getInt(objectName);
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Get long from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return long that has value otherwise 0
     */
    public static long getLongByObjZero(JSONObject jsonObject,String objectName){
        try {
            // Unlike getLongByObj, a missing or unreadable key gives 0 here, not -1.
            if(!jsonObject.has(objectName))return 0;

            return jsonObject.getLong(objectName);
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Get Boolean from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return Boolean that has value otherwise false
     */
    public static boolean getBooleanByObj(JSONObject jsonObject,String objectName){
        try {
            // A missing or unreadable key gives false, while getBooleanByObjGSON gives true for
            // the same case.
            if(!jsonObject.has(objectName))return false;

            return jsonObject.getBoolean(objectName);
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Get Double from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return Double that has value otherwise -1
     */
    public static double getDoubleByObj(JSONObject jsonObject,String objectName){
        try {
            if(!jsonObject.has(objectName))return -1;

            return jsonObject.getDouble(objectName);
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Get Float from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return Float that has value otherwise -1
     */
    public static float getFloatByObj(JSONObject jsonObject,String objectName){
        try {
            if(!jsonObject.has(objectName))return -1;

            // The value is read as a double and narrowed, so digits past float precision are
            // dropped; 0.1 comes back as the float nearest 0.1.
            return (float) jsonObject.getDouble(objectName);
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Get Long from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return Long that has value otherwise -1
     */
    public static long getLongByObj(JSONObject jsonObject,String objectName){
        try {
            if(!jsonObject.has(objectName))return -1;

            return jsonObject.getLong(objectName);
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Check String is JSON Object or JSON Array
     * @param text JSON text
     * @return Boolean if input is JSON Object or JSON Array
     */
    public static boolean isJson(String text){
        try {
            // nextValue reads only the first value, so text after a complete object or array is
            // not checked. A bare string, number or literal parses but fails the instanceof test
            // and gives false.
            Object json = new JSONTokener(text).nextValue();
            return json instanceof JSONObject ||
                    json instanceof JSONArray;

        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Create object from input text
     * @param text Input text
     * @return Created json object otherwise null
     */
    public static JSONObject createObject(String text){
        try {
            // Any parse failure, including null text, gives null instead of throwing.
            return new JSONObject(text);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get JSON object value
     * @param jsonObject JSON object
     * @param objName Object name
     * @return Sub JSON object otherwise null
     */
    public static JSONObject getJSONObject(JSONObject jsonObject,String objName){
        try {
            if(!jsonObject.has(objName))return null;

            // A key whose value is not an object makes getJSONObject throw. That is caught and
            // gives null, which convertObjectToList relies on to skip such keys.
            return jsonObject.getJSONObject(objName);
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get JSON object value
     * @param jsonObject JSON object
     * @param objName Object name
     * @return Sub JSON array otherwise null
     */
    public static JSONArray getJSONArray(JSONObject jsonObject, String objName){
        try {
            if(!jsonObject.has(objName))return null;

            return jsonObject.getJSONArray(objName);
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Remove from JSON Array
     */
    public static JSONArray remove(int idx,JSONArray from) {
        try {

            // asList keeps only object entries. So idx counts positions among those, and any
            // non-object entries are dropped from the returned array.
            List<JSONObject> objJs = asList(from);
            if(objJs == null)return null;
            // An idx outside 0..size-1 throws here and the method returns null. The input array is
            // not changed; a new one is built.
            objJs.remove(idx);
            JSONArray ja = new JSONArray();
            for (JSONObject jo:objJs){
                ja.put(jo);
            }
            return ja;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JSON array to list
     */
    private static List<JSONObject> asList(JSONArray ja) {
        try {
            int len = ja.length();
            ArrayList<JSONObject> result = new ArrayList<>(len);
            for (int i = 0; i < len; i++) {
                // optJSONObject gives null for entries that are not objects, and those are
                // skipped, so result can be shorter than len.
                final JSONObject obj = ja.optJSONObject(i);
                if (obj != null) {
                    result.add(obj);
                }
            }
            return result;
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Convert JSON object to JSON Object list
     * @param jsonObject Input Json Object
     * @return List of JSON Object
     */
    public static List<JSONObject> convertObjectToList(JSONObject jsonObject){
        List<JSONObject> listOfObject = new ArrayList<>();
        try {
            // Entries come in keys() order, which this code does not sort.
            Iterator<String> iterator = jsonObject.keys();

            while (iterator.hasNext()){
                String key = iterator.next();
                JSONObject obj = getJSONObject(jsonObject,key);
                // Non-object values come back null and are skipped. A failure part way returns the
                // entries gathered so far.
                if(obj != null)listOfObject.add(obj);
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
        return listOfObject;
    }

    /**
     * Convert JSON object to text
     * @param inputJson Input Json object
     * @return Text that represent the object otherwise ""
     */
    public static String convertJsonToString(JSONObject inputJson){
        try {
            // Null input gives "", not the text "null".
            if(inputJson == null)return "";
            return inputJson.toString();
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }


    /************************************Parse with GSON *********************************************/
    /**
     * Get String from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return String that has value otherwise null
     */
    public static String getStringByObjGSON(JsonObject jsonObject,String objectName){
        try {
            // get gives null only for an absent key. An explicit JSON null is a JsonNull, whose
            // getAsString throws into the catch, so both cases end as null.
            JsonElement jsonElement =jsonObject.get(objectName);
            if (jsonElement==null)return null;
            return jsonElement.getAsString();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get Integer from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return Integer that has value otherwise -1
     */
    public static int getIntegerByObjGSON(JsonObject jsonObject,String objectName){
        try {
            JsonElement jsonElement =jsonObject.get(objectName);
            if (jsonElement==null)return -1;
            // A string primitive such as "12" is parsed to 12; text that is not a number throws
            // and gives -1.
            return jsonElement.getAsInt();
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Get long from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return Long that has value otherwise -1
     */
    public static long getLongByObjGSON(JsonObject jsonObject,String objectName){
        try {
            JsonElement jsonElement =jsonObject.get(objectName);
            if (jsonElement==null)return -1;
            return jsonElement.getAsLong();
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Get field float from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return float that has value otherwise -1
     */
    public static float getFloatByObjGSON(JsonObject jsonObject,String objectName){
        try {
            JsonElement jsonElement =jsonObject.get(objectName);
            if (jsonElement==null)return -1;
            return jsonElement.getAsFloat();
        }catch (Exception e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Get field double from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return double that has value otherwise -1.0
     */
    public static double getDoubleByObjGSON(JsonObject jsonObject,String objectName){
        try {
            JsonElement jsonElement =jsonObject.get(objectName);
            if (jsonElement==null)return -1;
            return jsonElement.getAsDouble();
        }catch (Exception e){
            e.printStackTrace();
            return -1.0;
        }
    }

    /**
     * Get field boolean from JSON object
     * @param jsonObject JSON object
     * @param objectName Object name
     * @return boolean that has value otherwise true
     */
    public static boolean getBooleanByObjGSON(JsonObject jsonObject,String objectName){
        try {
            JsonElement jsonElement =jsonObject.get(objectName);
            // A missing key gives true here, the opposite of getBooleanByObj.
            if (jsonElement==null)return true;
            return jsonElement.getAsBoolean();
        }catch (Exception e){
            e.printStackTrace();
            return true;
        }
    }

    /**
     * Parse Json text to object of some class
     * @param text jsonObject JSON text
     * @param classOfT Class name to parse to it
     * @param <T> Class name to parse to it
     * @return object that has value otherwise null
     */
    public static <T> T parseToClassGSON(String text, Class<T> classOfT){
        try {
            // A new Gson is made per call. A failed parse or a type mismatch gives null.
            Gson gson = new Gson();
            return gson.fromJson(text,classOfT);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get field JsonArray from JSON object
     * @param jsonObject JSON object
     * @param jsonArray jsonArray name
     * @return JsonArray object that has value otherwise null
     */
    public static JsonArray getArrayGSON(JsonObject jsonObject, String jsonArray){
        try {
            JsonElement jsonElement =jsonObject.get(jsonArray);
            if (jsonElement==null)return null;
            // A present value that is not an array throws in getAsJsonArray and gives null, the
            // same as a missing key.
            return jsonElement.getAsJsonArray();
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get field JsonObject from JsonObject object
     * @param jsonObject JSON object
     * @param objectName object name
     * @return JsonObject that has value otherwise null
     */
    public static JsonObject getObjectGSON(JsonObject jsonObject, String objectName){
        try {
            JsonElement jsonElement =jsonObject.get(objectName);
            if (jsonElement==null)return null;
            return jsonElement.getAsJsonObject();
        }
        catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
