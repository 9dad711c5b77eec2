package com.renrira.com.ui.utils;

/**
 * Hands uncaught exceptions of any thread to the given handler instead of ending the process.
 */
public class Cockroach {
    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    public static void install(ExceptionHandler handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler::handlerException);
    }
}
