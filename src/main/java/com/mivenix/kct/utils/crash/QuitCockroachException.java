/*
 * Unchecked exception carrying a message, usable only within this package.
 */
package com.mivenix.kct.utils.crash;

/**
 * 通知系统退出异常
 */
final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String message) {
        super(message);
    }

}
