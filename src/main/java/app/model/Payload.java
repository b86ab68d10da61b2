/*
 * Item carries one public, mutable, untyped value that ItemBuilder.build fills.
 */
package app.model;

public class Payload {
    public static class Item {
        public Object value;
    }
}
