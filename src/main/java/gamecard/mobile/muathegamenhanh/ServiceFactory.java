/*
 * Creates the FirebaseRemoteConfig instance that DemoModule registers as a Koin singleton. Koin
 * calls invoke with the resolving scope and parameters, which are only null-checked. It returns
 * the shared Remote Config instance with the bundled XML defaults applied.
 */
package gamecard.mobile.muathegamenhanh;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

/** Factory for the r8.e_2 singleton registered in DemoModule. */
public final class ServiceFactory extends Lambda implements Function2 {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public ServiceFactory() {
        super(2);
    }

    @Override
    public final Object invoke(Object receiver, Object params) {
        Scope scope = (Scope) receiver;
        DefinitionParameters parameters = (DefinitionParameters) params;
        Intrinsics.checkNotNullParameter(scope, "$this$single");
        Intrinsics.checkNotNullParameter(parameters, "it");
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        // The returned task is not awaited, so the defaults are applied in the background while
        // the instance goes back to Koin.
        instance.setDefaultsAsync(R.xml.remote_config_defaults);
        return instance;
    }
}
