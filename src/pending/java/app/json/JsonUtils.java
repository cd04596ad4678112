/*
 * Recursively compares JSON values by content. Objects are compared by key set and per-key values
 * regardless of key order, arrays by length and element position, and anything else by equals.
 */
package app.json;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import t8.q_2;

/**
 * Utility functions to work with json objects.
 */
public abstract class JsonUtils {

   /**
    * Both null gives true and exactly one null gives false; a JSONObject against a JSONArray falls
    * to a.equals(b). Example: {"a":1,"b":2} matches {"b":2,"a":1}, but [1,2] does not match [2,1].
    */
   public static boolean jsonEquals(Object a, Object b) {
      if ((a == null) && (b == null)) {
         return true;
      }

      if ((a == null) || (b == null)) {
         return false;
      }

      if ((a instanceof JSONObject) && (b instanceof JSONObject)) {
         JSONObject aJson = (JSONObject) a;
         JSONObject bJson = (JSONObject) b;

         // Equal lengths plus every key of a being found in b means the key sets are equal, so b's
         // keys need no separate pass.
         if (aJson.length() != bJson.length()) {
            return false;
         }

         for (Iterator iter = aJson.keys(); iter.hasNext(); ) {
            String aKey = (String) iter.next();
            boolean containsKey = bJson.has(aKey);

            if (!containsKey) {
               return false;
            }

            try {
               q_2.e(aKey);
               Object aData = aJson.get(aKey);
               Object bData = bJson.get(aKey);

               if (!JsonUtils.jsonEquals(aData, bData)) {
                  return false;
               }
            } catch (JSONException ex) {
               return false;
            }
         }

         return true;
      } else if ((a instanceof JSONArray) && (b instanceof JSONArray)) {
         JSONArray aArray = (JSONArray) a;
         JSONArray bArray = (JSONArray) b;

         if (aArray.length() != bArray.length()) {
            return false;
         } else {
            for (int i = 0; i < aArray.length(); i++) {
               try {
                  Object aData = aArray.get(i);
                  Object bData = bArray.get(i);
                  boolean elementsEqual = JsonUtils.jsonEquals(aData, bData);

                  if (!elementsEqual) {
                     return false;
                  }
               } catch (JSONException ex) {
                  return false;
               }
            }

            return true;
         }
      } else {
         return a.equals(b);
      }
   }

   static {
       Pattern.compile("\\\\.");
       Pattern.compile("[\\\\\"/\b\f\n\r\t]");
   }
}
