/*
 * Carries one int msgNum, fixed at construction; the no-arg constructor leaves it 0.
 */
package net.raltadex.teacher.bean;

public class MessageEvent {

    private int msgNum;
    public MessageEvent() {
    }

    public MessageEvent(int msgNum) {
        this.msgNum = msgNum;
    }

    public int getMsgNum() {
        return msgNum;
    }
}
