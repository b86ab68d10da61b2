/*
 * Robolectric test that ItemBuilder.build puts its eighth argument into the returned Item's value,
 * with or without a Rect, and returns a new Item on each call.
 */
package app.builder;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Rect;

import app.model.Payload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies a working android.graphics.Rect for the geometry argument.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemBuilderTest {

    @Test
    public void buildReturnsNewItemWithFallbackValue() {
        Object fallback = new Object();
        Payload.Item withGeom = ItemBuilder.build(null, null, null, new Rect(0, 0, 16, 9), "t", null, null, fallback, null);
        Payload.Item withoutGeom = ItemBuilder.build(null, null, null, null, "t", null, null, fallback, null);
        assertSame(fallback, withGeom.value);
        assertSame(fallback, withoutGeom.value);
        assertNotSame(withGeom, withoutGeom);
    }
}
