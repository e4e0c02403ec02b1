/*
 * Builds the app's Koin module: the application constructor invokes it once with an empty Module,
 * and it declares one FirebaseRemoteConfig definition whose instance ServiceFactory creates. It
 * returns Unit, as a Kotlin lambda must.
 */
package gamecard.mobile.muathegamenhanh;

import org.koin.core.definition.Options;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;

/**
 * Koin module declaration: registers r8.e_2 as a singleton built by
 * ServiceFactory.
 */
public final class DemoModule extends Lambda implements Function1 {
    public static final DemoModule INSTANCE = new DemoModule();

    @Override
    public final Object invoke(Object o) {
        Module module = (Module) o;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        ServiceFactory factory = ServiceFactory.INSTANCE;
        BeanDefinition definition = new BeanDefinition<>(null, null, Reflection.getOrCreateKotlinClass(FirebaseRemoteConfig.class));
        definition.setDefinition(factory);
        // Kind.Single makes Koin call ServiceFactory at most once and hand back that same instance
        // on every later lookup.
        definition.setKind(Kind.Single);
        // Both flags off: the instance is not built eagerly at start, and the definition is not
        // marked as an override.
        Options options = new Options(false, false);
        module.declareDefinition(definition, options);
        return Unit.INSTANCE;
    }

    public DemoModule() {
        super(1);
    }
}
