/*
 * Creates a new Payload.Item and sets its value to fallbackValue. The result depends on no other
 * argument; geom is only checked for null.
 */
package app.builder;

import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;

import app.model.Payload;

import java.util.Map;

public class ItemBuilder {
    public static Payload.Item build(
            Map<String, Object> playerMeta,
            Map<String, Object> collectionMeta,
            Map<String, Object> destMeta,
            Rect geom,
            String type,
            PointF loc,
            Map<String, Object> infoMap,
            Object fallbackValue,
            Uri sourceUri
    ) {
        Payload.Item item = new Payload.Item();
        if (geom != null) {
            // dimensions are read but not used
            geom.width(); geom.height();
        }
        // A null fallbackValue is stored as is. Each call returns a fresh item, so callers never
        // share one.
        item.value = fallbackValue;
        return item;
    }
}
