/*
 * Replacement for the RongCloud IM SDK (io.rong.*), which no registry serves: the members this
 * app calls, keeping users and messages in this process.
 */
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        /**
         * Two types only; the SDK defines more.
         */
        PRIVATE, GROUP
    }
}
