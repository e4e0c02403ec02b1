package di.instance;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.DefinitionInstance;
import org.koin.core.instance.InstanceContext;

public final class PrototypeFactory<T> extends DefinitionInstance<T> {

    public PrototypeFactory(BeanDefinition<T> beanDefinition) {
        super(beanDefinition);
    }

    /**
     * Builds a fresh instance on every call and caches nothing between resolutions.
     */
    @Override
    public final <T> T get(InstanceContext context) {
        return create(context);
    }

    @Override
    public boolean isCreated(InstanceContext context) {
        return false;
    }

    @Override
    public void release(InstanceContext context) {
    }

    @Override
    public void close() {
    }
}
