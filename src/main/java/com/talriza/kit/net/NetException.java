/*
 * Carries an error text for NetRequestManager listeners.
 */
package com.talriza.kit.net;

public class NetException extends Exception {
    private static final long serialVersionUID = -4180724506949546072L;

    private String message = "";

    /**
     * The text is kept only in this class's own field and not passed to Exception, so read it
     * through getErrorMessage.
     */
    public NetException(String string) {

        message = string;
    }

    public String getErrorMessage() {

        return message;
    }


}
