package gamecard.mobile.muathegamenhanh;

import r8.e_2;

import sb.p;

import app.util2.i;
import app.util2.j_2;

/** Factory for the r8.e_2 singleton registered in DemoModule. */
public final class ServiceFactory extends j_2 implements p {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public ServiceFactory() {
        super(2);
    }

    @Override
    public final Object l(Object receiver, Object params) {
        if_.a_2 scope = (if_.a_2) receiver;
        ff.a_2 parameters = (ff.a_2) params;
        i.f(scope, "$this$single");
        i.f(parameters, "it");
        // h() runs on every instance before it is handed back, so callers never get an instance
        // that h() has not run on.
        e_2 instance = e_2.f();
        instance.h();
        return instance;
    }
}
