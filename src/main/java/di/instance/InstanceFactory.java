package di.instance;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.DefinitionInstance;
import org.koin.core.instance.InstanceContext;

/**
 * Koin's definition instance as the project's factories extend it: get resolves through the
 * subclass's resolve. Nothing is held to release.
 */
public abstract class InstanceFactory<T> extends DefinitionInstance<T> {

    public InstanceFactory(BeanDefinition<T> beanDefinition) {
        super(beanDefinition);
    }

    public abstract <T> T resolve(InstanceContext context);

    @Override
    public <T> T get(InstanceContext context) {
        return resolve(context);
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
