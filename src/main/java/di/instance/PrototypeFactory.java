package di.instance;

import definition.BeanDefinition;

public final class PrototypeFactory<T> extends InstanceFactory<T> {

    public PrototypeFactory(BeanDefinition<T> beanDefinition) {
        super(beanDefinition);
    }

    /**
     * Builds a fresh instance on every call and caches nothing between resolutions.
     */
    @Override
    public final <T> T resolve(InstanceContext context) {
        return create(context);
    }
}
