package api;

/**
 * A type app.push.PushSupport declares; its origin is not known (see NAMES.md 1g) and nothing
 * calls it through this type.
 */
public interface NetworkComponent {
}
