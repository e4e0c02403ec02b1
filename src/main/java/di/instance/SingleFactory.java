/*
 * Instance factory that caches the first object created from its bean definition and returns that
 * same object on every later resolve.
 */
package di.instance;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.InstanceContext;

public final class SingleFactory<T> extends InstanceFactory<T> {

    public T instance;

    public SingleFactory(BeanDefinition<T> beanDefinition) {
        super(beanDefinition);
    }

    // Creates the instance on first use and hands out the same one afterwards
    @Override
    public final <T> T resolve(InstanceContext context) {
        if (this.instance == null) {
            this.instance = create(context);
        }
        Object current = this.instance;
        // If create returned null, the field stays null, so this throws and the next resolve tries
        // to create again.
        if (current == null) {
            throw new IllegalStateException("Single instance created couldn't return value");
        }
        return (T) current;
    }

    @Override
    public boolean isCreated(InstanceContext context) {
        // Ignores the context and reports only whether a non-null instance is cached.
        return instance != null;
    }
}
