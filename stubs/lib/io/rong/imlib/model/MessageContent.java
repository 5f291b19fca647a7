/*
 * Replacement for the RongCloud IM SDK (io.rong.*), which no registry serves: the members this
 * app calls, keeping users and messages in this process.
 */
package io.rong.imlib.model;

/** What a message carries: text, an image, a voice clip or a location. */
public abstract class MessageContent {

    /** How a conversation's list shows this content. */
    public abstract String getSummary();
}
