/*
 * Instance factory that builds a fresh object from its bean definition on every resolve call and
 * keeps no cached instance.
 */
package di.instance;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceContext;

public final class PrototypeFactory<T> extends InstanceFactory<T> {

    public PrototypeFactory(BeanDefinition<T> beanDefinition) {
        super(beanDefinition);
    }

    @Override
    public final <T> T resolve(InstanceContext context) {
        return create(context);
    }
}
