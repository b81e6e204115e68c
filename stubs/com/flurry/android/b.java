/*
 * Stand-in for the analytics service's session listener (the service's client library is not
 * served): told once the session has started.
 */
package com.flurry.android;

public interface b {
    void a();
}
