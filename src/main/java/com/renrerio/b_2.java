/*
 * Runnable that calls b() on r.a.G each time it runs.
 */
package com.renrerio;

public final class b_2 implements Runnable {
    public final e_2 r;

    public b_2(e_2 owner) {
        this.r = owner;
    }

    @Override
    public final void run() {
        r.a.G.b();
    }
}
