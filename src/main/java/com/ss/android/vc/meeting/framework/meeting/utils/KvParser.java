/*
 * Turns int constants into readable text by reflecting over a class's declared fields, mapping
 * each field's int value to a Desc built from the field name and its @Description text. The first
 * lookup for a class parses it in parserDesc, and preload stores the resulting SparseArray in
 * kvMap. Every later lookup for that class reads the cache. getName, getAnnotation and
 * getDescription wrap getDesc with different fallbacks for a missing value. Helper binds them to
 * the state machine's states, actions and events and to the RTC error codes.
 */
package com.ss.android.vc.meeting.framework.meeting.utils;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.meeting.framework.meeting.Description;
import com.ss.android.vc.meeting.framework.meeting.IByteRtcError;
import com.ss.android.vc.meeting.framework.statemachine.SmActions;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;
import com.ss.android.vc.meeting.framework.statemachine.State;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KvParser {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Cache from class to its value-to-Desc table, filled lazily by preload and never cleared.
     */
    private static volatile Map<Class,SparseArray<Desc>> kvMap = new ConcurrentHashMap<>();

    /**
     * Shortcuts that fix the class argument: names come from getName, which gives an empty string
     * when the value is unknown, and descriptions come from getDescription, which gives "null"
     * when the value is unknown.
     */
    public static class Helper{
        public static ChangeQuickRedirect changeQuickRedirect;

        public static String stateName(int state){
            // When the patch proxy reports isSupported, its result replaces the method body; every
            // method in these classes starts with the same check.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{state}, null, changeQuickRedirect, true, 27925);
            if (result.isSupported) {
                return (String) result.result;
            }
            return getName(State.SmState.class, state);
        }

        public static String actionDescription(int action){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, null, changeQuickRedirect, true, 27926);
            if (result.isSupported) {
                return (String) result.result;
            }
            return getDescription(SmActions.class, action);
        }

        public static String actionName(int action){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, null, changeQuickRedirect, true, 27927);
            if (result.isSupported) {
                return (String) result.result;
            }
            return getName(SmActions.class, action);
        }

        public static String eventDescription(int event){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 27928);
            if (result.isSupported) {
                return (String) result.result;
            }
            return getDescription(SmEvents.class, event);
        }

        public static String eventName(int event){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 27929);
            if (result.isSupported) {
                return (String) result.result;
            }
            return getName(SmEvents.class, event);
        }

        public static String byteErrorName(int errCode){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{errCode}, null, changeQuickRedirect, true, 27930);
            if (result.isSupported) {
                return (String) result.result;
            }
            return getName(IByteRtcError.class, errCode);
        }

        public static String byteErrorDescription(int errCode){
            PatchProxyResult result = PatchProxy.proxy(new Object[]{errCode}, null, changeQuickRedirect, true, 27931);
            if (result.isSupported) {
                return (String) result.result;
            }
            return getDescription(IByteRtcError.class, errCode);
        }

    }

    /**
     * Returns the Desc for kv, or null when no field of clazz has that value; preload runs first
     * so kvMap.get(clazz) is non-null.
     */
    public static Desc getDesc(Class clazz, int kv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, kv}, null, changeQuickRedirect, true, 27919);
        if (result.isSupported) {
            return (Desc) result.result;
        }
        preload(clazz);
        return kvMap.get(clazz).get(kv);
    }

    /**
     * Example: getName(ByteRtcValues.class, 3) yields "QUALITY_POOR", while an unmatched value
     * such as 9 yields an empty string.
     */
    public static String getName(Class clazz, int kv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, kv}, null, changeQuickRedirect, true, 27920);
        if (result.isSupported) {
            return (String) result.result;
        }
        Desc desc = getDesc(clazz, kv);
        return desc != null ? desc.name : "";
    }

    public static String getAnnotation(Class clazz, int kv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, kv}, null, changeQuickRedirect, true, 27921);
        if (result.isSupported) {
            return (String) result.result;
        }
        Desc desc = getDesc(clazz, kv);
        return desc != null ? desc.description : "";
    }

    /**
     * Unlike getName and getAnnotation, falls back to the literal string "null" for an unmatched
     * value; otherwise it uses Desc.toString().
     */
    public static String getDescription(Class clazz, int kv) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz, kv}, null, changeQuickRedirect, true, 27922);
        if (result.isSupported) {
            return (String) result.result;
        }
        Desc desc = getDesc(clazz, kv);
        return desc != null ? desc.toString() : "null";
    }

    private static void preload(Class clazz) {
        if (PatchProxy.proxy(new Object[]{clazz}, null, changeQuickRedirect, true, 27923).isSupported) {
            return;
        }
        // Parses only when the class has no entry yet; an empty SparseArray is still stored, so a
        // class with no usable fields is not parsed again.
        if (kvMap.get(clazz) == null) {
            SparseArray<Desc> sparseArray = parserDesc(clazz);
            kvMap.put(clazz, sparseArray);
        }
    }

    /**
     * Every declared field must be static and readable as an int, since getInt is called with no
     * instance. An inaccessible field throws IllegalAccessException, which is logged, and that
     * field is skipped. Other reflection exceptions, such as IllegalArgumentException for a field
     * that can't be read as int, are not caught and reach the caller.
     */
    private static SparseArray<Desc> parserDesc(Class clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{clazz}, null, changeQuickRedirect, true, 27924);
        if (result.isSupported) {
            return (SparseArray) result.result;
        }
        SparseArray<Desc> sparseArray = new SparseArray<>();
        Field[] fields = clazz.getDeclaredFields();
        if (fields != null) {
            for (Field field : fields) {
                int kv = 0;
                try {
                    kv = field.getInt(null);
                    String name = field.getName();
                    Description annotation = field.getAnnotation(Description.class);
                    String desc = annotation != null ? annotation.desc() : "";
                    // Fields sharing a value overwrite each other, so the one put last wins, and
                    // getDeclaredFields returns fields in no guaranteed order.
                    sparseArray.put(kv, new Desc(kv, name, desc));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return sparseArray;
    }


}
