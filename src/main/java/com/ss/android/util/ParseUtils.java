package com.ss.android.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Converts the values of a map from one model to another, keeping keys and order. A null map
 * gives an empty one.
 */
public class ParseUtils {

    public interface IParser<S, T> {
        T convertResource(S source);
    }

    public static <K, S, T> Map<K, T> parseMap(Map<K, S> source, IParser<S, T> parser) {
        Map<K, T> result = new LinkedHashMap<>();
        if (source == null) {
            return result;
        }
        for (Map.Entry<K, S> entry : source.entrySet()) {
            result.put(entry.getKey(), parser.convertResource(entry.getValue()));
        }
        return result;
    }
}
