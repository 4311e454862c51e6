/*
 * Single-method interface that exposes an events object; MessageBus implements it.
 */
package app.subscribe;

public interface MessageSource {
    f2.d_2 getEvents();
}
