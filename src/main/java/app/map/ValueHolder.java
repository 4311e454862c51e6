/*
 * Mutable single-slot box; value can be any object and is null until assigned.
 */
package app.map;

public final class ValueHolder {

    public Object value;
}
