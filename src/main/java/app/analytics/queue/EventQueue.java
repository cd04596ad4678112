/*
 * Contract for an event queue: count, enqueue, flush and start.
 */
package app.analytics.queue;

public interface EventQueue {
    int size();

    void add(Object elem);

    void flush();

    void start();
}
