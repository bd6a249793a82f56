/*
 * A single-method callback, so a caller can pass a lambda that receives the four values, as the
 * tests do.
 */
package com.frame.net.listener;

/**
 * Receives the result of a task: what is the task's result code, obj the parsed result (null on
 * failure), msg the server's or the network's message, arg the key the task was started with.
 */
public interface RequestListener {

    void OnBack(int what, Object obj, String msg, String arg);
}
