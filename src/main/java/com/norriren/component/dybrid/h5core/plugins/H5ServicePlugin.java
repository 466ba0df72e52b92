/*
 * Exposes a key-value store held by the container to page scripts through six bridge actions:
 * single and batch get, set and remove. getFilter registers the action names, and handleEvent
 * dispatches on the action string to one private handler. Each handler reads the event's JSON
 * params, works on the H5Data object obtained from the H5Container singleton, and replies through
 * event.sendBack. Removal is done by storing null for a key. Every method except interceptEvent
 * and onRelease first offers the call to PatchProxy with its own number and runs its own body only
 * when the result is not supported.
 */
package com.norriren.component.dybrid.h5core.plugins;

import android.text.TextUtils;

import com.norriren.component.dybrid.h5api.api.H5ActionFilter;
import com.norriren.component.dybrid.h5api.api.H5Data;
import com.norriren.component.dybrid.h5api.api.H5Event;
import com.norriren.component.dybrid.h5api.api.H5Plugin;
import com.norriren.component.dybrid.h5api.utils.H5Log;
import com.norriren.component.dybrid.h5core.env.H5Container;
import com.norriren.component.dybrid.h5core.utils.H5Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5ServicePlugin implements H5Plugin {
   /**
    * Passed into every PatchProxy.proxy call in this class, each call paired with a number
    * distinct to its method.
    */
   public static ChangeQuickRedirect changeQuickRedirect;

   public void getFilter(H5ActionFilter filter) {
      if(!PatchProxy.proxy(new Object[]{filter}, this, changeQuickRedirect, false, 6780).isSupported) {
         filter.addAction(H5Plugin.JSApiToBrowserModule.GET_VALUE);
         filter.addAction(H5Plugin.JSApiToBrowserModule.SET_VALUE);
         filter.addAction(H5Plugin.JSApiToBrowserModule.REMOVE_VALUE);
         filter.addAction(H5Plugin.JSApiToBrowserModule.GET_VALUES);
         filter.addAction(H5Plugin.JSApiToBrowserModule.SET_VALUES);
         filter.addAction(H5Plugin.JSApiToBrowserModule.REMOVE_VALUES);
      }
   }

   public boolean handleEvent(H5Event event) throws JSONException {
      // When a patch handles the call, its boolean result is returned as is and none of the
      // dispatch below runs.
      PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6781);
      if(proxyResult.isSupported) {
         return ((Boolean)proxyResult.result).booleanValue();
      } else {
         String event_action = event.getAction();
         if(H5Plugin.JSApiToBrowserModule.SET_VALUES.equals(event_action)) {
            this.setValues(event);
         } else if(H5Plugin.JSApiToBrowserModule.REMOVE_VALUES.equals(event_action)) {
            this.removeValues(event);
         } else if(H5Plugin.JSApiToBrowserModule.GET_VALUES.equals(event_action)) {
            this.getValues(event);
         } else if(H5Plugin.JSApiToBrowserModule.SET_VALUE.equals(event_action)) {
            this.setValue(event);
         } else if(H5Plugin.JSApiToBrowserModule.REMOVE_VALUE.equals(event_action)) {
            this.removeValue(event);
         } else if(H5Plugin.JSApiToBrowserModule.GET_VALUE.equals(event_action)) {
            this.getValue(event);
         }

         // True is returned for any action, including one that matched none of the six branches
         // above.
         return true;
      }
   }

   /**
    * Always false, so this plugin never intercepts an event.
    */
   public boolean interceptEvent(H5Event event) throws JSONException {
      return false;
   }

   public void onRelease() {
   }

   /**
    * Replies with a single "value" field, or sends nothing at all when the params or the store are
    * null.
    */
   private void getValue(H5Event event) {
      if(!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6782).isSupported) {
         H5Data dataInterface = H5Container.getInstance().getData();
         JSONObject params = event.getParam();
         if(params != null && dataInterface != null) {
            String key = H5Utils.getString(params, "key");
            String value = dataInterface.getValue(key);
            // TextUtils.isEmpty treats null and "" alike, so an absent or empty stored value falls
            // back to the caller's "defaultValue"; e.g. key "theme" with nothing stored and
            // defaultValue "dark" replies {"value":"dark"}.
            if(TextUtils.isEmpty(value)) {
               value = H5Utils.getString(params, "defaultValue");
            }

            try {
               JSONObject e = new JSONObject();
               e.put("value", value);
               event.sendBack(e);
            } catch (JSONException ex) {
               H5Log.error("H5ServicePlugin", "JSONException", ex);
            }

         }
      }
   }

   private void removeValue(H5Event event) {
      if(!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6783).isSupported) {
         H5Data dataInterface = H5Container.getInstance().getData();
         JSONObject params = event.getParam();
         if(params != null && dataInterface != null) {
            String key = H5Utils.getString(params, "key");
            // Removal is expressed as storing null under the key.
            dataInterface.setValue(key, null);

            try {
               JSONObject e = new JSONObject();
               // Success is reported without checking whether the key existed.
               e.put("success", true);
               event.sendBack(e);
            } catch (JSONException ex) {
               H5Log.error("H5ServicePlugin", "JSONException", ex);
            }

         }
      }
   }

   private void setValue(H5Event event) {
      if(!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6784).isSupported) {
         H5Data dataInterface = H5Container.getInstance().getData();
         JSONObject params = event.getParam();
         if(params != null && dataInterface != null) {
            String key = H5Utils.getString(params, "key");
            String value = H5Utils.getString(params, "value");
            // The value is read through H5Utils.getString and stored as returned.
            dataInterface.setValue(key, value);

            try {
               JSONObject e = new JSONObject();
               e.put("success", true);
               event.sendBack(e);
            } catch (JSONException ex) {
               H5Log.error("H5ServicePlugin", "JSONException", ex);
            }

         }
      }
   }

   private void setValues(H5Event event) {
      if(!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6785).isSupported) {
         JSONObject params = event.getParam();
         JSONObject data = H5Utils.getJSONObject(params, "data", (JSONObject)null);
         // A missing or empty "data" object ends the call without any reply.
         if(data != null && data.length() != 0) {
            H5Data dataInterface = H5Container.getInstance().getData();
            Iterator iterator = data.keys();

            while(iterator.hasNext()) {
               String key = (String)iterator.next();
               String value = H5Utils.getString(data, key);
               // Entries with an empty key or an empty value are skipped, so this batch call
               // cannot clear a key; e.g. {"a":"1","b":""} stores only "a".
               if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                  dataInterface.setValue(key, value);
               }
            }

            try {
               JSONObject e = new JSONObject();
               // Success is reported even when every entry was skipped.
               e.put("success", true);
               event.sendBack(e);
            } catch (JSONException ex) {
               H5Log.error("H5ServicePlugin", "JSONException", ex);
            }

         }
      }
   }

   private void getValues(H5Event event) throws JSONException {
      if(!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6786).isSupported) {
         JSONObject params = event.getParam();
         JSONObject resultParams = new JSONObject();
         JSONArray keys = H5Utils.getJSONArray(params, "keys", (JSONArray)null);
         H5Data dataInterface = H5Container.getInstance().getData();
         // With "keys" missing or empty, the loop is skipped and an empty object is still sent
         // back.
         if(keys != null && keys.length() != 0) {
            int length = keys.length();

            for(int i = 0; i < length; ++i) {
               Object keyObj = keys.get(i);
               // Non-string entries are ignored; e.g. keys ["a",5,"b"] looks up only "a" and "b".
               if(keyObj instanceof String) {
                  String key = (String)keyObj;
                  // With org.json, put with a null value removes the name, so a key for which the
                  // store returns null is left out of the reply instead of appearing as null.
                  resultParams.put(key, dataInterface.getValue(key));
               }
            }
         }

         event.sendBack(resultParams);
      }
   }

   private void removeValues(H5Event event) throws JSONException {
      if(!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6787).isSupported) {
         JSONObject params = event.getParam();
         JSONArray keys = H5Utils.getJSONArray(params, "keys", (JSONArray)null);
         H5Data dataInterface = H5Container.getInstance().getData();
         // Missing or empty "keys" removes nothing, but the success reply below is still sent.
         if(keys != null && keys.length() != 0) {
            int length = keys.length();

            for(int i = 0; i < length; ++i) {
               Object keyObj = keys.get(i);
               if(keyObj instanceof String) {
                  String key = (String)keyObj;
                  // As in removeValue, each key is cleared by storing null; non-string array
                  // entries are passed over.
                  dataInterface.setValue(key, null);
               }
            }
         }

         try {
            JSONObject e = new JSONObject();
            e.put("success", true);
            event.sendBack(e);
         } catch (JSONException ex) {
            H5Log.error("H5ServicePlugin", "JSONException", ex);
         }

      }
   }
}
