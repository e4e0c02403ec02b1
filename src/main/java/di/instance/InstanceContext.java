/*
 * Bundles the scope, qualifier and parameter supplier used to resolve an instance, and reads the
 * parameters once when it is built.
 */
package di.instance;

import parameter.Parameters;

import qualifier.Qualifier;

import sb.a_2;

import scope.Scope;

public final class InstanceContext {
    public final Scope scope;
    public final Qualifier qualifier;
    public final a_2<Parameters> parametersSupplier;
    public final Parameters parameters;

    public InstanceContext(Scope scope, Qualifier qualifier, a_2<Parameters> parametersSupplier) {
        this.scope = scope;
        this.qualifier = qualifier;
        this.parametersSupplier = parametersSupplier;
        // Falls back to empty parameters when no supplier is given or it yields nothing
        Parameters supplied;
        // When a supplier is given, its b() runs exactly once here, and later reads of parameters
        // reuse that stored result.
        if (parametersSupplier == null || (supplied = parametersSupplier.b()) == null) {
            supplied = new Parameters();
        }
        parameters = supplied;
    }
}
