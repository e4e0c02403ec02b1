/*
 * Runnable that calls a() on r.a.G each time it runs.
 */
package com.renrerio;

public final class a_2 implements Runnable {
    public final e_2 r;

    public a_2(e_2 owner) {
        this.r = owner;
    }

    @Override
    public final void run() {
        r.a.G.a();
    }
}
