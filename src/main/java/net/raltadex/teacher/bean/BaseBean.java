package net.raltadex.teacher.bean;

import net.raltadex.teacher.Const;

/**
 * The envelope fields of every backend answer: resultCode (1 success) and message.
 */
public class BaseBean {

    private int resultCode;
    private String message;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return resultCode == Const.respnseResultCode.SUCCESS;
    }
}
