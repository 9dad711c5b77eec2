/*
 * Stand-in for the Flutter engine: holds one in-process messenger; k() gives the executor whose
 * l() is that messenger.
 */
package io.flutter.embedding.engine;

import io.flutter.plugin.common.BinaryMessenger;

public class FlutterEngine {
    private final Executor executor = new Executor();

    public Executor k() {
        return executor;
    }

    public static class Executor {
        private final BinaryMessenger messenger = new BinaryMessenger();

        public BinaryMessenger l() {
            return messenger;
        }
    }
}
