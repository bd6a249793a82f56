/*
 * An empty response type with no fields or behaviour.
 */
package com.app.net.res.other.main;

public class MainRes {
}
