package gamecard.mobile.muathegamenhanh;

import af.c_2;

import r8.e_2;

import sb.l_2;

import app.util2.i;
import app.util2.j_2;
import app.util2.x;

/**
 * Koin module declaration: registers r8.e_2 as a singleton built by
 * ServiceFactory.
 */
public final class DemoModule extends j_2 implements l_2 {
    public static final DemoModule INSTANCE = new DemoModule();

    @Override
    public final Object n(Object o) {
        ef.a_2 module = (ef.a_2) o;
        i.f(module, "$this$module");
        ServiceFactory factory = ServiceFactory.INSTANCE;
        // Declares one r8.e_2 definition that ServiceFactory builds. It takes the module's option
        // values, so it must be added to the same module it reads them from.
        af.a_2 definition = new af.a_2<>(x.a(e_2.class));
        definition.c = factory;
        definition.e_4 = 1;
        c_2 options = definition.d;
        options.a = module.c;
        options.b = module.d;
        module.a.add(definition);
        return ib.l_2.a;
    }

    public DemoModule() {
        super(1);
    }
}
