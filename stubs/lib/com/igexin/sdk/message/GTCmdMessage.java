package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's GTCmdMessage (not served): the result of a push command;
 * the stand-in sends none.
 */
public class GTCmdMessage {
}
