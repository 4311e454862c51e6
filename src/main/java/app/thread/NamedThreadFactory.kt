package app.thread

import java.util.concurrent.ThreadFactory

/**
 * [ThreadFactory] с именованными потоками и политикой daemon.
 *
 * @property name имя потока
 * @property daemon признак демон-потока
 */
class NamedThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread {
        // Every thread from this factory gets the same name, so threads cannot be told apart by
        // name.
        val thread = Thread(runnable, name)
        // This must be set before the thread is started, and a daemon thread does not keep the JVM
        // alive.
        thread.isDaemon = daemon
        return thread
    }
}
