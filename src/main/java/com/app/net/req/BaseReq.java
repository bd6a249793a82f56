/*
 * Root of the request bodies; the tasks set service, mostly in initRequest.
 */
package com.app.net.req;

/**
 * Body of every request; the service field picks the server operation.
 */
public class BaseReq {

    public String service;
}
