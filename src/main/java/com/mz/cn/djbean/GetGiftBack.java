/*
 * Holds only the err code of a parsed gift reply.
 */
package com.mz.cn.djbean;

/**
 * Reply to GetGiftRequest (command 80016).
 */
public class GetGiftBack {

    private int err;

    public int getErr() {
        return err;
    }
}
