package api;

/**
 * A type app.push.PushSupport declares; its origin is not known and nothing
 * calls it through this type.
 */
public interface NetworkComponent {
}
