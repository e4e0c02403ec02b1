/*
 * Runnable that calls b() on r.a.H each time it runs.
 */
package com.renrerio;

public final class c_2 implements Runnable {
    public final e_2 r;

    public c_2(e_2 owner) {
        this.r = owner;
    }

    @Override
    public final void run() {
        r.a.H.b();
    }
}
