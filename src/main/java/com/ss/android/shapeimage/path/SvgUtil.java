/*
 * Parses a raw SVG resource with a pull parser and looks only at start tags. The svg tag sets the
 * canvas size. Each path tag's d data becomes a Path through PathParser and is appended to one
 * outline. Any failure is rethrown as IllegalArgumentException naming the resource, and the stream
 * is closed in every case.
 */
package com.ss.android.shapeimage.path;

import android.content.Context;
import android.graphics.Path;
import android.support.v4.graphics.PathParser;
import android.util.Xml;

import com.ss.android.shapeimage.path.parsor.PathInfo;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;

/**
 * Reads a shape from an SVG file kept as a resource: every path element's d data joined into
 * one outline, on the canvas given by viewBox (or width and height).
 */
public class SvgUtil {

    public static PathInfo loadPathInfo(Context context, int shapeRes) {
        InputStream in = context.getResources().openRawResource(shapeRes);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            Path outline = new Path();
            float width = 0;
            float height = 0;
            // Only the viewBox, width, height and d attributes are read. Nesting in groups and any
            // other attribute have no effect on the outline.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if ("svg".equals(parser.getName())) {
                    String viewBox = parser.getAttributeValue(null, "viewBox");
                    if (viewBox != null) {
                        // Both "0 0 24 24" and "0,0,24,24" split into four parts, giving a width
                        // of 24 and a height of 24. The min-x and min-y values are not used.
                        String[] box = viewBox.trim().split("[\\s,]+");
                        width = Float.parseFloat(box[2]);
                        height = Float.parseFloat(box[3]);
                    } else {
                        // Without a viewBox, width="24px" gives 24, and a missing attribute gives
                        // 0.
                        width = number(parser.getAttributeValue(null, "width"));
                        height = number(parser.getAttributeValue(null, "height"));
                    }
                } else if ("path".equals(parser.getName())) {
                    String data = parser.getAttributeValue(null, "d");
                    if (data != null) {
                        outline.addPath(PathParser.createPathFromPathData(data));
                    }
                }
            }
            return new PathInfo(outline, width, height);
        } catch (Exception e) {
            // Wraps XML errors, unparseable numbers and a viewBox with fewer than four parts.
            throw new IllegalArgumentException("Cannot read the svg shape " + shapeRes, e);
        } finally {
            try {
                in.close();
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * The number at the start of a length such as "24px"; 0 when missing.
     */
    private static float number(String length) {
        if (length == null) return 0;
        // Cuts from the first character that is not a digit or dot. "24px" gives 24 and "12.5em"
        // gives 12.5. A leading sign or space-free unit start, as in "-5", leaves "" and so gives
        // 0.
        String digits = length.trim().replaceAll("[^0-9.].*$", "");
        return digits.isEmpty() ? 0 : Float.parseFloat(digits);
    }
}
